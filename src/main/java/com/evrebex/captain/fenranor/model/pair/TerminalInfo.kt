/*
 * Immutable terminal description made of a name, a number, a user ID, a last meeting ID and a list
 * of supported config strings; all five fields must be passed.
 */
package com.evrebex.captain.fenranor.model.pair

import androidx.annotation.Keep

@Keep
data class TerminalInfo(
    val terminalName:String,
    val terminalNum:String,
    val userId:String,
    val lastMeetingId:String,
    val supportConfigs:List<String>
)
