package com.evrebex.captain.fenranor.lib.call.model

import androidx.annotation.Keep

/**
 * 响应上下文
 */
@Keep
data class CallResponseContext(
    val reason: Int?
)
