/*
 * Links a room and type to the sender and per-member call results; the array field makes equals
 * compare by reference.
 */
package com.evrebex.captain.fenranor.lib.call.model

import androidx.annotation.Keep

@Keep
data class CallRequestResponse(
    val roomCode: String,
    val type: String,
    val fromId: String,
    val callResults: Array<CallResult>,
)
