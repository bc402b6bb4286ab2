/*
 * Request body naming the endpoint to move into the waiting room.
 */
package com.evrebex.captain.fenranor.model.waitingroom

import androidx.annotation.Keep

@Keep
data class MoveToWaittingRoomBody(
    val endpointId: String,
)
