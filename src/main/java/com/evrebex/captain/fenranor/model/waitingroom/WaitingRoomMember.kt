/*
 * Immutable record of one waiting-room member, holding identity, nickname, avatar, join time,
 * status and type fields; nickname and avatar may be null.
 */
package com.evrebex.captain.fenranor.model.waitingroom

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its fields; joinReason falls
 * back to 0 when it is not given.
 */
@Keep
data class WaitingRoomMember(
    val uid: String,
    val nickname: String?,
    val lastJoinTime: String,
    val avatar: String?,
    val id: String,
    val status: Int,
    val companyId: String,
    val uidType: Int,
    val joinReason: Int = 0,
)
