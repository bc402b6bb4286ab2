/*
 * Describes one invitee by id and name, with an empty avatar unless one is given.
 */
package com.evrebex.captain.fenranor.lib.call.model

import androidx.annotation.Keep

@Keep
data class CallMemberInfo(
    val toId: String,
    val toName: String,
    val avatar: String = "",
)
