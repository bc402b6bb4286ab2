/*
 * Lets one process push receiver information as a JSON string, and the network quality of a sender
 * as JSON plus an integer level, to a listener in another process. A holder of the binder gets a
 * Proxy from Stub.asInterface. The Proxy writes the arguments and transacts with code
 * FIRST_CALL_TRANSACTION + 0 or + 1. The listener's Stub.onTransact reads them back in the same
 * order and calls the matching method. Each call waits for the reply, so a remote exception
 * surfaces to the caller.
 */
package screenshare.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the screen-share receiver app (descriptor "screenshare.ipc.NetInfoListener"), in the form the
 * aidl tool gives it: receiver information (JSON) and the network quality of a sender.
 */
public interface NetInfoListener extends IInterface {
    void onInfoChnage(String json) throws RemoteException;

    void onNetQuality(String json, int level) throws RemoteException;

    abstract class Stub extends Binder implements NetInfoListener {
        private static final String DESCRIPTOR = "screenshare.ipc.NetInfoListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null in gives null out. A binder from a Stub in the same process comes back as itself;
         * any other binder comes back as a Proxy.
         */
        public static NetInfoListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof NetInfoListener ? (NetInfoListener) local : new Proxy(obj);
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
                    // Rejects a parcel whose interface token names another descriptor before
                    // reading any field.
                    data.enforceInterface(DESCRIPTOR);
                    String json = data.readString();
                    onInfoChnage(json);
                    reply.writeNoException();
                    return true;
                }
                case FIRST_CALL_TRANSACTION + 1: {
                    data.enforceInterface(DESCRIPTOR);
                    // The string comes before the level, matching the write order in the Proxy;
                    // swapping either side would misread both values.
                    String json = data.readString();
                    int level = data.readInt();
                    onNetQuality(json, level);
                    // Writes the no-error marker that the Proxy's readException consumes.
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements NetInfoListener {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onInfoChnage(String json) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(json);
                    // Code 0 must stay paired with onInfoChnage in onTransact; flags 0 make the
                    // caller wait for the reply.
                    remote.transact(Stub.FIRST_CALL_TRANSACTION + 0, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onNetQuality(String json, int level) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(json);
                    // The level follows json, the order in which onTransact reads them.
                    data.writeInt(level);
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
