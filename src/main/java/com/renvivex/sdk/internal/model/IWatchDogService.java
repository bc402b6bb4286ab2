/*
 * Defines a two-call binder contract. bindWatchDog hands the remote side an IBinder token together
 * with a package name, and unbindWatchDog sends only the package name. Stub.asInterface returns
 * the local Stub when the binder lives in this process, and otherwise a Proxy that makes each call
 * as a blocking transaction.
 */
package com.renvivex.sdk.internal.model;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Lets the SDK service watch this process through a binder token.
 */
public interface IWatchDogService extends IInterface {

    void bindWatchDog(IBinder token, String packageName) throws RemoteException;

    void unbindWatchDog(String packageName) throws RemoteException;

    abstract class Stub extends Binder implements IWatchDogService {
        private static final String DESCRIPTOR = "com.renvivex.sdk.internal.model.IWatchDogService";
        /**
         * FIRST_CALL_TRANSACTION is 1, so bindWatchDog is code 1 and unbindWatchDog is code 2; the
         * receiving side must use the same numbers.
         */
        private static final int TRANSACTION_bindWatchDog = FIRST_CALL_TRANSACTION;
        private static final int TRANSACTION_unbindWatchDog = FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IWatchDogService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // Only an object created through this Stub in the same process is found here; anything
            // else is wrapped in a Proxy.
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IWatchDogService) {
                return (IWatchDogService) iin;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IWatchDogService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void bindWatchDog(IBinder token, String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The token is written as a strong binder, so the receiver gets a reference to
                    // the caller's binder object rather than a copy of data; it comes before the
                    // package name and must be read in that order.
                    data.writeStrongBinder(token);
                    data.writeString(packageName);
                    remote.transact(TRANSACTION_bindWatchDog, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unbindWatchDog(String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    remote.transact(TRANSACTION_unbindWatchDog, data, reply, 0);
                    // Any exception raised by the remote unbindWatchDog is rethrown here, on the
                    // caller's thread.
                    reply.readException();
                } finally {
                    // Recycling in finally returns both Parcels to the pool on success and on
                    // failure alike.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
