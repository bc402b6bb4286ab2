/*
 * Binder interface whose four calls each return another binder interface for one device area. A
 * caller gets it through Stub.asInterface. Across processes, each call becomes a transaction on
 * the remote binder, and the reply carries a strong binder that the matching Stub.asInterface
 * wraps. Transaction codes follow declaration order, so reordering the methods changes what both
 * sides expect.
 */
package com.evrebex.synevel.mau.hal.api;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The HAL service's API manager: one binder interface per device API.
 */
public interface IHALApiManager extends IInterface {
    IHALDeviceActivate getDeviceActivateApi() throws RemoteException;

    IHALScreen getScreenApi() throws RemoteException;

    IHALHotspot5G getHotspot5GApi() throws RemoteException;

    IHALMultiPen getMultiPenApi() throws RemoteException;


    abstract class Stub extends android.os.Binder implements IHALApiManager {
        /**
         * Written as the interface token of every call and used for the local lookup, so both
         * processes must use the same string.
         */
        private static final String DESCRIPTOR = "com.evrebex.synevel.mau.hal.api.IHALApiManager";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Within one process the object registered under the descriptor is returned directly and
         * calls skip parceling; otherwise a Proxy sends each call through the binder.
         */
        public static IHALApiManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IHALApiManager) {
                return (IHALApiManager) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IHALApiManager {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public IHALDeviceActivate getDeviceActivateApi() throws RemoteException {
                // Parcels come from a shared pool and are recycled in finally, so they go back to
                // it even when the call throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token lets the receiving side check which interface the call is meant
                    // for.
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Code FIRST_CALL_TRANSACTION + 0 belongs to the first declared method; flags
                    // 0 makes the call wait for the reply.
                    mRemote.transact(IBinder.FIRST_CALL_TRANSACTION + 0, data, reply, 0);
                    // Rethrows an exception that the remote side wrote into the reply, before any
                    // result is read.
                    reply.readException();
                    // The result binder is read only after the exception check, and the device
                    // interface's own asInterface converts it.
                    return IHALDeviceActivate.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IHALScreen getScreenApi() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(IBinder.FIRST_CALL_TRANSACTION + 1, data, reply, 0);
                    reply.readException();
                    return IHALScreen.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IHALHotspot5G getHotspot5GApi() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(IBinder.FIRST_CALL_TRANSACTION + 2, data, reply, 0);
                    reply.readException();
                    return IHALHotspot5G.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IHALMultiPen getMultiPenApi() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(IBinder.FIRST_CALL_TRANSACTION + 3, data, reply, 0);
                    reply.readException();
                    return IHALMultiPen.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
