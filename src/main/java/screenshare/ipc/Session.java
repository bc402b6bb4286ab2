/*
 * Defines a six-call Binder contract in two halves. Stub receives parceled transactions and
 * dispatches them to the abstract methods a receiver implements. Proxy turns each method call into
 * a transaction on a remote IBinder. A caller gets a Session through Stub.asInterface and then
 * calls it like a local object. The Proxy writes the interface token and arguments, waits for the
 * reply, rethrows any exception the receiver reported and decodes a boolean result where there is
 * one. Both ends must agree on the descriptor, the code order and the parcel layout.
 */
package screenshare.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the screen-share receiver app (descriptor "screenshare.ipc.Session"), in the form the
 * aidl tool gives it: shows, hides and releases the sharing sessions on the receiver.
 */
public interface Session extends IInterface {
    /**
     * Sent as transaction code FIRST_CALL_TRANSACTION + 0, with the session id string as the only
     * payload. A null id crosses as null.
     */
    void startSession(String sessionId) throws RemoteException;

    void stopSession() throws RemoteException;

    /**
     * isRunning, isActive and isReady share one layout: the id string goes out, and an int of 1 or
     * 0 comes back after the exception header.
     */
    boolean isRunning(String sessionId) throws RemoteException;

    boolean isActive(String sessionId) throws RemoteException;

    boolean isReady(String sessionId) throws RemoteException;

    void release() throws RemoteException;

    abstract class Stub extends Binder implements Session {
        /**
         * This string must match exactly on both ends. The Proxy writes it as the interface token,
         * and enforceInterface in the Stub rejects a parcel that carries any other token.
         */
        private static final String DESCRIPTOR = "screenshare.ipc.Session";

        public Stub() {
            // Registering this object under DESCRIPTOR is what lets asInterface find it through
            // queryLocalInterface when caller and implementation run in one process.
            attachInterface(this, DESCRIPTOR);
        }

        public static Session asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A binder owned by this process yields the Stub itself, so calls become direct method
            // calls with no parceling. Any other binder is wrapped in a Proxy, and a null binder
            // has already returned null, so callers must check for null.
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof Session ? (Session) local : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The framework sends INTERFACE_TRANSACTION to ask which interface a binder serves,
            // and the answer is the descriptor.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                // Case numbers follow the declaration order of the methods. Inserting or
                // reordering a method shifts the codes, and a peer built from the old order would
                // then run the wrong method.
                case FIRST_CALL_TRANSACTION + 0: {
                    data.enforceInterface(DESCRIPTOR);
                    String sessionId = data.readString();
                    startSession(sessionId);
                    // writeNoException must come before any result, because the Proxy's
                    // readException consumes that header before it reads the value.
                    reply.writeNoException();
                    return true;
                }
                case FIRST_CALL_TRANSACTION + 1: {
                    data.enforceInterface(DESCRIPTOR);
                    stopSession();
                    reply.writeNoException();
                    return true;
                }
                case FIRST_CALL_TRANSACTION + 2: {
                    data.enforceInterface(DESCRIPTOR);
                    String sessionId = data.readString();
                    boolean result = isRunning(sessionId);
                    reply.writeNoException();
                    // Booleans cross as ints, 1 for true and 0 for false. The Proxy maps any
                    // nonzero int to true.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case FIRST_CALL_TRANSACTION + 3: {
                    data.enforceInterface(DESCRIPTOR);
                    String sessionId = data.readString();
                    boolean result = isActive(sessionId);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case FIRST_CALL_TRANSACTION + 4: {
                    data.enforceInterface(DESCRIPTOR);
                    String sessionId = data.readString();
                    boolean result = isReady(sessionId);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case FIRST_CALL_TRANSACTION + 5: {
                    data.enforceInterface(DESCRIPTOR);
                    release();
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Codes outside the known set go to Binder.onTransact, which returns false for
                    // codes it does not recognize.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements Session {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                // This returns the wrapped remote binder, not the Proxy, so passing this object on
                // to another call sends the original binder.
                return remote;
            }

            @Override
            public void startSession(String sessionId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(sessionId);
                    // Flags of 0 make a synchronous call: the thread blocks until the receiver's
                    // onTransact returns, so a slow receiver stalls the caller.
                    remote.transact(Stub.FIRST_CALL_TRANSACTION + 0, data, reply, 0);
                    // This rethrows an exception the receiver wrote into the reply. Otherwise it
                    // only moves past the header.
                    reply.readException();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void stopSession() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.FIRST_CALL_TRANSACTION + 1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isRunning(String sessionId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(sessionId);
                    remote.transact(Stub.FIRST_CALL_TRANSACTION + 2, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isActive(String sessionId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(sessionId);
                    remote.transact(Stub.FIRST_CALL_TRANSACTION + 3, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isReady(String sessionId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(sessionId);
                    remote.transact(Stub.FIRST_CALL_TRANSACTION + 4, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void release() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.FIRST_CALL_TRANSACTION + 5, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
