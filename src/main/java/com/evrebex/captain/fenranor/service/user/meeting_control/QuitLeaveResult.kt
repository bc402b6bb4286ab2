/*
 * Logs the engine's leave result, then runs the service's onLeaveMeeting with exit code 0, and
 * only afterwards clears isLeaving.
 */
package com.evrebex.captain.fenranor.service.user.meeting_control

import com.synevel.logger.AppLogger

internal class QuitLeaveResult(private val service: MeetingControlServiceImp) : (Int) -> Unit {
  override fun invoke(result: Int) {
    AppLogger.infoWithTag(TAG, "meeting engine leave meeting result: $result")
    service.onLeaveMeeting(0)
    service.mUserInfo.isLeaving = false
  }

  companion object {
    private const val TAG = "MeetingControlServiceImp"
  }
}
