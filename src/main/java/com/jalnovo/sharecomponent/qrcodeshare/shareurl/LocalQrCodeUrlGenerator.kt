/*
 * Builds the LAN address that a QR code points to for previewing a file served by the local share
 * server. The host is chosen in order: Ethernet IP, then Wi-Fi IP, then a hotspot address, and the
 * chosen link is recorded for getLocalShareNetworkInfo. setShareUrlInfo must be called first,
 * since the file path, name and port go into the URL.
 */
package com.jalnovo.sharecomponent.qrcodeshare.shareurl

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.evrebex.synevel.log.NLog
import com.syviza.commons.util.NetworkUtils
import com.jalnovo.libcommon.util.IpUtil
import com.jalnovo.sharecomponent.qrcodeshare.HALClientServiceManager
import com.jalnovo.sharecomponent.qrcodeshare.localshare.LocalShareNetworkInfo
import java.util.Locale

class LocalQrCodeUrlGenerator(val mContext: Context) : QrCodeUrlGenerator {

    companion object {
        private const val HEAD_HTML = "/qrcode/index.html"
        private const val TAG = "LocalQrCodeUrlGenerator"
    }

    //局域网预览所需要的参数
    private var filePath: String? = null
    private var fileName: String? = null

    private var mPort: Int? = null

    private var mLocalShareNetworkInfo: LocalShareNetworkInfo? = null

    /**
     * 投屏预览所需要的三个参数
     */
    fun setShareUrlInfo(filePath: String, fileName: String, port: Int?) {
        this.fileName = fileName
        this.filePath = filePath
        mPort = port
    }


    override fun generateQrCodeUrl(): String? {
        var hostAddress: String? = null
        var wifiName: String? = null
        val ethHostIp = IpUtil.getEthHostIp()
        val wifiHostIp = IpUtil.getWifiHostIp()
        val apHostIp = IpUtil.getVApHostIp()
        NLog.i(TAG, "ethHostIp: $ethHostIp wifiHostIp: $wifiHostIp apHostIp: $apHostIp")
        if (!TextUtils.isEmpty(ethHostIp)) {
            hostAddress = ethHostIp
            mLocalShareNetworkInfo = LocalShareNetworkInfo(true, false, "", ethHostIp!!)
        } else if (!TextUtils.isEmpty(wifiHostIp)) {
            hostAddress = wifiHostIp
            wifiName = NetworkUtils.getWifiSSID(mContext)
            mLocalShareNetworkInfo = LocalShareNetworkInfo(false, true, wifiName, wifiHostIp!!)
        } else {
            NLog.d(TAG, "is enable ${HALClientServiceManager.isEnableHALHotspot5G()} ip: $apHostIp ")
            // Give the HAL client time to connect before querying the hotspot
            if (HALClientServiceManager.getHALClient() == null) {
                // Blocks the calling thread for two seconds.
                Thread.sleep(2000)
            }
            // The 5G HAL hotspot is used only when it is enabled and its IP is known; otherwise
            // the generic access point IP and SSID are queried, with an empty IP when none is
            // found.
            if (HALClientServiceManager.isEnableHALHotspot5G() && !TextUtils.isEmpty(apHostIp)) {
                hostAddress = apHostIp
                wifiName = HALClientServiceManager.getSSID()
            } else {
                hostAddress = IpUtil.getApHostIp() ?: ""
                wifiName = IpUtil.getApSSID("")
                NLog.i(TAG, "result ssid: $wifiName" )
            }
            // Without an SSID the network info is not replaced and keeps any value from an earlier
            // call.
            if (wifiName != null) {
                mLocalShareNetworkInfo = LocalShareNetworkInfo(false, true, wifiName, hostAddress!!)
            }
            NLog.i(TAG, "result ssid: $wifiName" )
        }
        NLog.i(TAG, "result ip: $hostAddress" )
        return if (!TextUtils.isEmpty(hostAddress)) {
            hostAddress = "http://$hostAddress"
            val serverUrl = "$hostAddress:$mPort$HEAD_HTML"
            // Path and name are URI-encoded so the server receives them back as the url and name
            // parameters it checks.
            val requestUrl = "$serverUrl?url=${Uri.encode(filePath)}&name=${Uri.encode(fileName)}&lang=${Locale.getDefault().let { "${it.language}-${it.country}"}}"
            NLog.i(TAG, "subscribe: url=$requestUrl")

            requestUrl
        } else {
            null
        }
    }

    fun getLocalShareNetworkInfo(): LocalShareNetworkInfo? {
        return mLocalShareNetworkInfo
    }
}
