/*
 * Integer codes for a waiting member's status: waiting or permitted.
 */
package com.evrebex.captain.fenranor.model.waitingroom

import androidx.annotation.Keep

@Keep
object WaitingMemberStatus {
    const val WAITING = 0
    const val PERMIT = 1
}
