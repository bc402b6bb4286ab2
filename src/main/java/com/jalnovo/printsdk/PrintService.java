/*
 * A Binder interface with a Stub and Proxy pair. Stub runs on the service side and turns incoming
 * transaction codes back into method calls. Proxy runs on the client side and packs each call's
 * arguments into a Parcel for mRemote.transact. Both sides rely on the shared DESCRIPTOR and on
 * codes 1 to 6. Callers get an instance through Stub.asInterface, and each Proxy call blocks until
 * the remote side replies.
 */
package com.jalnovo.printsdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder interface of the printer app's service (com.jalnovo.printer/.PrintService).
 */
public interface PrintService extends IInterface {
    void registerBinder(IBinder binder) throws RemoteException;

    void unRegisterBinder() throws RemoteException;

    void registerDriveViewListener(PrintDriveViewListener listener) throws RemoteException;

    void unregisterDriveViewListener(PrintDriveViewListener listener) throws RemoteException;

    List<PrintDriverInfo> getPrintDriverList() throws RemoteException;

    void print(String url, PrintManagerListener listener) throws RemoteException;

    abstract class Stub extends Binder implements PrintService {
        /**
         * Interface token that Proxy writes and Stub enforces; if the two ends use different
         * strings, enforceInterface throws SecurityException.
         */
        private static final String DESCRIPTOR = "com.jalnovo.printsdk.IPrintService";
        /**
         * These codes form the wire contract, so renumbering only one side makes calls dispatch to
         * the wrong method.
         */
        static final int TRANSACTION_registerBinder = 1;
        static final int TRANSACTION_unRegisterBinder = 2;
        static final int TRANSACTION_registerDriveViewListener = 3;
        static final int TRANSACTION_unregisterDriveViewListener = 4;
        static final int TRANSACTION_getPrintDriverList = 5;
        static final int TRANSACTION_print = 6;

        public Stub() {
            // Registers this object as the local implementation for DESCRIPTOR, which is what
            // queryLocalInterface finds in asInterface.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the implementation itself when the binder lives in this process, and otherwise a
         * Proxy that marshals each call; null yields null.
         */
        public static PrintService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof PrintService ? (PrintService) iin : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is the framework's descriptor query, answered without checking
            // an interface token.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Only the six known codes carry an interface token, so only they are checked; unknown
            // codes fall through to Binder's default handling.
            if (code >= TRANSACTION_registerBinder && code <= TRANSACTION_print) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case TRANSACTION_registerBinder:
                    registerBinder(data.readStrongBinder());
                    break;
                case TRANSACTION_unRegisterBinder:
                    unRegisterBinder();
                    break;
                case TRANSACTION_registerDriveViewListener:
                    registerDriveViewListener(PrintDriveViewListener.Stub.asInterface(data.readStrongBinder()));
                    break;
                case TRANSACTION_unregisterDriveViewListener:
                    unregisterDriveViewListener(PrintDriveViewListener.Stub.asInterface(data.readStrongBinder()));
                    break;
                case TRANSACTION_getPrintDriverList:
                    // Returns early because this reply carries a list after the no-exception
                    // marker; the other cases share the marker written after the switch.
                    List<PrintDriverInfo> list = getPrintDriverList();
                    reply.writeNoException();
                    reply.writeTypedList(list);
                    return true;
                case TRANSACTION_print:
                    print(data.readString(), PrintManagerListener.Stub.asInterface(data.readStrongBinder()));
                    break;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
            // Proxy.call reads this marker with readException before it returns the reply.
            reply.writeNoException();
            return true;
        }

        private static class Proxy implements PrintService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Sends one synchronous transaction and returns the reply positioned after its
             * exception header; the caller must recycle it. data is recycled in every case, and
             * reply is recycled here only when transact or readException throws.
             */
            private Parcel call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            /**
             * Each request Parcel starts with the interface token so that Stub's enforceInterface
             * accepts it.
             */
            private Parcel obtain() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            @Override
            public void registerBinder(IBinder binder) throws RemoteException {
                Parcel data = obtain();
                data.writeStrongBinder(binder);
                call(TRANSACTION_registerBinder, data).recycle();
            }

            @Override
            public void unRegisterBinder() throws RemoteException {
                call(TRANSACTION_unRegisterBinder, obtain()).recycle();
            }

            @Override
            public void registerDriveViewListener(PrintDriveViewListener listener) throws RemoteException {
                Parcel data = obtain();
                // A null listener is sent as a null binder instead of being dereferenced.
                data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                call(TRANSACTION_registerDriveViewListener, data).recycle();
            }

            @Override
            public void unregisterDriveViewListener(PrintDriveViewListener listener) throws RemoteException {
                Parcel data = obtain();
                data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                call(TRANSACTION_unregisterDriveViewListener, data).recycle();
            }

            @Override
            public List<PrintDriverInfo> getPrintDriverList() throws RemoteException {
                Parcel reply = call(TRANSACTION_getPrintDriverList, obtain());
                try {
                    // Rebuilds each entry in the order writeTypedList wrote them; the reply is
                    // recycled even if reading throws.
                    return reply.createTypedArrayList(PrintDriverInfo.CREATOR);
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void print(String url, PrintManagerListener listener) throws RemoteException {
                Parcel data = obtain();
                // The order must match Stub's reads: the string first, then the listener binder.
                data.writeString(url);
                data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                call(TRANSACTION_print, data).recycle();
            }
        }
    }
}
