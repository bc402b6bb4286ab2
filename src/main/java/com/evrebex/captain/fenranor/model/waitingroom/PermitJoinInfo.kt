/*
 * Pairs a session id with a code for permitting a join.
 */
package com.evrebex.captain.fenranor.model.waitingroom

import androidx.annotation.Keep

@Keep
data class PermitJoinInfo(
    val sessionId: String,
    val code: String
)
