/*
 * Logs, under the meeting control service tag, the result code of cancelling a conference join.
 */
package com.evrebex.captain.fenranor.service.user.meeting_control

import com.synevel.logger.AppLogger

internal object CancelJoinConferenceResult : (Int) -> Unit {
  override fun invoke(result: Int) {
    AppLogger.infoWithTag(TAG, "cancel join conference result: $result")
  }

  private const val TAG = "MeetingControlServiceImp"
}
