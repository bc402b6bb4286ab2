package com.evrebex.captain.fenranor.model.config

import androidx.annotation.Keep

/**
 * MC 配置
 */
@Keep
data class MCItem(
    val namespace: String,
    val serverNames: Array<String>?
)
