/*
 * Runs the meeting lifecycle for this device. Create, join, quit and rejoin calls go to the
 * meeting engine; create and join results are moved onto the service thread and handled in
 * onJoinResult. Success builds the MeetingInfo, marks the user in the meeting, registers the
 * meeting component's injector, starts the foreground service and opens the meeting activity.
 * Failures store code and message in UserInfo, ask the engine to leave and may schedule
 * JoinFailureTimerTask after a delay. Local teardown is queued as LeaveMeetingTask through
 * onLeaveMeeting, and helper tasks such as LeaveMeetingTask are handed this service.
 */
package com.evrebex.captain.fenranor.service.user.meeting_control

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.evrebex.captain.fenranor.CaptainApplication
import com.evrebex.captain.fenranor.dagger.base.BaseDispatchingInjector
import com.evrebex.captain.fenranor.lib.maxme.MaxMEResult
import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine
import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine
import com.evrebex.captain.fenranor.model.app.AlertInfo
import com.evrebex.captain.fenranor.model.app.AppInfo
import com.evrebex.captain.fenranor.model.benefitinfo.BenefitInfo
import com.evrebex.captain.fenranor.model.contacts.ContactsInfo
import com.evrebex.captain.fenranor.model.deviceconfig.DeviceConfigInfo
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo
import com.evrebex.captain.fenranor.model.logupload.LogUploadInfo
import com.evrebex.captain.fenranor.model.mark.MarkConnectInfo
import com.evrebex.captain.fenranor.model.media.mediaconfig.MediaConfig
import com.evrebex.captain.fenranor.model.meeting.MeetingConfig
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingOptions
import com.evrebex.captain.fenranor.model.netinfo.NetInfo
import com.evrebex.captain.fenranor.model.pair.PairInfo
import com.evrebex.captain.fenranor.model.server.ServerInfo
import com.evrebex.captain.fenranor.model.setting.SettingConfigInfo
import com.evrebex.captain.fenranor.model.userinfo.RejoinExtra
import com.evrebex.captain.fenranor.model.userinfo.UserInfo
import com.evrebex.captain.fenranor.model.userinfo.UserState
import com.evrebex.captain.fenranor.model.waitingroom.WaitingRoomInfo
import com.evrebex.captain.fenranor.service.ForegroundService
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.service.app.maxmeconfig.IAppConfigService
import com.evrebex.captain.fenranor.service.onUserInMeeting
import com.evrebex.captain.fenranor.service.persistent.TempPersistent
import com.evrebex.captain.fenranor.service.user.call.ICallService
import com.evrebex.captain.fenranor.service.user.contacts.IContactsService
import com.evrebex.captain.fenranor.service.user.extendtoken.IAutoExtendTokenService
import com.evrebex.captain.fenranor.service.user.pair.IMcSendMessageService
import com.evrebex.captain.fenranor.utils.error.JOIN_PASSWORD_ERROR
import com.evrebex.captain.fenranor.utils.error.JOIN_PASSWORD_LIMIT
import com.synevel.logger.AppLogger
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.concurrent.ScheduledExecutorService
import javax.inject.Provider

/**
 * 创建、加入、退出、重新加入会议；入会成功后建会议组件，退会后拆掉
 */
class MeetingControlServiceImp(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    internal val mAppInfo: AppInfo,
    internal val mUserInfo: UserInfo,
    private val mDeviceInfo: DeviceInfo,
    private val mDeviceConfigInfo: DeviceConfigInfo,
    internal val mAlertInfo: AlertInfo,
    private val mNetInfo: NetInfo,
    internal val mMeetingEngine: IMeetingEngine,
    private val mMediaEngine: IMediaEngine,
    private val mServerInfo: ServerInfo,
    internal val mAppContext: Context,
    private val mTempPersistent: TempPersistent,
    private val mMediaConfig: MediaConfig,
    internal val mLogUploadInfo: LogUploadInfo,
    internal val mActivityProvider: Provider<WeakReference<Activity>>,
    private val mIsAppActiveProvider: Observable<Boolean>,
    private val mCurrentActivityProvider: Provider<WeakReference<Activity>>,
    internal val mCallService: ICallService,
    private val mContactsService: IContactsService,
    private val mBenefitInfo: BenefitInfo,
    internal val mContactsInfo: ContactsInfo,
    internal val mMarkConnectInfo: MarkConnectInfo,
    private val mAppConfigService: IAppConfigService,
    private val mMcSendMessageService: IMcSendMessageService,
    private val mAutoExtendTokenService: IAutoExtendTokenService,
    internal val mPairInfo: PairInfo,
    private val mSettingConfig: SettingConfigInfo,
    internal val mWaitingRoomInfo: WaitingRoomInfo
) : ReactiveService(serviceThread, workerThread), IMeetingControlService {

    companion object {
        private const val TAG = "MeetingControlServiceImp"
        /**
         * Delay in milliseconds before JoinFailureTimerTask runs after a failed create or join.
         */
        private const val JOIN_FAILURE_DELAY = 3000L
        private const val MEETING_ACTIVITY = "com.evrebex.captain.fenranor.ui.meeting.MeetingActivity"
    }

    /**
     * 当前会议，退会后置空
     */
    internal var mMeetingInfo: MeetingInfo? = null

    /**
     * 会议组件的注入器，退会时移除
     */
    internal var meetingInjector: BaseDispatchingInjector? = null

    internal val mReconnectDisposable: CompositeDisposable? = CompositeDisposable()

    /**
     * 最近一次入会参数，断线重入时使用
     */
    internal var mRejoinExtra = RejoinExtra()

    override fun onResumed() {}

    // The engine is asked to leave only while the user is in a meeting, but the local cleanup is
    // queued in every case with the given exit code.
    override fun onPaused(exitCode: Int) {
        if (mUserInfo.isInMeeting) {
            mMeetingEngine.leaveMeeting(LeaveMeetingResult)
        }
        onLeaveMeeting(exitCode)
    }

    // isCreating stays true until onJoinResult clears it on the service thread, whether the result
    // is a success, a failure or a result without data.
    override fun create(startPublish: Boolean, muteVideo: Boolean, muteAudio: Boolean, id: String) {
        AppLogger.infoWithTag(TAG, "create startPublish: $startPublish muteVideo: $muteVideo muteAudio: $muteAudio")
        mUserInfo.needStartPublish = startPublish
        // Made on the board itself (no paired controller's id): the board's user is its operator
        mUserInfo.joinMeetingOperatorId = id.ifEmpty { mUserInfo.userId }
        mUserInfo.isCreating = true
        mMeetingEngine.createAndJoinMeeting(muteVideo, muteAudio) { result ->
            runOnServiceThread { onJoinResult(result, muteVideo, muteAudio, true) }
        }
    }

    // The join parameters are saved first, so a later handleDisconnectForRejoin can reuse them.
    // hasEnterJoinPassword is true whenever checkPassword is false, and otherwise only for a
    // non-empty password: checkPassword true with an empty password gives false.
    override fun join(
        meetingId: String, ticket: String, password: String, muteVideo: Boolean, muteAudio: Boolean,
        customName: String, checkPassword: Boolean, isNeedPublish: Boolean, id: String
    ) {
        AppLogger.infoWithTag(TAG, "join meetingId: $meetingId muteVideo: $muteVideo muteAudio: $muteAudio")
        mRejoinExtra = RejoinExtra(meetingId, password, muteVideo, muteAudio, customName)
        mUserInfo.needStartPublish = isNeedPublish
        mUserInfo.joinMeetingOperatorId = id.ifEmpty { mUserInfo.userId }
        // A password given (or a rejoin's stored one) that the meeting refuses is a wrong password
        mUserInfo.hasEnterJoinPassword = !checkPassword || password.isNotEmpty()
        mUserInfo.isJoining = true
        // No error yet (-1), so that a join refused again with the same code is heard again
        mUserInfo.joinError = -1
        mMeetingEngine.joinMeeting(meetingId, ticket, password, muteVideo, muteAudio) { result ->
            JoinResult(customName).invoke(result.code)
            // JoinResult has already run with the raw code inside the engine callback. The
            // UserInfo updates below happen after the move to the service thread, and only a
            // failed join records joinErrorMeetingId.
            runOnServiceThread {
                if (result.code != 0) mUserInfo.joinErrorMeetingId = meetingId
                onJoinResult(result, muteVideo, muteAudio, false)
            }
        }
    }

    // Three outcomes. A nonzero code clears the create or join flag, stores the message and code
    // and calls the matching error handler. Code 0 without data asks the engine to leave and
    // clears both flags without recording an error. Otherwise the meeting is set up through
    // onJoinSuccess.
    private fun onJoinResult(result: MaxMEResult, muteVideo: Boolean, muteAudio: Boolean, isCreate: Boolean) {
        val data = result.data
        if (result.code != 0) {
            AppLogger.errorWithTag(TAG, "join failure code: ${result.code} message: ${result.message}")
            if (isCreate) {
                mUserInfo.isCreating = false
                mUserInfo.createErrorMsg = result.message
                mUserInfo.createError = result.code
                handleCreateError()
            } else {
                mUserInfo.isJoining = false
                mUserInfo.joinErrorMsg = result.message
                mUserInfo.joinError = result.code
                handleJoinError()
            }
            return
        }
        if (data == null) {
            mMeetingEngine.leaveMeeting(JoinSuccessNoInfoResult)
            mUserInfo.isCreating = false
            mUserInfo.isJoining = false
            return
        }
        onJoinSuccess(data, muteVideo, muteAudio)
        // A meeting created to call people (from contacts or the call history) calls them now
        if (isCreate) mCallService.callRequest(data.meetingNumber)
    }

    private fun onJoinSuccess(data: IMeetingEngine.SDKMeetingInfo, muteVideo: Boolean, muteAudio: Boolean) {
        // Begin and create times share one System.nanoTime reading, so they start equal.
        // MeetingConfig takes the negated mute flags: muteVideo true and muteAudio false give
        // (false, true, true).
        val now = System.nanoTime()
        val meetingInfo = MeetingInfo(
            meetingCode = data.meetingNumber,
            sessionId = data.meetingId,
            meetingBeginNanoTime = now,
            meetingCreateNanoTime = now,
            state = MeetingInfo.State.Video,
            members = null,
            config = MeetingConfig(!muteVideo, !muteAudio, true),
            options = MeetingOptions(),
            maxApplyQueue = Int.MAX_VALUE,
            mainVenueUid = data.mainVenueUid,
            topic = data.topic ?: "",
            contentState = data.contentState,
            isOpenDSSWhiteboard = data.isOpenDSSWhiteboard
        )
        meetingInfo.meetingId = data.meetingId
        meetingInfo.meetingUID = data.meetingUid
        mMeetingInfo = meetingInfo
        mRejoinExtra.meetingCode = data.meetingNumber
        // An empty password from the engine keeps the one saved at join time.
        if (data.password.isNotEmpty()) mRejoinExtra.meetingPassword = data.password
        mTempPersistent.lastMeetingId = data.meetingNumber
        mUserInfo.setUserState(UserState.IN_MEETING)
        mUserInfo.isCreating = false
        mUserInfo.isJoining = false
        // The injector built here is also kept in meetingInjector, and it is added to the
        // application's injector before the meeting activity is started below. mAppContext must be
        // a CaptainApplication for the cast to succeed.
        onUserInMeeting(mAppContext, meetingInfo) {
            val injector = BaseDispatchingInjector()
            it.inject(injector)
            meetingInjector = injector
            (mAppContext as CaptainApplication).multiModuleAndroidInjector.addInjector(injector)
        }
        mAppContext.startService(Intent().apply {
            action = ForegroundService.ACTION_START_FOREGROUND
            setClassName(mAppContext.packageName, ForegroundService::class.java.name)
        })
        mAppContext.startActivity(
            Intent().setClassName(mAppContext, MEETING_ACTIVITY).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    override fun handleInMeetingError() {
        onLeaveMeeting(mUserInfo.meetingError)
    }

    // The engine is always told to leave. The timer is scheduled unless the error asks for a
    // password and this app was not opened by another app. A password error here therefore waits
    // for the user, while the same error from an external open, or any other error, schedules the
    // task after 3000 ms.
    override fun handleJoinError() {
        mMeetingEngine.leaveMeeting(JoinFailureLeaveResult)
        // A meeting that asks for its password stays on the screen that asks for it (another app's join goes back to it)
        val asksPassword = mUserInfo.joinError == JOIN_PASSWORD_ERROR || mUserInfo.joinError == JOIN_PASSWORD_LIMIT
        if (!asksPassword || mAppInfo.isExternalOpenApp) Timer().schedule(JoinFailureTimerTask(this), JOIN_FAILURE_DELAY)
    }

    override fun handleCreateError() {
        // A failed create always schedules the task; the password case does not apply.
        mMeetingEngine.leaveMeeting(JoinFailureLeaveResult)
        Timer().schedule(JoinFailureTimerTask(this), JOIN_FAILURE_DELAY)
    }

    /**
     * 断线后先按当前会议退会，退会完成后用保存的参数重新入会
     */
    override fun handleDisconnectForRejoin() {
        // The saved join parameters are copied to UserInfo before the leave is queued, and exit
        // code 1 with isRejoin true marks this leave as a rejoin.
        mUserInfo.rejoinExtra = mRejoinExtra
        onLeaveMeeting(1, true)
    }

    override fun cancelJoinConference() {
        mMeetingEngine.cancelJoinConference(CancelJoinConferenceResult)
    }

    // Only the local cleanup runs; the engine is not asked to leave.
    override fun leaveWhenNotInMeeting(exitCode: Int) {
        onLeaveMeeting(exitCode)
    }

    override fun quit(option: IMeetingControlService.QuitOption) {
        AppLogger.infoWithTag(TAG, "quit option: $option")
        // isLeaving is set before the engine call. Both options report to QuitLeaveResult, which
        // receives this service.
        mUserInfo.isLeaving = true
        when (option) {
            IMeetingControlService.QuitOption.DISMISS -> mMeetingEngine.dismissMeeting(QuitLeaveResult(this))
            IMeetingControlService.QuitOption.NORMAL -> mMeetingEngine.leaveMeeting(QuitLeaveResult(this))
        }
    }

    override fun dismissOtherMeetingAndCreate(sessionId: String, isNeedPublish: Boolean, isJoinFixedMeeting: Boolean) {
        // Nothing follows a nonzero result beyond the log. A fixed meeting joins the device's
        // virtual room with its stored password and checkPassword false, so hasEnterJoinPassword
        // becomes true. Otherwise a new meeting is created with video and audio unmuted.
        mMeetingEngine.dismissOtherMeeting(sessionId) { ret ->
            AppLogger.infoWithTag(TAG, "dismissOtherMeeting result: ${ret.code}")
            if (ret.code == 0) {
                if (isJoinFixedMeeting) {
                    val room = mDeviceInfo.virtualRoom
                    join(room.code, password = room.password, muteVideo = false, muteAudio = false,
                        customName = "", checkPassword = false, isNeedPublish = isNeedPublish)
                } else {
                    create(isNeedPublish, muteVideo = false, muteAudio = false)
                }
            }
        }
    }

    /**
     * 本地退会: 清理用户状态并拆掉会议组件
     */
    internal fun onLeaveMeeting(exitCode: Int, isRejoin: Boolean = false) {
        // The task runs later on the service thread, not inside this call.
        runOnServiceThread(LeaveMeetingTask(exitCode, this, isRejoin))
    }

    internal fun gotoActivity(cls: Class<*>) {
        // An available current activity starts the screen directly. Without one, the application
        // context is used with FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an
        // activity from outside an activity.
        val activity = mCurrentActivityProvider.get().get()
        if (activity != null) {
            activity.startActivity(Intent(activity, cls))
        } else {
            mAppContext.startActivity(Intent(mAppContext, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
