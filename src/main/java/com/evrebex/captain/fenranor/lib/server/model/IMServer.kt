package com.evrebex.captain.fenranor.lib.server.model

import androidx.annotation.Keep

/**
 * 获取IM服务返回的实体类
 */
@Keep
data class IMServer(
    val urlType: Int = 1,
    val host: String = "",
    val appId: String = ""
)
