/*
 * Client side of a two-call binder contract keyed by a requester string. registerCallBack sends
 * the requester with an ISensorCallback binder, and unRegisterCallBack sends the requester alone.
 * asInterface returns the local stub in the same process, and otherwise a Proxy that makes each
 * call as a blocking transaction.
 */
package com.renvivex.sdk.sensor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the sensor service.
 */
public interface ISensorService extends IInterface {

    void registerCallBack(String requester, ISensorCallback callback) throws RemoteException;

    void unRegisterCallBack(String requester) throws RemoteException;

    abstract class SensorServiceStub extends Binder implements ISensorService {
        private static final String DESCRIPTOR = "com.renvivex.sdk.sensor.ISensorService";
        /**
         * FIRST_CALL_TRANSACTION is 1, so register is code 1 and unregister is code 2; the service
         * must use the same pairing.
         */
        private static final int TRANSACTION_registerCallBack = FIRST_CALL_TRANSACTION;
        private static final int TRANSACTION_unRegisterCallBack = FIRST_CALL_TRANSACTION + 1;

        public SensorServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISensorService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // Finds the SensorServiceStub attached in this process, if there is one; a remote
            // binder falls through to a new Proxy.
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ISensorService) {
                return (ISensorService) iin;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements ISensorService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void registerCallBack(String requester, ISensorCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(requester);
                    // A null callback is written as a null binder; the requester string comes
                    // first and must be read first.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(TRANSACTION_registerCallBack, data, reply, 0);
                    // Rethrows an exception that the service wrote into the reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unRegisterCallBack(String requester) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Only the requester is sent, so the service must identify the registration by
                    // that string alone.
                    data.writeString(requester);
                    remote.transact(TRANSACTION_unRegisterCallBack, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
