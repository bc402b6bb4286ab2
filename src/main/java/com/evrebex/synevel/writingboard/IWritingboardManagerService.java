/*
 * Client side of the writing-board service's binder interface. asInterface returns the local
 * object when the binder lives in this process; otherwise it wraps the binder in Proxy. Proxy
 * turns each method into one synchronous transact call: it writes the interface token and any
 * argument, sends the transaction code, and rethrows any exception the service wrote into the
 * reply. For the two queries it reads a boolean back as an int. The transaction codes and argument
 * order must match the service's side exactly.
 */
package com.evrebex.synevel.writingboard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * AIDL interface of the writing-board app's WritingBoardService (another program): the client
 * side, a proxy that sends each call over the binder.
 */
public interface IWritingboardManagerService extends IInterface {

    void disable() throws RemoteException;

    void enable() throws RemoteException;

    boolean isEnable() throws RemoteException;

    void expand() throws RemoteException;

    void collapse() throws RemoteException;

    boolean isExpand() throws RemoteException;

    void setIsAutoClean(boolean autoClean) throws RemoteException;

    /**
     * The listener travels as its binder, so the service can call back into this process.
     */
    void setOnExpandChangeListener(OnExpandChangeListener listener) throws RemoteException;

    abstract class Stub extends Binder implements IWritingboardManagerService {
        private static final String DESCRIPTOR = "com.evrebex.synevel.writingboard.IWritingboardManagerService";

        public Stub() {
            // Registers this object under DESCRIPTOR, which lets queryLocalInterface find it
            // in-process.
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
        /**
         * Codes count up from FIRST_CALL_TRANSACTION in declaration order; reordering them changes
         * which remote method each call reaches.
         */
        static final int TRANSACTION_disable = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_enable = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_isEnable = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_expand = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_collapse = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_isExpand = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_setIsAutoClean = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_setOnExpandChangeListener = IBinder.FIRST_CALL_TRANSACTION + 7;

        public static IWritingboardManagerService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A non-null hit means the service is in this process, so calls go straight to it
            // without parceling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IWritingboardManagerService) {
                return (IWritingboardManagerService) iin;
            }
            return new Proxy(obj);
        }

        private static class Proxy implements IWritingboardManagerService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Sends data and returns the reply for the caller to read and recycle. The data parcel
             * is recycled in every case. On an exception the reply is recycled too before the
             * exception is rethrown, so no parcel leaks.
             */
            private Parcel call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    // Flags 0 make the call synchronous, so it blocks until the service's handler
                    // returns.
                    mRemote.transact(code, data, reply, 0);
                    // Rethrows an exception the service recorded in the reply; this must come
                    // before any result is read.
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            private Parcel request() {
                Parcel data = Parcel.obtain();
                // The token leads every request so the receiving side can check that the call is
                // meant for this interface.
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            private void callVoid(int code, Parcel data) throws RemoteException {
                call(code, data).recycle();
            }

            private boolean callBoolean(int code) throws RemoteException {
                Parcel reply = call(code, request());
                try {
                    // Booleans travel as ints, and any non-zero value reads as true.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void disable() throws RemoteException {
                callVoid(TRANSACTION_disable, request());
            }

            @Override
            public void enable() throws RemoteException {
                callVoid(TRANSACTION_enable, request());
            }

            @Override
            public boolean isEnable() throws RemoteException {
                return callBoolean(TRANSACTION_isEnable);
            }

            @Override
            public void expand() throws RemoteException {
                callVoid(TRANSACTION_expand, request());
            }

            @Override
            public void collapse() throws RemoteException {
                callVoid(TRANSACTION_collapse, request());
            }

            @Override
            public boolean isExpand() throws RemoteException {
                return callBoolean(TRANSACTION_isExpand);
            }

            @Override
            public void setIsAutoClean(boolean autoClean) throws RemoteException {
                Parcel data = request();
                data.writeInt(autoClean ? 1 : 0);
                callVoid(TRANSACTION_setIsAutoClean, data);
            }

            @Override
            public void setOnExpandChangeListener(OnExpandChangeListener listener) throws RemoteException {
                Parcel data = request();
                // A null listener is written as a null binder rather than failing here.
                data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                callVoid(TRANSACTION_setOnExpandChangeListener, data);
            }
        }
    }
}
