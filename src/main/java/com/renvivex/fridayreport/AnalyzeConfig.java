/*
 * Keeps the reporting SDK's settings in static fields that callers set and the rest of the SDK
 * reads through static getters. The session length and report interval are checked on the way in.
 * Device id, device MAC and app key are looked up lazily from the application context held by
 * ContextHelper whenever the stored value is null. release puts most fields back to their starting
 * values. The header and common-property maps are returned as the stored objects themselves, so
 * changes made through a returned map change the settings. The constructor throws, so the class
 * cannot be instantiated.
 */
package com.renvivex.fridayreport;

import com.renvivex.fridayreport.internal.ContextHelper;
import com.renvivex.fridayreport.util.AppUtil;
import com.renvivex.fridayreport.util.DeviceUtil;
import com.renvivex.fridayreport.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 相关配置
 * isCatchUncaughtException 是否需要捕获全局异常, 默认不捕获(false)
 * isNeedCatchANRException 是否需要捕获ANR异常
 * sessionMillis 会话间隔毫秒数
 * HeadParams 公用请求头参数
 * customDeviceModel 自定义设备型号
 * customOSVersion 自定义OS版本
 * CommonProps 公用请求参数
 */
public class AnalyzeConfig {

    public static final String SDK_TYPE = "Android";
    public static final String SDK_VERSION = "1.2.6";


    private static String sAppKey = null;
    private static boolean sNeedCatchUncaughtException = false;
    private static boolean sNeedCatchANRException = false;
    /**
     * Starts at 30 * 1000 = 30000 ms, which is 30 seconds; setSessionMillis ignores values of 0 or
     * less.
     */
    private static long sessionMillis = 30 * 1000L;
    /**
     * Both maps are HashMaps, so putting a repeated key replaces the earlier value and iteration
     * order is not defined.
     */
    private static HashMap<String, String> sHeadParams = new HashMap<>();
    private static String sCustomOSVersion = null;
    private static String sCustomDeviceModel = null;
    private static String sDeviceId = null;
    private static String sDeviceMac = null;
    private static String sFlavor = null;
    private static Map<String, Object> sCommonProps = new HashMap<>();
    /**
     * Stays 0 until setReportInterval accepts a value above 30000 ms.
     */
    private static long sReportInterval = 0;
    private static boolean sOnlyUser = false;
    private static String sUserTid = null;
    private static boolean sIsRecordSessionDuration = true;
    private static boolean sIsReportWhenExit = true;
    private static String sAppCode = null;
    private static String sFuncType = null;
    private static boolean sIsNeedUpdateProxy = false;

    /**
     * Throws IllegalAccessError with the utility-class text, so even construction through
     * reflection fails.
     */
    private AnalyzeConfig() {
        throw new IllegalAccessError(Define.UTILITY_CLASS);
    }

    /** set URL
     * @param url report url
     * @param proxyUrl proxy url
     */
    public static void setUpPostURLAndProxyURL(String url, String proxyUrl) {
        // url must not be null, since isEmpty is called on it directly; an empty url keeps the
        // current Define.POST_URL. A null or empty proxyUrl keeps the current proxy address.
        if (!url.isEmpty()) {
            // Writes to Define's static fields, so the change holds for the whole process until it
            // is set again.
            Define.POST_URL = url;
        }

        if (proxyUrl != null && !proxyUrl.isEmpty()) {
            Define.POST_PROXY_URL = proxyUrl;
        }
    }

    /**
     * release自定义内容
     */
    public static void release() {
        sAppKey = null;
        sNeedCatchANRException = false;
        sNeedCatchUncaughtException = false;
        sessionMillis = 30 * 1000L;
        // Both maps are cleared in place rather than replaced, so references taken earlier from
        // getHeadParams or getCommonProps see them empty.
        sHeadParams.clear();
        sCustomOSVersion = null;
        sCustomDeviceModel = null;
        sDeviceId = null;
        sDeviceMac = null;
        sFlavor = null;
        sCommonProps.clear();
        sReportInterval = 0;
        sOnlyUser = false;
        sUserTid = null;
        sAppCode = null;
        sIsNeedUpdateProxy = false;
    }

    /**
     * 设置是否捕获全局错误异常
     *
     * @param value
     */
    public static void setCatchUncaughtException(boolean value) {
        sNeedCatchUncaughtException = value;
    }

    public static boolean getCatchUncaughtException() {
        return sNeedCatchUncaughtException;
    }

    public static boolean isNeedCatchANRException() {
        return sNeedCatchANRException;
    }

    public static void setNeedCatchANRException(boolean needCatchANRException) {
        sNeedCatchANRException = needCatchANRException;
    }

    /**
     * 设置会话间隔毫秒数, 小于等于0时忽略
     * sessionMillis 毫秒数
     */
    public static void setSessionMillis(long sessionMillis) {
        // For example, setSessionMillis(0) logs an error and keeps the current value, 30000 by
        // default, while 60000 replaces it.
        if (sessionMillis <= 0) {
            LogUtil.e("ContinueSessionMillis <= 0");
            return;
        }
        AnalyzeConfig.sessionMillis = sessionMillis;
    }

    public static long getSessionMillis() {
        return sessionMillis;
    }

    /**
     * 用于设置是否统计应用程序在前台运行时间
     *
     * @param isRecordSessionDuration
     */
    public static void setRecordSessionDuration(boolean isRecordSessionDuration) {
        sIsRecordSessionDuration = isRecordSessionDuration;
    }

    public static boolean isRecordSessionDuration() {
        return sIsRecordSessionDuration;
    }

    public static boolean isReportWhenExit() {
        return sIsReportWhenExit;
    }

    public static void setReportWhenExit(boolean isReportWhenExit) {
        sIsReportWhenExit = isReportWhenExit;
    }


    /**
     * 设置请求头公共参数
     *
     * @param key
     * @param value
     */
    public static void addHeadParam(String key, String value) {
        // A repeated key replaces the earlier value; entries stay until release clears the map.
        sHeadParams.put(key, value);
    }

    public static Map<String, String> getHeadParams() {
        return sHeadParams;
    }

    /**
     * 自定义OS版本
     *
     * @param OSVersion
     */
    public static void setCustomOSVersion(String OSVersion) {
        sCustomOSVersion = OSVersion;
    }

    public static String getCustomOSVersion() {
        return sCustomOSVersion;
    }

    /**
     * 自定义设备Model
     *
     * @param model
     */
    public static void setCustomDeviceModel(String model) {
        sCustomDeviceModel = model;
    }

    public static String getCustomDeviceModel() {
        return sCustomDeviceModel;
    }

    /**
     * 自定义DeviceId
     *
     * @param deviceId
     */
    public static void setDeviceId(String deviceId) {
        sDeviceId = deviceId;
    }

    public static String getDeviceId() {
        // Cached after the first non-null lookup, and a null result means the next call looks it
        // up again. The lookup uses the context stored by FridayAnalyzeAgent.init.
        if (sDeviceId == null) {
            sDeviceId = DeviceUtil.getDeviceId(ContextHelper.getApplicationContext());
        }
        return sDeviceId;
    }

    /**
     * 自定义DeviceMac
     *
     * @param deviceMac
     */
    public static void setDeviceMac(String deviceMac) {
        sDeviceMac = deviceMac;
    }

    public static String getDeviceMac() {
        // Same lazy lookup as getDeviceId: a value from setDeviceMac wins, and a null one leads to
        // another lookup.
        if (sDeviceMac == null) {
            sDeviceMac = DeviceUtil.getDeviceMac(ContextHelper.getApplicationContext());
        }
        return sDeviceMac;
    }

    public static String getAppKey() {
        // A key set through setAppKey takes priority; setAppKey(null) makes the next call read the
        // key again through AppUtil.
        if (sAppKey == null) {
            sAppKey = AppUtil.getAppKey(ContextHelper.getApplicationContext());
        }
        return sAppKey;
    }

    /** Set up an application Key
     *
     */
    public static void setAppKey(String appKey) {
        sAppKey = appKey;
    }

    /**
     * 渠道号
     */
    public static String getFlavor() {
        return sFlavor;
    }

    public static void setFlavor(String flavor) {
        sFlavor = flavor;
    }


    /**
     * 添加公用请求参数
     *
     * @param key
     * @param value
     */
    public static void addCommonProps(String key, Object value) {
        sCommonProps.put(key, value);
    }

    public static Map<String, Object> getCommonProps() {
        return sCommonProps;
    }

    public static void setReportInterval(long reportInterval) {
        // Only values above 30 * 1000 = 30000 ms are stored: 30000 is silently ignored and the
        // previous interval kept, while 30001 is stored.
        if (reportInterval > 30 * 1000L) {
            sReportInterval = reportInterval;
        }

    }

    public static long getReportInterval() {
        return sReportInterval;
    }


    /**
     * 是否开启日志打印
     */
    public static void setLog(boolean isLog) {
        // The flag lives in LogUtil, so release does not change it.
        LogUtil.setLog(isLog);
    }

    public static boolean isLog() {
        return LogUtil.isLog();
    }


    public static void setOnlyUser(boolean isOnlyUser) {
        AnalyzeConfig.sOnlyUser = isOnlyUser;
    }

    public static boolean isOnlyUser() {
        return sOnlyUser;
    }

    public static void setUserTid(String userTid) {
        AnalyzeConfig.sUserTid = userTid;
    }

    public static String getUserTid() {
        return sUserTid;
    }

    public static String getAppCode() {
        return AnalyzeConfig.sAppCode;
    }

    public static void setAppCode(String appCode) {
        AnalyzeConfig.sAppCode = appCode;
    }

    public static String getFunctype() {
        return AnalyzeConfig.sFuncType;
    }

    public static void setFuncType(String functype) {
        AnalyzeConfig.sFuncType = functype;
    }

    public static boolean isIsNeedUpdateProxy() {
        return sIsNeedUpdateProxy;
    }

    public static void setIsNeedUpdateProxy(boolean isNeedUpdateProxy) {
        AnalyzeConfig.sIsNeedUpdateProxy = isNeedUpdateProxy;
    }
}
