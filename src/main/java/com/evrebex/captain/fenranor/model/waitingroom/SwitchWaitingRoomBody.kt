/*
 * Request body that turns the waiting room on or off.
 */
package com.evrebex.captain.fenranor.model.waitingroom

import androidx.annotation.Keep

@Keep
data class SwitchWaitingRoomBody(
    // 是否启用等待室
    val enabled: Boolean
)
