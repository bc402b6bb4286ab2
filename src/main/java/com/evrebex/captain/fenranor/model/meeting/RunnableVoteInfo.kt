/*
 * Holds one vote's status, duration (default zero), URL, meeting ID, anonymity flag and mutable
 * question list.
 */
package com.evrebex.captain.fenranor.model.meeting

import androidx.annotation.Keep

@Keep
data class RunnableVoteInfo(
    var id: String,
    var status: Int,
    var duration: Long = 0L,
    var voteUrl: String,
    var meetingId: String,
    var anonymous: Boolean,
    var questions: ArrayList<Question>
)
