/*
 * Holds a room name and password and passes both unchanged to each meeting observer's
 * onRoomInfoUpdate.
 */
package com.evrebex.captain.fenranor.lib.maxme.meeting

internal class RoomInfoUpdateAction(
    private val roomName: String,
    private val password: String
) : (IMeetingEngine.IMeetingObserver) -> Unit {
    override fun invoke(observer: IMeetingEngine.IMeetingObserver) {
        observer.onRoomInfoUpdate(roomName, password)
    }
}
