/*
 * Holds a uuid and, when invoked with a local-record observer, reports that recording stopped.
 */
package com.evrebex.captain.fenranor.lib.maxme.meeting

/**
 * 本地录制结束
 */
internal class MeetingEngineLocalRecordClosed(private val uuid: String) : (IMeetingEngine.ILocalRecordObserver) -> Unit {
    override fun invoke(meetingObserver: IMeetingEngine.ILocalRecordObserver) {
        // False means stopped.
        meetingObserver.onLocalRecordStateChanged(uuid, false)
    }
}
