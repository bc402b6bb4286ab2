/*
 * Cancellation outcome for one id; reason is nullable, so it may be absent.
 */
package com.evrebex.captain.fenranor.lib.call.model

import androidx.annotation.Keep

@Keep
data class CallCancelResult(
    val id: String,
    val isSuccess: Boolean,
    val reason: String?
)
