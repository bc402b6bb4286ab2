/*
 * Logs the result code of a join request together with the custom name given at construction,
 * under the service's tag.
 */
package com.evrebex.captain.fenranor.service.user.meeting_control

import com.synevel.logger.AppLogger

internal class JoinResult(
  private val customName: String
) : (Int) -> Unit {
  override fun invoke(result: Int) {
    AppLogger.infoWithTag(TAG, "join meeting and customName = $customName result: $result")
  }

  companion object {
    private const val TAG = "MeetingControlServiceImp"
  }
}
