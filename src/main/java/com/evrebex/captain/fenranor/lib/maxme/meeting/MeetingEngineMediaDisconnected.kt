/*
 * Holds a media type and, when invoked with a net-detection observer, reports that media of that
 * type disconnected.
 */
package com.evrebex.captain.fenranor.lib.maxme.meeting

import com.fenranor.maxme.model.MaxMediaType

/**
 * 媒体断开连接
 */
internal class MeetingEngineMediaDisconnected(private val type: MaxMediaType) : (IMeetingEngine.INetDetectionObserver) -> Unit {
    override fun invoke(meetingObserver: IMeetingEngine.INetDetectionObserver) {
        meetingObserver.onDisconnect(type)
    }
}
