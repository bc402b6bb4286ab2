/*
 * Holds a uuid and a new nickname and, when invoked with a meeting observer, reports the name
 * change.
 */
package com.evrebex.captain.fenranor.lib.maxme.meeting

/**
 * 昵称更新
 */
internal class MeetingEngineNickname(private val uuid: String, private val nickname: String) : (IMeetingEngine.IMeetingObserver) -> Unit {
    override fun invoke(meetingObserver: IMeetingEngine.IMeetingObserver) {
        meetingObserver.onUserNameChanged(uuid, nickname)
    }
}
