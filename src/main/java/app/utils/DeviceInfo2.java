package app.utils;

import android.content.Context;
import android.provider.Settings;

import com.evrebex.dss.util.DeviceUtil;

/**
 * Identity of this device for the update server.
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
}
