package com.evrebex.captain.fenranor.lib.call.model

import androidx.annotation.Keep

/**
 * 呼叫结果
 */
@Keep
data class CallResult(val id: String,
                      val toId: String,
                      val isBusy: Boolean)
