package com.evrebex.captain.fenranor.model.config

import androidx.annotation.Keep

/**
 * 服务器配置项
 */
@Keep
data class ConfigItem(
    val url: String,
    val name: String,
    val service: ServiceItem
)
