/*
 * Binder interface for setting and reading one integer mode, built on the same Stub and Proxy
 * split as the other HAL interfaces here. A caller gets an IHALMultiPen through Stub.asInterface,
 * which returns the local object within the same process and a Proxy otherwise. setMultiPenMode
 * writes the mode after the interface token under transaction offset 0. getMultiPenMode sends only
 * the token under offset 1 and reads one int back.
 */
package com.evrebex.synevel.mau.hal.api;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Multi-pen (touch mode) API of the HAL service.
 */
public interface IHALMultiPen extends IInterface {
    void setMultiPenMode(int mode) throws RemoteException;

    int getMultiPenMode() throws RemoteException;


    abstract class Stub extends android.os.Binder implements IHALMultiPen {
        private static final String DESCRIPTOR = "com.evrebex.synevel.mau.hal.api.IHALMultiPen";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IHALMultiPen asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IHALMultiPen) {
                return (IHALMultiPen) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IHALMultiPen {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void setMultiPenMode(int mode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The int goes out unchecked, so any value, negative ones included, is passed
                    // on to the remote side.
                    data.writeInt(mode);
                    mRemote.transact(IBinder.FIRST_CALL_TRANSACTION + 0, data, reply, 0);
                    // The call returns nothing, but readException is still needed so that a
                    // failure reported by the remote side surfaces to the caller as an exception.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getMultiPenMode() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(IBinder.FIRST_CALL_TRANSACTION + 1, data, reply, 0);
                    reply.readException();
                    // The mode comes back exactly as read, with no mapping to named values.
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
