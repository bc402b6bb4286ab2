/*
 * Logs the leaving flag, then passes it to showExitLoading, so the exit prompt follows the flag
 * both ways.
 */
package com.evrebex.captain.fenranor.ui.meeting

import com.synevel.logger.AppLogger

class LeavingObserver(private val view: IMeetingView) : (Boolean) -> Unit  {
    override fun invoke(isLeaving: Boolean) {
        AppLogger.verboseWithTag("MeetingPresenter", "isLeaving = $isLeaving")
        view.showExitLoading(isLeaving)
    }
}
