/*
 * Defines a no-argument cross-process callback and the Binder plumbing behind it. Stub receives
 * incoming transactions and dispatches them to onChange, while the private proxy packs a call into
 * a Parcel and sends it through an IBinder. asInterface picks between the two: it returns the
 * local object when the binder lives in this process and a proxy otherwise. Both sides must use
 * the same descriptor and transaction code, or the receiver rejects or ignores the call.
 */
package com.jalnovo.libmail.library;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface OnMailConfigListener extends IInterface {
    abstract class Stub extends Binder implements OnMailConfigListener {
        private static final String DESCRIPTOR = "com.jalnovo.libmail.library.OnMailConfigListener";

        static final int TRANSACTION_onChange = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Registers this object under the descriptor, so that queryLocalInterface in
            // asInterface can hand it back directly instead of wrapping it.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.jalnovo.libmail.library.OnMailConfigListener interface,
         * generating a proxy if needed.
         */
        public static OnMailConfigListener asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof OnMailConfigListener))) {
                return ((OnMailConfigListener) iin);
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
                    // Checks the interface token that the proxy writes first; a caller with a
                    // different token gets a SecurityException before onChange runs.
                    data.enforceInterface(DESCRIPTOR);
                    this.onChange();
                    reply.writeNoException();
                    return (true);
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy2 implements OnMailConfigListener {
            private IBinder binder;

            Proxy2(IBinder remote) {
                binder = remote;
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }

            @Override
            public void onChange() throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 makes this a blocking call that waits for the reply, and
                    // readException rethrows any exception the receiving side wrote into it.
                    binder.transact(TRANSACTION_onChange, data, reply, 0);
                    reply.readException();
                } finally {
                    // Recycling in finally returns both pooled parcels even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    void onChange() throws RemoteException;
}
