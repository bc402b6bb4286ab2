/*
 * Drives MenuInfo.isToolMenuBarActive: showMenu and hideMenu set it directly, and while resumed
 * any change of meeting state closes the menu.
 */
package com.evrebex.captain.fenranor.service.meeting.menu

import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo
import com.evrebex.captain.fenranor.service.ReactiveService
import com.synevel.logger.AppLogger
import io.reactivex.Observable
import java.util.concurrent.ScheduledExecutorService

class MenuServiceImp(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mMeetingStateObservable: Observable<MeetingInfo.State>,
    private val mMenuInfo: MenuInfo
) : ReactiveService(serviceThread, workerThread), IMenuService {

    /**
     * skip(1) drops the state that is current when the binding starts, and distinctUntilChanged
     * drops repeats, so only a real change, such as Video to another state, hides the menu.
     */
    override fun onResumed() {
        // 会议模式切换(视频/白板/共享)时收起菜单
        addBinder(mMeetingStateObservable.distinctUntilChanged().skip(1)) {
            AppLogger.infoWithTag(TAG, "meeting state changed: $it, hide menu")
            hideMenu()
        }
    }

    override fun onPaused(exitCode: Int) {}

    override fun showMenu() {
        mMenuInfo.isToolMenuBarActive = true
    }

    override fun hideMenu() {
        mMenuInfo.isToolMenuBarActive = false
    }

    companion object {
        private const val TAG = "MenuServiceImp"
    }
}
