/*
 * Holds a target uuid and a fromUuid. When invoked with a role observer, it passes both unchanged
 * to onMainVenueChanged, target first.
 */
package com.evrebex.captain.fenranor.lib.maxme.meeting

/**
 * 主会场切换
 */
internal class MeetingEngineMainVenue(private val uuid: String, private val fromUuid: String) : (IMeetingEngine.IRoleObserver) -> Unit {
    override fun invoke(meetingObserver: IMeetingEngine.IRoleObserver) {
        meetingObserver.onMainVenueChanged(uuid, fromUuid)
    }
}
