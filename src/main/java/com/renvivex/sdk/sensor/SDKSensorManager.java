/*
 * Passes sensor data from a remote sensor service, reached through the binder named
 * "sensor_service", to local listeners. Each registration binds again and hands the service a
 * callback stub that repacks its six values into an array. The requester is then stored so that
 * reConnect can register every stored requester again.
 */
package com.renvivex.sdk.sensor;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.renvivex.sdk.internal.utils.SDKServiceBinder;

import java.util.HashMap;
import java.util.Map;

public class SDKSensorManager implements ISDKSensorManager {

    /**
     * 单例
     */
    private static SDKSensorManager instance;

    /**
     * AIDL
     */
    private ISensorService sensorService;

    /**
     * Holds only requesters whose remote registration succeeded; unRegisterCallBack removes them.
     */
    private Map<String, SensorDataListener> callbacks = new HashMap<>();


    private SDKSensorManager() {
    }

    /**
     * 获取单例
     */
    public static SDKSensorManager getInstance() {
        if (instance == null) {
            instance = new SDKSensorManager();
        }
        return instance;
    }

    /**
     * 绑定传感器服务
     *
     * @return true-绑定成功 false-绑定失败
     */
    private boolean bindSensorService() {
        IBinder binder = SDKServiceBinder.getInstance().getService("sensor_service");
        if (binder != null) {
            sensorService = ISensorService.SensorServiceStub.asInterface(binder);
            return true;
        }
        // A null binder leaves any earlier proxy in sensorService, but registerCallBack then still
        // returns false.
        return false;
    }

    /**
     * 服务重连
     */
    public void reConnect() {
        Log.i("SDKSensorManager", "reConnect: ");
        if (callbacks != null && !callbacks.isEmpty()) {
            for (String requester : callbacks.keySet()) {
                // put with a key that is already present doesn't change the HashMap's structure,
                // so storing each requester again while iterating keySet doesn't throw
                // ConcurrentModificationException.
                registerCallBack(requester, callbacks.get(requester));
            }
        }
    }

    /**
     * 注册监听
     *
     * @param callback 回调
     */
    @Override
    public boolean registerCallBack(String requester, SensorDataListener callback) {
        Log.d("SDKSensorManager", "registerCallBack: " + requester);
        boolean res = bindSensorService();
        if (sensorService != null) {
            try {
                // Each call, including each reConnect, creates a new stub.
                sensorService.registerCallBack(requester, new ISensorCallback.SensorCallbackStub() {
                    @Override
                    public void onSensorChanged(float axisX, float axisY, float axisZ, float gyroX, float gyroY, float gyroZ, long timestamp) throws RemoteException {
                        // A fresh array on every call, holding acceleration X, Y, Z then gyroscope
                        // X, Y, Z, the same layout AndroidSensorManager uses.
                        float[] values = {axisX, axisY, axisZ, gyroX, gyroY, gyroZ};
                        callback.onSensorData(values, timestamp);
                    }
                });
                if (callbacks != null) {
                    callbacks.put(requester, callback);
                }
            } catch (RemoteException e) {
                Log.e("SDKSensorManager", "registerCallBack: ", e);
                // The requester is not stored, so reConnect won't try it again.
                return false;
            }
        }
        return res && sensorService != null;
    }


    /**
     * 取消注册监听
     */
    @Override
    public void unRegisterCallBack(String requester) {
        Log.d("SDKSensorManager", "unRegisterCallBack: " + requester);
        if (callbacks != null) {
            callbacks.remove(requester);
        }
        if (sensorService != null) {
            try {
                // The requester is removed from the local map above, so reConnect does not register it again.
                sensorService.unRegisterCallBack(requester);
            } catch (RemoteException e) {
                Log.e("SDKSensorManager", "unRegisterCallBack: ", e);
            }
        }
    }
}
