/*
 * A binder interface for three result callbacks: data received, data failed, and a UI visibility
 * change. Transaction codes 1, 2 and 3 map to the three methods in declaration order. Each call's
 * Parcel carries the descriptor token followed by its arguments in a fixed order. The Proxy packs
 * the arguments, blocks for the reply and rethrows any remote exception. The Stub checks the
 * token, unpacks the arguments, calls the method and writes "no exception".
 * PrintManagerListenerAdapter extends this Stub.
 */
package com.jalnovo.printsdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Des: 向上层返回打印结果的回调接口
 */
public interface PrintManagerListener extends IInterface {

    void onDataReceiveCompleted(String data) throws RemoteException;

    void onDataReceiveFailed(String data) throws RemoteException;

    void onPrintUIVisibleChanged(String ui, boolean isShowing) throws RemoteException;

    abstract class Stub extends Binder implements PrintManagerListener {
        /**
         * Written first by the Proxy and checked by the Stub, so both ends must use the same
         * string.
         */
        private static final String DESCRIPTOR = "com.jalnovo.printsdk.IPrintManagerListener";
        /**
         * These codes must match on both ends, and renumbering them breaks callers built with the
         * old values.
         */
        static final int TRANSACTION_onDataReceiveCompleted = 1;
        static final int TRANSACTION_onDataReceiveFailed = 2;
        static final int TRANSACTION_onPrintUIVisibleChanged = 3;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A Stub in this process is returned directly, so its calls skip Parcel packing; a remote
         * binder is wrapped in a Proxy; null gives null.
         */
        public static PrintManagerListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                return iin != null && iin instanceof PrintManagerListener ? (PrintManagerListener) iin : new Proxy(obj);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                case TRANSACTION_onDataReceiveCompleted: {
                    data.enforceInterface(DESCRIPTOR);
                    // readString returns null when the sender wrote a null string, so
                    // implementations may receive null.
                    onDataReceiveCompleted(data.readString());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onDataReceiveFailed: {
                    data.enforceInterface(DESCRIPTOR);
                    onDataReceiveFailed(data.readString());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPrintUIVisibleChanged: {
                    data.enforceInterface(descriptor);

                    String ui = data.readString();
                    // The boolean travels as an int: the Proxy writes 1 for true and 0 for false,
                    // and any nonzero value reads as true. The ui string must be read before this
                    // int to match the write order.
                    boolean isShowing = data.readInt() != 0;
                    onPrintUIVisibleChanged(ui, isShowing);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes other than 1 to 3 go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements PrintManagerListener {
            // 远程服务绑定的句柄
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onDataReceiveCompleted(String data) throws RemoteException {
                // Both Parcels come from a pool and are returned in finally, even when transact or
                // readException throws.
                Parcel dataParcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    dataParcel.writeInterfaceToken(DESCRIPTOR);
                    dataParcel.writeString(data);
                    // A blocking call; readException rethrows an exception the receiving side
                    // reported.
                    mRemote.transact(TRANSACTION_onDataReceiveCompleted, dataParcel, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    dataParcel.recycle();
                }
            }

            @Override
            public void onDataReceiveFailed(String data) throws RemoteException {
                Parcel dataParcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    dataParcel.writeInterfaceToken(DESCRIPTOR);
                    dataParcel.writeString(data);
                    mRemote.transact(TRANSACTION_onDataReceiveFailed, dataParcel, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    dataParcel.recycle();
                }
            }

            @Override
            public void onPrintUIVisibleChanged(String ui, boolean isShowing) throws RemoteException {
                Parcel dataParcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    dataParcel.writeInterfaceToken(DESCRIPTOR);
                    dataParcel.writeString(ui);
                    // The string-then-int order here must match the read order in onTransact.
                    dataParcel.writeInt(isShowing ? 1 : 0);
                    mRemote.transact(TRANSACTION_onPrintUIVisibleChanged, dataParcel, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    dataParcel.recycle();
                }
            }
        }
    }
}
