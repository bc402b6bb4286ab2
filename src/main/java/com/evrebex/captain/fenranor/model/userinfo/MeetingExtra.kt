/*
 * Meeting metadata; only needPublish can change after construction, and remainNum is text.
 */
package com.evrebex.captain.fenranor.model.userinfo

import androidx.annotation.Keep

@Keep
data class MeetingExtra(
    val sessionId: String,
    val roomCode: String,
    val remainNum: String,
    var needPublish: Boolean,
)
