/*
 * Replays one waiting room switch change to a waiting room observer.
 */
package com.evrebex.captain.fenranor.lib.maxme.meeting

import com.evrebex.captain.fenranor.model.waitingroom.WaitingRoomSwitch

internal class WaitingRoomSwitchNotifier(private val waitingRoomSwitch: WaitingRoomSwitch) :
    (IMeetingEngine.IWaitingRoomObserver) -> Unit {

    override fun invoke(observer: IMeetingEngine.IWaitingRoomObserver) {
        // Unpacks the switch into its enabled value and the operator's endpoint id, so the
        // observer never receives the full WaitingRoomSwitch.
        observer.onWaitingRoomSwitch(
            waitingRoomSwitch.enabled, waitingRoomSwitch.operator.endpointId
        )
    }
}
