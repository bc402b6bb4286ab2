package com.evrebex.captain.fenranor.model.media

import androidx.annotation.Keep

/**
 * All fields default to null, so a missing value stays distinguishable from zero.
 */
@Keep
data class AVBean(
    // 视频帧率
    var FPS: Int? = null,
    // 码率
    var bandwidth: Float? = null,
    // 编码格式
    var codec: String? = null,
    // 视频描述
    var mediaName: String? = null,
    // 视频清晰度
    var quality: String? = null,
    // 流 id
    var UUID: String? = null
)
