package com.renvivex.sdk.sensor;

/**
 * 传感器类型
 * - MCU: 通过MCU上报传感器数据
 * - ANDROID: 通过Android自带的传感器SDK上报传感器数据
 */
public enum SensorType {
    /**
     * Data comes from the MCU sensor service. This is the default below API 28.
     */
    MCU,
    ANDROID
}
