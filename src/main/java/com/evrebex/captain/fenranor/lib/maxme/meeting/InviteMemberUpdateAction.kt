/*
 * Holds one invited member and passes it to onMemberUpdate on each invite-member observer it is
 * invoked with.
 */
package com.evrebex.captain.fenranor.lib.maxme.meeting

import com.evrebex.captain.fenranor.model.meeting.InviterMember

internal class InviteMemberUpdateAction(private val inviterMember: InviterMember) : (IMeetingEngine.IInviteMemberObserver) -> Unit {
    override fun invoke(observer: IMeetingEngine.IInviteMemberObserver) {
        observer.onMemberUpdate(inviterMember)
    }
}
