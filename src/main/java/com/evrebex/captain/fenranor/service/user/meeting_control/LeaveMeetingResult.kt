/*
 * Logs the result code of the engine's leaveMeeting call, which LeaveMeetingTask makes when
 * exitCode is positive.
 */
package com.evrebex.captain.fenranor.service.user.meeting_control

import com.synevel.logger.AppLogger

internal object LeaveMeetingResult : (Int) -> Unit {
  override fun invoke(result: Int) {
    AppLogger.infoWithTag(TAG, "onLeaveMeeting leave meeting result : $result")
  }

  private const val TAG = "MeetingControlServiceImp"
}
