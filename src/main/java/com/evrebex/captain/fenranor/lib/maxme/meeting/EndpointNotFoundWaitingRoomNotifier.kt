/*
 * Forwards captured waiting room self data to the observer's move-to-waiting-room handler, the
 * same call MoveToWaitingRoomNotifier makes.
 */
package com.evrebex.captain.fenranor.lib.maxme.meeting

import com.evrebex.captain.fenranor.model.waitingroom.WaitingRoomSelfData

internal class EndpointNotFoundWaitingRoomNotifier(private val data: WaitingRoomSelfData) :
    (IMeetingEngine.IWaitingRoomObserver) -> Unit {
    override fun invoke(observer: IMeetingEngine.IWaitingRoomObserver) {
        observer.onMoveToWaitingRoom(data)
    }
}
