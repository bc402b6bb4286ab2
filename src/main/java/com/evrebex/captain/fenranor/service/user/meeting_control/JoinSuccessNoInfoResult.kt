/*
 * Logs the result of leaving a meeting whose join succeeded but whose meeting info was null.
 */
package com.evrebex.captain.fenranor.service.user.meeting_control

import com.synevel.logger.AppLogger

internal object JoinSuccessNoInfoResult : (Int) -> Unit {
  override fun invoke(result: Int) {
    AppLogger.infoWithTag(TAG, "onJoinSuccess meeting info is null need leave meeting result: $result")
  }

  private const val TAG = "MeetingControlServiceImp"
}
