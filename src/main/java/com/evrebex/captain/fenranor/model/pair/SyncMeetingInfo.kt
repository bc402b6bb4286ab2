/*
 * Immutable meeting status record with an in-meeting flag, a code and a message, three string IDs
 * and optional MeetingExtra data. Every field has a default, so an instance can be built with no
 * arguments.
 */
package com.evrebex.captain.fenranor.model.pair

import androidx.annotation.Keep
import com.evrebex.captain.fenranor.model.userinfo.MeetingExtra

@Keep
data class SyncMeetingInfo(
    val isInMeeting:Boolean = false,
    val code: Int = 0,
    val msg: String = "",
    val operatorId: String = "",
    val sessionId: String = "",
    val endpointId: String = "",
    val extra: MeetingExtra? = null
)
