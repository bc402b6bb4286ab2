/*
 * Binder interface to read and set a single on/off state, with a Stub and Proxy pair that routes
 * calls either to an in-process implementation or across a binder. getScreenState uses transaction
 * offset 0 and setScreenState uses offset 1. Both expect the reply to begin with an exception
 * header, and booleans cross the binder as ints.
 */
package com.evrebex.synevel.mau.hal.api;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Screen API of the HAL service: whether the panel is on.
 */
public interface IHALScreen extends IInterface {
    boolean getScreenState() throws RemoteException;

    void setScreenState(boolean on) throws RemoteException;


    abstract class Stub extends android.os.Binder implements IHALScreen {
        private static final String DESCRIPTOR = "com.evrebex.synevel.mau.hal.api.IHALScreen";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IHALScreen asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // If something is registered locally under this descriptor but is not an IHALScreen,
            // the check fails and a Proxy is used instead.
            if (iin instanceof IHALScreen) {
                return (IHALScreen) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IHALScreen {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public boolean getScreenState() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Reading the state needs no arguments, so the request carries only the token.
                    mRemote.transact(IBinder.FIRST_CALL_TRANSACTION + 0, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setScreenState(boolean on) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // true is sent as 1 and false as 0, the same encoding that getScreenState
                    // decodes with != 0, so a state written here reads back unchanged.
                    data.writeInt(on ? 1 : 0);
                    mRemote.transact(IBinder.FIRST_CALL_TRANSACTION + 1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
