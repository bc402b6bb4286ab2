package com.evrebex.captain.fenranor.lib.server.model

import androidx.annotation.Keep

/**
 * 获取IM sdk配置实体类
 */
@Keep
data class ImConfig(
    val enable: Boolean = true,
    val urlType: Int = 1,
    val host: String = "",
    val appId: String = ""
)
