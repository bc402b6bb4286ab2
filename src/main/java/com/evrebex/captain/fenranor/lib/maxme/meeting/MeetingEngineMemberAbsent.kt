/*
 * Holds an invited member and, when invoked with an invite-member observer, reports that member as
 * absent, passing the same object it was given.
 */
package com.evrebex.captain.fenranor.lib.maxme.meeting

import com.evrebex.captain.fenranor.model.meeting.InviterMember

/**
 * 成员缺席
 */
internal class MeetingEngineMemberAbsent(private val inviterMember: InviterMember):(IMeetingEngine.IInviteMemberObserver) -> Unit {
    override fun invoke(inviteMemberObserver: IMeetingEngine.IInviteMemberObserver) {
        inviteMemberObserver.onMemberAbsent(inviterMember)
    }
}
