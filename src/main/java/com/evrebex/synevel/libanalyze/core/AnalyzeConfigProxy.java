/*
 * Exposes the analytics settings of AnalyzeConfig through one enum constant, forwarding each call
 * unchanged to the matching static AnalyzeConfig method. It keeps no state of its own, so a value
 * set here is read back from AnalyzeConfig. Values set directly on AnalyzeConfig also show up
 * here. Most methods are instance methods reached through INSTANCE. The report interval,
 * session-duration and exit-report settings are static and are called on the type itself.
 */
package com.evrebex.synevel.libanalyze.core;

import com.renvivex.fridayreport.AnalyzeConfig;

import java.util.Map;

/**
 * {@link AnalyzeConfig}封装
 */
public enum AnalyzeConfigProxy {
    /**
     * The only constant; instance methods are called as AnalyzeConfigProxy.INSTANCE.setAppKey(...)
     * and so on.
     */
    INSTANCE;

    AnalyzeConfigProxy() {

    }

    /**
     * 是否捕获未捕获的异常
     */
    public void setCatchUncaughtException(boolean enable) {
        // Passes the flag straight through; the getter below reads it back from AnalyzeConfig, not
        // from this enum.
        AnalyzeConfig.setCatchUncaughtException(enable);
    }

    /**
     * 获取是否捕获了未捕获异常
     */
    public boolean getCatchUncaughtException() {
        return AnalyzeConfig.getCatchUncaughtException();
    }

    /**
     * 是否捕获 ANRInfo 信息
     */
    public boolean isNeedCatchANRException() {
        return AnalyzeConfig.isNeedCatchANRException();
    }

    /**
     * 设置是否捕获 ANRInfo 信息
     */
    public void setNeedCatchANRException(boolean needCatchANRException) {
        AnalyzeConfig.setNeedCatchANRException(needCatchANRException);
    }

    /**
     * 设置应用切换到后台超过一定的时间，则认为是两次启动
     * @param timeMillis 毫秒
     */
    public void setSessionMillis(long timeMillis) {
        // The value is handed over without any range check here, e.g. 30000 for thirty seconds.
        AnalyzeConfig.setSessionMillis(timeMillis);
    }

    /**
     * 获取两次使用认为是启动使用的时间间隔
     * @return 毫秒
     */
    public long getSessionMillis() {
        return AnalyzeConfig.getSessionMillis();
    }

    /**
     * 增加公共参数
     */
    public void addHeadParam(String key, String value) {
        // Head params and common props (addCommonProps below) are two separate collections. Head
        // values are Strings, read back as Map<String, String>, while common props come back as
        // Map<String, Object>.
        AnalyzeConfig.addHeadParam(key, value);
    }

    /**
     * 获取公共参数
     */
    public Map<String, String> getHeadParams() {
        return AnalyzeConfig.getHeadParams();
    }

    /**
     * 设置自定义操作系统版本
     */
    public void setCustomOSVersion(String customOSVersion) {
        AnalyzeConfig.setCustomOSVersion(customOSVersion);
    }

    /**
     * 获取操作系统版本
     */
    public String getCustomOSVersion() {
        return AnalyzeConfig.getCustomOSVersion();
    }

    /**
     * 设置应用的设备型号
     */
    public void setCustomDeviceModel(String customDeviceModel) {
        AnalyzeConfig.setCustomDeviceModel(customDeviceModel);
    }

    /**
     * 获取应用的设备型号
     */
    public String getCustomDeviceModel() {
        return AnalyzeConfig.getCustomDeviceModel();
    }

    /**
     * 设置设备号
     */
    public void setDeviceId(String deviceId) {
        AnalyzeConfig.setDeviceId(deviceId);
    }

    /**
     * 获取设备号
     */
    public String getDeviceId() {
        return AnalyzeConfig.getDeviceId();
    }

    /**
     * 设置设备 Mac 地址
     */
    public void setDeviceMac(String deviceMac) {
        AnalyzeConfig.setDeviceMac(deviceMac);
    }

    /**
     * 获取设备的 mac 地址
     */
    public String getDeviceMac() {
        return AnalyzeConfig.getDeviceMac();
    }
    /**
     * App key and flavor use the same get/set forwarding as the documented settings above.
     */
    public String getAppKey() {
        return AnalyzeConfig.getAppKey();
    }

    public void setAppKey(String key) {
        AnalyzeConfig.setAppKey(key);
    }
    public String getFlavor() {
        return AnalyzeConfig.getFlavor();
    }

    public void setFlavor(String flavor) {
        AnalyzeConfig.setFlavor(flavor);
    }

    public void addCommonProps(String key, String value) {
        AnalyzeConfig.addCommonProps(key, value);
    }

    public Map<String, Object> getCommonProps() {
        return AnalyzeConfig.getCommonProps();
    }

    /**
     * 设置自动发送事件的间隔
     * @param intervalMillis 毫秒
     */
    public static void setReportInterval(long intervalMillis) {
        // Static, so this setter, its getter and the two setters below are called on the type
        // without INSTANCE.
        AnalyzeConfig.setReportInterval(intervalMillis);
    }

    /**
     * 获取自动发送事件的时间间隔
     * @return 毫秒
     */
    public static long getReportInterval() {
        return AnalyzeConfig.getReportInterval();
    }

    /**
     * 是否需要记录会话时长
     * @param enable true 表示记录; false 表示不记录
     */
    public static void setRecordSessionDuration(boolean enable) {
        AnalyzeConfig.setRecordSessionDuration(enable);
    }

    /**
     * 设置是否在应用退出时立即上报事件
     * @param isReportWhenExit true 表示在应用退出时，上报收集到的事件; false 表示按照设置的事件间隔来上报事件
     */
    public static void setReportWhenExit(boolean isReportWhenExit) {
        AnalyzeConfig.setReportWhenExit(isReportWhenExit);
    }
}
