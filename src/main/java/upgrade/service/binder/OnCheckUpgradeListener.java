/*
 * Carries the result of an upgrade check across a binder as one-way callbacks. A receiver extends
 * Stub, whose constructor attaches it under the descriptor so same-process asInterface calls
 * return it directly, and onTransact unpacks each parcel into onSuccess or onFail. A sender gets a
 * proxy from asInterface that packs arguments in exactly the order onTransact reads them and sends
 * without waiting. When transact returns false, the proxy repeats the call on an optional default
 * implementation that setDefaultImpl may set once.
 */
package upgrade.service.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.jalnovo.upgrade.service.model.UpgradeInfo;

public interface OnCheckUpgradeListener extends IInterface {
    void onSuccess(boolean hasUpdate, String updateVersion, UpgradeInfo upgradeInfo) throws RemoteException;

    void onFail() throws RemoteException;

    abstract class Stub extends Binder implements OnCheckUpgradeListener {
        private static final String DESCRIPTOR = "com.jalnovo.upgrade.service.OnCheckUpgradeListener";
        /**
         * Proxy and onTransact share these constants, so inserting a method between them shifts
         * the code of every later one.
         */
        static final int TRANSACTION_onSuccess = (Binder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onFail = (Binder.FIRST_CALL_TRANSACTION + 1);

        public Stub() {
            // Registers this object under DESCRIPTOR, which is what lets queryLocalInterface in
            // asInterface find it inside the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static OnCheckUpgradeListener asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof OnCheckUpgradeListener)
                return (OnCheckUpgradeListener) iin;
            return new OnCheckUpgradeListenerProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_onSuccess: { // 1 是传递方法
                    // Checks the token the proxy wrote first and throws a SecurityException when
                    // it does not match.
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0;
                    // The boolean travels as an int; the proxy writes 1 or 0 and any nonzero value
                    // reads as true.
                    _arg0 = data.readInt() != 0;
                    String _arg1 = data.readString();
                    UpgradeInfo _arg2;
                    // Marker int: 0 means null, anything else means an UpgradeInfo follows; for
                    // example a proxy called with null writes 0 and _arg2 becomes null here.
                    if (data.readInt() != 0) {
                        _arg2 = UpgradeInfo.CREATOR.createFromParcel(data);
                    }else{
                        _arg2 = null;
                    }
                    // Nothing is written to reply, since the proxy sends one-way with a null reply
                    // parcel.
                    this.onSuccess(_arg0, _arg1, _arg2);
                    return true;
                }
                case TRANSACTION_onFail: { // 2 是传递方法
                    data.enforceInterface(DESCRIPTOR);
                    this.onFail();
                    return true;
                }
                case INTERFACE_TRANSACTION: { // 1598968902 是确认方法 这个是binder的约定
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            }
            // Any other code falls through to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }

        public static boolean setDefaultImpl(OnCheckUpgradeListener impl) {
            // A second non-null set throws, while a null impl returns false and leaves the field
            // unset, so it does not count as the first call.
            if (OnCheckUpgradeListenerProxy.defaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                OnCheckUpgradeListenerProxy.defaultImpl = impl;
                return true;
            }
            return false;
        }

        public static OnCheckUpgradeListener getDefaultImpl() {
            return OnCheckUpgradeListenerProxy.defaultImpl;
        }

        // 代理类
        private static class OnCheckUpgradeListenerProxy implements OnCheckUpgradeListener {

            private IBinder remote;

            OnCheckUpgradeListenerProxy(IBinder remote) {
                this.remote = remote;
            }

            /**
             * Static, so one fallback is shared by every proxy in the process.
             */
            public static OnCheckUpgradeListener defaultImpl;

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onSuccess(boolean hasUpdate, String updateVersion, UpgradeInfo upgradeInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(hasUpdate ? 1 : 0);
                    _data.writeString(updateVersion);
                    if (upgradeInfo != null) {
                        _data.writeInt(1);
                        upgradeInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // One-way with a null reply: returns without waiting, and an exception in the
                    // receiver never comes back here; only a false status triggers the fallback.
                    boolean _status = remote.transact(TRANSACTION_onSuccess, _data, null, IBinder.FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onSuccess(hasUpdate, updateVersion, upgradeInfo);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onFail() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Sends only the interface token, matching the onFail case of onTransact.
                    boolean _status = remote.transact(TRANSACTION_onFail, _data, null, IBinder.FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onFail();
                    }
                } finally {
                    _data.recycle();
                }
            }

        }

    }

    /**
     * The same stub under the name that some callers use.
     */
    abstract class OnCheckUpgradeListenerStub extends Stub {
    }
}
