/*
 * Identifies a sign-in that has ended and the meeting it belonged to.
 */
package com.evrebex.captain.fenranor.model.meeting

import androidx.annotation.Keep

@Keep
data class SignInEndInfo(
    val id: String,
    val meetingId: String
)
