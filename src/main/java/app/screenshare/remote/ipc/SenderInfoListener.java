/*
 * Defines the callbacks the receiver sends to a client: one event with an int type and a JSON
 * text, and the full sender list as JSON. A client extends Stub to receive them and hands that
 * Stub to DeviceService.addDeviceListener. The sending side calls through a Proxy made by
 * Stub.asInterface. Proxy and onTransact agree on two codes and on the order of arguments, int
 * before string.
 */
package app.screenshare.remote.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the screen-share receiver app (descriptor "app.screenshare.remote.ipc.SenderInfoListener"), in the form the
 * aidl tool gives it: sender events (type 1 connected, 2 disconnected, 3 sharing started, 4 sharing ended) and the sender list, as JSON.
 */
public interface SenderInfoListener extends IInterface {
    /**
     * Code FIRST_CALL_TRANSACTION + 0; type passes as a plain int with no range check on either
     * side, and json may be null.
     */
    void onSenderInfo(int type, String json) throws RemoteException;

    /**
     * Code + 1; carries only the JSON text.
     */
    void onSenderList(String json) throws RemoteException;

    abstract class Stub extends Binder implements SenderInfoListener {
        private static final String DESCRIPTOR = "app.screenshare.remote.ipc.SenderInfoListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static SenderInfoListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            // In the client's own process this returns the Stub itself, so calls reach it without
            // Parcels; elsewhere each call builds a new Proxy.
            return local instanceof SenderInfoListener ? (SenderInfoListener) local : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case FIRST_CALL_TRANSACTION + 0: {
                    // A token other than DESCRIPTOR makes enforceInterface throw before any
                    // argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    // Reads mirror Proxy.onSenderInfo's writes: the int first, then the string.
                    int type = data.readInt();
                    String json = data.readString();
                    onSenderInfo(type, json);
                    // The reply holds only the no-exception header, which the Proxy's
                    // readException consumes.
                    reply.writeNoException();
                    return true;
                }
                case FIRST_CALL_TRANSACTION + 1: {
                    data.enforceInterface(DESCRIPTOR);
                    String json = data.readString();
                    onSenderList(json);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements SenderInfoListener {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onSenderInfo(int type, String json) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(type);
                    data.writeString(json);
                    // Flags 0 makes this a two-way call: the sending thread waits until the
                    // client's onSenderInfo returns.
                    remote.transact(Stub.FIRST_CALL_TRANSACTION + 0, data, reply, 0);
                    reply.readException();
                } finally {
                    // Recycled in finally so the pooled Parcels go back even when transact throws
                    // because the client's process has died.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onSenderList(String json) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(json);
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
