/*
 * Reports whether the active network is connected, as a Boolean or as
 * NETWORK_CONNECTED/NETWORK_NONE; a null context or a missing ConnectivityManager counts as no
 * network.
 */
package com.evrebex.dss.util

import android.content.Context
import android.net.ConnectivityManager

/**
 * network state
 */
object NetworkUtil {
    const val NETWORK_NONE = -1
    const val NETWORK_CONNECTED = 0

    /** -1 no network, 0 connected. */
    fun getNetWorkStates(context: Context?): Int =
        if (isNetworkConnectState(context)) NETWORK_CONNECTED else NETWORK_NONE

    fun isNetworkConnectState(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        // No active network gives null, treated as disconnected.
        val info = manager.activeNetworkInfo
        return info != null && info.isConnected
    }

    fun isNetworkConnect(context: Context?): Boolean = isNetworkConnectState(context)
}
