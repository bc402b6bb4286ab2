/*
 * Pairs an enabled flag with the non-null OperatorInfo attached to it.
 */
package com.evrebex.captain.fenranor.model.waitingroom

import androidx.annotation.Keep

@Keep
data class WaitingRoomSwitch(
    val enabled: Boolean,
    val operator: OperatorInfo,
)
