/*
 * Defines the calls a client makes on the receiver's binder: add or remove listeners for senders
 * and for the receiver, and read one string value by session and key. A client turns the service's
 * IBinder into a DeviceService through Stub.asInterface. That returns the object itself in the
 * same process and a Proxy otherwise. Each Proxy method packs the interface token and its
 * arguments into a Parcel, sends it under a fixed code and unpacks the reply. Stub.onTransact
 * reads the same Parcel in the same order and calls the real implementation, so codes and argument
 * order must stay matched method by method.
 */
package app.screenshare.remote.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the screen-share receiver app (descriptor "app.screenshare.remote.ipc.DeviceService"), in the form the
 * aidl tool gives it: the senders known to the receiver, their values, and the receiver's own information.
 */
public interface DeviceService extends IInterface {
    /**
     * Sent under code FIRST_CALL_TRANSACTION + 0 as the listener's binder; a null listener arrives
     * at the implementation as null.
     */
    void addDeviceListener(SenderInfoListener listener) throws RemoteException;

    /**
     * Code + 1. Each remote transaction builds a new Proxy around the binder it reads, and Proxy
     * does not override equals, so an implementation matching this call to an earlier add needs to
     * compare asBinder() results, not listener objects.
     */
    void removeDeviceListener(SenderInfoListener listener) throws RemoteException;

    /**
     * Code + 2; this listener is a NetInfoListener from the screenshare.ipc package, not a
     * SenderInfoListener, and the service side rebuilds it with that type's own Stub.asInterface.
     */
    void addReceiverListener(screenshare.ipc.NetInfoListener listener) throws RemoteException;

    void removeReceiverListener(screenshare.ipc.NetInfoListener listener) throws RemoteException;

    /**
     * Code + 4, the only call with a result: sessionId goes before key in the Parcel, and the
     * reply carries the returned string, which may be null.
     */
    String getValue(String sessionId, String key) throws RemoteException;

    abstract class Stub extends Binder implements DeviceService {
        /**
         * Must equal the token each Proxy writes; when the tokens differ, enforceInterface throws
         * a SecurityException and the call fails.
         */
        private static final String DESCRIPTOR = "app.screenshare.remote.ipc.DeviceService";

        public Stub() {
            // Registers this object under the descriptor so that queryLocalInterface on it returns
            // it, which lets asInterface skip the Proxy within one process.
            attachInterface(this, DESCRIPTOR);
        }

        public static DeviceService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A non-null local result means caller and service share a process, and calls go
            // straight to the object with no Parcel; any other binder is wrapped in a new Proxy.
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof DeviceService ? (DeviceService) local : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The descriptor query is answered before any token check.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case FIRST_CALL_TRANSACTION + 0: {
                    // Rejects the call when the caller's token differs from DESCRIPTOR, before any
                    // argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    // readStrongBinder gives the binder the Proxy wrote, or null, and asInterface
                    // maps null back to null.
                    SenderInfoListener listener = SenderInfoListener.Stub.asInterface(data.readStrongBinder());
                    addDeviceListener(listener);
                    reply.writeNoException();
                    return true;
                }
                case FIRST_CALL_TRANSACTION + 1: {
                    data.enforceInterface(DESCRIPTOR);
                    SenderInfoListener listener = SenderInfoListener.Stub.asInterface(data.readStrongBinder());
                    removeDeviceListener(listener);
                    reply.writeNoException();
                    return true;
                }
                case FIRST_CALL_TRANSACTION + 2: {
                    data.enforceInterface(DESCRIPTOR);
                    screenshare.ipc.NetInfoListener listener = screenshare.ipc.NetInfoListener.Stub.asInterface(data.readStrongBinder());
                    addReceiverListener(listener);
                    reply.writeNoException();
                    return true;
                }
                case FIRST_CALL_TRANSACTION + 3: {
                    data.enforceInterface(DESCRIPTOR);
                    screenshare.ipc.NetInfoListener listener = screenshare.ipc.NetInfoListener.Stub.asInterface(data.readStrongBinder());
                    removeReceiverListener(listener);
                    reply.writeNoException();
                    return true;
                }
                case FIRST_CALL_TRANSACTION + 4: {
                    data.enforceInterface(DESCRIPTOR);
                    String sessionId = data.readString();
                    String key = data.readString();
                    String result = getValue(sessionId, key);
                    // The no-exception header must come before the result, because Proxy.getValue
                    // reads the exception header first and the string after it.
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                default:
                    // Codes other than the five handled above fall to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements DeviceService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void addDeviceListener(SenderInfoListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The listener travels as its binder; a null listener is written as a null
                    // binder, not dereferenced.
                    data.writeStrongBinder(listener == null ? null : listener.asBinder());
                    remote.transact(Stub.FIRST_CALL_TRANSACTION + 0, data, reply, 0);
                    // Rethrows an exception the service reported in the reply, so a failure on the
                    // far side surfaces in the caller.
                    reply.readException();
                } finally {
                    // Parcels come from a pool, so both go back in finally even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void removeDeviceListener(SenderInfoListener listener) throws RemoteException {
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

            @Override
            public void addReceiverListener(screenshare.ipc.NetInfoListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(listener == null ? null : listener.asBinder());
                    remote.transact(Stub.FIRST_CALL_TRANSACTION + 2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void removeReceiverListener(screenshare.ipc.NetInfoListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(listener == null ? null : listener.asBinder());
                    remote.transact(Stub.FIRST_CALL_TRANSACTION + 3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getValue(String sessionId, String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Order must match onTransact's reads: sessionId first, then key.
                    data.writeString(sessionId);
                    data.writeString(key);
                    remote.transact(Stub.FIRST_CALL_TRANSACTION + 4, data, reply, 0);
                    reply.readException();
                    // Read only after readException has passed; this is the string onTransact
                    // wrote after the header.
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
