/*
 * Binder interface that carries a sidebar button callback across processes. Stub is the receiving
 * side, and asInterface wraps a remote IBinder in Proxy. Proxy writes the interface token, a
 * presence flag and the parceled ButtonCallbackData. onTransact reads them back in the same order
 * and calls onSystemItemClick. The boolean result travels back as an int after the exception
 * header.
 */
package com.evrebex.synevel.sidebarsdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.evrebex.synevel.sidebarsdk.model.ButtonCallbackData;

public interface ISystemItemClickListener extends IInterface {
    boolean onSystemItemClick(ButtonCallbackData data) throws RemoteException;

    abstract class Stub extends Binder implements ISystemItemClickListener {
        /**
         * The proxy writes this string as the interface token and enforceInterface checks it, so
         * both sides must use the same value.
         */
        private static final String DESCRIPTOR = "com.evrebex.synevel.sidebarsdk.ISystemItemClickListener";
        static final int TRANSACTION_onSystemItemClick = IBinder.FIRST_CALL_TRANSACTION;

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // Registering the descriptor lets queryLocalInterface return this object to callers in
            // the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an ISystemItemClickListener interface,
         * generating a proxy if needed.
         */
        public static ISystemItemClickListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            // A binder from the same process is returned directly, so its calls skip parceling;
            // any other binder is wrapped in Proxy.
            if (iInterface != null && iInterface instanceof ISystemItemClickListener) {
                return (ISystemItemClickListener) iInterface;
            }
            return new ISystemItemClickListener.Stub.Proxy(obj);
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
                case TRANSACTION_onSystemItemClick:
                    data.enforceInterface(DESCRIPTOR);
                    ButtonCallbackData _arg0;
                    // Presence flag: 1 means a ButtonCallbackData follows, and 0 means the
                    // argument is null.
                    if (0 != data.readInt()) {
                        _arg0 = ButtonCallbackData.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    boolean _result = this.onSystemItemClick(_arg0);
                    reply.writeNoException();
                    // The reply holds the no-exception header, then 1 for true or 0 for false.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                default:
                    // Unknown codes fall to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ISystemItemClickListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public boolean onSystemItemClick(ButtonCallbackData buttonCallbackData) throws RemoteException {
                // Both parcels come from a shared pool and are recycled in finally, including when
                // transact throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (buttonCallbackData != null) {
                        _data.writeInt(1);
                        buttonCallbackData.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flags 0 make a blocking two-way call, so this thread waits for the reply.
                    mRemote.transact(TRANSACTION_onSystemItemClick, _data, _reply, 0);
                    // Rethrows any exception the remote side wrote, before the result is read.
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
