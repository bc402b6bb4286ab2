/*
 * Holds who changed the options, when they changed them, and a map of option values, and forwards
 * all three to a role observer.
 */
package com.evrebex.captain.fenranor.lib.maxme.meeting

/**
 * 会议选项变更
 */
internal class MeetingEngineOptions(private val fromUuid: String, private val operationTime: Long, private val options: Map<String, Int>) : (IMeetingEngine.IRoleObserver) -> Unit {
    override fun invoke(meetingObserver: IMeetingEngine.IRoleObserver) {
        meetingObserver.onOptionsChanged(fromUuid, operationTime, options)
    }
}
