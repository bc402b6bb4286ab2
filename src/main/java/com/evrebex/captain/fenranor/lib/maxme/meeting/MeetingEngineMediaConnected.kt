/*
 * Holds a media type and, when invoked with a net-detection observer, reports that media of that
 * type connected.
 */
package com.evrebex.captain.fenranor.lib.maxme.meeting

import com.fenranor.maxme.model.MaxMediaType

/**
 * 媒体连接
 */
internal class MeetingEngineMediaConnected(private val type: MaxMediaType) : (IMeetingEngine.INetDetectionObserver) -> Unit {
    override fun invoke(meetingObserver: IMeetingEngine.INetDetectionObserver) {
        meetingObserver.onConnect(type)
    }
}
