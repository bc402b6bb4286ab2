/*
 * Tells whether the device is online, through NetworkUtil, and whether the active connection is
 * Wi-Fi, through ConnectivityManager.
 */
package app.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evrebex.dss.util.NetworkUtil;

public final class NetworkUtil2 {
    private NetworkUtil2() {
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtil.INSTANCE.isNetworkConnectState(context);
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // False when there is no ConnectivityManager or no active network. It is also false when
        // the active network is connected over another type, such as mobile data.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
