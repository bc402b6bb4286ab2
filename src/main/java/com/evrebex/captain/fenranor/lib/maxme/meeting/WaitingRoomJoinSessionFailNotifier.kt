/*
 * Carries one waiting room join-session failure info and delivers it unchanged to a waiting room
 * observer when invoked.
 */
package com.evrebex.captain.fenranor.lib.maxme.meeting

import com.evrebex.captain.fenranor.model.waitingroom.WaitingRoomJoinSessionFailInfo

internal class WaitingRoomJoinSessionFailNotifier(private val info: WaitingRoomJoinSessionFailInfo) :
    (IMeetingEngine.IWaitingRoomObserver) -> Unit {

    override fun invoke(observer: IMeetingEngine.IWaitingRoomObserver) {
        observer.onWaitingRoomJoinSessionFail(info)
    }
}
