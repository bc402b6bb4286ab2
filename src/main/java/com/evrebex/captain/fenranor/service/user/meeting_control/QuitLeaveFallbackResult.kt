/*
 * Ignores the engine result, runs the service's onLeaveMeeting with 0, then clears isLeaving.
 */
package com.evrebex.captain.fenranor.service.user.meeting_control

internal class QuitLeaveFallbackResult(private val service: MeetingControlServiceImp) : (Int) -> Unit {
  override fun invoke(result: Int) {
    service.onLeaveMeeting(0)
    service.mUserInfo.isLeaving = false
  }
}
