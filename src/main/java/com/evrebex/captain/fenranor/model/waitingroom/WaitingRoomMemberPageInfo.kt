/*
 * One page of waiting-room members, with a total count, a more-pages flag and a join-time cursor
 * for the next page.
 */
package com.evrebex.captain.fenranor.model.waitingroom

import androidx.annotation.Keep

@Keep
data class WaitingRoomMemberPageInfo(
    val total: Int,
    val hasMore: Boolean,
    val nextPageFirstJoinTime: Long,
    val waitingMembers: List<WaitingRoomMember>?,
)
