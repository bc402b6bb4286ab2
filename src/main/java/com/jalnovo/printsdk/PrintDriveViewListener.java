/*
 * A binder interface with one call, onDriveListViewClose, that takes no arguments and returns
 * nothing. Stub is the receiving side: it attaches itself under DESCRIPTOR and dispatches
 * transaction code 1 to the method. Proxy is the sending side: it writes the descriptor token and
 * transacts code 1 on the remote binder. Both sides must agree on the descriptor string and the
 * code.
 */
package com.jalnovo.printsdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PrintDriveViewListener extends IInterface {
    void onDriveListViewClose() throws RemoteException;

    abstract class Stub extends Binder implements PrintDriveViewListener {
        private static final String DESCRIPTOR = "com.jalnovo.printsdk.IPrintDriveViewListener";
        static final int TRANSACTION_onDriveListViewClose = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. If the binder is a Stub in this process,
         * queryLocalInterface finds it and it is returned directly; otherwise calls go through a
         * Proxy.
         */
        public static PrintDriveViewListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                return iin != null && iin instanceof PrintDriveViewListener ? (PrintDriveViewListener) iin : new Proxy(obj);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers a descriptor query with DESCRIPTOR so the caller can check which
                // interface it holds.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onDriveListViewClose: {
                    // Checks the token the Proxy wrote first; a mismatch throws before the method
                    // runs.
                    data.enforceInterface(DESCRIPTOR);
                    onDriveListViewClose();
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes fall to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements PrintDriveViewListener {
            // 远程服务绑定的句柄
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onDriveListViewClose() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes a blocking call, and readException rethrows any exception the
                    // Stub side reported. The finally block recycles both pooled Parcels even if
                    // transact throws.
                    mRemote.transact(TRANSACTION_onDriveListViewClose, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
