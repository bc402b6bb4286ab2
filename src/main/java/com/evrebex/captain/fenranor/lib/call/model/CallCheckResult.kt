/*
 * Describes one call check: its id, session code, optional request type, auto-accept flag (false
 * by default), target, sender and context.
 */
package com.evrebex.captain.fenranor.lib.call.model

import androidx.annotation.Keep

@Keep
data class CallCheckResult(
    val id: String,
    val sessionCode: String,
    val requestType: Int?,
    val autoAccept: Boolean? = false,
    val target: CallCheckTarget,
    val from: CallCheckFrom,
    val context: CallResponseContext,
)
