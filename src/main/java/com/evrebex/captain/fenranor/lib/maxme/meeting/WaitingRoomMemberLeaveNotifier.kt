/*
 * Notifies a waiting room observer that a member left, passing the captured leave info through
 * unchanged.
 */
package com.evrebex.captain.fenranor.lib.maxme.meeting

import com.evrebex.captain.fenranor.model.waitingroom.WaitingRoomLeaveInfo

internal class WaitingRoomMemberLeaveNotifier(private val info: WaitingRoomLeaveInfo) :
    (IMeetingEngine.IWaitingRoomObserver) -> Unit {

    override fun invoke(observer: IMeetingEngine.IWaitingRoomObserver) {
        observer.onWaitingRoomMemberLeave(info)
    }
}
