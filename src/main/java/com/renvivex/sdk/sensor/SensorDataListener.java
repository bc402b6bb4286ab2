/*
 * Receives acceleration then gyroscope values, three axes each, plus a timestamp.
 */
package com.renvivex.sdk.sensor;

/**
 * 传感器回调
 *
 */
public interface SensorDataListener {
    void onSensorData(float[] values, long timestamp);
}
