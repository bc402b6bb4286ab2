/*
 * Carries one call across processes: an integer type goes in and a binder comes back, which the
 * caller then wraps with the asInterface of whichever interface matches that type. The Proxy
 * writes the type under code FIRST_CALL_TRANSACTION + 0 and blocks on transact. The Stub side
 * reads the type, calls getScreenBinder and writes the result into the reply.
 */
package screenshare.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the screen-share receiver app (descriptor "screenshare.ipc.ScreenPool"), in the form the
 * aidl tool gives it: the receiver service's root binder: hands out the binder of each request type (1 device, 2 status, 3 session content, 4 session bitmap).
 */
public interface ScreenPool extends IInterface {
    IBinder getScreenBinder(int type) throws RemoteException;

    abstract class Stub extends Binder implements ScreenPool {
        private static final String DESCRIPTOR = "screenshare.ipc.ScreenPool";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for null, the local Stub itself when it shares this process, and otherwise
         * a Proxy.
         */
        public static ScreenPool asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof ScreenPool ? (ScreenPool) local : new Proxy(obj);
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
                    data.enforceInterface(DESCRIPTOR);
                    int type = data.readInt();
                    IBinder result = getScreenBinder(type);
                    // The no-error marker must come before the binder, since the Proxy calls
                    // readException before readStrongBinder.
                    reply.writeNoException();
                    // A null result is written as a null binder and reaches the caller as null.
                    reply.writeStrongBinder(result);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ScreenPool {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public IBinder getScreenBinder(int type) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(type);
                    remote.transact(Stub.FIRST_CALL_TRANSACTION + 0, data, reply, 0);
                    reply.readException();
                    // The binder is read before finally recycles the reply; reading it afterwards
                    // would use a recycled parcel.
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
