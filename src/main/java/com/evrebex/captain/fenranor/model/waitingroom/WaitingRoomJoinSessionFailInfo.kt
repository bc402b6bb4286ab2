/*
 * Describes a waiting member's failed session join, with the ids, the nickname and an integer
 * reason.
 */
package com.evrebex.captain.fenranor.model.waitingroom

import androidx.annotation.Keep

@Keep
data class WaitingRoomJoinSessionFailInfo(
    val waitingRoomId: String,
    val waitingRoomMemberId: String,
    val sessionId: String,
    val nickname: String,
    val reason: Int
)
