/*
 * Turns in-meeting device key presses into changes on the shared MenuInfo and PairInfo flags,
 * alert dialogs and calls on the meeting and media services. backEvent checks the window flags in
 * a fixed priority order and acts on the first one set; if none is set it falls back to a
 * screen-share or leave confirmation. menuEvent shows or hides the tool menu bar.
 * cameraSelectEvent keeps the last two key codes in a buffer that a 1.5 s timer clears, and
 * selects a camera when it sees a digit followed by star. onPaused cancels that timer and empties
 * the buffer.
 */
package com.evrebex.captain.fenranor.service.keyevent

import android.content.Context
import android.view.KeyEvent
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine
import com.evrebex.captain.fenranor.model.app.AlertInfo
import com.evrebex.captain.fenranor.model.media.mediaconfig.MediaConfig
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.meeting.chat.ChatInfo
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo
import com.evrebex.captain.fenranor.model.pair.PairInfo
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.service.app.maxmeconfig.IAppConfigService
import com.evrebex.captain.fenranor.service.meeting.mediaconfig.IMediaConfigService
import com.evrebex.captain.fenranor.service.meeting.menu.IMenuService
import com.evrebex.captain.fenranor.service.meeting.pattern.IMeetingPatternService
import com.evrebex.captain.fenranor.service.user.mediasetting.IMediaSettingService
import com.evrebex.captain.fenranor.service.user.meeting_control.IMeetingControlService
import com.evrebex.captain.fenranor.ui.widgets.windows.alert.AlertConfig
import com.evrebex.captain.fenranor.utils.statistics.StatisticsSDKProxy
import com.synevel.logger.AppLogger
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * 会中关键事件统一处理
 */
class HandleEventServiceImpl(
    private val mAppContext: Context,
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mAlertInfo: AlertInfo,
    private val mMediaConfigService: IMediaConfigService,
    private val mControlService: IMeetingControlService,
    private val mMenuService: IMenuService,
    private val mMediaConfig: MediaConfig,
    private val mMenuInfo: MenuInfo,
    private val mChatInfo: ChatInfo,
    private val mAppConfigService: IAppConfigService,
    private val mMediaSettingService: IMediaSettingService,
    private val mMeetingPatternService: IMeetingPatternService,
    private val mMediaEngine: IMediaEngine,
    private val mMeetingInfo: MeetingInfo,
    private val mPairInfo: PairInfo
) : ReactiveService(serviceThread, workerThread), IHandleEventService {

    /**
     * Cancelling the pending clear timer and dropping buffered codes means a key sequence started
     * before the pause cannot be completed after resume.
     */
    override fun onPaused(exitCode: Int) {
        AppLogger.info("HandleEventServiceImpl onPaused exitCode $exitCode")
        mDelayClearDispose?.dispose()
        mDelayClearDispose = null
        keyCodeArray.clear()
    }

    override fun onResumed() {
        AppLogger.info("HandleEventServiceImpl onResumed")
    }

    /**
     * Rolling buffer of the most recent key codes, never longer than MAX_KEYCODE_SIZE. It is
     * touched by cameraSelectEvent, by its timer callback on the main thread, and by onPaused.
     */
    private val keyCodeArray = mutableListOf<Int>()

    companion object {
        // Length of a camera selection sequence: one digit key followed by the star key.
        private const val MAX_KEYCODE_SIZE = 2
        private const val TAG: String = "HandleEventServiceImpl"
    }


    /**
     * 通用事件的处理
     */
    override fun menuEvent() {
        AppLogger.infoWithTag("HandleEventServiceImpl", "controlMenu menuOnClick >>>>>>>>>>>")
        // If the bar is active, the menu key hides it. Otherwise the menu only opens when the
        // quality monitor, network detection, call and setting panels are all closed, so while any
        // of those is open the key does nothing here.
        if (mMenuInfo.isToolMenuBarActive) {
            mMenuService.hideMenu()
            AppLogger.infoWithTag("HandleEventServiceImpl", "menuOnClick onShow")

        } else if (!mMenuInfo.showQualityMonitor && !mMenuInfo.showNetworkDetection && !mMenuInfo.isInMeetingCallShow &&
            !mMenuInfo.isInMeetingSettingShow
        ) {
            // The chat and keyboard windows are closed before the menu is shown.
            if (mMenuInfo.isChatWindowShow) {
                mMenuInfo.isChatWindowShow = false
            }
            if (mMenuInfo.isKeyboardWindowShow) {
                mMenuInfo.isKeyboardWindowShow = false
            }
            mMenuService.showMenu()
            AppLogger.infoWithTag("HandleEventServiceImpl", "menuOnClick hide00")
        }


    }

    /**
     * 隐藏菜单
     */
    override fun hideMenuEvent() {
        // This clears only the panel flags and leaves isToolMenuBarActive unchanged. Both
        // backEvent and hangupEvent rely on it.
        mMenuInfo.isToolMenuShow = false
        mMenuInfo.isStatisticsShow = false
        mMenuInfo.isInMeetingSettingShow = false
        mMenuInfo.isInMeetingCallShow = false
    }

    /**
     * 显示结束共享确认弹窗
     * @param content 提示内容
     * @param config 通用弹窗配置解析
     */
    private fun showShareFinishReconfirmDialog(content: String, config: AlertConfig) {
        // Confirming calls stopShareScreen(true). No cancel listener is set here, so cancel only
        // closes the dialog. The finished config is queued through mAlertInfo.
        config
            .withTitle(mAppContext.getString(R.string.screen_share_finish))
            .withSubContent(content)
            .withCancelBtnContent(mAppContext.getString(R.string.text_cancel))
            .withConfirmBtnContent(mAppContext.getString(R.string.screen_share_finish))
            .setConfirmBtnClickListener({
                mMeetingPatternService.stopShareScreen(true)
            })
        mAlertInfo.addAlert(config)
    }

    override fun backEvent(): Int {
        // The result is 1 only when the feedback panel or the in-meeting call panel is open. Those
        // branches change no flag and leave the closing to the caller. Every other branch returns
        // 0.
        var keyEvent = 0
        // Only the first matching branch runs, so branch order is priority. For example, with
        // sign-in and chat both open, one back press closes sign-in and a second press closes
        // chat.
        when {
            mMenuInfo.isShowSignIn -> {
                mMenuInfo.isShowSignIn = false
            }
            mMenuInfo.isKeyboardWindowShow -> {
                mMenuInfo.isKeyboardWindowShow = false
            }
            mPairInfo.isShowControllerUnbind -> {
                mPairInfo.isShowControllerUnbind = false
            }
            mMenuInfo.isShowMeetingFeedback -> {
                keyEvent = 1
            }
            mMenuInfo.isPwdKeyboardWindowShow -> {
                mMenuInfo.isPwdKeyboardWindowShow = false
            }
            mMenuInfo.isMemberWindowShow -> {
                mMenuInfo.isMemberWindowShow = false
            }
            mMenuInfo.isMeetingVoteWindowShow -> {
                mMenuInfo.isMeetingVoteWindowShow = false

            }
            mMenuInfo.isShowFreeTimeToast -> {
                mMenuInfo.isShowFreeTimeToast = false
            }
            mMenuInfo.isViewModelWindowShow -> {
                mMenuInfo.isViewModelWindowShow = false
            }
            mMenuInfo.isInviteWindowShow -> {
                mMenuInfo.isInviteWindowShow = false
            }
            mMenuInfo.isChatWindowShow -> {
                mMenuInfo.isChatWindowShow = false
            }
            mMenuInfo.showQualityMonitor -> {
                mMenuInfo.showQualityMonitor = false
            }
            mMenuInfo.showNetworkDetection -> {
                mMenuInfo.showNetworkDetection = false
            }
            mMenuInfo.isInMeetingCallShow -> {
                keyEvent = 1
            }
            mMenuInfo.isInMeetingSettingShow -> {
                mMenuInfo.isInMeetingSettingShow = false
            }
            mMenuInfo.isMeetingDetailWindowShow -> {
                mMenuInfo.isMeetingDetailWindowShow = false
            }
            // With the bar active, back first hides the open tool menu. If the tool menu is not
            // shown, back goes straight to the leave prompt.
            mMenuInfo.isToolMenuBarActive -> {
                if (mMenuInfo.isToolMenuShow) {
                    hideMenuEvent()
                } else {
                    hangup()
                }
            }
            // When this device started the screen share and no window flag is set, back asks to
            // end the share instead of offering to leave the meeting.
            mMeetingInfo.state == MeetingInfo.State.ScreenShareStarter -> {
                /**
                 * 发起共享时显示提示
                 */
                val alertConfig = AlertConfig()
                    .withAlertStyle(AlertConfig.AlertStyle.TITLE)
                val subcontent = mAppContext.resources.getString(R.string.screen_share_leave)
                showShareFinishReconfirmDialog(subcontent, alertConfig)
            }
            else -> {
                // Nothing is open and no share was started by this device, so back falls through
                // to the leave confirmation.
                hangup()
            }
        }
        return keyEvent
    }

    /**
     * 顶部工具条挂断事件
     */
    override fun hangupEvent() {
        // The panel flags are cleared first so no panel stays flagged open behind the leave
        // dialog.
        hideMenuEvent()
        hangup()
    }


    /**
     * 静音点击事件
     */
    override fun muteEvent() {
        mMediaConfigService.toggleLocalAudioEnable()
    }

    /**
     * 根据两个连续按钮keycode来切换摄像头
     * 例如通过两个连续按钮KEYCODE_2和KEYCODE_STAR打开第二个设备
     *
     */
    override fun cameraSelectEvent(keyCode: Int) {
        AppLogger.info("cameraSelectEvent keyCode: $keyCode")
        // Every key press restarts the 1.5 s window. The old timer is disposed and a new one
        // scheduled, so the two keys of a sequence must come within 1.5 s of each other.
        mDelayClearDispose?.dispose()
        mDelayClearDispose = Single.timer(1500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { _ ->
                AppLogger.info("cameraSelectEvent keycode timeout clear codeArray")
                keyCodeArray.clear()
                mDelayClearDispose?.dispose()
            }
        // Dropping the oldest code keeps only the last two. For example, keys 5, 3, star give [5],
        // then [5,3], then [3,star], which selects camera 3.
        if (keyCodeArray.size >= MAX_KEYCODE_SIZE) {
            keyCodeArray.removeAt(0)
        }
        keyCodeArray.add(keyCode)
        AppLogger.info("cameraSelectEvent keyCode arrayList: ${keyCodeArray.size} ")
        //收集到两个连续keycode时才走摄像头切换
        if (keyCodeArray.size == MAX_KEYCODE_SIZE) {
            val firstValue = keyCodeArray[0]
            // Digit key codes are consecutive from KEYCODE_0, so subtracting KEYCODE_0 gives the
            // digit itself; for example, KEYCODE_3 - KEYCODE_0 = 3.
            if ((KeyEvent.KEYCODE_1..KeyEvent.KEYCODE_9).contains(firstValue) && keyCodeArray[1] == KeyEvent.KEYCODE_STAR) {
                val cameraIndex = keyCodeArray[0] - KeyEvent.KEYCODE_0
                val cameraCount = mMediaEngine.listCameras().size
                AppLogger.info("cameraSelectEvent cameraIndex : $cameraIndex cameraCount: $cameraCount")
                // cameraIndex counts from 1, and selectCamera receives cameraIndex - 1. With two
                // cameras, "2*" selects index 1, while "3*" is skipped because 2 < 3. The callback
                // stores the index in mMediaConfig without checking the result it.
                if (cameraCount >= cameraIndex) {
                    AppLogger.info("cameraSelectEvent select camera start index: $cameraIndex")
                    mMediaSettingService.selectCamera(cameraIndex - 1) {
                        AppLogger.info("cameraSelectEvent select camera result : $cameraIndex ret: $it")
                        mMediaConfig.setCameraSelected(cameraIndex - 1)
                    }
                }
                // A digit-star pair always clears the buffer and timer, whether or not that camera
                // exists. A pair that doesn't match stays in the buffer and shifts with the next
                // key.
                mDelayClearDispose?.dispose()
                keyCodeArray.clear()
            }
        }
    }

    /**
     * Handle of the pending 1.5 s buffer-clear timer. It is null before the first camera key and
     * after onPaused.
     */
    private var mDelayClearDispose: Disposable? = null

    private fun hangup() {
        /**
         * 当前用户是否是主持人
         */
        val isSelfManager = mMeetingInfo.memberList.find {
            it.isSelf
        }
            ?.role
            ?.let {
                it.type == 2 ||
                        it.type == 1
            }

        // Hosts get three buttons: cancel, dismiss (QuitOption.DISMISS) and leave
        // (QuitOption.NORMAL), with focus starting on the right. Ordinary members get only cancel
        // and leave. Each button posts its own statistics event.
        if (isSelfManager == true) {
            //是主持人的情况
            val config = AlertConfig()
                .withAlertStyle(AlertConfig.AlertStyle.THREE_BUTTON)
                .withTitle(mAppContext.getString(R.string.host_leave_meeting_content))
                .withSubContent(mAppContext.getString(R.string.host_leave_meeting_sub_content))
                .withCancelBtnContent(mAppContext.getString(R.string.text_cancel))
                .withCenterBtnContent(mAppContext.getString(R.string.text_dismiss_meeting))
                .withConfirmBtnContent(mAppContext.getString(R.string.text_leave_meeting))
                .setFocusRight(true)
                .withCancelBtnClickListener {
                    StatisticsSDKProxy.postEvent("mh_inMeeting_exitDialog_cancel")
                }
                .setConfirmBtnClickListener({
                    StatisticsSDKProxy.postEvent("mh_inMeeting_exitDialog_leave")
                    mControlService.quit(IMeetingControlService.QuitOption.NORMAL)
                })
                .withCenterBtnClickListener {
                    mControlService.quit(IMeetingControlService.QuitOption.DISMISS)
                    StatisticsSDKProxy.postEvent("mh_inMeeting_exitDialog_stop")
                }
            mAlertInfo.addAlert(config)
        } else {
            //是普通成员的情况
            val config = AlertConfig()
                .withAlertStyle(AlertConfig.AlertStyle.TITLE)
                .withTitle(mAppContext.getString(R.string.text_tip))
                .withSubContent(mAppContext.getString(R.string.text_exit_meeting))
                .withCancelBtnContent(mAppContext.getString(R.string.text_cancel))
                .withConfirmBtnContent(mAppContext.getString(R.string.text_leave_meeting))
                .setConfirmBtnClickListener({
                    StatisticsSDKProxy.postEvent("mh_inMeeting_exitDialog_leave")
                    mControlService.quit(IMeetingControlService.QuitOption.NORMAL)
                })
                .withCancelBtnClickListener {
                    StatisticsSDKProxy.postEvent("mh_inMeeting_exitDialog_cancel")
                }
            mAlertInfo.addAlert(config)
        }
    }

}
