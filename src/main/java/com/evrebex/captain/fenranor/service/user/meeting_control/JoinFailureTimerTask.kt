/*
 * Timer task for a failed join. If an external app opened this one, it finishes the activity the
 * provider holds, if there is one. Otherwise it navigates to HomeActivity.
 */
package com.evrebex.captain.fenranor.service.user.meeting_control

import com.evrebex.captain.fenranor.ui.home.HomeActivity

import java.util.TimerTask

class JoinFailureTimerTask(private val service: MeetingControlServiceImp) : TimerTask() {
  override fun run() {
    if (service.mAppInfo.isExternalOpenApp) {
      //若外部应用打开应用加入会议失败则不跳转主页 直接返回外部应用
      val external = service.mActivityProvider.get().get()
      external?.finish()
    } else {
      service.gotoActivity(HomeActivity::class.java)
    }
  }
}
