/*
 * Holds an invited member and, when invoked with an invite-member observer, reports that member as
 * attending, passing the same object it was given.
 */
package com.evrebex.captain.fenranor.lib.maxme.meeting

import com.evrebex.captain.fenranor.model.meeting.InviterMember

/**
 * 成员加入
 */
internal class MeetingEngineMemberAttend(private val inviterMember: InviterMember): (IMeetingEngine.IInviteMemberObserver) -> Unit {
    override fun invoke(inviteMemberObserver: IMeetingEngine.IInviteMemberObserver) {
        inviteMemberObserver.onMemberAttend(inviterMember)
    }
}
