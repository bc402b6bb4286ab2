/*
 * Notifies a waiting room observer that the captured member joined the waiting room, passing the
 * member object as is.
 */
package com.evrebex.captain.fenranor.lib.maxme.meeting

import com.evrebex.captain.fenranor.model.waitingroom.WaitingRoomMember

internal class WaitingRoomMemberJoinNotifier(private val member: WaitingRoomMember) :
    (IMeetingEngine.IWaitingRoomObserver) -> Unit {

    override fun invoke(observer: IMeetingEngine.IWaitingRoomObserver) {
        observer.onWaitingRoomMemberJoin(member)
    }
}
