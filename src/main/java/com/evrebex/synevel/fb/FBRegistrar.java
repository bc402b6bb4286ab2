/*
 * A Binder interface through which a caller registers a package name, a frame-buffer type and a
 * heartbeat callback, and gets back a success flag. Stub is the receiving side, and asInterface
 * gives callers either the local object or a Proxy that marshals the call into Parcels. Both sides
 * must use the same field order: interface token, package name, presence flag with FBType,
 * callback binder. The reply carries the exception header and then an int result.
 */
package com.evrebex.synevel.fb;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Interface to register package. Then register package can get frame buffer data.
 */

public interface FBRegistrar extends IInterface {

    /**
     * Register package.
     *
     * @param pkgName           Registered package name.
     * @param fbType            Frame buffer type that register package required.
     * @param heartBeatCallback Heart beat callback.
     * @return Whether registration succeeded.
     */
    boolean register(String pkgName, FBType fbType, HeartBeatCallback heartBeatCallback) throws RemoteException;

    /**
     * Abstract class stub for {@link FBRegistrar}.
     */
    abstract class Stub extends Binder implements FBRegistrar {
        /**
         * Used both for the token check on incoming calls and for the local-interface lookup.
         */
        private static final String DESCRIPTOR = "com.evrebex.synevel.fb.FBRegistrar";

        static final int TRANSACTION_register = (IBinder.FIRST_CALL_TRANSACTION);

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface on it returns the
            // object itself rather than leading to a Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Obtain registrar interface from binder.
         *
         * @param obj Binder to transfer.
         */
        public static FBRegistrar asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }

            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);

            // A local implementation is called directly; any other binder is wrapped in a Proxy
            // that goes through transact.
            return (iInterface != null && iInterface instanceof FBRegistrar)
                    ? ((FBRegistrar) iInterface)
                    : new Proxy(obj);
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
                case TRANSACTION_register: {
                    // Rejects a Parcel whose interface token does not match DESCRIPTOR before any
                    // field is read.
                    data.enforceInterface(DESCRIPTOR);
                    String pkg = data.readString();
                    FBType mode;
                    // A leading 0 means the caller passed a null FBType, matching the flag Proxy
                    // writes.
                    if (data.readInt() != 0) {
                        mode = FBType.CREATOR.createFromParcel(data);
                    } else {
                        mode = null;
                    }

                    // A null binder from the caller gives a null callback here.
                    HeartBeatCallback heartBeatCallback = HeartBeatCallback.Stub.asInterface(data.readStrongBinder());

                    boolean succeed = register(pkg, mode, heartBeatCallback);
                    // The no-exception header must come before the result, because Proxy calls
                    // readException before reading the int.
                    reply.writeNoException();
                    reply.writeInt(succeed ? 1 : 0);
                    return true;
                }
            }
            // Codes other than the two handled here go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }


        private static class Proxy implements FBRegistrar {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public boolean register(String pkgName, FBType fbType, HeartBeatCallback heartBeatCallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean succeed = false;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(pkgName);
                    if (fbType != null) {
                        data.writeInt(1);
                        fbType.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // A null callback is sent as a null binder, which the receiving side turns
                    // back into null.
                    data.writeStrongBinder(heartBeatCallback != null ? heartBeatCallback.asBinder() : null);

                    // Flag 0 makes this a blocking call that waits for the reply.
                    mRemote.transact(TRANSACTION_register, data, reply, 0);
                    reply.readException();
                    succeed = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return succeed;
            }
        }
    }
}
