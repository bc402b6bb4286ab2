/*
 * Holds a member array and passes it to a meeting observer's onUsers as the same reference, so
 * later writes to the array show through.
 */
package com.evrebex.captain.fenranor.lib.maxme.meeting

import com.fenranor.maxme.model.MaxMember

/**
 * 成员变更
 */
internal class MeetingEngineMembers(private val memberList: Array<MaxMember>) : (IMeetingEngine.IMeetingObserver) -> Unit {
    override fun invoke(meetingObserver: IMeetingEngine.IMeetingObserver) {
        meetingObserver.onUsers(memberList)
    }
}
