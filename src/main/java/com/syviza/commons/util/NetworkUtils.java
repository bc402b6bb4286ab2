/*
 * Reads the SSID of the current Wi-Fi connection. It returns "" when there is no connection or the
 * SSID is unknown.
 */
package com.syviza.commons.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public final class NetworkUtils {

    private NetworkUtils() {
    }

    /** SSID of the connected Wi-Fi without quotes, or "" when there is none. */
    public static String getWifiSSID(Context context) {
        // The application context is used for WIFI_SERVICE.
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager == null ? null : manager.getConnectionInfo();
        if (info == null || info.getSSID() == null || WifiManager.UNKNOWN_SSID.equals(info.getSSID())) {
            return "";
        }
        String ssid = info.getSSID();
        // Android wraps UTF-8 SSIDs in double quotes, so "\"Office\"" becomes Office. The length
        // check keeps a single quote character from being cut to an empty string.
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
