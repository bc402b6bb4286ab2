/*
 * Has the same fields as WaitingRoomMember, except that it drops joinReason and adds a required
 * WaitingRoomData.
 */
package com.evrebex.captain.fenranor.model.waitingroom

import androidx.annotation.Keep

@Keep
data class WaitingRoomSelfData(
    val uid: String,
    val nickname: String?,
    val lastJoinTime: String,
    val avatar: String?,
    val id: String,
    val status: Int,
    val companyId: String,
    val uidType: Int,
    val waitingRoom: WaitingRoomData,
)
