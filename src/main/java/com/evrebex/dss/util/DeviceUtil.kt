/*
 * Finds a MAC address as colon-separated uppercase hex by checking network interfaces in a fixed
 * order: eth0, then wlan0, then whichever interface the system lists first. getDeviceMac returns
 * the first non-empty result, or "" when every attempt fails.
 */
package com.evrebex.dss.util

import android.content.Context
import android.text.TextUtils
import java.net.NetworkInterface
import java.util.Collections

/**
 * device tool
 */

object DeviceUtil {

    private const val NETWORK_ETHERNET = "eth0"
    private const val NETWORK_WIFI = "wlan0"

    fun getDeviceMac(context: Context): String {

        var deviceMac = getMACAddress(NETWORK_ETHERNET)
        if (!TextUtils.isEmpty(deviceMac)) {
            return deviceMac
        }

        deviceMac = getMACAddress(NETWORK_WIFI)
        if (!TextUtils.isEmpty(deviceMac)) {
            return deviceMac
        }

        // A null name disables the name filter, so the first enumerated interface decides the
        // result.
        deviceMac = getMACAddress(null)
        if (!TextUtils.isEmpty(deviceMac)) {
            return deviceMac
        }

        return ""
    }


    /**
     * Returns MAC address of the given interface name.
     * @param interfaceName eth0, wlan0 or NULL=use first interface
     * @return mac address or empty string
     */
    private fun getMACAddress(interfaceName: String?): String {
        try {
            // Any exception while listing or reading interfaces is swallowed and yields "".
            val interfaces: List<NetworkInterface> = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (netInterface in interfaces) {
                if (interfaceName != null) {
                    if (!interfaceName.equals(netInterface.name, ignoreCase = true)) continue
                }

                // The loop returns at the first matching interface; if that one has no hardware
                // address the result is "" without trying further interfaces.
                val mac: ByteArray = netInterface.getHardwareAddress() ?: return ""
                val buf = StringBuilder()
                // Each byte prints as two hex digits, negative bytes included: bytes 0x0A and 0xAB
                // give "0A:AB:", and the trailing colon is then removed to give "0A:AB".
                for (aMac in mac) buf.append(String.format("%02X:", aMac))
                if (buf.isNotEmpty()) buf.deleteCharAt(buf.length - 1)
                return buf.toString()
            }
        } catch (ex: Exception) {
        }
        return ""
    }
}
