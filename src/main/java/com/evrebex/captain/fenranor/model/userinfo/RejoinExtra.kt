/*
 * Data holder for a rejoin request: meeting code, password, mute choices and custom name, each
 * defaulting to empty or false.
 */
package com.evrebex.captain.fenranor.model.userinfo

import androidx.annotation.Keep

@Keep
data class RejoinExtra(
    var meetingCode: String = "",
    var meetingPassword: String = "",
    var muteVideo: Boolean = false,
    var muteAudio: Boolean = false,
    var customName: String = ""
)
