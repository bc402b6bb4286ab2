/*
 * Moves the user between the home screen and the meeting activity as the meeting state and the
 * app's foreground flag change. It also closes the meeting activity, when that is the current one,
 * once the service pauses. On resume it makes two bindings: pairs of consecutive states decide
 * between going home and going back, and each return to the foreground brings the meeting back
 * when the user is still in one. Every screen is started from the application context.
 */
package com.evrebex.captain.fenranor.service.meeting.nav

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.evrebex.captain.fenranor.model.app.AppInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.userinfo.UserInfo
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.service.meeting.pattern.IMeetingPatternService
import com.synevel.logger.AppLogger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.lang.ref.WeakReference
import java.util.concurrent.ScheduledExecutorService
import javax.inject.Provider

/**
 * 会中页面跳转: 开始共享自己的屏幕时回到桌面，结束后、或应用回到前台时回到会议页面；会议结束时关闭会议页面
 */
class NavigationService(
    private val mUserInfo: UserInfo,
    private val mAppInfo: AppInfo,
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mApplicationContext: Context,
    private val mMeetingStateObservable: Observable<MeetingInfo.State>,
    private val mActivityProvider: Provider<WeakReference<Activity>>,
    mMeetingPatternService: IMeetingPatternService,
    private val mIsAppActiveProvider: Observable<Boolean>
) : ReactiveService(serviceThread, workerThread) {

    override fun onResumed() {
        // buffer(2, 1) pairs each distinct state with the one before it. Video,
        // ScreenShareStarter, Video gives (Video, ScreenShareStarter), which goes home, then
        // (ScreenShareStarter, Video), which returns to the meeting. The first state alone never
        // navigates.
        addBinder(mMeetingStateObservable.distinctUntilChanged().buffer(2, 1)) { (from, to) ->
            AppLogger.infoWithTag(TAG, "meeting state $from -> $to")
            if (to == MeetingInfo.State.ScreenShareStarter) {
                goHome()
            } else if (from == MeetingInfo.State.ScreenShareStarter) {
                gotoMeeting()
            }
        }
        // skip(1) ignores the flag's current value, so only a later switch to active counts.
        addBinder(mIsAppActiveProvider.distinctUntilChanged().skip(1).filter { it }) {
            val current = mActivityProvider.get().get()
            if (mUserInfo.isInMeeting && !mAppInfo.isExternalOpenApp && current?.javaClass?.name != MEETING_ACTIVITY) {
                gotoMeeting()
            }
        }
    }

    /**
     * 会议结束: 关闭会议页面，回到其下的首页（首页按用户状态再打开等待室）
     */
    override fun onPaused(exitCode: Int) {
        // The finish is posted to the main thread, and only the meeting activity is closed; any
        // other current activity is left alone.
        AndroidSchedulers.mainThread().scheduleDirect {
            mActivityProvider.get().get()?.takeIf { it.javaClass.name == MEETING_ACTIVITY }?.finish()
        }
    }

    private fun goHome() {
        mApplicationContext.startActivity(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    private fun gotoMeeting() {
        mApplicationContext.startActivity(
            Intent().setClassName(mApplicationContext, MEETING_ACTIVITY)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        )
    }

    companion object {
        private const val TAG = "NavigationService"
        private const val MEETING_ACTIVITY = "com.evrebex.captain.fenranor.ui.meeting.MeetingActivity"
    }
}
