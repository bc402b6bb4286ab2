package com.evrebex.captain.fenranor.lib.call.model

import androidx.annotation.Keep

/**
 * 呼叫编码
 */
@Keep
data class CallResponseBody(
    val resp: Int
)
