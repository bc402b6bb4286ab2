/*
 * Immutable record of a waiting room's id, topic, code and style.
 */
package com.evrebex.captain.fenranor.model.waitingroom

import androidx.annotation.Keep

@Keep
data class WaitingRoomData(
    val id: String,
    val topic: String,
    val code: String,
    val style: WaitingRoomStyle
)
