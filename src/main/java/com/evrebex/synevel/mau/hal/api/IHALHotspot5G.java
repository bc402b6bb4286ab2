/*
 * Binder interface for two read-only queries, isEnable and getSSID, with a Stub that serves
 * in-process callers directly and a Proxy that forwards the calls across a binder. asInterface
 * returns the local object when queryLocalInterface finds one under DESCRIPTOR, and otherwise
 * wraps the binder in a Proxy. Each Proxy method sends a request holding only the interface token,
 * checks the reply for a remote exception and decodes a single value.
 */
package com.evrebex.synevel.mau.hal.api;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 5G hotspot API of the HAL service.
 */
public interface IHALHotspot5G extends IInterface {
    boolean isEnable() throws RemoteException;

    String getSSID() throws RemoteException;


    abstract class Stub extends android.os.Binder implements IHALHotspot5G {
        private static final String DESCRIPTOR = "com.evrebex.synevel.mau.hal.api.IHALHotspot5G";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IHALHotspot5G asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IHALHotspot5G) {
                return (IHALHotspot5G) iin;
            }
            // A fresh Proxy is built for each call with a remote binder; a proxy holds no state
            // beyond that binder, so several of them for one binder behave alike.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IHALHotspot5G {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public boolean isEnable() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(IBinder.FIRST_CALL_TRANSACTION + 0, data, reply, 0);
                    reply.readException();
                    // The boolean arrives as an int, and any non-zero value reads as true, so both
                    // 1 and -1 give true.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getSSID() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(IBinder.FIRST_CALL_TRANSACTION + 1, data, reply, 0);
                    reply.readException();
                    // readString returns null when the remote side wrote a null string, so a null
                    // SSID can reach the caller.
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
