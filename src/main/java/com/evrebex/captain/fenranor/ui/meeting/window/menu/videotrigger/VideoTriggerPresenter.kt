/*
 * Keeps the video trigger's elapsed-meeting clock current and handles taps on it. After onBind
 * stores the view and registers itself as the click delegate, it shows the duration at once and
 * then refreshes it every second on the main thread. A tap brings the app's current activity task
 * to the front, unless the app is already active or the user started the screen share.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu.videotrigger

import android.app.Activity
import android.app.ActivityManager
import android.content.Context

import com.evrebex.captain.fenranor.model.app.AppInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.service.thirdpart.whiteboard.IWhiteboardService
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.evrebex.captain.fenranor.utils.ActionLogger

import javax.inject.Provider

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.TimeUnit

class VideoTriggerPresenter(
    private val mContext: Context,
    private val mMeetingInfo: MeetingInfo,
    private val mAppInfo: AppInfo,
    private val mWhiteboardService: IWhiteboardService,
    private val mIsAppActiveProvider: Observable<Boolean>,
    private val mCurrentActivityProvider: Provider<WeakReference<Activity>>
) : ReactivePresenter<IVideoTriggerView>(), IVideoTriggerDelegate {

    /**
     * Null until onBind; updateDuration does nothing while it is null.
     */
    private var mView: IVideoTriggerView? = null

    override fun onBind(view: IVideoTriggerView) {
        mView = view
        view.setDelegate(this)

        updateDuration()

        addBinder(Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())) {
                updateDuration()
            }
    }

    private fun updateDuration() {
        // Elapsed whole seconds since meetingBeginNanoTime. For example, 3725 s gives hour 1,
        // minute (3725 - 3600) / 60 = 2 and second 5, shown as 01:02:05.
        val duration = (System.nanoTime() - mMeetingInfo.meetingBeginNanoTime) / 1000000000
        val hour = (duration / 3600).toInt()
        val minute = ((duration - hour * 3600) / 60).toInt()
        val second = (duration - hour * 3600 - minute * 60).toInt()
        val s = String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second)
        mView?.updateMeetingInterval(s)
    }

    override fun onTriggerClick() {
        ActionLogger.i(TAG, "video trigger button click back to video",
            "meetingId:" + mMeetingInfo.meetingCode, "mMeetingState:" + mMeetingInfo.state)
        // blockingFirst blocks the calling thread until the provider emits its first value.
        if (mIsAppActiveProvider.blockingFirst() ||
                mMeetingInfo.state == MeetingInfo.State.ScreenShareStarter) {
            // 已经在前台或者是屏幕共享的主持
        } else {
            // 未开启 DSS 白板时关闭白板弹窗
            if (!mMeetingInfo.isOpenDSSWhiteboard) {
                mWhiteboardService.dismissPopupWindows()
            }

            // 获取当前 Application 前台 Activity 实例
            mCurrentActivityProvider.get().get()?.run {
                (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).apply {
                    moveTaskToFront(taskId, ActivityManager.MOVE_TASK_WITH_HOME)
                }
            }
        }
    }

    override fun onUnbind(view: IVideoTriggerView) { }
    companion object {
        private const val TAG = "VideoTriggerPresenter"
    }
}
