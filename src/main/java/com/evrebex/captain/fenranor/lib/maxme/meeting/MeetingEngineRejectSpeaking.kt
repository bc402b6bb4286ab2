/*
 * Holds a uid and, when invoked with a role observer, reports that its speaking request was
 * rejected.
 */
package com.evrebex.captain.fenranor.lib.maxme.meeting

/**
 * 拒绝发言请求
 */
internal class MeetingEngineRejectSpeaking(private val uid: String) : (IMeetingEngine.IRoleObserver) -> Unit {
    override fun invoke(meetingObserver: IMeetingEngine.IRoleObserver) {
        meetingObserver.onUserRejectSpeaking(uid)
    }
}
