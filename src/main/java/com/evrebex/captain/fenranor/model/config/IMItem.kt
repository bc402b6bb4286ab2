package com.evrebex.captain.fenranor.model.config

import androidx.annotation.Keep

/**
 * IM 配置
 */
@Keep
data class IMItem (
    /**
     * urlType 访问类型
     */
    val urlType: Int,
    val host: String,
    val appId: String
)
