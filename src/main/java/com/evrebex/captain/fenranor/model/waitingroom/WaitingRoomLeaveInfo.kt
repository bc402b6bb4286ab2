/*
 * Records why a member left and which waiting room it left; both ids may be null.
 */
package com.evrebex.captain.fenranor.model.waitingroom

import androidx.annotation.Keep

@Keep
data class WaitingRoomLeaveInfo(
    val waitingRoomId: String?,             //: '等候室ID'
    val waitingRoomMemberId: String?,
    val reason: Int
)
