/*
 * Defines a five-call Binder contract in the same Stub and Proxy form. The Stub unpacks
 * transactions and dispatches them to abstract methods, and the Proxy encodes calls on a remote
 * binder. isConnected takes a session id. setSessionOpen takes a session id and a boolean flag and
 * returns a boolean. reset, stop and isStarted send no arguments. Every call is synchronous and
 * reads the reply's exception header before any result.
 */
package screenshare.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the screen-share receiver app (descriptor "screenshare.ipc.Status"), in the form the
 * aidl tool gives it: touch-back state of a session and the receiver's PIN code.
 */
public interface Status extends IInterface {
    boolean isConnected(String sessionId) throws RemoteException;

    /**
     * The flag travels as an int written after the id string. The Proxy's write order and the
     * Stub's read order must stay the same, or the id and the flag are read out of place.
     */
    boolean setSessionOpen(String sessionId, boolean open) throws RemoteException;

    void reset() throws RemoteException;

    void stop() throws RemoteException;

    boolean isStarted() throws RemoteException;

    abstract class Stub extends Binder implements Status {
        /**
         * Both ends must use this exact token. enforceInterface rejects a transaction written
         * under any other descriptor.
         */
        private static final String DESCRIPTOR = "screenshare.ipc.Status";

        public Stub() {
            // Attaching the descriptor lets asInterface return this object directly to a caller in
            // the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static Status asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            // A binder from another process gets a Proxy wrapper. A null binder returned null
            // above.
            return local instanceof Status ? (Status) local : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // This answers the framework's query for the descriptor of this binder.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                // Codes run from FIRST_CALL_TRANSACTION + 0 to + 4 in declaration order, so adding
                // a method anywhere but the end changes the codes an existing peer sends.
                case FIRST_CALL_TRANSACTION + 0: {
                    data.enforceInterface(DESCRIPTOR);
                    String sessionId = data.readString();
                    boolean result = isConnected(sessionId);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case FIRST_CALL_TRANSACTION + 1: {
                    data.enforceInterface(DESCRIPTOR);
                    String sessionId = data.readString();
                    // Any nonzero int reads as true, so the Proxy's 1, or any other nonzero value,
                    // means open.
                    boolean open = data.readInt() != 0;
                    boolean result = setSessionOpen(sessionId, open);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case FIRST_CALL_TRANSACTION + 2: {
                    data.enforceInterface(DESCRIPTOR);
                    // reset has no payload either way beyond the exception header.
                    reset();
                    reply.writeNoException();
                    return true;
                }
                case FIRST_CALL_TRANSACTION + 3: {
                    data.enforceInterface(DESCRIPTOR);
                    stop();
                    reply.writeNoException();
                    return true;
                }
                case FIRST_CALL_TRANSACTION + 4: {
                    data.enforceInterface(DESCRIPTOR);
                    // isStarted takes no session id, so its answer is not tied to any one session.
                    boolean result = isStarted();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                default:
                    // Unknown codes fall back to Binder.onTransact, which reports false for codes
                    // it does not handle.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements Status {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean isConnected(String sessionId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(sessionId);
                    remote.transact(Stub.FIRST_CALL_TRANSACTION + 0, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean setSessionOpen(String sessionId, boolean open) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(sessionId);
                    // Written after the id to match the Stub's readString followed by readInt:
                    // true becomes 1 and false becomes 0.
                    data.writeInt(open ? 1 : 0);
                    remote.transact(Stub.FIRST_CALL_TRANSACTION + 1, data, reply, 0);
                    reply.readException();
                    // The returned boolean is whatever the receiver's setSessionOpen reported,
                    // read as nonzero for true.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void reset() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.FIRST_CALL_TRANSACTION + 2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void stop() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags of 0 block until the receiver finishes stop, and any exception it
                    // reported is rethrown on the next line.
                    remote.transact(Stub.FIRST_CALL_TRANSACTION + 3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isStarted() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.FIRST_CALL_TRANSACTION + 4, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
