/*
 * Client side of a one-call binder contract. asInterface hands back the local Stub in the same
 * process, or else a Proxy whose registerCallback parcels a channel string and an
 * IPCRemoteSp20Callback binder into one blocking call.
 */
package com.renvivex.sdk.pcremote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the PC remote (SP20) data service.
 */
public interface IPCRemoteSp20Service extends IInterface {

    void registerCallback(String channel, IPCRemoteSp20Callback callback) throws RemoteException;

    abstract class Stub extends Binder implements IPCRemoteSp20Service {
        private static final String DESCRIPTOR = "com.renvivex.sdk.pcremote.IPCRemoteSp20Service";
        /**
         * This is code 1, because FIRST_CALL_TRANSACTION is 1; the service must dispatch on the
         * same value.
         */
        private static final int TRANSACTION_registerCallback = FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPCRemoteSp20Service asInterface(IBinder binder) {
            // A null binder gives a null result, so callers must check the result before using it.
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPCRemoteSp20Service) {
                return (IPCRemoteSp20Service) iin;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IPCRemoteSp20Service {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void registerCallback(String channel, IPCRemoteSp20Callback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(channel);
                    // The channel is written before the callback binder, and a null callback is
                    // sent as a null binder.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(TRANSACTION_registerCallback, data, reply, 0);
                    // Rethrows any exception the service reported; the finally block still
                    // recycles both Parcels.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
