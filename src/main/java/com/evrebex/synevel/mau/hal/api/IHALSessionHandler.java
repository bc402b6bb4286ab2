/*
 * Binder interface through which a client opens and closes a session and reaches a further API
 * object. attach sends the client's token binder and receives a string cookie. detach sends that
 * cookie back, so a caller must keep the string from attach in order to end the session.
 * getApiManager returns another binder, wrapped as an IHALApiManager, and getSupportApi returns a
 * list of names. Stub.asInterface returns the local object in-process and a Proxy otherwise, and
 * every Proxy call is a synchronous transaction, with offsets 0 to 3 in declaration order.
 */
package com.evrebex.synevel.mau.hal.api;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.List;

/**
 * Session of a client with the HAL service (the device HAL app, another program): attach/detach and the API manager.
 */
public interface IHALSessionHandler extends IInterface {
    String attach(IBinder token) throws RemoteException;

    void detach(String cookie) throws RemoteException;

    IHALApiManager getApiManager() throws RemoteException;

    List<String> getSupportApi() throws RemoteException;


    abstract class Stub extends android.os.Binder implements IHALSessionHandler {
        private static final String DESCRIPTOR = "com.evrebex.synevel.mau.hal.api.IHALSessionHandler";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IHALSessionHandler asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IHALSessionHandler) {
                return (IHALSessionHandler) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IHALSessionHandler {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public String attach(IBinder token) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // writeStrongBinder passes a reference to the token binder itself rather than
                    // a copy of any data, so the remote side receives a handle to that same
                    // object.
                    data.writeStrongBinder(token);
                    mRemote.transact(IBinder.FIRST_CALL_TRANSACTION + 0, data, reply, 0);
                    reply.readException();
                    // The cookie is the only handle the client gets for the session, and it is
                    // null if the remote side wrote a null string.
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void detach(String cookie) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null cookie is written as a null string and arrives on the remote side as
                    // null.
                    data.writeString(cookie);
                    mRemote.transact(IBinder.FIRST_CALL_TRANSACTION + 1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IHALApiManager getApiManager() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(IBinder.FIRST_CALL_TRANSACTION + 2, data, reply, 0);
                    reply.readException();
                    // The reply holds a binder rather than a value, and IHALApiManager's own
                    // Stub.asInterface turns it into an interface object.
                    return IHALApiManager.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<String> getSupportApi() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(IBinder.FIRST_CALL_TRANSACTION + 3, data, reply, 0);
                    reply.readException();
                    // createStringArrayList gives null when the remote side wrote a null list, so
                    // a missing list arrives as null rather than as an empty one.
                    return reply.createStringArrayList();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
