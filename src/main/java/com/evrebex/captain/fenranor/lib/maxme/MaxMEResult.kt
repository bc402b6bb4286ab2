/*
 * Holds a result code, optional meeting info, a message that defaults to empty, and optional
 * string extras.
 */
package com.evrebex.captain.fenranor.lib.maxme

import androidx.annotation.Keep

import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine

import java.util.HashMap

@Keep
data class MaxMEResult(
    val code: Int,
    val data: IMeetingEngine.SDKMeetingInfo?,
    val message: String = "",
    val extra: HashMap<String, String>?
)
