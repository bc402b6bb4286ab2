/*
 * Login callback interface with both binder sides. Stub.onTransact reads an incoming call, checks
 * the interface token and forwards to the subclass's userLoginStateChanged or userTokenChaned.
 * Proxy does the reverse: it writes the token and the argument, sends a synchronous transact and
 * rethrows any exception recorded in the reply. asInterface picks between them, returning the
 * local Stub when the binder is in this process and a new Proxy otherwise. Both sides rely on the
 * same codes and argument order.
 */
package com.jalnovo.cyderia;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback from LoginManagerService (main process) to the mark process: the user's
 * login state or token changed.
 */
public interface IDataChangedCallback extends IInterface {
    void userLoginStateChanged(boolean isLoginState) throws RemoteException;

    void userTokenChaned(String token) throws RemoteException;

    abstract class Stub extends Binder implements IDataChangedCallback {
        private static final String DESCRIPTOR = "com.jalnovo.cyderia.IDataChangedCallback";
        /**
         * The codes follow declaration order from FIRST_CALL_TRANSACTION and must match between
         * Proxy and onTransact.
         */
        static final int TRANSACTION_userLoginStateChanged = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_userTokenChaned = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IDataChangedCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A non-null local object means the callback lives in this process and is called
            // directly.
            return iin instanceof IDataChangedCallback ? (IDataChangedCallback) iin : new Proxy(obj);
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
                case TRANSACTION_userLoginStateChanged:
                    data.enforceInterface(DESCRIPTOR);
                    // The flag arrives as an int, and any non-zero value is true.
                    userLoginStateChanged(data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_userTokenChaned:
                    data.enforceInterface(DESCRIPTOR);
                    // The token is passed on as read, null included.
                    userTokenChaned(data.readString());
                    reply.writeNoException();
                    return true;
            }
            // Other codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IDataChangedCallback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void userLoginStateChanged(boolean isLoginState) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(isLoginState ? 1 : 0);
                    // Flags 0 make the call synchronous, so the caller waits until the callback's
                    // handler has run.
                    mRemote.transact(TRANSACTION_userLoginStateChanged, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void userTokenChaned(String token) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(token);
                    mRemote.transact(TRANSACTION_userTokenChaned, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
