package com.renvivex.sdk.sensor;

/**
 * SDK传感器接口
 *
 */
public interface ISDKSensorManager {

    /**
     * 注册监听
     *
     * @param callback 回调
     */
    boolean registerCallBack(String requester, SensorDataListener callback);

    /**
     * 取消注册某个调用者
     */
    void unRegisterCallBack(String requester);

}
