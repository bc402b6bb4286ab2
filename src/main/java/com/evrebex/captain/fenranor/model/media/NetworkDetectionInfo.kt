package com.evrebex.captain.fenranor.model.media

import androidx.annotation.Keep
import java.util.ArrayList

/**
 * percent sits outside the constructor, so equals, hashCode, toString and copy ignore it, and copy
 * resets it to 0.
 */
@Keep
data class NetworkDetectionInfo(
    // 网络连接状态
    var netConnect: Boolean = false,
    // webserver 连接时间，单位 ms
    var serverConnectTime: Int = -1,
    // dns 解析时间，单位 ms
    var dnsTime: Int = -1,
    // 媒体服务器连接延时
    var mediaServers: ArrayList<MediaServerConnect> = arrayListOf()
) {
    // 加载进度百分比
    var percent: Int = 0
}
