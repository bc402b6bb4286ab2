/*
 * Logs the waiting-room reminder flag, then hands it unchanged to toggleWaitingRoomWindow, which
 * shows or hides the waiting-room reminder window.
 */
package com.evrebex.captain.fenranor.ui.meeting

import com.synevel.logger.AppLogger

class WaitingRoomRemindObserver(private val view: IMeetingView) : (Boolean) -> Unit {
    override fun invoke(isWaitingRoomRemindShow: Boolean) {
        AppLogger.verboseWithTag("MeetingPresenter", "isWaitingRoomRemindShowObservable $isWaitingRoomRemindShow")
        view.toggleWaitingRoomWindow(isWaitingRoomRemindShow)
    }
}
