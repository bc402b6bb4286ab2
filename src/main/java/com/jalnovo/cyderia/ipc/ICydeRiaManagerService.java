/*
 * Defines a Binder IPC contract for driving a whiteboard in another process: saving it in a given
 * format to a directory while reporting through an OnSaveListener, cancelling a task by path,
 * resetting, exiting, and showing save, share and note views. Stub is the receiving side:
 * onTransact checks the interface token, unpacks each incoming Parcel by transaction code and
 * calls the matching abstract method. Proxy is the calling side: each method writes its arguments
 * in the same order and sends them through the remote IBinder. Both sides depend on the shared
 * DESCRIPTOR and transaction codes. When transact returns false, a Proxy can fall back on a
 * process-wide default implementation, such as Default.
 */
package com.jalnovo.cyderia.ipc;

/**
 * Methods called through a Proxy run in the Stub's process on a Binder thread, not on the caller's
 * thread.
 */
public interface ICydeRiaManagerService extends android.os.IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends android.os.Binder implements com.jalnovo.cyderia.ipc.ICydeRiaManagerService {
        /**
         * Written as the interface token on every outgoing call and checked by enforceInterface on
         * every incoming one, so both processes must use the same string or calls are rejected.
         */
        private static final java.lang.String DESCRIPTOR = "com.jalnovo.cyderia.ipc.ICydeRiaManagerService";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Without this registration queryLocalInterface returns null, and even same-process
            // callers would go through a Proxy and Parcel marshalling.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.jalnovo.cyderia.ipc.ICydeRiaManagerService interface,
         * generating a proxy if needed.
         */
        public static com.jalnovo.cyderia.ipc.ICydeRiaManagerService asInterface(android.os.IBinder obj) {
            // A null binder yields null rather than a Proxy.
            if ((obj == null)) {
                return null;
            }
            // Same-process case: the binder is this Stub itself, so it is returned directly and
            // method calls skip marshalling.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.jalnovo.cyderia.ipc.ICydeRiaManagerService))) {
                return ((com.jalnovo.cyderia.ipc.ICydeRiaManagerService) iin);
            }
            // Cross-process case: a new Proxy is built on every call, holding nothing but the
            // binder.
            return new com.jalnovo.cyderia.ipc.ICydeRiaManagerService.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        /**
         * Codes are FIRST_CALL_TRANSACTION plus 0 to 8 in declaration order, and Proxy and Stub
         * use the same constants. Inserting or reordering a method therefore changes codes that
         * both peers must agree on; for example, cancelExitSaveTipWindow is offset 8.
         */
        static final int TRANSACTION_saveWhiteBoard = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_cancelTask = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_resetWhiteBoard = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_exitWhiteBoard = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_showSaveView = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_showShareView = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_showNoteView = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_safeExitWhiteBoard = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_cancelExitSaveTipWindow = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            switch (code) {
                // Answers the Binder framework's descriptor query with DESCRIPTOR; no token is
                // checked here.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_saveWhiteBoard: {
                    // enforceInterface consumes the token Proxy wrote first. The reads below must
                    // follow Proxy's write order: presence flag plus SaveFormat, then dirPath,
                    // then the listener binder.
                    data.enforceInterface(descriptor);
                    com.jalnovo.cyderia.ipc.SaveFormat _arg0;
                    // Presence flag: 0 means the caller passed a null format, so the
                    // implementation receives null; any other value means a SaveFormat follows.
                    if ((0 != data.readInt())) {
                        _arg0 = com.jalnovo.cyderia.ipc.SaveFormat.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    com.jalnovo.cyderia.ipc.OnSaveListener _arg2;
                    // The listener's binder points back into the caller's process, and asInterface
                    // wraps it so save callbacks travel back to the caller; a null binder gives a
                    // null listener.
                    _arg2 = com.jalnovo.cyderia.ipc.OnSaveListener.OnSaveListenerStub.asInterface(data.readStrongBinder());
                    java.lang.String _result = this.saveWhiteBoard(_arg0, _arg1, _arg2);
                    // The status must precede the result so that Proxy's readException consumes it
                    // before reading the string.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // One-way call: nothing is written to reply and the caller has already returned,
                // so a failure here is not reported back.
                case TRANSACTION_cancelTask: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.cancelTask(_arg0);
                    return true;
                }
                case TRANSACTION_resetWhiteBoard: {
                    data.enforceInterface(descriptor);
                    this.resetWhiteBoard();
                    return true;
                }
                // Unlike the other void methods this one is synchronous: the reply carries only
                // the no-exception status, and the caller blocks until exitWhiteBoard returns.
                case TRANSACTION_exitWhiteBoard: {
                    data.enforceInterface(descriptor);
                    this.exitWhiteBoard();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_showSaveView: {
                    data.enforceInterface(descriptor);
                    this.showSaveView();
                    return true;
                }
                case TRANSACTION_showShareView: {
                    data.enforceInterface(descriptor);
                    this.showShareView();
                    return true;
                }
                case TRANSACTION_showNoteView: {
                    data.enforceInterface(descriptor);
                    this.showNoteView();
                    return true;
                }
                case TRANSACTION_safeExitWhiteBoard: {
                    data.enforceInterface(descriptor);
                    boolean _result = this.safeExitWhiteBoard();
                    reply.writeNoException();
                    // The boolean travels as an int, 1 for true and 0 for false; Proxy decodes any
                    // non-zero value as true.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_cancelExitSaveTipWindow: {
                    data.enforceInterface(descriptor);
                    this.cancelExitSaveTipWindow();
                    return true;
                }
                default: {
                    // Unrecognised codes go to Binder, which returns false for codes it does not
                    // know; a Proxy seeing false falls back to the default implementation if one
                    // is registered.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Client side wrapping a remote IBinder. Each method obtains pooled Parcels, writes the
         * token and arguments, calls transact, and recycles the Parcels in finally, so they return
         * to the pool even if transact throws.
         */
        private static class Proxy implements com.jalnovo.cyderia.ipc.ICydeRiaManagerService {
            private android.os.IBinder remote;

            Proxy(android.os.IBinder remote) {
                this.remote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }

            @Override
            public java.lang.String saveWhiteBoard(com.jalnovo.cyderia.ipc.SaveFormat format, java.lang.String dirPath, com.jalnovo.cyderia.ipc.OnSaveListener listener) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.lang.String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Mirrors the Stub's presence flag: 1 followed by the format's data, or 0
                    // alone for null.
                    if ((format != null)) {
                        _data.writeInt(1);
                        format.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(dirPath);
                    // Sends the listener as a binder so the remote side can call it back; a null
                    // listener sends a null binder.
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    boolean _status = remote.transact(Stub.TRANSACTION_saveWhiteBoard, _data, _reply, 0);
                    // The fallback applies only when transact returns false and setDefaultImpl has
                    // registered an implementation; finally still recycles both Parcels on this
                    // early return.
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().saveWhiteBoard(format, dirPath, listener);
                    }
                    // Rethrows in this process any exception the remote side recorded in the
                    // reply, before the result is read.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void cancelTask(java.lang.String path) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(path);
                    // FLAG_ONEWAY with a null reply: transact returns without waiting for
                    // cancelTask to run remotely.
                    boolean _status = remote.transact(Stub.TRANSACTION_cancelTask, _data, null, android.os.IBinder.FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().cancelTask(path);
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void resetWhiteBoard() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = remote.transact(Stub.TRANSACTION_resetWhiteBoard, _data, null, android.os.IBinder.FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().resetWhiteBoard();
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void exitWhiteBoard() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes this blocking, so the caller waits for the remote exit to
                    // finish even though no value comes back.
                    boolean _status = remote.transact(Stub.TRANSACTION_exitWhiteBoard, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().exitWhiteBoard();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void showSaveView() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = remote.transact(Stub.TRANSACTION_showSaveView, _data, null, android.os.IBinder.FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().showSaveView();
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void showShareView() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = remote.transact(Stub.TRANSACTION_showShareView, _data, null, android.os.IBinder.FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().showShareView();
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void showNoteView() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = remote.transact(Stub.TRANSACTION_showNoteView, _data, null, android.os.IBinder.FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().showNoteView();
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public boolean safeExitWhiteBoard() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = remote.transact(Stub.TRANSACTION_safeExitWhiteBoard, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().safeExitWhiteBoard();
                    }
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void cancelExitSaveTipWindow() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = remote.transact(Stub.TRANSACTION_cancelExitSaveTipWindow, _data, null, android.os.IBinder.FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().cancelExitSaveTipWindow();
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            /**
             * Static, so one default serves every Proxy in the process; setDefaultImpl writes it
             * and getDefaultImpl reads it.
             */
            public static com.jalnovo.cyderia.ipc.ICydeRiaManagerService sDefaultImpl;
        }

        /**
         * Returns true only when it stored impl; a second call or a null impl returns false and
         * leaves the existing value in place.
         */
        public static boolean setDefaultImpl(com.jalnovo.cyderia.ipc.ICydeRiaManagerService impl) {
            // only the first non-null implementation is kept
            if (Stub.Proxy.sDefaultImpl == null && impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * May return null when nothing has been registered, which is why each Proxy checks it
         * before falling back.
         */
        public static com.jalnovo.cyderia.ipc.ICydeRiaManagerService getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }

    /**
     * Blocks until the implementation returns its String; listener is the channel the
     * implementation can use to call back into the caller.
     */
    public java.lang.String saveWhiteBoard(com.jalnovo.cyderia.ipc.SaveFormat format, java.lang.String dirPath, com.jalnovo.cyderia.ipc.OnSaveListener listener) throws android.os.RemoteException;

    /**
     * Delivered one-way, so returning from this call does not mean the task identified by path has
     * been cancelled.
     */
    public void cancelTask(java.lang.String path) throws android.os.RemoteException;

    public void resetWhiteBoard() throws android.os.RemoteException;

    public void exitWhiteBoard() throws android.os.RemoteException;

    public void showSaveView() throws android.os.RemoteException;

    /**
     * 分享
     */
    public void showShareView() throws android.os.RemoteException;

    /**
     * 笔记
     */
    public void showNoteView() throws android.os.RemoteException;

    /**
     * 安全退出
     */
    public boolean safeExitWhiteBoard() throws android.os.RemoteException;

    /**
     * 撤销安全退出弹框
     */
    public void cancelExitSaveTipWindow() throws android.os.RemoteException;

    /**
     * No-op implementation: void methods do nothing, saveWhiteBoard returns null,
     * safeExitWhiteBoard returns false, and asBinder returns null. It can be passed to
     * setDefaultImpl as the fallback.
     */
    public static class Default implements com.jalnovo.cyderia.ipc.ICydeRiaManagerService {
        @Override
        public java.lang.String saveWhiteBoard(com.jalnovo.cyderia.ipc.SaveFormat format, java.lang.String dirPath, com.jalnovo.cyderia.ipc.OnSaveListener listener) throws android.os.RemoteException {
            return null;
        }

        @Override
        public void cancelTask(java.lang.String path) throws android.os.RemoteException {
        }

        @Override
        public void resetWhiteBoard() throws android.os.RemoteException {
        }

        @Override
        public void exitWhiteBoard() throws android.os.RemoteException {
        }

        @Override
        public void showSaveView() throws android.os.RemoteException {
        }

        @Override
        public void showShareView() throws android.os.RemoteException {
        }

        @Override
        public void showNoteView() throws android.os.RemoteException {
        }

        @Override
        public boolean safeExitWhiteBoard() throws android.os.RemoteException {
            return false;
        }

        @Override
        public void cancelExitSaveTipWindow() throws android.os.RemoteException {
        }

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }
}
