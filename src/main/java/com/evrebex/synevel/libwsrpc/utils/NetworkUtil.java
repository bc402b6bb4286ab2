/*
 * Finds the first IPv4 or IPv6 address bound to a network interface of a given name and returns it
 * as text. It returns null when the interface or the address family is missing or the lookup
 * fails.
 */
package com.evrebex.synevel.libwsrpc.utils;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public final class NetworkUtil {
    private static final String TAG = "NetworkUtil";

    @Nullable
    private static String getIPAddress(@NonNull String ifname, boolean v4) {
        final boolean v6 = !v4;
        try {
            // All interfaces are scanned by exact name; TextUtils.equals also tolerates a null
            // name.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!TextUtils.equals(networkInterface.getName(), ifname)) {
                    continue;
                }

                // The first address of the requested family in enumeration order wins; an IPv6
                // result may carry a %scope suffix.
                for (InetAddress inetAddress : Collections.list(networkInterface.getInetAddresses())) {
                    if ((v4 && inetAddress instanceof Inet4Address)
                            || (v6 && inetAddress instanceof Inet6Address)) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception ex) {
            // Any failure, such as a SocketException from the enumeration, is logged and becomes
            // null.
            Log.e(TAG, "getIPAddress: failed", ex);
        }

        return null;
    }

    @Nullable
    public static String getIPV6Address(@NonNull String ifname) {
        return getIPAddress(ifname, false);
    }

    @Nullable
    public static String getIPV4Address(@NonNull String ifname) {
        return getIPAddress(ifname, true);
    }
}
