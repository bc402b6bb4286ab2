/*
 * Replays captured waiting room self data to the observer's move-to-waiting-room handler;
 * EndpointNotFoundWaitingRoomNotifier issues the identical call.
 */
package com.evrebex.captain.fenranor.lib.maxme.meeting

import com.evrebex.captain.fenranor.model.waitingroom.WaitingRoomSelfData

internal class MoveToWaitingRoomNotifier(private val info: WaitingRoomSelfData) :
    (IMeetingEngine.IWaitingRoomObserver) -> Unit {

    override fun invoke(observer: IMeetingEngine.IWaitingRoomObserver) {
        observer.onMoveToWaitingRoom(info)
    }
}
