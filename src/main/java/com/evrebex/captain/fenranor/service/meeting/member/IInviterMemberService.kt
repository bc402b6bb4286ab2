/*
 * Declares one operation that requests invited members for a session id.
 */
package com.evrebex.captain.fenranor.service.meeting.member

interface IInviterMemberService {
    fun getInviterMembers(sessionId: String)
}
