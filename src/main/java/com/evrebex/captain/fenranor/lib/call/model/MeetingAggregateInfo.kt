/*
 * Bundles sign and vote info with a meeting id, plus online meeting info that may be null.
 */
package com.evrebex.captain.fenranor.lib.call.model

import androidx.annotation.Keep

import com.evrebex.captain.fenranor.model.meeting.VoteInfo

/**
 * Because onlineMeetingInfo defaults to null, callers can leave it out.
 */
@Keep
data class MeetingAggregateInfo(
    val onlineMeetingInfo: OnlineMeetingInfo? = null,
    val signInfo: SignInfoResult,
    val voteInfo: VoteInfo,
    val meetingId: String
)
