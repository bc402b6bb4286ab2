/*
 * Defines the binder callback through which point data arrives, with a Stub that unpacks incoming
 * transactions into onTouchPoints calls.
 */
package com.renvivex.sdk.touch;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface TouchSocketCallback extends IInterface {

    /**
     * Touch point callback interface
     *
     * @param touchCoordinateX touch points as "x-y" pairs separated by commas
     * @param touchPointCount touch point count
     * @param touchActionType touch action type
     *
     * @throws RemoteException
     */
    void onTouchPoints(String touchCoordinateX, int touchPointCount, int touchActionType) throws RemoteException;

    abstract class Stub extends Binder implements TouchSocketCallback {

        public Stub() {
            // Registers this object under the descriptor so an in-process lookup returns it
            // directly; the same string is checked on each incoming call.
            attachInterface(this, "com.renvivex.sdk.touch.ITouchSocketCallback");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case TRANSACTION_onTouchPoints: {
                    // Fails the call if the sender wrote a different descriptor. The string and
                    // two ints are then read in the order the sender must have written them.
                    data.enforceInterface("com.renvivex.sdk.touch.ITouchSocketCallback");

                    String touchCoordinateX = data.readString();
                    int touchPointCount = data.readInt();
                    int touchActionType = data.readInt();
                    this.onTouchPoints(touchCoordinateX, touchPointCount, touchActionType);
                    reply.writeNoException();
                    return true;
                }
                case INTERFACE_TRANSACTION:{
                    reply.writeString("com.renvivex.sdk.touch.ITouchSocketCallback");
                    return true;
                }
            }
            // Any other code falls through to the default Binder handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * The only method takes the first user transaction code.
         */
        private static final int TRANSACTION_onTouchPoints = (FIRST_CALL_TRANSACTION + 0);
    }
}
