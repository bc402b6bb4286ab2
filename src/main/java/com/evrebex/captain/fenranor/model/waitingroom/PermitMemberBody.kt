/*
 * Request body naming the waiting room member to be permitted.
 */
package com.evrebex.captain.fenranor.model.waitingroom

import androidx.annotation.Keep

@Keep
data class PermitMemberBody(
    // 等待室成员id
    val waitingRoomMemberId: String
)
