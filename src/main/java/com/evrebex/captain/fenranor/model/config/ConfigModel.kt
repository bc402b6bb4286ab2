package com.evrebex.captain.fenranor.model.config

import androidx.annotation.Keep

/**
 * 服务器配置实体
 */
@Keep
data class ConfigModel(
    /**
     * 配置条目
     */
    val servers: MutableList<ConfigItem>
)
