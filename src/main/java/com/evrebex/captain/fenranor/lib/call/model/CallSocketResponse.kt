package com.evrebex.captain.fenranor.lib.call.model

import androidx.annotation.Keep

/**
 * 通过 Socket 返回的通断信息
 */
@Keep
data class CallSocketResponse(val id: String,
                              val sessionCode: String,
                              val responseType: Int,
                              val target: CallCheckTarget,
                              val from: CallCheckFrom,
                              var context: CallResponseContext)
