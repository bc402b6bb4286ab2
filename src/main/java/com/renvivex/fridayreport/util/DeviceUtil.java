package com.renvivex.fridayreport.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Facts about the device that go into each report.
 */
public class DeviceUtil {

    private DeviceUtil() {
    }

    public static Map<String, String> getBuildInfo() {
        Map<String, String> info = new HashMap<>();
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
     * The "Hardware" line of /proc/cpuinfo, or the build's hardware name when there is none.
     */
    public static String getCpuInfo() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("Hardware")) {
                    return line.substring(line.indexOf(':') + 1).trim();
                }
            }
        } catch (Exception e) {
            LogUtil.e("getCpuInfo", e);
        } finally {
            CloseableUtil.closeSafety(reader);
        }
        return Build.HARDWARE;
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
     * The hardware address of the first network interface that has one, as "aa:bb:cc:dd:ee:ff".
     */
    public static String getDeviceMac(Context context) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = networkInterface.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            LogUtil.e("getDeviceMac", e);
        }
        return "";
    }
}
