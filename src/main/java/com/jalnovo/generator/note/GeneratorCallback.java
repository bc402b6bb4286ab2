/*
 * Defines a two-method Binder callback and the code that carries it between processes. The proxy
 * writes the arguments into a Parcel and transacts them on a remote IBinder. The stub reads them
 * back in onTransact and calls its own onGenerate or onDismiss. onGenerate waits for a reply, and
 * its Rect travels both ways, so changes the receiver makes to it are copied back into the
 * caller's object. onDismiss is one-way. Both sides must agree on the descriptor, the transaction
 * codes and the order in which fields are written.
 */
package com.jalnovo.generator.note;

import android.graphics.Rect;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface GeneratorCallback extends IInterface {
    void onGenerate(String str, float x, float y, android.graphics.Rect generatorRect) throws RemoteException;
    void onDismiss() throws RemoteException;

     static abstract class GeneratorCallbackStub extends Binder implements GeneratorCallback {

        private static final String DESCRIPTOR = "com.jalnovo.generator.note.IGeneratorCallback";

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION and must match in both processes;
         * reordering them would send calls to the wrong method.
         */
        static final int TRANSACTION_onGenerate = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onDismiss = (IBinder.FIRST_CALL_TRANSACTION + 1);

        public GeneratorCallbackStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static GeneratorCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A non-null local interface means the binder lives in this process, so calls go
            // straight to the object with no marshalling; otherwise a proxy wraps the remote
            // binder.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null)) && (iin instanceof GeneratorCallback)) {
                return ((GeneratorCallback) iin);
            }
            return new GeneratorCallbackProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_onGenerate: {
                    data.enforceInterface(descriptor);
                    String _arg0;
                    _arg0 = data.readString();
                    float _arg1;
                    _arg1 = data.readFloat();
                    float _arg2;
                    _arg2 = data.readFloat();
                    Rect _arg3;
                    // An int flag comes before the Rect: 0 means null, and any other value means
                    // the Rect's fields follow.
                    if ((0 != data.readInt())) {
                        _arg3 = Rect.CREATOR.createFromParcel(data);
                    } else {
                        _arg3 = null;
                    }
                    this.onGenerate(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    // The Rect is written back after the call so the proxy can copy the receiver's
                    // changes into the caller's instance; a null Rect that was sent in returns as
                    // flag 0.
                    if ((_arg3 != null)) {
                        reply.writeInt(1);
                        _arg3.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_onDismiss: {
                    data.enforceInterface(descriptor);
                    this.onDismiss();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Installs one process-wide fallback that every proxy uses when transact returns false; a
         * second non-null install throws, and null is ignored with a false result.
         */
        public static boolean setDefaultImpl(GeneratorCallback impl) {
            if (GeneratorCallbackProxy.defaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                GeneratorCallbackProxy.defaultImpl = impl;
                return true;
            }
            return false;
        }

        public static GeneratorCallback getDefaultImpl() {
            return GeneratorCallbackProxy.defaultImpl;
        }

        private static class GeneratorCallbackProxy implements GeneratorCallback {
            private IBinder remote;

            GeneratorCallbackProxy(IBinder remote) {
                this.remote = remote;
            }

            public static GeneratorCallback defaultImpl;

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onGenerate(String str, float x, float y, Rect generatorRect) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(str);
                    _data.writeFloat(x);
                    _data.writeFloat(y);
                    if ((generatorRect != null)) {
                        _data.writeInt(1);
                        generatorRect.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // transact returns false when the remote side did not handle the code; only
                    // then, and only if a default implementation is installed, does the call go to
                    // it locally.
                    boolean _status = remote.transact(TRANSACTION_onGenerate, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onGenerate(str, x, y, generatorRect);
                        return;
                    }
                    _reply.readException();
                    // The stub writes 1 only when it received a non-null Rect, so this copy-back
                    // reaches only a non-null generatorRect.
                    if ((0 != _reply.readInt())) {
                        generatorRect.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public void onDismiss() throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // FLAG_ONEWAY makes transact return without waiting and with no reply parcel,
                    // so the receiver's exceptions do not reach this caller.
                    boolean _status = remote.transact(TRANSACTION_onDismiss, _data, null, IBinder.FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onDismiss();
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }
        }
    }
}
