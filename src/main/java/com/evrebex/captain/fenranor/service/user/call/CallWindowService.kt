/*
 * Shows an incoming-call overlay while this service is resumed, driven by the contacts'
 * active-call stream on the main thread. When a call becomes active, it wakes the screen and
 * replaces any earlier window. If the app is not in the foreground, it either draws the overlay or
 * brings the app's task forward. The call is then accepted at once, or a looping ringtone starts
 * along with a 65-second timeout. The window controller, audio helper and timeout handle are
 * shared by the resume, timeout and pause paths, and each of these paths tears down what the
 * others created.
 */
package com.evrebex.captain.fenranor.service.user.call

import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.lib.call.model.CallResponseType
import com.evrebex.captain.fenranor.model.contacts.ContactsInfo
import com.evrebex.captain.fenranor.model.statistics.StatisticsHelper
import com.evrebex.captain.fenranor.model.userinfo.UserInfo
import com.evrebex.captain.fenranor.model.userinfo.UserState
import com.evrebex.captain.fenranor.model.waitingroom.WaitingRoomInfo
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.service.app.device.IDeviceHALService
import com.evrebex.captain.fenranor.ui.call.ReceiveCallWindowController
import com.evrebex.captain.fenranor.utils.AudioHelper
import com.evrebex.captain.fenranor.utils.CrashReportUtil
import com.evrebex.captain.fenranor.utils.PermissionUtil

import com.synevel.logger.AppLogger

import javax.inject.Provider

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.lang.ref.WeakReference
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class CallWindowService(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mContext: Context,
    private val mContactsInfo: ContactsInfo,
    private val mCallService: ICallService,
    private val mIsAppActiveProvider: Observable<Boolean>,
    private val mActivityProvider: Provider<WeakReference<Activity>>,
    private val mDeviceHALService: IDeviceHALService,
    private val mUserInfo: UserInfo,
    private val mWaitingRoomInfo: WaitingRoomInfo,
) : ReactiveService(serviceThread, workerThread) {

    companion object {
        private const val TAG = "CallWindowService"
    }

    /**
     * The overlay for the current incoming call, or null when none is shown; each new active call
     * dismisses the old one before building another.
     */
    private var mCallReceiveCallWindow: ReceiveCallWindowController? = null
    /**
     * Handle of the pending 65-second timeout, disposed before a new one is scheduled so at most
     * one is pending.
     */
    private var mCallViewDismissDisposable: Disposable? = null

    private var startTime: Long = 0

    override fun onResumed() {
        AppLogger.infoWithTag(TAG, "CallWindowService onResume")
        startTime = System.currentTimeMillis()

        // 1: 有来电, 0: 来电超时
        addBinder(mContactsInfo.hasActiveReceiveCallObservable.observeOn(
            AndroidSchedulers.mainThread()
        )) { callActive: Int? ->
            if (callActive == 1) {
                AppLogger.infoWithTag(TAG, "CallWindowService onResume - CALL_ACTIVIE")
                // If no call record is available, this emission does nothing.
                val callRecord = mContactsInfo.activeReceiveCall
                callRecord?.let {
                    mDeviceHALService.openScreen()
                    // The previous call's window is dismissed first so two overlays never stack.
                    mCallReceiveCallWindow?.dismiss()
                    mCallReceiveCallWindow = null

                    val autoAnswerCall = it.autoAccept

                    // app 在前台时不显示来电窗口
                    if (!mIsAppActiveProvider.blockingFirst()) {
                        // Without overlay permission, or for an auto-accepted call, the app's own
                        // task is surfaced instead of drawing the window.
                        if (PermissionUtil.canDrawOberlays(mContext) && !autoAnswerCall) {
                            mCallReceiveCallWindow = ReceiveCallWindowController(
                                mContext,
                                mCallService,
                                it,
                                mIsAppActiveProvider
                            )
                            mCallReceiveCallWindow?.show()
                        } else {
                            moveToFont()
                        }
                    }

                    AppLogger.infoWithTag(
                        TAG,
                        "autoAnswerCall: " + autoAnswerCall + ", userState: " + mUserInfo.getUserState()
                                + " activeRoomCode: " + mContactsInfo.activeRoomCode
                                + ", meetingCode: " + mWaitingRoomInfo.meetingCode
                    )
                    // 自动接听
                    if (autoAnswerCall || mUserInfo.getUserState() == UserState.IN_WAITTING && mContactsInfo.activeRoomCode == mWaitingRoomInfo.meetingCode) {
                        // Reached when autoAccept is true or, because && binds tighter than ||,
                        // when the user is in the waiting state and the active room code equals
                        // the waiting room's meeting code. For example, autoAccept false with both
                        // codes "A" still accepts without ringing; the statistics fields record
                        // the join source and start time.
                        StatisticsHelper.apply {
                            allEnterMeetingStartTime = System.currentTimeMillis()
                            joinFrom = "call_view"
                            mCallService.callResponse(it.id, CallResponseType.ACCEPT.value)
                            meetingCreateJoinType = StatisticsHelper.MeetingCreateJoinType.RECEIVE_CALL
                        }
                    } else {
                        // The previous ringtone is stopped and released before a new helper is
                        // made, so only one loop plays.
                        mAudioHelper?.let {
                            it.stop()
                            it.release()
                        }
                        mAudioHelper = AudioHelper(mContext)
                        // Looping starts only from the load-complete callback, so playback never
                        // begins on an unloaded sound.
                        mAudioHelper!!.loadSoundFile(R.raw.mli_call_sound_3, object : AudioHelper.OnLoadCompleteCallback {
                            override fun loadComplete() {
                                mAudioHelper!!.loopPlay()
                            }
                        })

                        mCallViewDismissDisposable?.dispose()
                        // If neither a timeout signal nor a pause arrives within 65 seconds, the
                        // window is closed and the active call record is cleared on the main
                        // thread; errors are only logged and reported.
                        mCallViewDismissDisposable = Observable
                            .timer(
                                65L,
                                TimeUnit.SECONDS
                            )
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                {
                                    mCallReceiveCallWindow?.dismiss()
                                    mCallReceiveCallWindow = null

                                    AppLogger.info("timeout and clearActiveCallRecord")
                                    mContactsInfo.clearActiveCallRecord()
                                }, { error ->
                                AppLogger.errorWithTag(
                                    TAG,
                                    "mCallViewDismissDisposable error:$error"
                                )
                                CrashReportUtil.generateCustomLog(error)
                            })
                    }
                }
            } else if (callActive == 0) {
                AppLogger.infoWithTag(TAG, "CallWindowService onResume - CALL_TIMEOUT")
                // The timeout branch cancels the pending timer, so the timer cannot later clear
                // the call record a second time.
                mCallViewDismissDisposable?.dispose()
                mCallReceiveCallWindow?.dismiss()
                mCallReceiveCallWindow = null
                mAudioHelper?.let {
                    it.stop()
                    it.release()
                }
            }
        }
    }

    /**
     * Ringtone player shared by the resume, timeout and pause paths; it is replaced on each
     * ringing call.
     */
    internal var mAudioHelper: AudioHelper? = null

    /**
     * Brings the UI forward when no overlay can be drawn. It takes the activity from the weak
     * reference. If the activity is still alive, its task is moved to the front together with
     * home. Otherwise the home activity is started by explicit component, and
     * FLAG_ACTIVITY_NEW_TASK is required because mContext need not be an activity.
     */
    private fun moveToFont() {
        val activity = mActivityProvider.get().get()
        if (activity != null) {
            AppLogger.verboseWithTag(TAG, "Will move to font")
            val activityManager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            activityManager.moveTaskToFront(activity.taskId, ActivityManager.MOVE_TASK_WITH_HOME)
        } else {
            AppLogger.error("activity is null, ignore move to font, start HomeActivity")
            val intent = Intent(Intent.ACTION_MAIN)
            intent.component = ComponentName("com.evrebex.captain.fenranor", "com.evrebex.captain.fenranor.ui.home.HomeActivity")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            mContext.startActivity(intent)
        }
    }

    /**
     * Pausing releases the overlay, ringtone and timeout, so nothing outlives the service's active
     * period.
     */
    override fun onPaused(exitCode: Int) {
        AppLogger.infoWithTag(TAG, "CallWindowService onPause")
        mCallReceiveCallWindow?.dismiss()
        mCallReceiveCallWindow = null
        mAudioHelper?.let {
            it.stop()
            it.release()
        }
        mCallViewDismissDisposable?.dispose()
    }
}
