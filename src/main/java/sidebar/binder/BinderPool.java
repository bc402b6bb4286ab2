/*
 * Defines a binder interface that hands out three manager binders and lets a client register and
 * drop a token binder, plus a client-side proxy that turns each call into a transaction.
 * asInterface returns the same-process object when one is found under the descriptor string,
 * otherwise wraps the binder in a proxy. Each proxy call writes the descriptor as interface token,
 * sends a numbered synchronous transaction, rethrows any exception from the reply and, for the
 * three getters, converts the returned binder through the matching manager's asInterface. The
 * codes are 1 for global, 2 for scene, 3 for register, 4 for unregister and 5 for app.
 */
package sidebar.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * IBinderPool中提供接口，分别获取ISideBarGlobalManager、ISideBarSceneManager、ISideBarAppManager，
 * 并通过registerBinder/unRegisterBinder进行注册和注销。
 */


public interface BinderPool extends IInterface {

    SideBarGlobalManager getSideBarGlobalManager() throws RemoteException;

    SideBarSceneManager getSideBarSceneManager() throws RemoteException;

    SideBarAppManager getSideBarAppManager() throws RemoteException;

    void registerBinder(IBinder token) throws RemoteException;

    void unRegisterBinder() throws RemoteException;

    public static abstract class BinderPoolStub extends Binder implements BinderPool {

        /**
         * Returns null for a null binder, the local object when queryLocalInterface finds a
         * BinderPool, and otherwise a new proxy, so each call with a remote binder creates a fresh
         * proxy.
         */
        public static BinderPool asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // The same string is written as the interface token in every proxy method below, so
            // they must change together.
            IInterface iin = binder.queryLocalInterface("com.jalnovo.sidebarsdk.IBinderPool");
            if (iin != null && iin instanceof BinderPool) {
                return (BinderPool) iin;
            }
            return new BinderPoolStub.BinderPoolProxy(binder);
        }

        private static class BinderPoolProxy implements BinderPool {

            /**
             * Target of every transaction; asBinder hands it back so the proxy can itself be
             * written into a parcel.
             */
            private IBinder remote;

            BinderPoolProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public SideBarGlobalManager getSideBarGlobalManager() throws RemoteException {
                // Both parcels come from the shared pool and the finally block recycles them even
                // when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                SideBarGlobalManager _result;
                try {
                    _data.writeInterfaceToken("com.jalnovo.sidebarsdk.IBinderPool");
                    // Flags 0 makes the call synchronous, so the thread blocks until the reply
                    // parcel is filled.
                    remote.transact(1, _data, _reply, 0);
                    // Must run before reading the binder: the reply begins with an exception
                    // header, and a service-side exception is rethrown here instead of being
                    // misread as the result.
                    _reply.readException();
                    // A null binder in the reply yields a null manager, because asInterface
                    // returns null for null.
                    _result = SideBarGlobalManager.SideBarGlobalManagerStub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public SideBarSceneManager getSideBarSceneManager() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                SideBarSceneManager _result;
                try {
                    _data.writeInterfaceToken("com.jalnovo.sidebarsdk.IBinderPool");
                    remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                    _result = SideBarSceneManager.SideBarSceneManagerStub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void registerBinder(IBinder binder) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.jalnovo.sidebarsdk.IBinderPool");
                    // The token binder follows the interface token; the receiving side has to read
                    // them in this same order.
                    _data.writeStrongBinder(binder);
                    // No result is read afterwards; the reply is used only to surface a remote
                    // exception.
                    remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unRegisterBinder() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.jalnovo.sidebarsdk.IBinderPool");
                    // Nothing but the interface token is sent, so the service must know which
                    // registration to drop from the calling side alone.
                    remote.transact(4, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public SideBarAppManager getSideBarAppManager() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                SideBarAppManager _result;
                try {
                    _data.writeInterfaceToken("com.jalnovo.sidebarsdk.IBinderPool");
                    // Code 5 is not in declaration order, so new methods must not reuse it.
                    remote.transact(5, _data, _reply, 0);
                    _reply.readException();
                    _result = SideBarAppManager.SideBarAppManagerStub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

    }


}
