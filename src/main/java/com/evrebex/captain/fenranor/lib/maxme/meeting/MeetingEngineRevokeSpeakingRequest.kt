/*
 * Holds a uid and, when invoked with a role observer, reports through onUserHandsDown that the
 * speaking request was withdrawn.
 */
package com.evrebex.captain.fenranor.lib.maxme.meeting

/**
 * 撤回发言请求
 */
internal class MeetingEngineRevokeSpeakingRequest(private val uid: String) : (IMeetingEngine.IRoleObserver) -> Unit {
    override fun invoke(meetingObserver: IMeetingEngine.IRoleObserver) {
        meetingObserver.onUserHandsDown(uid)
    }
}
