/*
 * Carries the outcome of a bitmap request back to whoever asked for it. The requester implements
 * Stub and hands it over as a binder. The other side wraps that binder with asInterface and calls
 * onSuccess with a file path or onFail with a message. Both are synchronous two-way transactions
 * that use the same descriptor, code and exception-header scheme as the other Binder interfaces
 * here.
 */
package screenshare.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the screen-share receiver app (descriptor "screenshare.ipc.SessionBitmapListener"), in the form the
 * aidl tool gives it: callback of BitmapService.requestBitmap: the path of the captured picture, or why it failed.
 */
public interface SessionBitmapListener extends IInterface {
    /**
     * Sent as code FIRST_CALL_TRANSACTION + 0. The path string crosses unchanged and may be null.
     */
    void onSuccess(String filePath) throws RemoteException;

    /**
     * Sent as code FIRST_CALL_TRANSACTION + 1, carrying the error text.
     */
    void onFail(String errorMsg) throws RemoteException;

    abstract class Stub extends Binder implements SessionBitmapListener {
        private static final String DESCRIPTOR = "screenshare.ipc.SessionBitmapListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static SessionBitmapListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            // A listener that lives in the sender's own process comes back as itself, so onSuccess
            // and onFail then run directly on the caller's thread.
            return local instanceof SessionBitmapListener ? (SessionBitmapListener) local : new Proxy(obj);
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
                    String filePath = data.readString();
                    // When the call comes from another process, the listener's method runs on a
                    // Binder pool thread, not on the main thread.
                    onSuccess(filePath);
                    reply.writeNoException();
                    return true;
                }
                case FIRST_CALL_TRANSACTION + 1: {
                    data.enforceInterface(DESCRIPTOR);
                    String errorMsg = data.readString();
                    onFail(errorMsg);
                    // The reply carries only the exception header, since neither callback returns
                    // a value.
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements SessionBitmapListener {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onSuccess(String filePath) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(filePath);
                    // Flags of 0 make the sender wait until the listener's method returns, so a
                    // slow onSuccess holds up the side that reports the picture.
                    remote.transact(Stub.FIRST_CALL_TRANSACTION + 0, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onFail(String errorMsg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(errorMsg);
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
