/*
 * Defines the binder calls between client apps and the window controller service: reading the
 * toolbar's right edge and its expand and fade-out states, reporting toolbar and app life-cycle
 * changes, and adding or removing toolbar and client listeners. Clients obtain the interface
 * through WindowControllerServiceStub.asInterface. Remote calls go through Proxy, which funnels
 * every method into one call helper, and the service's onTransact decodes them. Every reply to
 * codes in the table, void calls included, carries the no-exception header and one int, and
 * Proxy.call always reads that int, so both sides stay in step only while both keep this shape.
 */
package app.windowcontroller.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the window controller app's LaunchService (com.jalnovo.windowcontroller),
 * which owns the system toolbar that client apps follow.
 */
public interface IWindowControllerService extends IInterface {

    /**
     * Returned as the reply's int unchanged; the stub writes the implementation's value directly.
     */
    int getRightToolbarRightX() throws RemoteException;

    /**
     * Booleans cross as ints, both for the argument and for the result: 1 for true, 0 for false.
     */
    boolean enableFadeOut(String packageName, boolean enable) throws RemoteException;

    boolean getToolbarExpandState() throws RemoteException;

    boolean getToolbarFadeOutState() throws RemoteException;

    /**
     * Returns a boolean, unlike notifyToolbarShow and notifyToolbarExpand, whose reply int is
     * always 0 and ignored by the Proxy.
     */
    boolean notifyToolbarMenuShow(String packageName, boolean isShow) throws RemoteException;

    void notifyToolbarShow(String packageName, boolean isShow) throws RemoteException;

    void notifyToolbarExpand(String packageName, boolean isExpand) throws RemoteException;

    /**
     * Each of the four app life-cycle notices sends the package name and then the extra string, in
     * that order.
     */
    void notifyAppStart(String packageName, String extra) throws RemoteException;

    void notifyAppDestroy(String packageName, String extra) throws RemoteException;

    void notifyAppBackground(String packageName, String extra) throws RemoteException;

    void notifyAppForeground(String packageName, String extra) throws RemoteException;

    /**
     * The listener goes as its binder, and the service rebuilds it with
     * OnToolbarListener.Stub.asInterface.
     */
    void addOnToolbarListener(OnToolbarListener listener) throws RemoteException;

    void removeOnToolbarListener(OnToolbarListener listener) throws RemoteException;

    /**
     * The listener goes before packageName in the Parcel, and onTransact reads them in that order.
     */
    void addClientListener(OnClientListener listener, String packageName) throws RemoteException;

    /**
     * Sends only the listener's binder, without a package name.
     */
    void removeClientListener(OnClientListener listener) throws RemoteException;

    /**
     * Last code in the table; onTransact reaches it through its default branch.
     */
    void onClientDisconnected(String packageName) throws RemoteException;

    /**
     * An implementation extends this class; onTransact decodes each incoming Parcel into one of
     * the interface calls and encodes the result.
     */
    abstract class WindowControllerServiceStub extends Binder implements IWindowControllerService {
        private static final String DESCRIPTOR = "app.windowcontroller.ipc.IWindowControllerService";
        /**
         * Codes run without gaps from FIRST_CALL_TRANSACTION to FIRST_CALL_TRANSACTION + 15.
         * onTransact's range check and its default branch depend on that, so a new method needs
         * the next code after TRANSACTION_onClientDisconnected and an updated upper bound.
         */
        static final int TRANSACTION_getRightToolbarRightX = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_enableFadeOut = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getToolbarExpandState = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getToolbarFadeOutState = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_notifyToolbarMenuShow = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_notifyToolbarShow = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_notifyToolbarExpand = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_notifyAppStart = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_notifyAppDestroy = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_notifyAppBackground = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_notifyAppForeground = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_addOnToolbarListener = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_removeOnToolbarListener = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_addClientListener = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_removeClientListener = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_onClientDisconnected = IBinder.FIRST_CALL_TRANSACTION + 15;

        public WindowControllerServiceStub() {
            // Registers this object under DESCRIPTOR so that asInterface in the same process
            // returns it instead of a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IWindowControllerService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A local match means no Parcels are used; any other binder is wrapped in a new Proxy.
            return iin instanceof IWindowControllerService ? (IWindowControllerService) iin : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                // The descriptor query is answered without an interface token, before the range
                // check.
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside the table go to Binder's default handling. This also keeps the default
            // branch below from seeing anything but TRANSACTION_onClientDisconnected.
            if (code < TRANSACTION_getRightToolbarRightX || code > TRANSACTION_onClientDisconnected) {
                return super.onTransact(code, data, reply, flags);
            }
            // Checked once for all sixteen codes; a caller whose token differs from DESCRIPTOR
            // gets a SecurityException and no method runs.
            data.enforceInterface(DESCRIPTOR);
            // Stays 0 for every void method, so their replies still carry an int for Proxy.call to
            // read.
            int result = 0;
            switch (code) {
                case TRANSACTION_getRightToolbarRightX:
                    result = getRightToolbarRightX();
                    break;
                case TRANSACTION_enableFadeOut:
                    // Arguments are read in the order Proxy.call wrote them: the string, then the
                    // int standing for the boolean, where any nonzero value counts as true.
                    result = enableFadeOut(data.readString(), data.readInt() != 0) ? 1 : 0;
                    break;
                case TRANSACTION_getToolbarExpandState:
                    // Booleans go back as 1 or 0, which the Proxy turns into true for any nonzero
                    // int.
                    result = getToolbarExpandState() ? 1 : 0;
                    break;
                case TRANSACTION_getToolbarFadeOutState:
                    result = getToolbarFadeOutState() ? 1 : 0;
                    break;
                case TRANSACTION_notifyToolbarMenuShow:
                    result = notifyToolbarMenuShow(data.readString(), data.readInt() != 0) ? 1 : 0;
                    break;
                case TRANSACTION_notifyToolbarShow:
                    notifyToolbarShow(data.readString(), data.readInt() != 0);
                    break;
                case TRANSACTION_notifyToolbarExpand:
                    notifyToolbarExpand(data.readString(), data.readInt() != 0);
                    break;
                case TRANSACTION_notifyAppStart:
                    notifyAppStart(data.readString(), data.readString());
                    break;
                case TRANSACTION_notifyAppDestroy:
                    notifyAppDestroy(data.readString(), data.readString());
                    break;
                case TRANSACTION_notifyAppBackground:
                    notifyAppBackground(data.readString(), data.readString());
                    break;
                case TRANSACTION_notifyAppForeground:
                    notifyAppForeground(data.readString(), data.readString());
                    break;
                case TRANSACTION_addOnToolbarListener:
                    addOnToolbarListener(OnToolbarListener.Stub.asInterface(data.readStrongBinder()));
                    break;
                case TRANSACTION_removeOnToolbarListener:
                    removeOnToolbarListener(OnToolbarListener.Stub.asInterface(data.readStrongBinder()));
                    break;
                case TRANSACTION_addClientListener:
                    // Java evaluates arguments left to right, so the binder is read before the
                    // package name, matching the order Proxy.addClientListener passes them.
                    addClientListener(OnClientListener.Stub.asInterface(data.readStrongBinder()), data.readString());
                    break;
                case TRANSACTION_removeClientListener:
                    removeClientListener(OnClientListener.Stub.asInterface(data.readStrongBinder()));
                    break;
                default:
                    // After the range check above, only TRANSACTION_onClientDisconnected can
                    // arrive here.
                    onClientDisconnected(data.readString());
                    break;
            }
            // Header first, then the int; Proxy.call reads them in the same order.
            reply.writeNoException();
            reply.writeInt(result);
            return true;
        }

        private static class Proxy implements IWindowControllerService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /** Writes the arguments in order (String, Boolean, Integer or IInterface) and returns the reply's int. */
            private int call(int code, Object... args) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Token first, matching the enforceInterface check the stub makes before
                    // reading any argument.
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Type tests run Boolean, Integer, then IInterface, and whatever matches none
                    // is cast to String, so an argument of any other type throws
                    // ClassCastException.
                    for (Object arg : args) {
                        if (arg instanceof Boolean) {
                            data.writeInt((Boolean) arg ? 1 : 0);
                        } else if (arg instanceof Integer) {
                            data.writeInt((Integer) arg);
                        } else if (arg instanceof IInterface) {
                            data.writeStrongBinder(((IInterface) arg).asBinder());
                        } else {
                            data.writeString((String) arg);
                        }
                    }
                    // Flags 0 makes the call two-way, so the calling thread waits for the
                    // service's reply.
                    mRemote.transact(code, data, reply, 0);
                    // Rethrows an exception the service reported, before the int is read.
                    reply.readException();
                    return reply.readInt();
                } finally {
                    // Both pooled Parcels go back even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getRightToolbarRightX() throws RemoteException {
                // The int comes back with no conversion.
                return call(TRANSACTION_getRightToolbarRightX);
            }

            @Override
            public boolean enableFadeOut(String packageName, boolean enable) throws RemoteException {
                // For example, a reply of 1 gives true and a reply of 0 gives false.
                return call(TRANSACTION_enableFadeOut, packageName, enable) != 0;
            }

            @Override
            public boolean getToolbarExpandState() throws RemoteException {
                return call(TRANSACTION_getToolbarExpandState) != 0;
            }

            @Override
            public boolean getToolbarFadeOutState() throws RemoteException {
                return call(TRANSACTION_getToolbarFadeOutState) != 0;
            }

            @Override
            public boolean notifyToolbarMenuShow(String packageName, boolean isShow) throws RemoteException {
                return call(TRANSACTION_notifyToolbarMenuShow, packageName, isShow) != 0;
            }

            @Override
            public void notifyToolbarShow(String packageName, boolean isShow) throws RemoteException {
                // The reply's int, always 0 for this code, is dropped.
                call(TRANSACTION_notifyToolbarShow, packageName, isShow);
            }

            @Override
            public void notifyToolbarExpand(String packageName, boolean isExpand) throws RemoteException {
                call(TRANSACTION_notifyToolbarExpand, packageName, isExpand);
            }

            @Override
            public void notifyAppStart(String packageName, String extra) throws RemoteException {
                call(TRANSACTION_notifyAppStart, packageName, extra);
            }

            @Override
            public void notifyAppDestroy(String packageName, String extra) throws RemoteException {
                call(TRANSACTION_notifyAppDestroy, packageName, extra);
            }

            @Override
            public void notifyAppBackground(String packageName, String extra) throws RemoteException {
                call(TRANSACTION_notifyAppBackground, packageName, extra);
            }

            @Override
            public void notifyAppForeground(String packageName, String extra) throws RemoteException {
                call(TRANSACTION_notifyAppForeground, packageName, extra);
            }

            @Override
            public void addOnToolbarListener(OnToolbarListener listener) throws RemoteException {
                // The listener is written as its binder through the IInterface branch of call.
                call(TRANSACTION_addOnToolbarListener, listener);
            }

            @Override
            public void removeOnToolbarListener(OnToolbarListener listener) throws RemoteException {
                call(TRANSACTION_removeOnToolbarListener, listener);
            }

            @Override
            public void addClientListener(OnClientListener listener, String packageName) throws RemoteException {
                // Listener, then package name: the order onTransact reads them in.
                call(TRANSACTION_addClientListener, listener, packageName);
            }

            @Override
            public void removeClientListener(OnClientListener listener) throws RemoteException {
                call(TRANSACTION_removeClientListener, listener);
            }

            @Override
            public void onClientDisconnected(String packageName) throws RemoteException {
                call(TRANSACTION_onClientDisconnected, packageName);
            }
        }
    }
}
