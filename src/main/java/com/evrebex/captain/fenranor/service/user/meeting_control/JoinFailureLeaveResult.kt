/*
 * Logs the result code returned when leaving a meeting after a join failure, under the service's
 * tag.
 */
package com.evrebex.captain.fenranor.service.user.meeting_control

import com.synevel.logger.AppLogger

internal object JoinFailureLeaveResult : (Int) -> Unit {
  override fun invoke(result: Int) {
    AppLogger.infoWithTag(TAG, "onJoinFailure leave meeting result : $result")
  }

  private const val TAG = "MeetingControlServiceImp"
}
