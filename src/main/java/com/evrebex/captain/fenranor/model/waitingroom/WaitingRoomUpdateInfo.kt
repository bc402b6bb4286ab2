/*
 * Holds a waiting room id, member id and topic; @Keep stops code shrinking from removing it.
 */
package com.evrebex.captain.fenranor.model.waitingroom

import androidx.annotation.Keep

@Keep
data class WaitingRoomUpdateInfo(
        val waitingRoomId: String,
        val waitingRoomMemberId: String,
        val topic: String
)
