/*
 * Client-side proxy for a remote scene service. asInterface returns a local object registered
 * under the descriptor or wraps the binder. createAppScene reads a string from the reply and
 * destroyAppScene decodes a boolean from an int. Neither call sends anything beyond the interface
 * token.
 */
package sidebar.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 侧边栏场景管理接口
 */
public interface SideBarSceneManager extends IInterface {

    /**
     * Creates the scene of the calling app and returns its id.
     */
    String createAppScene() throws RemoteException;

    /**
     * True for any nonzero int the service writes after the exception header.
     */
    boolean destroyAppScene() throws RemoteException;

    abstract class SideBarSceneManagerStub extends Binder implements SideBarSceneManager {

        public static SideBarSceneManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface("com.jalnovo.sidebarsdk.ISideBarSceneManager");
            // The instanceof test keeps a local object registered under this descriptor but of
            // another type from being cast.
            if (iin != null && iin instanceof SideBarSceneManager) {
                return (SideBarSceneManager) iin;
            }
            return new SideBarSceneManagerProxy(binder);
        }

        /**
         * Codes: createAppScene 1, destroyAppScene 2.
         */
        private static class SideBarSceneManagerProxy implements SideBarSceneManager {

            private IBinder remote;

            SideBarSceneManagerProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String createAppScene() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.jalnovo.sidebarsdk.ISideBarSceneManager");
                    // Code 1 equals FIRST_CALL_TRANSACTION, the first call code, and flags of 0
                    // block until the service replies.
                    remote.transact(1, _data, _reply, 0);
                    _reply.readException();
                    // readString yields null if the service wrote null, so callers should check
                    // the id before using it.
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean destroyAppScene() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.jalnovo.sidebarsdk.ISideBarSceneManager");
                    remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                    // Recycling happens in finally, so both parcels return to the pool even when
                    // the service reports an exception.
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
