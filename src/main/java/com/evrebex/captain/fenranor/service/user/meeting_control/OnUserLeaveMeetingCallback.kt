/*
 * Callback passed to onUserLeaveMeeting that ignores its argument. It unregisters the service's
 * meeting injector from the application's multi-module injector, if one is set, then clears the
 * reference.
 */
package com.evrebex.captain.fenranor.service.user.meeting_control

import com.evrebex.captain.fenranor.CaptainApplication
import com.evrebex.captain.fenranor.component.MeetingComponent

internal class OnUserLeaveMeetingCallback(private val service: MeetingControlServiceImp) :
  (MeetingComponent) -> Unit {
  override fun invoke(meetingComponent: MeetingComponent) {
    val injector = service.meetingInjector
    if (injector != null)
    {
      (service.mAppContext as CaptainApplication).multiModuleAndroidInjector.removeInjector(injector)
    }
    service.meetingInjector = null
  }
}
