/*
 * A Binder contract for the mail service. Stub dispatches incoming transactions to the
 * implementing service, and Proxy marshals client calls into parcels. Each method maps to a
 * transaction code counted from FIRST_CALL_TRANSACTION, and Proxy and Stub must write and read
 * arguments in the same order for each code. A nullable Parcelable travels behind an int flag, 1
 * for present and 0 for null, while listeners travel as strong binders that are wrapped back into
 * interfaces on the receiving side. asInterface returns the local Stub when caller and service
 * share a process, so those calls skip parceling.
 */
package com.jalnovo.libmail.library;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the mail app's service (com.jalnovo.mail/.MailService).
 */
public interface IMail extends IInterface {
    String getRecipientLimit() throws RemoteException;

    MailConfig getMailConfig() throws RemoteException;

    void registerMailConfigListener(OnMailConfigListener listener) throws RemoteException;

    void unRegisterMailConfigListener(OnMailConfigListener listener) throws RemoteException;

    void sendMail(Mail mail, OnSendMailListener listener) throws RemoteException;

    void registerRecipientLimitListener(OnRecipientLimitListener listener) throws RemoteException;

    void unRegisterRecipientLimitListener(OnRecipientLimitListener listener) throws RemoteException;

    abstract class Stub extends Binder implements IMail {
        /**
         * The interface token that every Proxy call writes and Stub checks with enforceInterface;
         * both sides must use the same string.
         */
        private static final String DESCRIPTOR = "com.jalnovo.libmail.library.IMail";
        /**
         * Codes are positional: reordering them without matching the other side of the binder
         * would route calls to the wrong method.
         */
        static final int TRANSACTION_getRecipientLimit = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getMailConfig = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_registerMailConfigListener = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_unRegisterMailConfigListener = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_sendMail = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_registerRecipientLimitListener = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_unRegisterRecipientLimitListener = IBinder.FIRST_CALL_TRANSACTION + 6;

        /**
         * attachInterface lets queryLocalInterface on this binder return the Stub itself for
         * in-process callers.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder holding a local IMail under DESCRIPTOR is cast and
         * used directly. Any other binder is wrapped in a Proxy that transacts across processes.
         */
        public static IMail asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IMail ? (IMail) iin : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION asks for the descriptor, which is answered without checking
            // the token.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_getRecipientLimit:
                    // enforceInterface throws SecurityException if the caller's token differs from
                    // DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    String limit = getRecipientLimit();
                    // writeNoException comes before the result, so Proxy's readException finds the
                    // status first.
                    reply.writeNoException();
                    reply.writeString(limit);
                    return true;
                case TRANSACTION_getMailConfig:
                    data.enforceInterface(DESCRIPTOR);
                    MailConfig config = getMailConfig();
                    reply.writeNoException();
                    // The 1/0 flag lets Proxy tell a real config from null before reading any
                    // fields; for a null config, only 0 is written.
                    if (config != null) {
                        reply.writeInt(1);
                        config.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_registerMailConfigListener:
                    data.enforceInterface(DESCRIPTOR);
                    // The incoming binder is turned back into a listener by that listener type's
                    // Stub.asInterface before the service method sees it.
                    registerMailConfigListener(OnMailConfigListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unRegisterMailConfigListener:
                    data.enforceInterface(DESCRIPTOR);
                    unRegisterMailConfigListener(OnMailConfigListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_sendMail:
                    data.enforceInterface(DESCRIPTOR);
                    // Fields must be read in the order Proxy wrote them: presence flag, mail, then
                    // listener binder.
                    Mail mail = data.readInt() != 0 ? Mail.CREATOR.createFromParcel(data) : null;
                    sendMail(mail, OnSendMailListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_registerRecipientLimitListener:
                    data.enforceInterface(DESCRIPTOR);
                    registerRecipientLimitListener(OnRecipientLimitListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unRegisterRecipientLimitListener:
                    data.enforceInterface(DESCRIPTOR);
                    unRegisterRecipientLimitListener(OnRecipientLimitListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
            }
            // Unknown codes go to Binder's default handling, which returns false for them.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IMail {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder, so callers can pass this proxy on or compare it by
                // binder identity.
                return mRemote;
            }

            @Override
            public String getRecipientLimit() throws RemoteException {
                // Parcels come from a pool and are recycled in finally, so they are returned even
                // when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes this a blocking two-way call that waits for the reply.
                    mRemote.transact(TRANSACTION_getRecipientLimit, data, reply, 0);
                    // Rethrows any exception the service reported, before any result is read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public MailConfig getMailConfig() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getMailConfig, data, reply, 0);
                    reply.readException();
                    // Mirrors Stub's flag: 0 means the service returned null.
                    return reply.readInt() != 0 ? MailConfig.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Shared body for the four listener calls, which send only the token and one binder
             * and expect no result.
             */
            private void callWithBinder(int code, IInterface listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null listener is sent as a null binder.
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerMailConfigListener(OnMailConfigListener listener) throws RemoteException {
                callWithBinder(TRANSACTION_registerMailConfigListener, listener);
            }

            @Override
            public void unRegisterMailConfigListener(OnMailConfigListener listener) throws RemoteException {
                callWithBinder(TRANSACTION_unRegisterMailConfigListener, listener);
            }

            @Override
            public void registerRecipientLimitListener(OnRecipientLimitListener listener) throws RemoteException {
                callWithBinder(TRANSACTION_registerRecipientLimitListener, listener);
            }

            @Override
            public void unRegisterRecipientLimitListener(OnRecipientLimitListener listener) throws RemoteException {
                callWithBinder(TRANSACTION_unRegisterRecipientLimitListener, listener);
            }

            @Override
            public void sendMail(Mail mail, OnSendMailListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the presence flag and mail fields, then the listener, matching the
                    // read order in Stub's sendMail case.
                    if (mail != null) {
                        data.writeInt(1);
                        mail.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(TRANSACTION_sendMail, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
