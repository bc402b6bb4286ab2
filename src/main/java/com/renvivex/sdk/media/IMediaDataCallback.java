/*
 * Receives callbacks from another process: Stub.onTransact unpacks each incoming transaction and
 * calls the subclass's onData or onError. There is no Proxy here, so this code only receives
 * calls.
 */
package com.renvivex.sdk.media;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback that the media data service invokes with data or an error.
 */
public interface IMediaDataCallback extends IInterface {

    void onData(byte[] data) throws RemoteException;

    void onError(int error, String msg) throws RemoteException;

    abstract class Stub extends Binder implements IMediaDataCallback {
        private static final String DESCRIPTOR = "com.renvivex.sdk.media.IMediaDataCallback";
        /**
         * These are codes 1 and 2, since FIRST_CALL_TRANSACTION is 1; the sender must use the same
         * values.
         */
        private static final int TRANSACTION_onData = FIRST_CALL_TRANSACTION;
        private static final int TRANSACTION_onError = FIRST_CALL_TRANSACTION + 1;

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
                case TRANSACTION_onData:
                    data.enforceInterface(DESCRIPTOR);
                    // createByteArray returns null when the sender wrote a null array, so onData
                    // must accept null.
                    onData(data.createByteArray());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onError:
                    data.enforceInterface(DESCRIPTOR);
                    // The int code is read before the message, which is the order in which the
                    // sender must write them.
                    onError(data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }
}
