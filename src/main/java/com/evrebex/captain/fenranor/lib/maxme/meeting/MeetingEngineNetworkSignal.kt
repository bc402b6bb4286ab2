/*
 * Holds a uuid and an integer signal value and, when invoked with a net-detection observer,
 * reports the network signal change.
 */
package com.evrebex.captain.fenranor.lib.maxme.meeting

/**
 * 网络信号变更
 */
internal class MeetingEngineNetworkSignal(private val uuid: String, private val signal: Int) : (IMeetingEngine.INetDetectionObserver) -> Unit {
    override fun invoke(meetingObserver: IMeetingEngine.INetDetectionObserver) {
        meetingObserver.onNetworkSignalChanged(uuid, signal)
    }
}
