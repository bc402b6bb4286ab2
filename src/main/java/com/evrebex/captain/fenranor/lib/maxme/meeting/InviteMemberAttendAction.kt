/*
 * Holds one invited member and reports that member's attendance by calling onMemberAttend on each
 * observer it is invoked with.
 */
package com.evrebex.captain.fenranor.lib.maxme.meeting

import com.evrebex.captain.fenranor.model.meeting.InviterMember

internal class InviteMemberAttendAction(private val inviterMember: InviterMember) : (IMeetingEngine.IInviteMemberObserver) -> Unit {
    override fun invoke(observer: IMeetingEngine.IInviteMemberObserver) {
        observer.onMemberAttend(inviterMember)
    }
}
