/*
 * Defines the Binder interface a client uses to call a service in another process, and the code
 * that carries those calls. The proxy writes each call's arguments into a Parcel and transacts on
 * the remote binder. The stub reads them back in onTransact in the same order and calls the
 * subclass's method. Every method except isNoteGeneratorOpen is sent with FLAG_ONEWAY, so those
 * calls return before the service acts and bring back no reply or exception; isNoteGeneratorOpen
 * waits for a boolean. setNoteCallback passes a GeneratorCallback binder, which lets the service
 * call the client back through that interface.
 */
package com.jalnovo.generator.note;

import android.graphics.Rect;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface NoteManagerService extends IInterface {
    void openNoteGenerator(String jsonStr, android.graphics.Rect rect, String url, String msgServer) throws RemoteException;

    void popViews() throws RemoteException;

    void pushViews() throws RemoteException;

    boolean isNoteGeneratorOpen() throws RemoteException;

    void closeNote() throws RemoteException;

    void setNoteLanMode(boolean enable) throws RemoteException;

    void setNoteCallback(GeneratorCallback callback) throws RemoteException;

    /**
     * Receiving end: a subclass implements the seven methods, and Binder delivers incoming calls
     * to them through onTransact.
     */
    static abstract class NoteManagerServiceStub extends Binder implements NoteManagerService {

        private static final String DESCRIPTOR = "com.jalnovo.generator.note.INoteManagerService";

        /**
         * Codes follow the order of declaration and are shared with the proxy below; both
         * processes must use the same numbering.
         */
        static final int TRANSACTION_openNoteGenerator = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_popViews = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_pushViews = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_isNoteGeneratorOpen = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_closeNote  = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_setNoteLanMode = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_setNoteCallback = (IBinder.FIRST_CALL_TRANSACTION + 6);

        public NoteManagerServiceStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static NoteManagerService asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A binder from this same process returns the stub object itself, so calls skip
            // marshalling; a binder from another process is wrapped in a proxy.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null)) && (iin instanceof NoteManagerService)) {
                return ((NoteManagerService) iin);
            }
            return new NoteManagerServiceProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                // Answers the framework's query for the interface descriptor.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_openNoteGenerator: {
                    // Rejects the call unless the sender first wrote the same DESCRIPTOR token.
                    data.enforceInterface(descriptor);
                    String _arg0;
                    // The read order matches the proxy's write order: jsonStr, then a 1/0 flag
                    // with an optional Rect, then url and msgServer. Changing either side alone
                    // would misread every field after the change.
                    _arg0 = data.readString();
                    android.graphics.Rect _arg1;
                    if ((0 != data.readInt())) {
                        _arg1 = android.graphics.Rect.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }
                    String _arg2;
                    _arg2 = data.readString();
                    String _arg3;
                    _arg3 = data.readString();
                    this.openNoteGenerator(_arg0, _arg1, _arg2, _arg3);
                    // No reply is written because the proxy sends this call one-way.
                    return true;
                }
                case TRANSACTION_popViews: {
                    data.enforceInterface(descriptor);
                    this.popViews();
                    return true;
                }
                case TRANSACTION_pushViews: {
                    data.enforceInterface(descriptor);
                    this.pushViews();
                    return true;
                }
                case TRANSACTION_isNoteGeneratorOpen: {
                    data.enforceInterface(descriptor);
                    boolean _result = this.isNoteGeneratorOpen();
                    reply.writeNoException();
                    // The boolean travels as an int, 1 for true and 0 for false, after the
                    // no-exception marker that the proxy reads first.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }

                case TRANSACTION_closeNote: {
                    data.enforceInterface(descriptor);
                    this.closeNote();
                    return true;
                }
                case TRANSACTION_setNoteLanMode: {
                    data.enforceInterface(descriptor);
                    boolean _arg0;
                    // Any non-zero int reads as true, which matches the proxy writing 1 or 0.
                    _arg0 = 0 != data.readInt();
                    this.setNoteLanMode(_arg0);
                    return true;
                }
                case TRANSACTION_setNoteCallback: {
                    data.enforceInterface(descriptor);
                    com.jalnovo.generator.note.GeneratorCallback _arg0;
                    // A callback from this same process comes back as the caller's own object, one
                    // from another process becomes a GeneratorCallback proxy, and a null binder
                    // gives null.
                    _arg0 = com.jalnovo.generator.note.GeneratorCallback.GeneratorCallbackStub.asInterface(data.readStrongBinder());
                    this.setNoteCallback(_arg0);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Installs one process-wide fallback that every proxy uses when transact returns false; a
         * second non-null install throws, and null is ignored with a false result.
         */
        public static boolean setDefaultImpl(NoteManagerService impl) {
            if (NoteManagerServiceProxy.defaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                NoteManagerServiceProxy.defaultImpl = impl;
                return true;
            }
            return false;
        }

        public static NoteManagerService getDefaultImpl() {
            return NoteManagerServiceProxy.defaultImpl;
        }

        private static class NoteManagerServiceProxy implements NoteManagerService {
            /**
             * The service's binder; every call on this proxy is a transact on it.
             */
            private IBinder remote;

            NoteManagerServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            public static NoteManagerService defaultImpl;

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void openNoteGenerator(String jsonStr, Rect rect, String url, String msgServer) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(jsonStr);
                    // Flag 1 with the Rect's fields, or flag 0 alone for null, so the stub knows
                    // whether a Rect follows.
                    if ((rect != null)) {
                        _data.writeInt(1);
                        rect.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(url);
                    _data.writeString(msgServer);
                    // One-way: this returns once the call is queued. A false status means the
                    // remote side did not handle the code, and only then does the call go to an
                    // installed default implementation.
                    boolean _status = this.remote.transact(TRANSACTION_openNoteGenerator, _data, null, FLAG_ONEWAY);
                    if (!_status && NoteManagerServiceStub.getDefaultImpl() != null) {
                        NoteManagerServiceStub.getDefaultImpl().openNoteGenerator(jsonStr, rect, url, msgServer);
                        return;
                    }

                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void popViews() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.remote.transact(TRANSACTION_popViews, _data, null, FLAG_ONEWAY);
                    if (!_status && NoteManagerServiceStub.getDefaultImpl() != null) {
                        NoteManagerServiceStub.getDefaultImpl().popViews();
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void pushViews() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.remote.transact(TRANSACTION_pushViews, _data, null, FLAG_ONEWAY);
                    if (!_status && NoteManagerServiceStub.getDefaultImpl() != null) {
                        NoteManagerServiceStub.getDefaultImpl().pushViews();
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public boolean isNoteGeneratorOpen() throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make this call synchronous: the thread blocks until the service
                    // writes its reply.
                    boolean _status = remote.transact(TRANSACTION_isNoteGeneratorOpen, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().isNoteGeneratorOpen();
                    }
                    // readException rethrows an exception the service reported; otherwise the next
                    // int is 1 for true and 0 for false.
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void closeNote() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.remote.transact(TRANSACTION_closeNote, _data, null, FLAG_ONEWAY);
                    if (!_status && NoteManagerServiceStub.getDefaultImpl() != null) {
                        NoteManagerServiceStub.getDefaultImpl().closeNote();
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void setNoteLanMode(boolean enable) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The boolean is sent as an int, 1 for true and 0 for false, because the stub
                    // reads it as an int.
                    _data.writeInt(((enable) ? (1) : (0)));
                    boolean _status = this.remote.transact(TRANSACTION_setNoteLanMode, _data, null, FLAG_ONEWAY);
                    if (!_status && NoteManagerServiceStub.getDefaultImpl() != null) {
                        NoteManagerServiceStub.getDefaultImpl().setNoteLanMode(enable);
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void setNoteCallback(GeneratorCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A local stub sends itself and a proxy sends the remote binder it wraps, so
                    // the service gets a handle back to wherever the callback lives; null sends a
                    // null binder.
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    boolean _status = this.remote.transact(TRANSACTION_setNoteCallback, _data, null, FLAG_ONEWAY);
                    if (!_status && NoteManagerServiceStub.getDefaultImpl() != null) {
                        NoteManagerServiceStub.getDefaultImpl().setNoteCallback(callback);
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }
        }
    }
}
