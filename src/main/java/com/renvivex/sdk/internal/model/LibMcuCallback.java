/*
 * Defines a Binder callback that delivers one JSON string to onCall. The receiving side subclasses
 * Stub and implements onCall. asInterface gives a caller either that local Stub or a Proxy. The
 * Proxy writes the descriptor token and the string into a Parcel and sends it as transaction 1.
 * Stub.onTransact checks the token, reads the string and calls onCall.
 */
package com.renvivex.sdk.internal.model;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface LibMcuCallback extends IInterface {

    void onCall(String json) throws RemoteException;

    public static abstract class Stub extends Binder implements LibMcuCallback {

        public Stub() {
            // Registers the descriptor so that queryLocalInterface with the same string, inside
            // this process, returns this object.
            this.attachInterface(this, "com.renvivex.sdk.internal.model.LibMcuCallback");
        }

        public static LibMcuCallback asInterface(IBinder binder) {
            if (binder == null)
                return null;

            // Within one process the binder is the Stub itself, so it is returned directly and no
            // Parcel is built; otherwise a Proxy wraps the remote binder.
            IInterface iin = binder.queryLocalInterface("com.renvivex.sdk.internal.model.LibMcuCallback");
            if (iin != null && iin instanceof LibMcuCallback) {
                return (LibMcuCallback) iin;
            }

            return new Proxy(binder);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.renvivex.sdk.internal.model.LibMcuCallback");
                    return true;

                case 1:
                    // Throws SecurityException when the caller's token does not match, so
                    // Proxy.onCall must write exactly this descriptor string.
                    data.enforceInterface("com.renvivex.sdk.internal.model.LibMcuCallback");
                    String json = data.readString();
                    this.onCall(json);
                    reply.writeNoException();
                    return true;
            }

            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements LibMcuCallback {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public void onCall(String json) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.renvivex.sdk.internal.model.LibMcuCallback");
                    data.writeString(json);
                    this.remote.transact(1, data, reply, 0);
                    // Rethrows on the calling side any exception the remote side wrote into the
                    // reply; on a normal return it consumes the no-exception marker written by
                    // onTransact.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
