/*
 * Reads the device's own accelerometer and gyroscope and passes each reading to listeners, which
 * are kept in a synchronized map keyed by requester. The first registration gets the system
 * SensorManager, starts a handler thread that receives sensor events, and registers a receiver
 * that reloads the X/Y acceleration offsets. Each event updates its half of a shared six-value
 * array and dispatches the whole array, so listeners see the latest reading of each sensor, which
 * is zeros until that sensor has reported. Removing the last requester unregisters the sensor
 * listener.
 */
package com.renvivex.sdk.sensor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemProperties;
import android.util.Log;

import com.renvivex.sdk.OpenSDK;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Android系统自带传感器数据获取类
 */
public class AndroidSensorManager implements ISDKSensorManager {

    /**
     * 单例
     */
    private static AndroidSensorManager instance;

    /**
     * Null until the first registerSensors call; once it is set, the handler thread and the offset
     * receiver already exist.
     */
    private SensorManager sensorManager;

    /**
     * handler
     */
    private Handler handler;

    /**
     * 回调
     */
    private Map<String, SensorDataListener> callbacks = Collections.synchronizedMap(new HashMap<String, SensorDataListener>());

    /**
     * 传感器数据
     */
    private float[] sensorValues = new float[6];

    /**
     * 传感器监听
     */
    private SensorEventListener sensorListener = new SensorEventListener() {
        // Runs on the handler thread, because both sensors are registered with that handler.
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) { // 加速度值
                // X is negated and then shifted by the offset: a raw 1.2 with offsetX 0.2 becomes
                // -1.4. Z passes through unchanged.
                sensorValues[0] = -event.values[0] - offsetX;
                sensorValues[1] = event.values[1] - offsetY;
                sensorValues[2] = event.values[2] ;
                dispatchSensorValues(event.timestamp);
            } else if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE){ // 角速度值
                sensorValues[3] = event.values[0];
                sensorValues[4] = event.values[1];
                sensorValues[5] = event.values[2];
                dispatchSensorValues(event.timestamp);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    /**
     * x、y轴偏移量
     */
    private float offsetX;
    private float offsetY;

    /**
     * 收到此广播后重新读取加速度矫正值
     */
    private BroadcastReceiver offsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on the main thread, since registerReceiver was given no handler, so new offsets
            // apply from the next accelerometer event.
            loadOffsets();
        }
    };

    /**
     * 构造函数中加载矫正值
     */
    private AndroidSensorManager() {
        loadOffsets();
    }

    /**
     * 获取单例
     */
    public static AndroidSensorManager getInstance() {
        if (instance == null) {
            instance = new AndroidSensorManager();
        }
        return instance;
    }

    /**
     * 加载矫正值
     */
    private void loadOffsets() {
        // 从系统属性读取修正值
        offsetX = Float.valueOf(SystemProperties.get("persist.sys.acc.offsetX", "0.0"));
        // If a property holds text that isn't a number, Float.valueOf throws
        // NumberFormatException, whether called from the constructor or from the receiver.
        offsetY = Float.valueOf(SystemProperties.get("persist.sys.acc.offsetY", "0.0"));
    }

    /**
     * 初始化传感器管理器
     */
    private void initSensorManager() {
        sensorManager = (SensorManager) OpenSDK.getInstance().getContext().getSystemService(Context.SENSOR_SERVICE);
        // Created once, because this runs only while sensorManager is null; the thread keeps
        // running after the sensors are unregistered.
        HandlerThread thread = new HandlerThread(("AndroidSensorManager"));
        thread.start();
        handler = new Handler(thread.getLooper());

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.renvivex.action.ACC_OFFSET_CORRECTION");
        // Registered on first use and not unregistered anywhere in this class.
        OpenSDK.getInstance().getContext().registerReceiver(offsetReceiver, filter);
    }

    /**
     * 注册监听
     */
    @Override
    public boolean registerCallBack(String requester, SensorDataListener callback) {
        Log.d("AndroidSensorManager", "registerCallBack: " + requester);
        callbacks.put(requester, callback);
        if (!callbacks.isEmpty()) {
            // Every registration registers both sensors again at the fastest rate, with the same
            // listener and handler.
            registerSensors();
        }
        return false;
    }

    /**
     * 取消注册监听
     */
    @Override
    public void unRegisterCallBack(String requester) {
        Log.d("AndroidSensorManager", "unRegisterCallBack: " + requester);
        callbacks.remove(requester);
        // Sensors stop only when the last requester leaves; until then the others keep receiving
        // data.
        if (callbacks.isEmpty()) {
            unregisterSensors();
        }
    }

    /**
     * 注册传感器监听
     */
    private void registerSensors() {
        if (sensorManager == null) {
            initSensorManager();
        }
        sensorManager.registerListener(sensorListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_FASTEST, handler);
        sensorManager.registerListener(sensorListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE), SensorManager.SENSOR_DELAY_FASTEST, handler);
    }

    /**
     * 注销传感器监听
     */
    private void unregisterSensors() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
    }

    /**
     * 分发传感器数据
     *
     * @param timestamp 时间戳
     */
    private void dispatchSensorValues(long timestamp) {
        SensorDataListener[] listeners;
        synchronized (callbacks) {
            // Iterating a synchronizedMap view requires holding its lock, so the listeners are
            // copied under the lock and called after it is released; a listener can then register
            // or unregister without waiting on the map.
            listeners = callbacks.values().toArray(new SensorDataListener[0]);
        }
        for (SensorDataListener listener : listeners) {
            // Every listener receives the same array, which later events overwrite, so a listener
            // that keeps values must copy them.
            listener.onSensorData(sensorValues, timestamp);
        }
    }
}
