/*
 * Carries two calls across processes: one asks for the picture of a session and names a listener
 * to receive it, the other drops a listener. A caller wraps a binder with Stub.asInterface and
 * gets a Proxy, which packs the arguments into a Parcel and calls transact. In the service
 * process, Stub.onTransact unpacks them under the same code and calls the implementation. Proxy
 * and Stub must agree on each code and on the order in which fields are written and read.
 */
package screenshare.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the screen-share receiver app (descriptor "screenshare.ipc.BitmapService"), in the form the
 * aidl tool gives it: captures the current picture of a sharing session.
 */
public interface BitmapService extends IInterface {
    void requestBitmap(String session, SessionBitmapListener listener) throws RemoteException;

    void removeListener(SessionBitmapListener listener) throws RemoteException;

    abstract class Stub extends Binder implements BitmapService {
        private static final String DESCRIPTOR = "screenshare.ipc.BitmapService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. A binder that belongs to a Stub in this process with the
         * same descriptor is returned by queryLocalInterface as that object, so calls stay direct;
         * any other binder is wrapped in a Proxy.
         */
        public static BitmapService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof BitmapService ? (BitmapService) local : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Answers the framework's interface query with the descriptor before any call code is
            // checked.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case FIRST_CALL_TRANSACTION + 0: {
                    // enforceInterface throws if the token written by the caller names another
                    // descriptor, so a parcel meant for another interface never reaches
                    // requestBitmap.
                    data.enforceInterface(DESCRIPTOR);
                    String session = data.readString();
                    // Reads the session, then the listener binder, in the same order the Proxy
                    // writes them; a null binder gives a null listener.
                    SessionBitmapListener listener = SessionBitmapListener.Stub.asInterface(data.readStrongBinder());
                    requestBitmap(session, listener);
                    // Marks the reply as free of error. The Proxy's readException reads this
                    // marker and rethrows any exception sent back in its place.
                    reply.writeNoException();
                    return true;
                }
                case FIRST_CALL_TRANSACTION + 1: {
                    data.enforceInterface(DESCRIPTOR);
                    SessionBitmapListener listener = SessionBitmapListener.Stub.asInterface(data.readStrongBinder());
                    removeListener(listener);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Unknown codes go to Binder, which handles the framework's own transactions
                    // and returns false for the rest.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements BitmapService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void requestBitmap(String session, SessionBitmapListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(session);
                    data.writeStrongBinder(listener == null ? null : listener.asBinder());
                    // Flags 0 make the call blocking: the caller waits until the service has run
                    // requestBitmap and replied.
                    remote.transact(Stub.FIRST_CALL_TRANSACTION + 0, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void removeListener(SessionBitmapListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(listener == null ? null : listener.asBinder());
                    remote.transact(Stub.FIRST_CALL_TRANSACTION + 1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
