package app.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import com.evrebex.dss.util.DeviceUtil;

/**
 * Identity and state of this device for the update and analytics servers.
 */
public final class DeviceInfo2 {
    private DeviceInfo2() {
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceMac(Context context) {
        return DeviceUtil.INSTANCE.getDeviceMac(context);
    }

    /** Model, OS, board, brand, build time, maker and device name, from Build. */
    public static HashMap<String, String> getDeviceInfoMap() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("device_model", Build.MODEL);
        map.put("os", "Android");
        map.put("os_version", Build.VERSION.RELEASE);
        map.put("device_board", Build.BOARD);
        map.put("device_brand", Build.BRAND);
        map.put("device_manutime", String.valueOf(Build.TIME));
        map.put("device_manuid", Build.MANUFACTURER);
        map.put("device_name", Build.DEVICE);
        return map;
    }

    /** Offset of the default time zone from UTC, in whole hours. */
    public static int getTimezoneOffset(Context context) {
        return TimeZone.getDefault().getRawOffset() / 3600000;
    }

    public static String getCpu() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    /** "width*height" of the display in pixels. */
    public static String getResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    /** {country, language} of the current locale. */
    public static String[] getCountryLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return new String[]{locale.getCountry(), locale.getLanguage()};
    }

    public static String getCarrier(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null || tm.getNetworkOperatorName() == null ? "" : tm.getNetworkOperatorName();
    }

    /** {type, subtype} of the active network, e.g. {"WIFI", ""}; both null when offline. */
    public static String[] getAccessInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return new String[]{null, null};
        }
        return new String[]{info.getTypeName(), info.getSubtypeName()};
    }
}
