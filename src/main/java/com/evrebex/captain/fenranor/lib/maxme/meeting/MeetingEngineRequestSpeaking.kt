/*
 * When invoked with a role observer, reports that uid raised a hand at operationTime.
 */
package com.evrebex.captain.fenranor.lib.maxme.meeting

/**
 * 请求发言
 */
internal class MeetingEngineRequestSpeaking(private val operationTime: Long, private val uid: String) : (IMeetingEngine.IRoleObserver) -> Unit {
    override fun invoke(meetingObserver: IMeetingEngine.IRoleObserver) {
        // The callback takes the time first and then the uid, the reverse of the constructor
        // order.
        meetingObserver.onUserHandsUp(operationTime, uid)
    }
}
