/*
 * Holds a uuid and, when invoked with a local-record observer, reports that recording started.
 */
package com.evrebex.captain.fenranor.lib.maxme.meeting

/**
 * 本地录制开始
 */
internal class MeetingEngineLocalRecordOpen(private val uuid: String) : (IMeetingEngine.ILocalRecordObserver) -> Unit {
    override fun invoke(meetingObserver: IMeetingEngine.ILocalRecordObserver) {
        // True means started.
        meetingObserver.onLocalRecordStateChanged(uuid, true)
    }
}
