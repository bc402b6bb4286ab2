/*
 * Defines a three-call binder contract with its own parceling code. Stub is the base a service
 * extends, and asInterface turns a received IBinder into either that local Stub or a Proxy that
 * parcels each call. A client first calls getToken with a package name, then passes the returned
 * token to sendMessage and registerCallback. Proxy and Stub.onTransact must agree on the
 * descriptor, the transaction codes and the order of every written value, so a change to one side
 * needs the same change on the other.
 */
package com.renvivex.sdk.internal.model;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the SDK service: a token per package, JSON requests and event callbacks.
 */
public interface ISDKService extends IInterface {

    String getToken(String packageName, String extra) throws RemoteException;

    /**
     * Sends an SDKRequest as JSON and returns the SDKResponse as JSON.
     */
    String sendMessage(String token, String requestJson) throws RemoteException;

    void registerCallback(String token, String eventTypeJson, LibMcuCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements ISDKService {
        /**
         * Proxy writes this as the interface token and onTransact checks it with enforceInterface,
         * which throws SecurityException on a mismatch.
         */
        private static final String DESCRIPTOR = "com.renvivex.sdk.internal.model.ISDKService";
        /**
         * FIRST_CALL_TRANSACTION is 1, so getToken, sendMessage and registerCallback travel as
         * codes 1, 2 and 3; renumbering one side alone breaks the pairing.
         */
        private static final int TRANSACTION_getToken = FIRST_CALL_TRANSACTION;
        private static final int TRANSACTION_sendMessage = FIRST_CALL_TRANSACTION + 1;
        private static final int TRANSACTION_registerCallback = FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
            // finds it for callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static ISDKService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A binder from this process returns the Stub itself, so calls run as direct Java
            // calls with no parceling; a binder from another process returns null here and is
            // wrapped in a Proxy.
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ISDKService) {
                return (ISDKService) iin;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** The service's side of the calls that Proxy writes: the same codes, descriptor and order. */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getToken: {
                    data.enforceInterface(DESCRIPTOR);
                    String packageName = data.readString();
                    String extra = data.readString();
                    String result = getToken(packageName, extra);
                    // Writes the success marker before the result; Proxy's readException consumes
                    // this marker, and readString then reads the token.
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_sendMessage: {
                    data.enforceInterface(DESCRIPTOR);
                    String token = data.readString();
                    String requestJson = data.readString();
                    String result = sendMessage(token, requestJson);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_registerCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    String token = data.readString();
                    String eventTypeJson = data.readString();
                    // A null binder written by Proxy arrives here as null and is passed to
                    // LibMcuCallback.Stub.asInterface as it is.
                    LibMcuCallback callback = LibMcuCallback.Stub.asInterface(data.readStrongBinder());
                    registerCallback(token, eventTypeJson, callback);
                    // This reply carries only the no-exception marker, matching
                    // Proxy.registerCallback, which reads nothing after readException.
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ISDKService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Shared by getToken and sendMessage, because both send two strings and read back one;
             * a is written before b, and onTransact reads them in that same order.
             */
            private String call(int code, String a, String b) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(a);
                    data.writeString(b);
                    // Flags 0 make this a blocking two-way call, so the reply Parcel is filled
                    // before transact returns.
                    remote.transact(code, data, reply, 0);
                    // Rethrows an exception that the service wrote in place of the no-exception
                    // marker, before any result is read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getToken(String packageName, String extra) throws RemoteException {
                return call(TRANSACTION_getToken, packageName, extra);
            }

            @Override
            public String sendMessage(String token, String requestJson) throws RemoteException {
                return call(TRANSACTION_sendMessage, token, requestJson);
            }

            @Override
            public void registerCallback(String token, String eventTypeJson, LibMcuCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(token);
                    data.writeString(eventTypeJson);
                    // A null callback is sent as a null binder instead of causing a
                    // NullPointerException here.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(TRANSACTION_registerCallback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
