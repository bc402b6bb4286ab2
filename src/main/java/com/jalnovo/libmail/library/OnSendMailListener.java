/*
 * Defines a two-outcome cross-process callback, success with no data or failure with a message
 * string, plus its Binder plumbing. The two methods map to consecutive transaction codes starting
 * at FIRST_CALL_TRANSACTION, and the proxy and Stub must agree on these codes and on the
 * descriptor. A call on the proxy marshals the token and any message into a Parcel and blocks in
 * transact. On the other side the Stub checks the token, unpacks the arguments and invokes
 * onSuccess or onFailed on the implementation. asInterface hands back the local object for an
 * in-process binder and a proxy otherwise.
 */
package com.jalnovo.libmail.library;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface OnSendMailListener extends IInterface {
    abstract class Stub extends Binder implements OnSendMailListener {
        private static final String DESCRIPTOR = "com.jalnovo.libmail.library.OnSendMailListener";

        static final int TRANSACTION_onSuccess = IBinder.FIRST_CALL_TRANSACTION;

        /**
         * Proxy and Stub both switch on this value, so changing it on only one side makes onFailed
         * calls miss their case and fall through to Binder's default handling.
         */
        static final int TRANSACTION_onFailed = (IBinder.FIRST_CALL_TRANSACTION + 1);

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.jalnovo.libmail.library.OnSendMailListener interface,
         * generating a proxy if needed.
         */
        public static OnSendMailListener asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof test covers a local object registered under this descriptor that does
            // not implement the interface; in that case the binder is wrapped in a proxy instead.
            if (((iin != null) && (iin instanceof OnSendMailListener))) {
                return ((OnSendMailListener) iin);
            }
            return new Proxy2(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return (true);
                }
                case TRANSACTION_onSuccess: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onSuccess();
                    reply.writeNoException();
                    return (true);
                }
                case TRANSACTION_onFailed: {
                    data.enforceInterface(DESCRIPTOR);
                    // The message is read after the token check, in the same order the proxy wrote
                    // it; a null message sent by the caller is read back as null.
                    String _message = data.readString();
                    this.onFailed(_message);
                    reply.writeNoException();
                    return (true);
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy2 implements OnSendMailListener {
            private IBinder binder;

            Proxy2(IBinder remote) {
                binder = remote;
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }

            @Override
            public void onSuccess() throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    binder.transact(TRANSACTION_onSuccess, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onFailed(String _message) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(_message);
                    // The caller's thread waits here until onFailed has run on the receiving side
                    // and the reply is back.
                    binder.transact(TRANSACTION_onFailed, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    void onSuccess() throws RemoteException;

    void onFailed(String _message) throws RemoteException;
}
