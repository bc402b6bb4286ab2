/*
 * Declares a binder interface for global side bar management that has no methods beyond asBinder.
 * Its stub's asInterface returns the same-process object found under its own descriptor, or a
 * proxy that only exposes the remote binder.
 */
package sidebar.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * 侧边全局管理接口
 */
public interface SideBarGlobalManager extends IInterface {

    abstract class SideBarGlobalManagerStub extends Binder implements SideBarGlobalManager {

        public static SideBarGlobalManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // This descriptor differs from the pool's, so each manager is looked up under its own
            // name.
            IInterface iin = binder.queryLocalInterface("com.jalnovo.sidebarsdk.ISideBarGlobalManager");
            if (iin != null && iin instanceof SideBarGlobalManager) {
                return (SideBarGlobalManager) iin;
            }
            return new SideBarGlobalManagerProxy(binder);
        }

        private static class SideBarGlobalManagerProxy implements SideBarGlobalManager {

            private IBinder remote;

            SideBarGlobalManagerProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

        }

    }

}
