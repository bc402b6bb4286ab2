/*
 * Receives sensor readings from another process: SensorCallbackStub unpacks each transaction into
 * six floats and a long and calls the subclass's onSensorChanged.
 */
package com.renvivex.sdk.sensor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback that the sensor service invokes with accelerometer and gyroscope values.
 */
public interface ISensorCallback extends IInterface {

    void onSensorChanged(float axisX, float axisY, float axisZ, float gyroX, float gyroY, float gyroZ, long timestamp) throws RemoteException;

    abstract class SensorCallbackStub extends Binder implements ISensorCallback {
        private static final String DESCRIPTOR = "com.renvivex.sdk.sensor.ISensorCallback";
        /**
         * This is code 1, since FIRST_CALL_TRANSACTION is 1.
         */
        private static final int TRANSACTION_onSensorChanged = FIRST_CALL_TRANSACTION;

        public SensorCallbackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onSensorChanged:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the values are read in parameter
                    // order: axisX, axisY, axisZ, gyroX, gyroY, gyroZ, then timestamp. The sender
                    // must write them in that order.
                    onSensorChanged(data.readFloat(), data.readFloat(), data.readFloat(), data.readFloat(), data.readFloat(), data.readFloat(), data.readLong());
                    // The reply holds only the no-exception marker.
                    reply.writeNoException();
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }
}
