/*
 * Integer constants that tell apart entry by the member itself from entry by the host.
 */
package com.evrebex.captain.fenranor.model.waitingroom

import androidx.annotation.Keep

/**
 * 加入等候室方式
 */
@Keep
object WaitingRoomJoinType {

    const val BY_SELF = 0
    const val BY_HOST = 1
}
