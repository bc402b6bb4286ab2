/*
 * Switches the meeting between video, whiteboard and screen-share modes and keeps the local
 * MeetingInfo state in step with the meeting engine. User actions check the member's role
 * permissions and the network, ask the engine to switch with switchMeetingState, and change local
 * state only when the result code is 0. Engine reports arrive through onMeetingInfoUpdate and are
 * turned into onMeetingStateChanged, which starts or replaces subscriptions to another member's
 * share. setCurrentState stops publishing or subscribing when the mode leaves a share state, and
 * it records the previous mode for backToVideo(false). Observers and the engine listener are
 * registered in onResumed, and the listener is removed in onPaused.
 */
package com.evrebex.captain.fenranor.service.meeting.pattern

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine
import com.evrebex.captain.fenranor.model.app.AlertInfo
import com.evrebex.captain.fenranor.model.app.AppInfo
import com.evrebex.captain.fenranor.model.benefitinfo.BenefitInfo
import com.evrebex.captain.fenranor.model.mark.MarkInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingUID
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo
import com.evrebex.captain.fenranor.model.netinfo.NetInfo
import com.evrebex.captain.fenranor.model.screencastsdk.ScreenCastSDKInfo
import com.evrebex.captain.fenranor.model.setting.SettingConfigInfo
import com.evrebex.captain.fenranor.model.sharescreen.ShareScreenError
import com.evrebex.captain.fenranor.model.sharescreen.ShareScreenInfo
import com.evrebex.captain.fenranor.model.userinfo.UserInfo
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.service.meeting.desktopshare.IShareScreenService
import com.evrebex.captain.fenranor.service.meeting.option.IMeetingOptionService
import com.evrebex.captain.fenranor.service.thirdpart.whiteboard.IWhiteboardService
import com.evrebex.captain.fenranor.ui.meeting.utils.RoleUtils
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast
import com.evrebex.captain.fenranor.ui.widgets.windows.alert.AlertConfig
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.EventHelper
import com.evrebex.captain.fenranor.utils.PermissionUtil
import com.evrebex.captain.fenranor.utils.ProductUtil
import com.evrebex.captain.fenranor.utils.ToastUtil
import com.evrebex.captain.fenranor.utils.statistics.StatisticsSDKProxy
import com.synevel.logger.AppLogger.errorWithTag
import com.synevel.logger.AppLogger.infoWithTag
import com.synevel.logger.AppLogger.logWithTag
import com.synevel.logger.AppLogger.verboseWithTag
import javax.inject.Provider
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import java.lang.ref.WeakReference
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * 会议服务模块，负责会议模式切换相关
 * 白板 桌面共享
 */
internal class MeetingPatternService constructor(
    private val mContext: Context,
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mServiceScheduler: Scheduler,
    private val mMeetingInfo: MeetingInfo,
    private val mSettingConfigInfo: SettingConfigInfo,
    private val mShareScreenInfo: ShareScreenInfo,
    private val mScreenCastSDKInfo: ScreenCastSDKInfo,
    private val mBenefitInfo: BenefitInfo,
    private val mMeetingEngine: IMeetingEngine,
    private val mNetInfo: NetInfo,
    private val mMarkInfo: MarkInfo,
    private val mMenuInfo: MenuInfo,
    private val mUserInfo: UserInfo,
    private val mAlertInfo: AlertInfo,
    private val mAppInfo: AppInfo,
    private val mWhiteboardService: IWhiteboardService,
    @MeetingUID
    private val mSelfUid: Provider<String>,
    private val mCurrentActivityProvider: Provider<WeakReference<Activity>>,
    private val mMeetingStateObservable: Observable<MeetingInfo.State>,
    @ShareScreenError
    private val mShareScreenErrorObservable: Observable<Int>,
    private val mShareScreenService: IShareScreenService
) : ReactiveService(serviceThread, workerThread), IMeetingPatternService, IMeetingEngine.IMeetingObserver {
    /**
     * 用于记录上次会议的状态，在桌面共享的时候为了设置恢复的状态使用
     */
    private var lastState: MeetingInfo.State? = null

    /**
     * 用于记录进入桌面共享的Meta, 以在结束的时候关闭对应的流
     */
    private var mCurrentPublisher: String? = null

    /**
     * Suppresses the whiteboard open/close toast for the first state change after a resume.
     * showWhiteboardTip, the Whiteboard branch of onMeetingStateChanged and onMeetingInfoUpdate
     * each clear it, and onPaused sets it back to true, so the first transition reported after a
     * resume shows no tip.
     */
    private var mIgnoreFirstStateTip = true

    private var mHomeKeyEventReceiver: BroadcastReceiver? = null

    /**
     * Registers this object as the engine listener and adds the reactive subscriptions through
     * addBinder. onPaused removes the listener, so each resume adds it again.
     */
    override fun onResumed() {
        mMeetingEngine.addMeetingEventListener(this)
        // When the member whose share is being subscribed leaves, the leave is handled as if the
        // engine had reported Video from that uid. onMeetingStateChanged then calls
        // setCurrentState, which stops the subscription because the previous state is
        // ScreenShareSubscriber. mCurrentPublisher is non-null only in that state: the Desktop
        // branch sets it, and setCurrentState clears it.
        addBinder(mMeetingInfo.onMemberLeaveObservable().observeOn(mServiceScheduler).filter {
            mCurrentPublisher != null && it.uid == mCurrentPublisher
        }, {
            logWithTag(TAG, "on member leave, and but current is still in subscriber, call onDesktopClose manual")
            onMeetingStateChanged(IMeetingEngine.MeetingState.Video, mCurrentPublisher)
        })

        // Only positive error codes trigger the stop; zero and negative values pass through.
        // stopShareScreen(true) still checks the close-share permission and the network, so
        // without them the share keeps running and only a toast appears.
        addBinder(mShareScreenErrorObservable.filter { it > 0 }.observeOn(mServiceScheduler), {
            logWithTag(TAG, "screen share is err, will stop share screen automatic")
            stopShareScreen(true)
        })

        //添加对meetingInfo state State的监听
        addBinder(mMeetingStateObservable.observeOn(AndroidSchedulers.mainThread()), {
            if(it == MeetingInfo.State.ScreenShareStarter){
                verboseWithTag(TAG,"mMeetingStateObservable ScreenShareStarter")
                mMeetingInfo.isLocalShare = true
            }
            else {
                verboseWithTag(TAG,"mMeetingStateObservable expect ScreenShareStarter")
                mMeetingInfo.isLocalShare = false
            }
        })

        // 投屏连接状态变化时自动开始或停止共享
        if (ProductUtil.isCustomerSynevel()) {
            // throttleWithTimeout drops any value that is followed by another within 1000 ms. For
            // example, START and then STOP 300 ms later deliver only STOP. Nothing happens unless
            // the auto-share setting is on. START shares unless this device is already sharing,
            // STOP stops only while this device is the starter, and any other state is ignored.
            addBinder(mScreenCastSDKInfo.screenCastConnectStateObservable.throttleWithTimeout(
                1000L, TimeUnit.MILLISECONDS).observeOn(
                AndroidSchedulers.mainThread()), {
                infoWithTag(TAG, "screenCastConnectStateObservable isScreenCastAutoShareEnable:${mSettingConfigInfo.isScreenCastAutoShare}, state:$it, meetingState:${mMeetingInfo.state}")
                if(mSettingConfigInfo.isScreenCastAutoShare) {
                    when (it) {
                        ScreenCastSDKInfo.ScreenCastConnectState.START -> {
                            if (mMeetingInfo.state != MeetingInfo.State.ScreenShareStarter) {
                                infoWithTag(TAG, "screenCastConnectStateObservable autoStartShareScreen")
                                // Unlike startShareScreenWithDialog, this path never requests the
                                // float-window permission. It asks for confirmation before it
                                // replaces another member's share or a whiteboard.
                                autoStartShareScreen()
                            }
                        }
                        ScreenCastSDKInfo.ScreenCastConnectState.STOP -> {
                            if (mMeetingInfo.state == MeetingInfo.State.ScreenShareStarter) {
                                infoWithTag(TAG, "screenCastConnectStateObservable stopShareScreen")
                                stopShareScreen(true)
                            }
                        }
                        else -> {
                            //do nothing
                        }
                    }
                }
            })
        }

        // 自动分享
        if (mUserInfo.needStartPublish) {
            // Cleared before sharing, so a later resume does not start a second share.
            mUserInfo.needStartPublish = false
            startShareScreen()
        }
    }

    /**
     * Checks the float-window and start-share permissions silently (log only, no toast and no
     * request), then acts by state. If this device is already sharing, it returns. If another
     * member is sharing or a whiteboard is open, it shows a confirm alert marked setIsStick(true).
     * From Video it starts at once. Every start goes through startShareScreen, which checks the
     * permission again and also needs the network.
     */
    private fun autoStartShareScreen() {
        infoWithTag(TAG, "autoStartShareScreen, meetingState:${mMeetingInfo.state}")
        if (!mAppInfo.hasFloatWindowPermission){
            // 这里不申请悬浮窗权限，只打印log
            errorWithTag(TAG, "no float window permission!")
            return
        }
        if (!checkPermission(IMeetingOptionService.StateAction.START_SHARE_SCREEN)) {
            infoWithTag(TAG, "no host permission")
            return
        }
        when (mMeetingInfo.state) {
            MeetingInfo.State.ScreenShareStarter -> infoWithTag(TAG, "meeting state is already screenShareStarter, return")
            MeetingInfo.State.ScreenShareSubscriber -> {
                mAlertInfo.addAlert(AlertConfig().withAlertStyle(AlertConfig.AlertStyle.TITLE).withType(AlertConfig.STATE_CHANGE_ALERT).withTitle(mContext.getString(R.string.text_screen_share_replace_title)).withSubContent(mContext.getString(R.string.text_screen_share_replace)).withCancelBtnContent(mContext.getString(R.string.text_cancel)).withConfirmBtnContent(mContext.getString(R.string.text_screen_share_replace_confirm_btn_text)).setConfirmBtnClickListener({
                    ActionLogger.i(TAG, "onClick replace share button dialog confirm button")
                    startShareScreen()
                }).withCancelBtnClickListener {  }.setIsStick(true))
            }
            MeetingInfo.State.Whiteboard -> {
                mAlertInfo.addAlert(AlertConfig().withAlertStyle(AlertConfig.AlertStyle.TITLE).withType(AlertConfig.STATE_CHANGE_ALERT).withTitle(mContext.getString(R.string.screen_share_title)).withSubContent(mContext.getString(R.string.share_board_content)).withCancelBtnContent(mContext.getString(R.string.text_cancel)).withConfirmBtnContent(mContext.getString(R.string.text_confirm)).setConfirmBtnClickListener({
                    ActionLogger.i(TAG, "onClick replace white board button dialog confirm button")
                    startShareScreen()
                }).withCancelBtnClickListener {  }.setIsStick(true))
            }
            else->{
                infoWithTag(TAG, "startShareScreen")
                startShareScreen()
            }
        }
    }

    override fun onPaused(exitCode: Int) {
        mMeetingEngine.removeMeetingEventListener(this)
        // Reset so that the engine sync after the next resume again shows no tip.
        mIgnoreFirstStateTip = true
        mHomeKeyEventReceiver?.let { mContext.unregisterReceiver(it) }
    }

    /**
     * 处理vcs的基础状态变化
     */
    private fun onMeetingStateChanged(state: IMeetingEngine.MeetingState, uid: String?) {
        // Turns a mode reported by the engine, together with the uid that owns it, into local
        // state and side effects. It never calls switchMeetingState, so it only mirrors a change
        // the engine has already made. It is reached from onMeetingInfoUpdate and from the
        // member-leave subscription.
        verboseWithTag(TAG, "onMeetingStateChanged state: $state uid: $uid mMeetingInfo.meetingUID: ${mMeetingInfo.meetingUID}")
        when (state) {
            IMeetingEngine.MeetingState.Video -> {
                logWithTag(TAG, "receive video start with $uid from vcs")
                // Must run before setCurrentState. The tip reads mMeetingInfo.state as the mode
                // being left and shows the close toast only when that mode was Whiteboard.
                showWhiteboardTip(uid)
                setCurrentState(MeetingInfo.State.Video)
            }
            IMeetingEngine.MeetingState.Whiteboard -> {
                logWithTag(TAG, "receive whiteboard start with $uid from vcs")
                // Unlike Video, the state is set first and the flag is tested directly, so the
                // first Whiteboard report only clears the flag. A uid that is not in the member
                // list still shows the toast, with a null name argument.
                setCurrentState(MeetingInfo.State.Whiteboard)
                if (mIgnoreFirstStateTip) {
                    mIgnoreFirstStateTip = false
                } else if (!uid.isNullOrEmpty()) {
                    val member = mMeetingInfo.findMember(uid)
                    val memberName = member?.name
                    runOnUIThread {
                        CustomToast.showWithIcon(
                            mContext,
                            mContext.getString(R.string.whiteboard_open_tip, memberName),
                            R.mipmap.img_toast_win
                        )
                    }
                }
            }
            IMeetingEngine.MeetingState.Desktop -> {
                // A Desktop report that carries this device's own meetingUID is ignored here.
                // Local sharing is entered through startShareInternal, and onMeetingInfoUpdate
                // maps a self-owned Desktop to startShareScreen.
                if(uid != mMeetingInfo.meetingUID) {
                    showWhiteboardTip(uid)
                    // Captured before setCurrentState, which overwrites the state and nulls
                    // mCurrentPublisher. These two values decide below whether to start the
                    // subscription, replace it or keep it. This local shadows the lastState field.
                    val lastState = mMeetingInfo.state
                    val lastPublisher = mCurrentPublisher
                    logWithTag(TAG, "receive desktop start with $uid from vcs lastState:$lastState")
                    // Runs before mCurrentPublisher is assigned, because setCurrentState clears
                    // mCurrentPublisher when the previous state was ScreenShareSubscriber. When
                    // the state was already ScreenShareSubscriber, it leaves the stream running
                    // because the old and new states are equal.
                    setCurrentState(MeetingInfo.State.ScreenShareSubscriber)
                    mCurrentPublisher = uid
                    mShareScreenInfo.setSharer(uid)
                    // startSubscribe runs when entering subscriber state. A Desktop event from
                    // another uid while already subscribing replaces the running subscription.
                    if (lastState == MeetingInfo.State.ScreenShareSubscriber && lastPublisher != uid) {
                        mShareScreenService.stopSubscribe()
                        mShareScreenService.stopActiveSubscribe()
                        mShareScreenService.startSubscribe(uid!!)
                    }
                    // Coming from Video, Whiteboard or ScreenShareStarter, only a start is needed.
                    // Leaving ScreenShareStarter has already stopped publishing inside
                    // setCurrentState.
                    if (lastState != MeetingInfo.State.ScreenShareSubscriber) {
                        mShareScreenService.startSubscribe(uid!!)
                        // isRemoteControl 需要隐藏底部的：设置 网络监测 设备监控 权益过期 管理员除了
                        if(ProductUtil.isRemoteControl()) {
                            // Applied only on first entering the subscriber state; swapping to
                            // another sharer above leaves these menu and benefit settings as they
                            // are.
                            EventHelper.hideMenuEvent()
                            mMenuInfo.showNetworkDetection = false
                            mMenuInfo.showQualityMonitor = false
                            mBenefitInfo.setBenefitExpireMessage("")
                            mBenefitInfo.showAdmin = false
                        }
                    }
                }
            }
        }
    }

    /**
     * mMeetingInfo.state is written only here in this class. The method records the outgoing state
     * in the lastState field, which backToVideo(false) reads, then tears down the outgoing share
     * stream, and writes the new state last. ScreenShareStarter to Whiteboard stops publishing.
     * ScreenShareSubscriber to Video stops both subscriptions. ScreenShareSubscriber to
     * ScreenShareSubscriber keeps the stream but still clears mCurrentPublisher, so the caller
     * must set it again.
     */
    override fun setCurrentState(state: MeetingInfo.State) {
        infoWithTag(TAG, "update current state ${state.name}")
        lastState = mMeetingInfo.state // 先存储上一次的状态
        infoWithTag(TAG, "update lastState state: ${lastState?.name} ")
        when {
            // 当本端正在推桌面且新的状态不是推桌面
            // 用于处理在推桌面时发起白板、视频会议或者结束会议等操作时，停止视频推流
            lastState == MeetingInfo.State.ScreenShareStarter && state != MeetingInfo.State.ScreenShareStarter -> {
                infoWithTag(TAG, "last state is share screen starter, stop publish")
                mShareScreenService.stopPublish()
                mCurrentPublisher = null
            }
            // 当本端正在订阅桌面
            // 用于处理在将自己会议状态设为视频、白板等操作时，停止视频拉流
            lastState == MeetingInfo.State.ScreenShareSubscriber -> {
                infoWithTag(TAG, "last state is share screen subscriber, stop subscribe")
                verboseWithTag(TAG, "User $mCurrentPublisher stop share desktop")
                if (lastState != state) {
                    mShareScreenService.stopSubscribe()
                    mShareScreenService.stopActiveSubscribe()
                }
                mCurrentPublisher = null
            }
        }
        mMeetingInfo.state = state
    }

    /**
     * 显示白板关闭的Tip，在首次唤起时无tips,除此之外，只有从白板切换出去时才提示
     */
    private fun showWhiteboardTip(uid: String?) {
        // The first call after a resume only consumes the flag, whatever the uid or state. After
        // that, the close tip needs a non-empty uid, a member with a non-empty name, and a
        // Whiteboard state that has not yet been replaced, so callers must invoke this before
        // setCurrentState.
        if (mIgnoreFirstStateTip) {
            mIgnoreFirstStateTip = false
            return
        }
        if (uid.isNullOrEmpty()) {
            return
        }
        val lastState = mMeetingInfo.state
        val member = mMeetingInfo.findMember(uid)
        val memberName = member?.name ?: ""
        if (memberName.isNotEmpty() && lastState == MeetingInfo.State.Whiteboard) {
            runOnUIThread {
                CustomToast.showWithIcon(
                    mContext,
                    mContext.getString(R.string.whiteboard_close_tip, memberName),
                    R.mipmap.img_toast_win
                )
            }
        }
    }


    /**
     * Checked here so that no alert appears without rights or network. openWhiteboard repeats the
     * check when confirm is pressed, so rights lost while the alert is open still block the
     * switch.
     */
    override fun openWhiteboardWithDialog() {
        if (!checkPermissionAndNetWork(IMeetingOptionService.StateAction.START_WHITEBOARD)) {
            return
        }
        // Posted once the checks pass, before the user chooses anything in the alert, so a cancel
        // still counts.
        StatisticsSDKProxy.postEvent("mh_inMeeting_whiteboard")
        mAlertInfo.addAlert(
            AlertConfig().withAlertStyle(AlertConfig.AlertStyle.TITLE).withType(AlertConfig.STATE_CHANGE_ALERT)
                .withTitle(mContext.getString(R.string.whiteboard_open_title))
                .withSubContent(mContext.getString(R.string.whiteboard_open_content))
                .withCancelBtnContent(mContext.getString(R.string.text_cancel))
                .withConfirmBtnContent(mContext.getString(R.string.confirm_text))
                .setConfirmBtnClickListener({
                    openWhiteboard()
                }).withCancelBtnClickListener {

                }
        )
    }

    /**
     * Mirrors openWhiteboardWithDialog with the close-whiteboard permission. Confirming goes
     * through closeWhiteboard, which switches the engine back to Video.
     */
    override fun closeWhiteboardWithDialog() {
        if (!checkPermissionAndNetWork(IMeetingOptionService.StateAction.CLOSE_WHITEBOARD)) {
            return
        }
        StatisticsSDKProxy.postEvent("mh_inMeeting_whiteboard_close")
        mAlertInfo.addAlert(
            AlertConfig().withAlertStyle(AlertConfig.AlertStyle.TITLE).withType(AlertConfig.STATE_CHANGE_ALERT)
                .withTitle(mContext.getString(R.string.whiteboard_close_title))
                .withSubContent(mContext.getString(R.string.whiteboard_close_content))
                .withCancelBtnContent(mContext.getString(R.string.text_cancel))
                .withConfirmBtnContent(mContext.getString(R.string.confirm_text))
                .setConfirmBtnClickListener({
                    closeWhiteboard()
                }).withCancelBtnClickListener {

                }
        )
    }

    override fun openWhiteboard() {
        if (!checkPermissionAndNetWork(IMeetingOptionService.StateAction.START_WHITEBOARD)) {
            return
        }
        logWithTag(TAG, "will open whiteboard")
        openWhiteboardInternal()
    }

    private fun openWhiteboardInternal() {
        // Runs inside runOnServiceThread. Publishing stops before the engine is asked, and
        // recordState keeps the mode from before the switch because mMeetingInfo.state does not
        // change until the callback succeeds.
        runOnServiceThread {
            if (mMeetingInfo.state == MeetingInfo.State.ScreenShareStarter) {
                logWithTag(TAG, "current state is screen share, stop publish")
                mShareScreenService.stopPublish()//停止桌面共享
            }
            val recordState = mMeetingInfo.state
            mMeetingEngine.switchMeetingState(IMeetingEngine.MeetingState.Whiteboard) {
                // Zero is the only success code. On success the tool menu is hidden, marks are
                // cleared with remote notification, and setCurrentState(Whiteboard) performs its
                // own teardown of the previous share state.
                if (it.code == 0) {
                    if (recordState == MeetingInfo.State.ScreenShareStarter) {
                        logWithTag(TAG, "current state is screen share, stop publish")
                        mShareScreenService.stopPublish()//停止桌面共享
                    }
                    mMenuInfo.isToolMenuShow = false
                    exitMark(true)
                    setCurrentState(MeetingInfo.State.Whiteboard)
                } else {
                    // The engine keeps this device's share, so what was stopped before the switch
                    // is published again, as ShareScreenServiceImpl publishes a started share.
                    if (recordState == MeetingInfo.State.ScreenShareStarter) {
                        // getProjectionIntent may return null. In that case nothing is republished
                        // and only the error toast below is shown.
                        PermissionUtil.getProjectionIntent(mContext, mContext.applicationInfo.uid, mContext.packageName)
                            ?.let { intent -> mShareScreenService.startPublish(intent) {} }
                    }
                    onSwitchStateError(it.code)
                }
            }
        }

    }

    override fun closeWhiteboard() {
        if (!checkPermissionAndNetWork(IMeetingOptionService.StateAction.CLOSE_WHITEBOARD)) {
            return
        }
        logWithTag(TAG, "will close whiteboard")
        // Closing the whiteboard is a switch back to Video that goes through the engine, with
        // marks cleared locally because the state is Whiteboard.
        backToVideo(true)
    }

    override fun startShareScreenWithDialog() {
        if (!mAppInfo.hasFloatWindowPermission){
            // Without the float-window permission, PermissionUtil.checkFloatWindowPermission is
            // called with the current activity and the alert info. The method then returns without
            // sharing, so the user has to start again.
            PermissionUtil.checkFloatWindowPermission(mCurrentActivityProvider.get().get(), mAlertInfo)
            return
        }
        if (!checkPermissionAndNetWork(IMeetingOptionService.StateAction.START_SHARE_SCREEN)) {
            return
        }
        StatisticsSDKProxy.postEvent("mh_inMeeting_shareScreen")
        // The alert text follows the current mode. getAlertConfig sets no click listener, so the
        // confirm action is attached here.
        val alertConfig = getAlertConfig(mMeetingInfo.state)
        alertConfig.setConfirmBtnClickListener({
            logWithTag(TAG, "onClick startShare dialog confirm button")
            startShareScreen()
        })
        mAlertInfo.addAlert(alertConfig)
    }

    /**
     * 回退为视频会议，即会议默认状态
     */
    private fun backToVideo(isPush: Boolean) {
        // When isPush is true, the engine is asked to switch to Video, and local state changes
        // only on code 0. When isPush is false, only local state changes and the lastState field
        // is restored. Example: Video followed by ScreenShareStarter leaves the field at Video, so
        // Video is restored and setCurrentState stops publishing. With no recorded state, Video is
        // used.
        verboseWithTag(TAG, "ScreenShareReceiver isPush: $isPush")
        if (isPush) {
            // Mark clearing is sent to other members only while a share is active, as starter or
            // subscriber. From Video or Whiteboard, exitMark gets needNotifyRemote false.
            val needMeetingSyncToRemote = mMeetingInfo.state == MeetingInfo.State.ScreenShareSubscriber
                    || mMeetingInfo.state == MeetingInfo.State.ScreenShareStarter
            exitMark(needMeetingSyncToRemote)

            mMeetingEngine.switchMeetingState(IMeetingEngine.MeetingState.Video) { ret ->
                verboseWithTag(TAG, "backToVideo ret: ${ret.code}")
                if (ret.code == 0) {
                    setCurrentState(MeetingInfo.State.Video)
                } else {
                    onSwitchStateError(ret.code)
                }
            }
        } else {
            val state = lastState ?: MeetingInfo.State.Video
            setCurrentState(state)
        }
    }

    /**
     * 开始共享屏幕
     */
    override fun startShareScreen() {
        // The dialog, auto-share, onResumed and onMeetingInfoUpdate paths all come through here,
        // so each of them passes the start-share permission and network check.
        if (!checkPermissionAndNetWork(IMeetingOptionService.StateAction.START_SHARE_SCREEN)) {
            return
        }
        startShareInternal()
    }

    private fun startShareInternal() {
        runOnServiceThread {
            verboseWithTag(TAG, "startShareInternal mMeetingInfo.state: ${mMeetingInfo.state}")

            // Does nothing if this device is already sharing. Marks are cleared first, and the
            // clearing is sent to others only when leaving a remote share. On code 0,
            // setCurrentState(ScreenShareStarter) also stops the subscription to another member's
            // share if the previous state was ScreenShareSubscriber.
            if (mMeetingInfo.state != MeetingInfo.State.ScreenShareStarter) {
                exitMark(mMeetingInfo.state == MeetingInfo.State.ScreenShareSubscriber)
                mMeetingEngine.switchMeetingState(IMeetingEngine.MeetingState.Desktop) {
                    if (it.code == 0) {
                        mMenuInfo.isToolMenuShow = false
                        setCurrentState(MeetingInfo.State.ScreenShareStarter)
                    } else {
                        onSwitchStateError(it.code)
                    }
                }
            }
        }
    }

    override fun stopShareScreenWithDialog(fridayEventName: String?) {
        if (!checkPermissionAndNetWork(IMeetingOptionService.StateAction.CLOSE_SHARE_SCREEN)) {
            return
        }
        // A null name falls back to the default statistics id. A given name is posted as it is,
        // even when empty.
        val stopShareEventId = if (fridayEventName == null) {
            "mh_inMeeting_exit"
        } else {
            fridayEventName
        }
        StatisticsSDKProxy.postEvent(stopShareEventId)
        // ScreenShareSubscriber gets the same finish text as the starter. Confirming calls
        // stopShareScreen(true), which switches the engine to Video in either case.
        val alertConfig = getAlertConfig(mMeetingInfo.state)
        alertConfig.setConfirmBtnClickListener({
            logWithTag(TAG, "onClick stopShare dialog confirm button")
            stopShareScreen(true)
        })
        mAlertInfo.addAlert(alertConfig)
    }

    override fun stopShareScreen(isPush: Boolean) {
        // The close-share permission gates both modes of isPush, which is passed on unchanged.
        // True syncs with the engine, and false only restores the previous local state.
        if (!checkPermissionAndNetWork(IMeetingOptionService.StateAction.CLOSE_SHARE_SCREEN)) {
            return
        }
        backToVideo(isPush)
        verboseWithTag(TAG, "stopShareScreen - backToVideo isPush: $isPush")
    }

    override fun startVideo() {
        // Goes straight to backToVideo(true), with no role or network check. Engine errors still
        // reach onSwitchStateError.
        backToVideo(true)
    }


    /**
     * 检测权限和网络
     */
    private fun checkPermissionAndNetWork(action: IMeetingOptionService.StateAction): Boolean {
        // Permission is checked first, so a member without rights sees the no-permission toast
        // even when offline. The offline case calls onSwitchStateError with its default code -1,
        // which yields the network-unavailable message.
        if (!checkPermission(action)) {
            ToastUtil.showError(mContext, mContext.getString(R.string.no_permission_option_text))
            return false
        }
        if (!mNetInfo.isNetworkAvailable) {
            onSwitchStateError()
            return false
        }
        return true
    }

    /**
     * 权限检测
     */
    override fun checkPermission(action: IMeetingOptionService.StateAction): Boolean {
        // If there is no member entry for this device's uid, the result is false for every action.
        // Each action maps to one RoleUtils predicate over the member's permissions. stateOwner is
        // only logged and does not affect the result.
        val selfMember = mMeetingInfo.findMember(mSelfUid.get()) ?: return false
        val permissions = selfMember.permissions
        verboseWithTag(TAG, "permissionControl action:$action, stateOwner: ${mMeetingInfo.stateOwner}")
        return when (action) {
            IMeetingOptionService.StateAction.START_SHARE_SCREEN -> RoleUtils.isOpenShareEnable(permissions)
            IMeetingOptionService.StateAction.CLOSE_SHARE_SCREEN -> RoleUtils.isCloseShareEnable(permissions)
            IMeetingOptionService.StateAction.START_WHITEBOARD -> RoleUtils.isOpenWhiteBoardEnable(permissions)
            IMeetingOptionService.StateAction.CLOSE_WHITEBOARD -> RoleUtils.isCloseWhiteBoardEnable(permissions)
        }
    }

    /**
     * 操作dialog
     */
    private fun getAlertConfig(state: MeetingInfo.State): AlertConfig {
        // Both share states produce the same finish and leave text. Whiteboard and Video both use
        // the share-start title but different bodies. The result carries right-button focus, the
        // state-change type and the cancel and confirm labels but no click listeners, so callers
        // attach the confirm action.
        val builder = AlertConfig().withAlertStyle(AlertConfig.AlertStyle.TITLE)
        var title = ""
        var subContent = ""

        when (state) {
            MeetingInfo.State.ScreenShareStarter -> {
                title = mContext.getString(R.string.screen_share_finish)
                subContent = mContext.getString(R.string.screen_share_leave)
            }
            MeetingInfo.State.ScreenShareSubscriber -> {
                title = mContext.getString(R.string.screen_share_finish)
                subContent = mContext.getString(R.string.screen_share_leave)
            }
            MeetingInfo.State.Whiteboard -> {
                title = mContext.getString(R.string.screen_share_title)
                subContent = mContext.getString(R.string.share_board_content)
            }
            MeetingInfo.State.Video -> {
                title = mContext.getString(R.string.screen_share_title)
                subContent = mContext.getString(R.string.screen_share_board_content)
            }
        }
        builder.setFocusRight(true)
        builder.withTitle(title).withSubContent(subContent).withType(AlertConfig.STATE_CHANGE_ALERT)
                .withCancelBtnContent(mContext.getString(R.string.text_cancel))
                .withConfirmBtnContent(mContext.getString(R.string.text_confirm))
        return builder
    }

    override fun onMeetingInfoUpdate(state: IMeetingEngine.InitMeetingState) {
        logWithTag(TAG, "onMeetingInfoUpdate: state is ${state.state}, owner is ${state.stateOwner}, " +
                "self is ${mMeetingInfo.meetingUID} out")
        // Logged on arrival, then handled inside runOnServiceThread along with the other mode
        // switches of this service.
        runOnServiceThread {
            logWithTag(TAG, "onMeetingInfoUpdate: state is ${state.state}, owner is ${state.stateOwner}, " +
                    "self is ${mMeetingInfo.meetingUID} in")
            // Desktop is split by owner: when it is owned by this device's meetingUID it becomes
            // ScreenShareStarter, otherwise ScreenShareSubscriber.
            val translateState = when (state.state) {
               IMeetingEngine.MeetingState.Video -> {
                    MeetingInfo.State.Video
                }
                IMeetingEngine.MeetingState.Whiteboard -> {
                    MeetingInfo.State.Whiteboard
                }
                IMeetingEngine.MeetingState.Desktop -> {
                    if (state.stateOwner == mMeetingInfo.meetingUID) {
                        MeetingInfo.State.ScreenShareStarter
                    } else {
                        MeetingInfo.State.ScreenShareSubscriber
                    }
                }
            }
            logWithTag(TAG, "onMeetingInfoUpdate: mMeetingInfo.state = ${mMeetingInfo.state} " +
                "sharer = ${mShareScreenInfo.getSharer()}")
            verboseWithTag(TAG, "translateState = $translateState, stateOwner = ${state.stateOwner}")
            // Acts when the mode differs, or when a remote share continues under a new owner.
            // Example: local ScreenShareSubscriber with sharer B receives Desktop owned by C. The
            // modes match, but C differs from B, so onMeetingStateChanged replaces the
            // subscription. The same mode with the same owner does nothing.
            if ((translateState != mMeetingInfo.state) ||
                (translateState == MeetingInfo.State.ScreenShareSubscriber && state.stateOwner != mShareScreenInfo.getSharer()) ) {
                if (translateState == MeetingInfo.State.ScreenShareStarter) {
                    verboseWithTag(TAG, "onMeetingInfoUpdate in startShareScreen")
                    // A self-owned Desktop goes through startShareScreen, with its permission and
                    // network checks, rather than through onMeetingStateChanged, which ignores
                    // this device's uid.
                    startShareScreen()
                } else {
                    verboseWithTag(TAG, "onMeetingInfoUpdate in onMeetingStateChanged")
                    onMeetingStateChanged(state.state, state.stateOwner)
                }
            }
            // Cleared after the first update whether or not anything changed, so later changes
            // show tips.
            if (mIgnoreFirstStateTip) {
                mIgnoreFirstStateTip = false
            }
            // Only an alert of type 1001 or 1003 is dismissed when an engine update is applied;
            // any other alert stays.
            if (1001 == mAlertInfo.alertConfig.type
                    || 1003 == mAlertInfo.alertConfig.type) {
                mAlertInfo.popAlert()
            }
        }
    }


    /**
     * Picks the last matching message. It starts with the generic failure, is replaced by
     * network-unavailable when offline, and is replaced again by no-permission when the code is
     * 403111006. Example: code 403111006 while offline shows the no-permission text. With the
     * default -1, only the network check can change the message.
     */
    private fun onSwitchStateError(code: Int = -1) {
        var errorMessage = mContext.getString(R.string.switch_meeting_mode_fail)
        if (!mNetInfo.isNetworkAvailable) {
            errorMessage = mContext.getString(R.string.network_message_unavaliable)
        }
        if (code == 403111006) {
            errorMessage = mContext.getString(R.string.no_permission_option_text)
        }
        CustomToast.showWithIcon(mContext, errorMessage)
    }

    /**
     * Forwards needNotifyRemote to the whiteboard service, then hides the mark trigger and sets
     * the toolbar side to NONE. Callers choose the flag from the state being left.
     */
    private fun exitMark(needNotifyRemote: Boolean) {
        verboseWithTag(TAG, "exitMark syncToRemote $needNotifyRemote")
        mWhiteboardService.clearMarkScreen(needNotifyRemote)
        mMarkInfo.showMarkTrigger = false
        mMarkInfo.showMarkToolbar = MarkInfo.MarkSide.NONE
    }

    companion object {
        private const val TAG = "MeetingPatternService"
        const val SYSTEM_DIALOG_REASON_KEY = "reason"
        const val SYSTEM_DIALOG_REASON_HOME_KEY = "homekey"
    }
}
