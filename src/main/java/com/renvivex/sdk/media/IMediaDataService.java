/*
 * Client side of a one-call binder contract. asInterface wraps a service binder in a Proxy whose
 * registerCallback sends a package name and an IMediaDataCallback binder, and the callback's own
 * Stub then receives calls from the service across processes.
 */
package com.renvivex.sdk.media;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the media data service.
 */
public interface IMediaDataService extends IInterface {

    void registerCallback(String packageName, IMediaDataCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IMediaDataService {
        private static final String DESCRIPTOR = "com.renvivex.sdk.media.IMediaDataService";
        /**
         * FIRST_CALL_TRANSACTION is 1, so registerCallback travels as code 1.
         */
        private static final int TRANSACTION_registerCallback = FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IMediaDataService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            // A binder from the same process comes back as the Stub itself, and no Proxy is
            // created.
            if (iin instanceof IMediaDataService) {
                return (IMediaDataService) iin;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IMediaDataService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void registerCallback(String packageName, IMediaDataCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    // Sends the callback Stub's own binder, through which the service can call
                    // onData and onError later; a null callback is sent as a null binder.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(TRANSACTION_registerCallback, data, reply, 0);
                    // Rethrows any exception that the service reported.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
