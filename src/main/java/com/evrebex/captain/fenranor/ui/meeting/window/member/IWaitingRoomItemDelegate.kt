/*
 * Row callbacks for a waiting-room entry, each keyed by the waiting member's id.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.member

interface IWaitingRoomItemDelegate {
    fun onPermitMember(waitingMemberId: String)

    fun onRemoveMember(waitingMemberId: String)
}
