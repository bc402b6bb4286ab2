/*
 * Defines a cross-process callback that carries one string argument, together with its Binder
 * plumbing. The proxy writes the interface token and then the string into a Parcel and sends
 * transaction onChange. Stub.onTransact verifies the token, reads the string back in the same
 * order and calls onChange on the receiving object. asInterface returns null for a null binder,
 * the local object when the binder belongs to this process, and a wrapping proxy otherwise.
 */
package com.jalnovo.libmail.library;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface OnRecipientLimitListener extends IInterface {
    abstract class Stub extends Binder implements OnRecipientLimitListener {
        private static final String DESCRIPTOR = "com.jalnovo.libmail.library.OnRecipientLimitListener";

        static final int TRANSACTION_onChange = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Attaching under the descriptor lets asInterface find this object locally and skip
            // the proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.jalnovo.libmail.library.OnRecipientLimitListener interface,
         * generating a proxy if needed.
         */
        public static OnRecipientLimitListener asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof OnRecipientLimitListener))) {
                return ((OnRecipientLimitListener) iin);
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
                case TRANSACTION_onChange: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads must mirror the proxy's writes, token first and then the string; a
                    // null sent by the caller arrives here as null.
                    String _addr = data.readString();
                    this.onChange(_addr);
                    reply.writeNoException();
                    return (true);
                }
            }
            // Any code other than the two handled above goes to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy2 implements OnRecipientLimitListener {
            private IBinder binder;

            Proxy2(IBinder remote) {
                binder = remote;
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }

            @Override
            public void onChange(String _addr) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(_addr);
                    // Blocks until the receiver replies; readException then rethrows an exception
                    // reported by the receiving side.
                    binder.transact(TRANSACTION_onChange, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    void onChange(String _addr) throws RemoteException;
}
