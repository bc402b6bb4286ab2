package com.evrebex.captain.fenranor.model.media

import androidx.annotation.Keep

/**
 * With no value given, direction is false, meaning downstream.
 */
@Keep
data class NetworkBean(
    // 带宽
    var bitrate: Float? = null,
    // 方向 false-下行，true-上行
    var direction: Boolean = false,
    // 抖动，单位 ms
    var jitter: Int? = null,
    // 丢包率
    var lost: Float? = null,
    // 延时，单位 ms
    var rtt: Int? = null
)
