/*
 * Receives byte arrays from another process: Stub.onTransact checks the descriptor, unpacks the
 * array and calls the subclass's onData.
 */
package com.renvivex.sdk.pcremote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback that the PC remote service invokes with data.
 */
public interface IPCRemoteSp20Callback extends IInterface {

    void onData(byte[] data) throws RemoteException;

    abstract class Stub extends Binder implements IPCRemoteSp20Callback {
        private static final String DESCRIPTOR = "com.renvivex.sdk.pcremote.IPCRemoteSp20Callback";
        /**
         * FIRST_CALL_TRANSACTION is 1, so the sender must call with code 1.
         */
        private static final int TRANSACTION_onData = FIRST_CALL_TRANSACTION;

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
                    // Answers the descriptor query with the string that the sender's interface
                    // token must match.
                    return true;
                case TRANSACTION_onData:
                    data.enforceInterface(DESCRIPTOR);
                    // A null array written by the sender arrives as null, so onData must handle
                    // it.
                    onData(data.createByteArray());
                    reply.writeNoException();
                    return true;
            }
            // Other codes go to Binder.onTransact.
            return super.onTransact(code, data, reply, flags);
        }
    }
}
