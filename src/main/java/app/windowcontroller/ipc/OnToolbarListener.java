/*
 * Carries three toolbar notifications across a binder: a right-edge x position and two on/off
 * states. Stub dispatches incoming transactions by code to the implementing subclass, and Proxy
 * sends them from the caller's side through one helper that writes a single int. Both sides must
 * agree on DESCRIPTOR and on the code numbers, which run upward from FIRST_CALL_TRANSACTION in
 * declaration order. A peer with different numbering would invoke the wrong method.
 */
package app.windowcontroller.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback of the window controller app (com.jalnovo.windowcontroller): the system toolbar
 * moved, faded or was expanded/collapsed.
 */
public interface OnToolbarListener extends IInterface {

    void onRightToolbarPositionChanged(int rightX) throws RemoteException;

    void onToolbarFadeOutStateChanged(boolean isFadeOut) throws RemoteException;

    void onToolbarExpandStateChanged(boolean isExpand) throws RemoteException;

    abstract class Stub extends Binder implements OnToolbarListener {
        private static final String DESCRIPTOR = "app.windowcontroller.ipc.OnToolbarListener";
        /**
         * The codes are FIRST_CALL_TRANSACTION, +1 and +2. Both onTransact and Proxy read them
         * from these constants, so a change here moves both sides of this class together.
         */
        static final int TRANSACTION_onRightToolbarPositionChanged = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onToolbarFadeOutStateChanged = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onToolbarExpandStateChanged = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static OnToolbarListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // Returns null for a null binder and the Stub itself when it lives in this process.
            // Any other binder gets a new Proxy that forwards each call over the binder.
            return iin instanceof OnToolbarListener ? (OnToolbarListener) iin : new Proxy(obj);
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
                case TRANSACTION_onRightToolbarPositionChanged:
                    data.enforceInterface(DESCRIPTOR);
                    onRightToolbarPositionChanged(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onToolbarFadeOutStateChanged:
                    data.enforceInterface(DESCRIPTOR);
                    // Booleans travel as ints, so any nonzero value reads as true. For example,
                    // Proxy sends onToolbarFadeOutStateChanged(true) as code
                    // FIRST_CALL_TRANSACTION + 1 with value 1, and this case reads 1 != 0 as true.
                    onToolbarFadeOutStateChanged(data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onToolbarExpandStateChanged:
                    data.enforceInterface(DESCRIPTOR);
                    onToolbarExpandStateChanged(data.readInt() != 0);
                    reply.writeNoException();
                    return true;
            }
            // Codes not handled above go to Binder's default handling, which returns false for
            // codes it does not know.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements OnToolbarListener {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Shared by all three Proxy methods: it writes the token and then one int, and sends
             * synchronously with flags 0. readException rethrows any exception the receiver
             * reported, and the finally block returns both parcels to the pool even when transact
             * throws.
             */
            private void call(int code, int value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(value);
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onRightToolbarPositionChanged(int rightX) throws RemoteException {
                call(TRANSACTION_onRightToolbarPositionChanged, rightX);
            }

            @Override
            public void onToolbarFadeOutStateChanged(boolean isFadeOut) throws RemoteException {
                call(TRANSACTION_onToolbarFadeOutStateChanged, isFadeOut ? 1 : 0);
            }

            @Override
            public void onToolbarExpandStateChanged(boolean isExpand) throws RemoteException {
                call(TRANSACTION_onToolbarExpandStateChanged, isExpand ? 1 : 0);
            }
        }
    }
}
