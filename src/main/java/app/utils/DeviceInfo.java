/*
 * Gathers device identity and state for server requests by passing each call to DeviceUtil. It
 * adds nothing of its own beyond one default value.
 */
package app.utils;

import android.content.Context;

import com.renvivex.fridayreport.util.DeviceUtil;

import java.util.HashMap;

/**
 * Identity and state of this device for the update and analytics servers: the names the
 * MengYou code calls, each read by DeviceUtil.
 */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static String getDeviceId(Context context) {
        String id = DeviceUtil.getDeviceId(context);
        // A null id from DeviceUtil becomes an empty string, so callers can build request fields
        // without a null check. The other methods return DeviceUtil's value as it comes.
        return id == null ? "" : id;
    }

    public static String getDeviceMac(Context context) {
        return DeviceUtil.getDeviceMac(context);
    }

    public static HashMap<String, String> getDeviceInfoMap() {
        return DeviceUtil.getBuildInfo();
    }

    public static int getTimezoneOffset(Context context) {
        return DeviceUtil.getTimeZone(context);
    }

    public static String getCpu() {
        return DeviceUtil.getCpuInfo();
    }

    public static String getResolution(Context context) {
        return DeviceUtil.getScreenResolution(context);
    }

    public static String[] getCountryLanguage(Context context) {
        return DeviceUtil.getLocaleInfo(context);
    }

    public static String getCarrier(Context context) {
        return DeviceUtil.getCarrier(context);
    }

    public static String[] getAccessInfo(Context context) {
        return DeviceUtil.getNetworkAccessInfo(context);
    }
}
