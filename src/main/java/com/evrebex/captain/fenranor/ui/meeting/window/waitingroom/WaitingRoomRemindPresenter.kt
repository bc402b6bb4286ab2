/*
 * Drives the waiting room reminder. It chooses between a join reminder (waiting room on) and a
 * close reminder (waiting room just turned off), fills the view with the waiting member count, and
 * calls dismiss() after a seven-second timer. Reminder state lives in MenuInfo: dismiss() clears
 * the show flag and can record a no-longer-remind choice for each type. onBind subscribes to
 * member joins and enable changes and shows the reminder once immediately; onUnbind stops the
 * timer and drops the view.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.waitingroom

import android.app.Activity
import android.app.ActivityManager
import android.content.Context

import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo
import com.evrebex.captain.fenranor.model.waitingroom.WaitingRoomInfo
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.evrebex.captain.fenranor.utils.CrashReportUtil

import com.synevel.logger.AppLogger

import javax.inject.Provider

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class WaitingRoomRemindPresenter(
    private val mContext: Context,
    private val mMenuInfo: MenuInfo,
    private val mWaitingRoomInfo: WaitingRoomInfo,
    private val mIsAppActiveObservable: Observable<Boolean>,
    private val mCurrentActivityProvider: Provider<WeakReference<Activity?>>,
    private val mMeetingInfo: MeetingInfo,
) : ReactivePresenter<IWaitingRoomRemindView>(), IWaitingRoomRemindDelegate {

    companion object {
        private const val TAG = "WaitingRoomRemindPresenter"

        /**
         * Tracks which reminder is showing; dismiss() uses it to pick which no-longer-remind flag
         * to set.
         */
        private const val TYPE_JOIN = 0
        private const val TYPE_CLOSE = 1

        /**
         * Measured in seconds, as passed to Observable.timer with TimeUnit.SECONDS.
         */
        private const val AUTO_DISMISS_TIME = 7L //自动隐藏时间
    }

    private var mView: IWaitingRoomRemindView? = null
    /**
     * Holds at most one pending timer; it is replaced on every restart and disposed on unbind.
     */
    private var mAutoDismissTimerDisposable: CompositeDisposable? = null
    private var mType = TYPE_JOIN

    override fun onBind(view: IWaitingRoomRemindView) {
        mView = view
        mView?.setDelegate(this)

        // The first emission is skipped, so only later joins refresh the reminder; the
        // updateRemind() call at the end of onBind covers the initial state.
        mWaitingRoomInfo
                .waitingRoomMemberJoinObservable
                .skip(1) //忽略默认值
                .observeOn(AndroidSchedulers.mainThread())
                .addBinder {
                    if (mMeetingInfo.options.isWaitingRoomEnable && !mMenuInfo.isWaitingRoomJoinNoLongerRemind) {
                        // The timer restarts only when a close reminder turns into a join
                        // reminder; if a join reminder is already up, only the count changes.
                        // Example: shown with 2 waiting, a third joins 4 seconds later, the text
                        // becomes 3, and dismiss still fires 3 seconds after that.
                        updateRemind(mType == TYPE_CLOSE)
                    }
                }

        mMeetingInfo.options
                .isWaitingRoomEnableObservable
                .skip(1) //忽略默认值
                .observeOn(AndroidSchedulers.mainThread())
                .addBinder {
                    // Only a switch to disabled shows the close reminder; re-enabling does nothing
                    // in this subscription.
                    if (!it && !mMenuInfo.isWaitingRoomCloseNoLongerRemind) {
                        updateRemind()
                    }
                }

        updateRemind()
    }

    override fun onUnbind(view: IWaitingRoomRemindView) {
        mAutoDismissTimerDisposable?.dispose()
        mView = null
    }

    override fun dismiss(isNoLongerRemind: Boolean?) {
        AppLogger.infoWithTag(TAG, "dismiss isNoLongerRemind: $isNoLongerRemind")
        // A null argument (from the timer or from opening the tab) leaves both no-longer-remind
        // flags untouched; true or false is stored for the current type only.
        isNoLongerRemind?.let {
            if (mType == TYPE_JOIN) {
                mMenuInfo.isWaitingRoomJoinNoLongerRemind = it
            }else {
                mMenuInfo.isWaitingRoomCloseNoLongerRemind = it
            }
        }
        mMenuInfo.isWaitingRoomRemindShow = false
    }

    override fun openMemberViewWaitingRoomTab() {
        AppLogger.infoWithTag(TAG, "openMemberViewWaitingRoomTab")
        // blockingFirst waits on the calling thread for the observable's first value. The task is
        // brought forward only when the app is inactive and the meeting state is not
        // ScreenShareStarter.
        if (!mIsAppActiveObservable.blockingFirst() &&
                mMeetingInfo.state != MeetingInfo.State.ScreenShareStarter) {
            //应用在后台时把当前界面所在任务移到前台
            val activity = mCurrentActivityProvider.get().get()

            activity?.let {
                val systemService = it.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

                val taskId = activity.taskId
                // moveTaskToFront requires the REORDER_TASKS permission.
                systemService.moveTaskToFront(taskId, ActivityManager.MOVE_TASK_WITH_HOME)
                AppLogger.infoWithTag(TAG, "Currently in the background, topActivity is ${it.javaClass.simpleName}")
            }
        }

        // Sets the list type before raising the member-window flag, then closes the reminder
        // without changing its no-longer-remind settings.
        mMeetingInfo.lastMemberListType = MeetingInfo.MemberListType.WaitingRoom
        mMenuInfo.isMemberWindowShow = true
        dismiss()
    }

    /**
     * 开启自动隐藏窗口计时器
     */
    private fun startAutoDismissTimer() {
        AppLogger.infoWithTag(TAG, "startAutoDismissTimer")
        // Disposing the old timer first means repeated calls push the deadline back instead of
        // stacking several dismissals.
        mAutoDismissTimerDisposable?.dispose()

        mAutoDismissTimerDisposable = CompositeDisposable().apply {
            add(
                Observable.timer(AUTO_DISMISS_TIME, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ dismiss() }) {
                        // Errors are logged and reported here rather than left unhandled in the
                        // subscription.
                        AppLogger.errorWithTag(TAG, "mAutoDismissTimerDisposable error: $it")
                        CrashReportUtil.generateCustomLog(it)
                    }
            )
        }
    }

    private fun updateRemind(isUpdateTimer: Boolean = true) {
        // The type follows the current enable flag, not the event that triggered the update.
        mType = if (mMeetingInfo.options.isWaitingRoomEnable) TYPE_JOIN else TYPE_CLOSE
        // With no bound view the text update is skipped, but the timer still starts when
        // requested.
        mView?.setRemindTip(mWaitingRoomInfo.waitingRoomMembers.size, mMeetingInfo.options.isWaitingRoomEnable)

        if (isUpdateTimer) startAutoDismissTimer()
    }
}
