/*
 * Client side of an upgrade service interface with five calls: start an upgrade, ask whether one
 * exists, set a background flag, check for an upgrade with a listener, and install an APK with a
 * listener. Stub only supplies asInterface and getDefaultImpl; the proxy writes the descriptor
 * token, then the arguments, and sends codes 1 to 5 in declaration order. hasUpgrade is the one
 * call that waits for a reply; the other four are one-way, return at once and never see a
 * service-side exception. When transact returns false and a default implementation exists, the
 * same call is repeated on it.
 */
package upgrade.service.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.jalnovo.upgrade.service.model.AppInfo;

public interface UpgradeManagerService extends IInterface{

    void startUpgrade(AppInfo info) throws RemoteException;
    boolean hasUpgrade(String packageName) throws RemoteException;
    void setRunInBackground(String packageName, boolean isRunInBackground) throws RemoteException;
    void checkUpgrade(String packageName, String appKey, OnCheckUpgradeListener listener) throws RemoteException;
    void installApk(String apkPath, boolean isIntentActivity, String packageName, String mainActivityName, boolean isStartService, InstallListener listener) throws RemoteException;

    abstract class Stub extends Binder implements UpgradeManagerService {

        public static UpgradeManagerService asInterface(IBinder obj){
            if (obj == null) return null;
            // The same string is written as the interface token at the start of every proxy call.
            IInterface iin = obj.queryLocalInterface("com.jalnovo.upgrade.service.IUpgradeManagerService");
            if (iin != null && iin instanceof UpgradeManagerService)
                return (UpgradeManagerService) iin;
            return new UpgradeManagerServiceProxy(obj);
        }

        private static class UpgradeManagerServiceProxy implements UpgradeManagerService {
            private IBinder remote;

            UpgradeManagerServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            /**
             * Static fallback shared by all proxies, read through Stub.getDefaultImpl.
             */
            public static UpgradeManagerService defaultImpl;

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void startUpgrade(AppInfo appInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.jalnovo.upgrade.service.IUpgradeManagerService");
                    // Null marker: 1 followed by the parcelled AppInfo, or a lone 0 for null.
                    if ((appInfo != null)) {
                        _data.writeInt(1);
                        appInfo.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    // Code 1 is sent one-way with no reply parcel.
                    boolean _status = remote.transact(1, _data, null, IBinder.FLAG_ONEWAY);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().startUpgrade(appInfo);
                    }
                } finally {
                    _data.recycle();
                }

            }

            @Override
            public boolean hasUpgrade(String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken("com.jalnovo.upgrade.service.IUpgradeManagerService");
                    _data.writeString(packageName);
                    // Flags 0 makes this the one call that blocks for a reply.
                    boolean _status = remote.transact(2, _data, _reply, 0);
                    // The fallback returns before the reply is touched, so readException and
                    // readInt run only after a delivered transaction.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().hasUpgrade(packageName);
                    }
                    _reply.readException();
                    // Any nonzero int reads as true; for example a reply of 1 returns true and 0
                    // returns false.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setRunInBackground(String packageName, boolean isRunBackground) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.jalnovo.upgrade.service.IUpgradeManagerService");
                    _data.writeString(packageName);
                    // The flag travels as 1 or 0 after the package name.
                    _data.writeInt(isRunBackground ? 1: 0);
                    boolean _status = remote.transact(3, _data, null, IBinder.FLAG_ONEWAY);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setRunInBackground(packageName, isRunBackground);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void checkUpgrade(String packageName, String appKey, OnCheckUpgradeListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.jalnovo.upgrade.service.IUpgradeManagerService");
                    _data.writeString(packageName);
                    _data.writeString(appKey);
                    // The listener is passed as its binder so the service can call back through
                    // it; for example an OnCheckUpgradeListener.Stub subclass in this process
                    // sends itself. A null listener sends a null binder.
                    _data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    boolean _status = remote.transact(4, _data, null, IBinder.FLAG_ONEWAY);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().checkUpgrade(packageName, appKey, listener);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void installApk(String apkPath, boolean isRestartApp, String packageName, String action, boolean isService, InstallListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.jalnovo.upgrade.service.IUpgradeManagerService");
                    _data.writeString(apkPath);
                    _data.writeInt(isRestartApp ? 1 : 0);
                    _data.writeString(packageName);
                    _data.writeString(action);
                    _data.writeInt(isService ? 1: 0);
                    _data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    // Code 5 is one-way, so install results can only come back through the
                    // listener binder.
                    boolean _status = remote.transact(5, _data, null, IBinder.FLAG_ONEWAY);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().installApk(apkPath, isRestartApp, packageName, action, isService, listener);
                    }
                } finally {
                    _data.recycle();
                }
            }
        }

        /**
         * Returns the proxy's static fallback, which is null unless something has assigned it.
         */
        public static UpgradeManagerService getDefaultImpl() {
            return UpgradeManagerServiceProxy.defaultImpl;
        }
    }
}
