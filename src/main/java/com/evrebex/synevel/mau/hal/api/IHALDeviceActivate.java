/*
 * Declares a Binder interface for reading two device values, getSn and getTouchType, along with
 * the usual AIDL-style Stub and Proxy. Stub.asInterface turns an IBinder into an
 * IHALDeviceActivate. Inside the same process it returns the local Stub object itself; otherwise
 * it returns a Proxy that marshals each call into a Parcel transaction. Each Proxy call writes the
 * DESCRIPTOR token, sends a transaction whose code picks the method, rethrows any exception the
 * remote side recorded, and only then reads the result.
 */
package com.evrebex.synevel.mau.hal.api;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.evrebex.synevel.mau.hal.api.entity.TouchType;

/**
 * Device identity and activation API of the HAL service: serial number and touch type, as the device reports them.
 */
public interface IHALDeviceActivate extends IInterface {
    String getSn() throws RemoteException;

    TouchType getTouchType() throws RemoteException;


    abstract class Stub extends android.os.Binder implements IHALDeviceActivate {
        /**
         * The same string is used by attachInterface and by writeInterfaceToken, and
         * queryLocalInterface finds the local object only under this exact descriptor.
         */
        private static final String DESCRIPTOR = "com.evrebex.synevel.mau.hal.api.IHALDeviceActivate";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IHALDeviceActivate asInterface(IBinder obj) {
            // A null binder yields null, never a Proxy around nothing.
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IHALDeviceActivate) {
                return (IHALDeviceActivate) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IHALDeviceActivate {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public String getSn() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The offset above FIRST_CALL_TRANSACTION tells the calls apart: getSn uses 0
                    // and getTouchType uses 1, so each offset must stay unique within this
                    // interface.
                    mRemote.transact(IBinder.FIRST_CALL_TRANSACTION + 0, data, reply, 0);
                    // readException runs before the payload is read, so an exception written by
                    // the remote side is thrown here instead of its bytes being read as the
                    // result.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Both parcels are recycled in finally, so they go back to the pool even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public TouchType getTouchType() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(IBinder.FIRST_CALL_TRANSACTION + 1, data, reply, 0);
                    reply.readException();
                    // A leading int of 0 marks a null TouchType; any other value means a TouchType
                    // follows and is rebuilt through its CREATOR.
                    return reply.readInt() != 0 ? TouchType.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
