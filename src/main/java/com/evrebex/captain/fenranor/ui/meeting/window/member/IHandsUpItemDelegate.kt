/*
 * Actions from hands-up items: drop one member's request, or call a list of members.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.member

import com.evrebex.captain.fenranor.model.meeting.InviterMember

interface IHandsUpItemDelegate {

    fun onCancelRequest(member: InviterMember)

    fun onRequestCall(callMembers: ArrayList<InviterMember>)
}
