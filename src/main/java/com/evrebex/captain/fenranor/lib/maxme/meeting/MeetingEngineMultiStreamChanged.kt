/*
 * Holds a uuid and a list of stream integers and, when invoked with a meeting observer, forwards
 * both as a stream info change.
 */
package com.evrebex.captain.fenranor.lib.maxme.meeting

/**
 * 多流信息变更
 */
internal class MeetingEngineMultiStreamChanged(private val uuid: String, private val multiStreamInfo: ArrayList<Int>) : (IMeetingEngine.IMeetingObserver) -> Unit {
    override fun invoke(meetingObserver: IMeetingEngine.IMeetingObserver) {
        meetingObserver.onStreamInfoChange(uuid, multiStreamInfo)
    }
}
