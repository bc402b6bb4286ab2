/*
 * Binder plumbing for a single call: the Proxy on the client side flattens a Request into a Parcel
 * and transacts, and the Stub on the service side reads it back, calls execute and writes the
 * Response. Both sides mark a null object with a leading int 0 and a present one with 1, so a null
 * request or a null reply passes through intact. asInterface returns the local object when the
 * binder lives in the same process, and a Proxy otherwise.
 */
package com.obvenia.sdk.httpd.binder.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Binder interface of an HTTP server in another app: one request in, one reply out.
 */
public interface HttpdServer extends IInterface {

    Response execute(Request request) throws RemoteException;

    abstract class Stub extends Binder implements HttpdServer {
        private static final String DESCRIPTOR = "com.obvenia.sdk.httpd.binder.aidl.HttpdServer";
        /**
         * The only custom transaction code, and the Proxy and Stub must agree on it.
         */
        private static final int TRANSACTION_execute = FIRST_CALL_TRANSACTION;

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface finds it when the
            // caller is in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static HttpdServer asInterface(IBinder binder) {
            if (binder == null) {
                // A null binder gives null rather than a Proxy.
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof HttpdServer) {
                return (HttpdServer) iin;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_execute: {
                    // Rejects a parcel whose interface token is not DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    Request request = data.readInt() != 0 ? Request.CREATOR.createFromParcel(data) : null;
                    Response result = execute(request);
                    // Written before the result so that the Proxy's readException finds no
                    // exception and goes on to read the reply.
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements HttpdServer {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public Response execute(Request request) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (request != null) {
                        data.writeInt(1);
                        request.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(TRANSACTION_execute, data, reply, 0);
                    // Rethrows on the caller's side any exception that the service side wrote into
                    // the reply.
                    reply.readException();
                    return reply.readInt() != 0 ? Response.CREATOR.createFromParcel(reply) : null;
                } finally {
                    // Both parcels are recycled even when transact or reading the reply throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
