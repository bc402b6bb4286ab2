/*
 * Every field has a default, so JoinMeetingInfo() builds with empty strings and both flags false.
 */
package com.evrebex.captain.fenranor.model.pair

import androidx.annotation.Keep

@Keep
data class JoinMeetingInfo(
    val code: String = "",
    val isOpenCamera: Boolean = false,
    val isOpenMic: Boolean = false,
    val name: String = "",
    val password: String = ""
)
