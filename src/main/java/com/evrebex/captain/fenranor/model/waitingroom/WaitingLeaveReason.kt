/*
 * Integer codes 0 to 3 giving the reason someone left the waiting room.
 */
package com.evrebex.captain.fenranor.model.waitingroom

import androidx.annotation.Keep

@Keep
object WaitingLeaveReason {
    /** 自己离开*/
    const val SELF_LEAVE = 0

    /** 被移除*/
    const val REMOVE_BY = 1

    /** 已加入*/
    const val JOIN_MEETING = 2

    /** 关闭等待室*/
    const val CLOSE = 3
}
