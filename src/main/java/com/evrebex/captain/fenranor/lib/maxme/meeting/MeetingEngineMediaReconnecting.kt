/*
 * Holds a media type and, when invoked with a net-detection observer, reports that media of that
 * type is reconnecting.
 */
package com.evrebex.captain.fenranor.lib.maxme.meeting

import com.fenranor.maxme.model.MaxMediaType

/**
 * 媒体重连中
 */
internal class MeetingEngineMediaReconnecting(private val type: MaxMediaType) : (IMeetingEngine.INetDetectionObserver) -> Unit {
    override fun invoke(meetingObserver: IMeetingEngine.INetDetectionObserver) {
        meetingObserver.onReconnecting(type)
    }
}
