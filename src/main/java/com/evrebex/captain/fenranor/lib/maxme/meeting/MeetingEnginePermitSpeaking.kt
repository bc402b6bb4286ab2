/*
 * Holds a uid and, when invoked with a role observer, reports that its speaking request was
 * permitted.
 */
package com.evrebex.captain.fenranor.lib.maxme.meeting

/**
 * 同意发言请求
 */
internal class MeetingEnginePermitSpeaking(private val uid: String) : (IMeetingEngine.IRoleObserver) -> Unit {
    override fun invoke(meetingObserver: IMeetingEngine.IRoleObserver) {
        meetingObserver.onUserPermitSpeaking(uid)
    }
}
