/*
 * Client-side proxy for a remote widget-hiding service. asInterface wraps a binder, and both calls
 * go through send, which writes the interface token and the string list as one synchronous
 * transaction. The Stub has no constructor that attaches the descriptor and no onTransact, so it
 * serves only as a factory for proxies.
 */
package sidebar.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * 侧边栏应用管理接口：隐藏或恢复侧边栏中的应用小部件
 */
public interface SideBarAppManager extends IInterface {

    void addHideWidgets(List<String> widgets) throws RemoteException;

    void removeHideWidgets(List<String> widgets) throws RemoteException;

    abstract class SideBarAppManagerStub extends Binder implements SideBarAppManager {

        public static SideBarAppManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // queryLocalInterface finds an object only if a binder in this process attached this
            // exact descriptor. Otherwise the binder is wrapped in a proxy.
            IInterface iin = binder.queryLocalInterface("com.jalnovo.sidebarsdk.ISideBarAppManager");
            if (iin != null && iin instanceof SideBarAppManager) {
                return (SideBarAppManager) iin;
            }
            return new SideBarAppManagerProxy(binder);
        }

        /**
         * Codes: addHideWidgets 1, removeHideWidgets 2.
         */
        private static class SideBarAppManagerProxy implements SideBarAppManager {

            private IBinder remote;

            SideBarAppManagerProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void addHideWidgets(List<String> widgets) throws RemoteException {
                // FIRST_CALL_TRANSACTION is 1, so 1 and 2 are the first and second call codes, and
                // the receiving side must map them to adding and removing in that order.
                send(1, widgets);
            }

            @Override
            public void removeHideWidgets(List<String> widgets) throws RemoteException {
                send(2, widgets);
            }

            private void send(int code, List<String> widgets) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.jalnovo.sidebarsdk.ISideBarAppManager");
                    // The token goes first, then the list of names. The service reads them back in
                    // that same order.
                    _data.writeStringList(widgets);
                    remote.transact(code, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
