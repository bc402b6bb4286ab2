/*
 * Receives touch events from another process: Stub.onTransact rebuilds a MotionEvent from the
 * Parcel and passes it to the subclass's onTouchEvent.
 */
package com.renvivex.sdk.touch;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.MotionEvent;

/**
 * Binder callback that the touch service invokes with each touch event.
 */
public interface ITouchEventCallback extends IInterface {

    void onTouchEvent(MotionEvent motionEvent) throws RemoteException;

    abstract class Stub extends Binder implements ITouchEventCallback {
        private static final String DESCRIPTOR = "com.renvivex.sdk.touch.ITouchEventCallback";
        /**
         * This is code 1, since FIRST_CALL_TRANSACTION is 1.
         */
        private static final int TRANSACTION_onTouchEvent = FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onTouchEvent:
                    data.enforceInterface(DESCRIPTOR);
                    // The sender writes an int flag before the event. A non-zero flag is followed
                    // by the MotionEvent's parcel data, while 0 means there is no event and
                    // onTouchEvent receives null.
                    onTouchEvent(data.readInt() != 0 ? MotionEvent.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
            }
            // Other codes go to Binder.onTransact.
            return super.onTransact(code, data, reply, flags);
        }
    }
}
