/*
 * Client side of a two-call binder contract. For a given channel string, registerCallback sends a
 * TouchSocketCallback binder and registerTouchEventCallback sends an ITouchEventCallback binder.
 * asInterface returns the local Stub in the same process, or else a Proxy. The two Proxy methods
 * write the same layout and differ only in transaction code and callback type.
 */
package com.renvivex.sdk.touch;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the touch service: touch points and touch events per channel.
 */
public interface TouchService extends IInterface {

    void registerCallback(String channel, TouchSocketCallback callback) throws RemoteException;

    void registerTouchEventCallback(String channel, ITouchEventCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements TouchService {
        private static final String DESCRIPTOR = "com.renvivex.sdk.touch.TouchService";
        /**
         * FIRST_CALL_TRANSACTION is 1, so registerCallback is code 1 and
         * registerTouchEventCallback is code 2; swapping them on one side would deliver a callback
         * binder to the wrong registration.
         */
        private static final int TRANSACTION_registerCallback = FIRST_CALL_TRANSACTION;
        private static final int TRANSACTION_registerTouchEventCallback = FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static TouchService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            // A binder from the same process returns the Stub itself, so calls skip parceling.
            if (iin instanceof TouchService) {
                return (TouchService) iin;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements TouchService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void registerCallback(String channel, TouchSocketCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(channel);
                    // A null callback is sent as a null binder; the channel is written first and
                    // must be read first.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(TRANSACTION_registerCallback, data, reply, 0);
                    // Rethrows any exception the service reported.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerTouchEventCallback(String channel, ITouchEventCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(channel);
                    // The layout is the same as in registerCallback, so only the transaction code
                    // tells the service which callback type it received.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(TRANSACTION_registerTouchEventCallback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
