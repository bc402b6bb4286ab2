/*
 * Describes a call invitation: room, type, content, sender name and image, invitees, and invite
 * type.
 */
package com.evrebex.captain.fenranor.lib.call.model

import androidx.annotation.Keep

@Keep
data class CallRequest(
    val roomCode: String,
    val type: String,
    val content: String,
    val fromName: String,
    val fromHeadImage: String,
    val toInfos: Array<CallMemberInfo>,
    val inviteType: Int
)
