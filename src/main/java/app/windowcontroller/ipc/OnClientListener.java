/*
 * Carries one call, onClientDied with a package name string, across a binder between processes. A
 * receiver subclasses Stub and implements onClientDied, and a sender wraps a received IBinder with
 * Stub.asInterface and calls the method on what it returns. Proxy flattens the call into a Parcel
 * tagged with DESCRIPTOR, and Stub.onTransact checks that tag, unpacks the string and invokes the
 * implementation.
 */
package app.windowcontroller.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback that the window controller app calls when a client app of it died.
 */
public interface OnClientListener extends IInterface {

    void onClientDied(String packageName) throws RemoteException;

    abstract class Stub extends Binder implements OnClientListener {
        private static final String DESCRIPTOR = "app.windowcontroller.ipc.OnClientListener";
        static final int TRANSACTION_onClientDied = IBinder.FIRST_CALL_TRANSACTION;

        /**
         * Registering this object under DESCRIPTOR lets queryLocalInterface in the same process
         * return it, so asInterface can skip the Proxy.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static OnClientListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A local Stub comes back as itself and the call stays a plain method call; any other
            // binder gets a new Proxy on every asInterface call.
            return iin instanceof OnClientListener ? (OnClientListener) iin : new Proxy(obj);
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
                case TRANSACTION_onClientDied:
                    // Rejects a parcel whose leading token is not DESCRIPTOR; Proxy writes that
                    // token before the string, so the read order here must match Proxy's write
                    // order.
                    data.enforceInterface(DESCRIPTOR);
                    onClientDied(data.readString());
                    reply.writeNoException();
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements OnClientListener {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onClientDied(String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    // Flags 0 makes the call synchronous: it blocks until the receiver's
                    // onClientDied returns, and readException then rethrows any exception the
                    // receiver wrote into the reply.
                    mRemote.transact(TRANSACTION_onClientDied, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
