/*
 * Holds process-wide SDK settings in static fields. Each getter for a key, device id, MAC or
 * monitor key fills its cache on first use from AppUtil2 or DeviceInfo, unless a setter has
 * already stored a value. Setters reject null and keep the old value. tvConfig picks which host
 * getHostName returns, and setLog and setToast only forward their flags to the logging and toast
 * utilities.
 */
package com.evrebex.myou;

import app.utils.AppUtil2;
import app.utils.DeviceInfo;
import app.utils.Logger;
import app.utils.ToastUtils;

import android.content.Context;

public class MengYouConfig {
    public static final String SDK_VERSION = "1.0.10";
    private static boolean clearCacheWhenNoUpdate = true;
    public static final String SDK_TYPE = "Android";
    // 连接超时
    public static final int TIMEOUT_MS = 10000;
    // 连接重试次数
    public static final int NUM_RETRY = 1;
    /**
     * These four strings are caches in which null means not loaded yet; once a non-null value is
     * stored it is returned on every later call.
     */
    private static String appKey = null;
    private static String deviceId = null;
    private static String deviceMac = null;
    private static String monitorAppKey = null;
    private static boolean tvConfig = false;


    /**
     * Whatever AppUtil2 returns is cached. If it returns null, the field stays null and the next
     * call asks again.
     */
    public static String getAppKey(Context context) {
        if (appKey == null) {
            appKey = AppUtil2.getAppKey(context);
        }
        return appKey;
    }


    public static boolean getClearCacheWhenNoUpdate() {
        return clearCacheWhenNoUpdate;
    }


    public static String getDeviceId(Context context) {
        if (deviceId == null) {
            // With no context nothing is cached and an empty string is returned, so a later call
            // that has a context can still load the real id.
            if (context==null){
                Logger.logError("上下文为null");
                return "";
            }
            deviceId = DeviceInfo.getDeviceId(context);
        }
        return deviceId;
    }

    public static String getDeviceMac(Context context) {
        if (deviceMac == null) {
            if (context==null){
                Logger.logError("上下文为null");
                return "";
            }
            // Same rule as getDeviceId: the lookup runs only while the cache is null and a context
            // is given.
            deviceMac = DeviceInfo.getDeviceMac(context);
        }
        return deviceMac;
    }

    /**
     * AnalyzeConfig reads this once, when its class initializes, so setTVConfig must run before
     * then for the analytics URLs to use the matching host.
     */
    public static String getHostName() {
        if (tvConfig) {
            return "broadcast.example";
        } else {
            return "service.example";
        }
    }

    public static String getMonitorAppKey(Context context) {
        if (monitorAppKey == null) {
            monitorAppKey = AppUtil2.getMonitorAppKey(context);
        }
        return monitorAppKey;
    }

    public static boolean isTVConfig() {
        return tvConfig;
    }

    /**
     * A null key is logged and ignored, leaving any cached value in place; setDeviceId,
     * setDeviceMac and setMonitorAppKey behave the same way.
     */
    public static void setAppKey(String appKey) {
        if (appKey == null) {
            Logger.logError("appkey 为null");
            return;
        }
        MengYouConfig.appKey = appKey;
    }

    public static void setClearCacheWhenNoUpdate(boolean clearCacheWhenNoUpdate) {
        MengYouConfig.clearCacheWhenNoUpdate = clearCacheWhenNoUpdate;
    }

    public static void setDeviceId(String deviceId) {
        if (deviceId == null) {
            Logger.logError("设备Id 为null");
            return;
        }
        MengYouConfig.deviceId = deviceId;
    }

    public static void setDeviceMac(String deviceMac) {
        if (deviceMac == null) {
            Logger.logError("deviceMac 为null");
            return;
        }
        MengYouConfig.deviceMac = deviceMac;
    }

    /**
     * Passes the flag straight to Logger; nothing is stored in this class.
     */
    public static void setLog(boolean enabled) {
        Logger.setEnabled(enabled);
    }


    public static void setMonitorAppKey(String monitorAppkey) {
        if (monitorAppkey == null) {
            Logger.logError("monitorAppkey 为null");
            return;
        }
        MengYouConfig.monitorAppKey = monitorAppkey;
    }

    public static void setTVConfig(boolean tvConfig) {
        MengYouConfig.tvConfig = tvConfig;
    }

    public static void setToast(boolean enabled) {
        ToastUtils.setEnabled(enabled);
    }


}
