/*
 * Finds an IPv4 address for a network interface by name prefix. Each getter picks a prefix, and
 * the AP getter tries wlan1 before ap.
 */
package com.jalnovo.libcommon.util

import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * 本机各网卡（有线、无线、热点）的 IPv4 地址
 */
object IpUtil {
    // 局域网分享服务依次尝试的端口
    val PORTS = intArrayOf(8080, 8081, 8082, 8088, 8090)

    fun getEthHostIp(): String? = getIpOf("eth")

    fun getWifiHostIp(): String? = getIpOf("wlan0")

    fun getVApHostIp(): String? = getIpOf("ap")

    fun getApHostIp(): String? = getIpOf("wlan1") ?: getIpOf("ap")

    /**
     * 热点名称无法在应用内读取，返回给定的默认值
     */
    fun getApSSID(default: String): String = default

    /**
     * Takes the first non-loopback IPv4 address across all up interfaces whose name starts with
     * the prefix; for example, "eth" matches eth0 and eth1. Any exception yields null.
     */
    private fun getIpOf(namePrefix: String): String? {
        return try {
            NetworkInterface.getNetworkInterfaces()?.toList()
                ?.filter { it.isUp && it.name.startsWith(namePrefix) }
                ?.flatMap { it.inetAddresses.toList() }
                ?.firstOrNull { it is Inet4Address && !it.isLoopbackAddress }
                ?.hostAddress
        } catch (e: Exception) {
            null
        }
    }
}
