package com.renvivex.fridayreport.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.evrebex.synevel.libanalyze.core.data.DataUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Facts about the device that go into each report.
 */
public class DeviceUtil {

    private DeviceUtil() {
    }

    public static HashMap<String, String> getBuildInfo() {
        HashMap<String, String> info = new HashMap<>();
        info.put("device_model", Build.MODEL);
        info.put("os", "Android");
        info.put("os_version", Build.VERSION.RELEASE);
        info.put("device_board", Build.BOARD);
        info.put("device_brand", Build.BRAND);
        info.put("device_manutime", Long.toString(Build.TIME));
        info.put("device_manuid", Build.ID);
        info.put("device_name", Build.DEVICE);
        return info;
    }

    /**
     * The offset of the default time zone from UTC, in whole hours.
     */
    public static int getTimeZone(Context context) {
        return TimeZone.getDefault().getRawOffset() / (60 * 60 * 1000);
    }

    /**
     * The "Hardware" line of /proc/cpuinfo, or "" when there is none.
     */
    public static String getCpuInfo() {
        return DataUtil.getCpuInfo();
    }

    /**
     * Width by height in pixels, e.g. "1920*1080".
     */
    public static String getScreenResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    /**
     * Country first, then language.
     */
    public static String[] getLocaleInfo(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return new String[]{locale.getCountry(), locale.getLanguage()};
    }

    public static String getCarrier(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager == null || manager.getNetworkOperatorName() == null ? "" : manager.getNetworkOperatorName();
    }

    /**
     * The active network's type and subtype names; both empty when there is no network.
     */
    public static String[] getNetworkAccessInfo(Context context) {
        String[] info = {"", ""};
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        if (network != null && network.isConnected()) {
            info[0] = network.getTypeName();
            info[1] = network.getSubtypeName();
        }
        return info;
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The hardware address of eth0, else wlan0, else the first interface, as "AA:BB:CC:DD:EE:FF".
     */
    public static String getDeviceMac(Context context) {
        return com.evrebex.dss.util.DeviceUtil.INSTANCE.getDeviceMac(context);
    }
}
