/*
 * Stateless singleton that, when invoked with a net-detection observer, reports that signaling
 * connected. Every use shares this one instance.
 */
package com.evrebex.captain.fenranor.lib.maxme.meeting

/**
 * 信令已连接
 */
internal object MeetingEngineSignalConnectionState : (IMeetingEngine.INetDetectionObserver) -> Unit {
    override fun invoke(meetingObserver: IMeetingEngine.INetDetectionObserver) {
        meetingObserver.onSignalConnected()
    }
}
