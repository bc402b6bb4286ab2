/*
 * Carries two calls, registering a data-changed callback and fetching the logged-in user, across a
 * Binder boundary. A server extends Stub and implements both methods, and onTransact unpacks each
 * incoming Parcel and calls them. A client turns an IBinder into the interface with
 * Stub.asInterface. In the same process it gets the Stub itself; otherwise it gets a Proxy that
 * writes matching Parcels and calls transact. Both ends must agree on the descriptor, the
 * transaction codes and the order of fields in each Parcel.
 */
package com.jalnovo.cyderia;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of LoginManagerService: the logged-in user, and a callback for changes.
 */
public interface ILoginManager extends IInterface {
    void setDataChangedCallback(IDataChangedCallback callback) throws RemoteException;

    UserForAidl getUserInfo() throws RemoteException;

    abstract class Stub extends Binder implements ILoginManager {
        /**
         * The Proxy writes this as the interface token and enforceInterface checks it in
         * onTransact. It is also the reply to INTERFACE_TRANSACTION.
         */
        private static final String DESCRIPTOR = "com.jalnovo.cyderia.ILoginManager";
        /**
         * Codes are numbered from FIRST_CALL_TRANSACTION in declaration order, so both ends must
         * use the same numbering.
         */
        static final int TRANSACTION_setDataChangedCallback = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getUserInfo = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ILoginManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A local object means the caller shares the server's process, so calls go straight to
            // it without parcelling. Any other binder is wrapped in a Proxy.
            return iin instanceof ILoginManager ? (ILoginManager) iin : new Proxy(obj);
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
                case TRANSACTION_setDataChangedCallback:
                    data.enforceInterface(DESCRIPTOR);
                    // A null binder sent by the client becomes a null callback here, because
                    // asInterface returns null for null.
                    setDataChangedCallback(IDataChangedCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getUserInfo:
                    data.enforceInterface(DESCRIPTOR);
                    UserForAidl user = getUserInfo();
                    reply.writeNoException();
                    // A leading int flags presence: 1 followed by the user's fields, or 0 for a
                    // null user. The Proxy reads the same flag before calling CREATOR.
                    if (user != null) {
                        reply.writeInt(1);
                        user.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
            }
            // Unknown codes go to Binder, which handles its own system transactions and returns
            // false for anything else.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ILoginManager {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void setDataChangedCallback(IDataChangedCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(TRANSACTION_setDataChangedCallback, data, reply, 0);
                    // Rethrows on the client any exception the server wrote in place of
                    // writeNoException.
                    reply.readException();
                } finally {
                    // Both Parcels come from a pool and are returned here, even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public UserForAidl getUserInfo() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getUserInfo, data, reply, 0);
                    reply.readException();
                    // Reads the presence flag written by onTransact. A 0 yields null without
                    // reading the rest of the reply.
                    return reply.readInt() != 0 ? UserForAidl.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
