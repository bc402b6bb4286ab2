/*
 * Meeting details: begin and end times, virtual room, and remote status code.
 */
package com.evrebex.captain.fenranor.model.appointment

import androidx.annotation.Keep

@Keep
data class MeetingInfoBean (
    val beginTime: Long,
    val endTime: Long,
    val virtualRoom: VirtualRoom,
    val remoteMeetingStatus: Int
)
