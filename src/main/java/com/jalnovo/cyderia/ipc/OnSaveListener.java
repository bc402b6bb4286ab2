/*
 * Defines the Binder callback contract through which a save reports its start, cancellation,
 * progress as current and total counts, an error as an ErrorType, and success with a path string.
 * OnSaveListenerStub receives calls: onTransact checks the interface token, reads the arguments in
 * the order the proxy wrote them, and invokes the matching abstract method. OnSaveListenerProxy
 * sends calls, and all five are one-way, so the sender never waits and no reply or exception comes
 * back. ICydeRiaManagerService.saveWhiteBoard carries such a listener as a binder to the saving
 * side.
 */
package com.jalnovo.cyderia.ipc;

public interface OnSaveListener extends android.os.IInterface {
    public static abstract class OnSaveListenerStub extends android.os.Binder implements com.jalnovo.cyderia.ipc.OnSaveListener {
        /**
         * Token written first by every proxy call and checked by enforceInterface on receipt, so
         * it must match the sender's string.
         */
        private static final java.lang.String DESCRIPTOR = "com.jalnovo.cyderia.ipc.OnSaveListener";
        /**
         * Codes are FIRST_CALL_TRANSACTION plus 0 to 4 in declaration order, and sender and
         * receiver must use the same table; for example, onSuccess is offset 4.
         */
        static final int TRANSACTION_onStart = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onCancel = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_onProgress = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_onError = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_onSuccess = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);

        /**
         * Cast an IBinder object into an com.jalnovo.cyderia.ipc.OnSaveListener interface,
         * generating a proxy if needed.
         */
        public static com.jalnovo.cyderia.ipc.OnSaveListener asInterface(android.os.IBinder obj) {
            // A null binder, as when saveWhiteBoard was called without a listener, gives null.
            if ((obj == null)) {
                return null;
            }
            // If a local object is registered under DESCRIPTOR it is returned directly; otherwise
            // calls go through a new proxy.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.jalnovo.cyderia.ipc.OnSaveListener))) {
                return ((com.jalnovo.cyderia.ipc.OnSaveListener) iin);
            }
            return new com.jalnovo.cyderia.ipc.OnSaveListener.OnSaveListenerStub.OnSaveListenerProxy(obj);
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            switch (code) {
                // Descriptor query from the Binder framework; there is no token to check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                // None of these cases writes to reply: all five callbacks arrive one-way, so an
                // exception thrown here is not delivered to the sender.
                case TRANSACTION_onStart: {
                    data.enforceInterface(descriptor);
                    this.onStart();
                    return true;
                }
                case TRANSACTION_onCancel: {
                    data.enforceInterface(descriptor);
                    this.onCancel();
                    return true;
                }
                case TRANSACTION_onProgress: {
                    data.enforceInterface(descriptor);
                    // current is read before total, matching the proxy's write order, and swapping
                    // either side silently exchanges the two values. Example: onProgress(3, 10)
                    // writes 3 then 10 and is delivered as current 3, total 10.
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    this.onProgress(_arg0, _arg1);
                    return true;
                }
                case TRANSACTION_onError: {
                    data.enforceInterface(descriptor);
                    com.jalnovo.cyderia.ipc.ErrorType _arg0;
                    // Presence flag: 0 delivers a null ErrorType; otherwise the ErrorType's parcel
                    // data follows.
                    if ((0 != data.readInt())) {
                        _arg0 = com.jalnovo.cyderia.ipc.ErrorType.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.onError(_arg0);
                    return true;
                }
                case TRANSACTION_onSuccess: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0 = data.readString();
                    this.onSuccess(_arg0);
                    return true;
                }
                default: {
                    // Codes outside the table go to Binder, which returns false for ones it does
                    // not recognise.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Shared by all proxies, which consult it only when transact returns false; it may be
         * null.
         */
        public static com.jalnovo.cyderia.ipc.OnSaveListener getDefaultImpl() {
            return OnSaveListenerProxy.sDefaultImpl;
        }

        /**
         * Wraps the remote binder of a listener in another process. Each method writes the token
         * and arguments, sends one-way, and recycles its Parcel in finally.
         */
        private static class OnSaveListenerProxy implements com.jalnovo.cyderia.ipc.OnSaveListener {
            private android.os.IBinder remote;

            OnSaveListenerProxy(android.os.IBinder remote) {
                this.remote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }

            /**
             * 保存开启
             */
            @Override
            public void onStart() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // FLAG_ONEWAY with a null reply parcel: returns once the call is sent, not
                    // when onStart has run.
                    boolean _status = remote.transact(OnSaveListenerStub.TRANSACTION_onStart, _data, null, android.os.IBinder.FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onStart();
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            /**
             * 取消保存
             */
            @Override
            public void onCancel() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = remote.transact(OnSaveListenerStub.TRANSACTION_onCancel, _data, null, android.os.IBinder.FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onCancel();
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            /**
             * 保存进度
             */
            @Override
            public void onProgress(int current, int total) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(current);
                    _data.writeInt(total);
                    boolean _status = remote.transact(OnSaveListenerStub.TRANSACTION_onProgress, _data, null, android.os.IBinder.FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onProgress(current, total);
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            /**
             * 错误
             */
            @Override
            public void onError(com.jalnovo.cyderia.ipc.ErrorType errorType) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same presence-flag encoding the stub decodes: 1 plus the ErrorType, or 0 for
                    // null.
                    if ((errorType != null)) {
                        _data.writeInt(1);
                        errorType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = remote.transact(OnSaveListenerStub.TRANSACTION_onError, _data, null, android.os.IBinder.FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onError(errorType);
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            /**
             * 保存成功
             */
            @Override
            public void onSuccess(java.lang.String path) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(path);
                    boolean _status = remote.transact(OnSaveListenerStub.TRANSACTION_onSuccess, _data, null, android.os.IBinder.FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onSuccess(path);
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            /**
             * Static, so one fallback is shared by every proxy in the process.
             */
            public static com.jalnovo.cyderia.ipc.OnSaveListener sDefaultImpl;
        }
    }

    /**
     * 保存开启
     */
    public void onStart() throws android.os.RemoteException;

    /**
     * 取消保存
     */
    public void onCancel() throws android.os.RemoteException;

    /**
     * 保存进度
     */
    public void onProgress(int current, int total) throws android.os.RemoteException;

    /**
     * 错误
     */
    public void onError(com.jalnovo.cyderia.ipc.ErrorType errorType) throws android.os.RemoteException;

    /**
     * 保存成功
     */
    public void onSuccess(java.lang.String path) throws android.os.RemoteException;
}
