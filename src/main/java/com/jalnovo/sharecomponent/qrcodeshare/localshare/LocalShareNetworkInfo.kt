/*
 * Immutable holder for the network a local share is reachable on: the active link type, its Wi-Fi
 * name and the host IP.
 */
package com.jalnovo.sharecomponent.qrcodeshare.localshare

class LocalShareNetworkInfo {
    val isEthernetConnect: Boolean
    val isWifiConnect: Boolean
    val wifiSSID: String
    val ip: String

    constructor(isEthernetConnect: Boolean, isWifiConnect: Boolean, wifiSSID: String, ip: String) {
        this.isEthernetConnect = isEthernetConnect
        this.isWifiConnect = isWifiConnect
        this.wifiSSID = wifiSSID
        this.ip = ip
    }
}
