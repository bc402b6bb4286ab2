/*
 * Drives the in-meeting tool menu. onBind fills the view once from current model values, then
 * subscribes through addBinder to state streams: share and whiteboard permission, host role, local
 * hands-up, cloud recording, sign-in, speaker and invite bubble. Each stream is delivered on the
 * main thread. Clicks come back through IToolMenuOptionDelegate. Most of them close the menu
 * through openWindow and then set a MenuInfo flag or start a share or whiteboard action;
 * recording, hands-up, speaker and leave go to services, the view or an alert instead. The only
 * local state is the view reference and the last hands-up value, which toggleHandsUp reads to
 * choose between requesting and revoking.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenu

import android.app.Activity
import android.content.Context
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.model.app.AlertInfo
import com.evrebex.captain.fenranor.model.app.AppInfo
import com.evrebex.captain.fenranor.model.contacts.ContactsInfo
import com.evrebex.captain.fenranor.model.display.DisplayInfo
import com.evrebex.captain.fenranor.model.functionconfig.FunctionConfigModel
import com.evrebex.captain.fenranor.model.meeting.MeetingConfig
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingSignInfo
import com.evrebex.captain.fenranor.model.meeting.chat.ChatInfo
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo
import com.evrebex.captain.fenranor.model.record.CloudRecordInfo
import com.evrebex.captain.fenranor.model.server.ServerInfo
import com.evrebex.captain.fenranor.model.app.ViewModeInfo
import com.evrebex.captain.fenranor.model.deviceconfig.DeviceConfigInfo
import com.evrebex.captain.fenranor.service.meeting.member.IMeetingMemberOperateService
import com.evrebex.captain.fenranor.service.meeting.option.IMeetingOptionService
import com.evrebex.captain.fenranor.service.meeting.pattern.IMeetingPatternService
import com.evrebex.captain.fenranor.service.meeting.record.IMeetingRecordService
import com.evrebex.captain.fenranor.service.user.meeting_control.IMeetingControlService
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.evrebex.captain.fenranor.ui.meeting.window.menu.MenuItemType
import com.evrebex.captain.fenranor.ui.widgets.windows.alert.AlertConfig
import com.synevel.logger.AppLogger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function3
import java.lang.ref.WeakReference
import javax.inject.Provider

/**
 * 会中工具菜单的 Presenter：按会议状态设置菜单项，点击菜单项打开对应的会中窗口或执行操作（共享、白板、录制、举手、离会）。
 */
class ToolMenuPresenter(
    private val mMeetingInfo: MeetingInfo,
    private val mMenuInfo: MenuInfo,
    private val mChatInfo: ChatInfo,
    private val mAlertInfo: AlertInfo,
    private val mAppInfo: AppInfo,
    private val mMeetingConfig: MeetingConfig,
    private val mStateObservable: Observable<MeetingInfo.State>,
    private val mStateService: IMeetingOptionService,
    private val mMemberOperateService: IMeetingMemberOperateService,
    private val mServerInfo: ServerInfo,
    private val mDeviceConfigInfo: DeviceConfigInfo,
    private val mMeetingRecordService: IMeetingRecordService,
    private val mCurrentActivityProvider: Provider<WeakReference<Activity>>,
    private val mIsLocalHandsUpObservable: Observable<Boolean>,
    private val mFunctionConfigModel: FunctionConfigModel,
    private val mContactsInfo: ContactsInfo,
    private val mCloudRecordInfo: CloudRecordInfo,
    private val mViewModeInfo: ViewModeInfo,
    private val mDisplayInfo: DisplayInfo,
    private val mMeetingSignInfo: MeetingSignInfo,
    private val mMeetingPatternService: IMeetingPatternService,
    private val mContext: Context
) : ReactivePresenter<IToolMenuView>(), IToolMenuOptionDelegate {

    companion object {
        private const val TAG = "ToolMenuPresenter"

        /**
         * 菜单中部的选项，举手排在第 9 格
         */
        private val MENU_ITEMS = arrayListOf(MenuItemType.SETTING, MenuItemType.CALL, MenuItemType.INVITE, MenuItemType.CHAT,
            MenuItemType.RECORD, MenuItemType.KEYBOARD, MenuItemType.VIEWMODE, MenuItemType.SIGN_IN,
            MenuItemType.HANDSUP, MenuItemType.MEETING_VOTE, MenuItemType.MEETING_FEEDBACK)
        /**
         * Must stay equal to HANDSUP's 0-based index in MENU_ITEMS (SETTING is 0, HANDSUP is 8).
         * Inserting an item before HANDSUP moves it to 9, and this constant must follow.
         */
        private const val HANDS_UP_INDEX = 8
    }

    /**
     * Non-null only between onBind and onUnbind; calls made through mView are skipped at other
     * times.
     */
    private var mView: IToolMenuView? = null
    /**
     * Cached from mIsLocalHandsUpObservable and false until the first emission.
     */
    private var mIsLocalHandsUp = false

    override fun onBind(view: IToolMenuView) {
        mView = view
        view.setDelegate(this)
        view.initView(MENU_ITEMS, HANDS_UP_INDEX)
        view.setTitle(mMeetingInfo.meetingCode)
        // The current values are written directly, so the menu shows them before any stream emits.
        view.showChatRedDot(mChatInfo.hasUnreadMessage)
        view.updateSpeakerState(mMeetingConfig.localSpeakerEnable)
        // 共享、白板可用：按当前状态看开始或结束的权限
        addBinder(Observable.combineLatest(mStateObservable, mMeetingInfo.getOpenShareEnableObservable(), mMeetingInfo.getCloseShareEnableObservable(),
            Function3<MeetingInfo.State, Boolean, Boolean, Boolean> { state, open, close -> if (state == MeetingInfo.State.ScreenShareStarter) close else open })
            .observeOn(AndroidSchedulers.mainThread())) { view.setShareScreenHighlight(it) }
        // Follows the same rule as the share item. While the state is Whiteboard, the highlight
        // follows the close permission; otherwise it follows the open permission. combineLatest
        // emits nothing until all three sources have emitted at least once.
        addBinder(Observable.combineLatest(mStateObservable, mMeetingInfo.getOpenWhiteBoardEnableObservable(), mMeetingInfo.getCloseWhiteBoardEnableObservable(),
            Function3<MeetingInfo.State, Boolean, Boolean, Boolean> { state, open, close -> if (state == MeetingInfo.State.Whiteboard) close else open })
            .observeOn(AndroidSchedulers.mainThread())) { view.setWhiteBoardHighlight(it) }
        // Re-evaluated on every host-role change, so a member who stops being host sees the
        // hands-up item again.
        addBinder(mMeetingInfo.getSelfIsHostObservable().observeOn(AndroidSchedulers.mainThread())) {
            // 主持人无需举手
            view.setHandUpVisible(!it)
        }
        addBinder(mIsLocalHandsUpObservable.observeOn(AndroidSchedulers.mainThread())) {
            // The cache is updated before the view, so a click that follows sees the new state.
            mIsLocalHandsUp = it
            view.updateHandUpState(it)
        }
        addBinder(mCloudRecordInfo.isRecordingObservable().observeOn(AndroidSchedulers.mainThread())) {
            view.updateCloudRecordButtonState(it)
        }
        addBinder(mMeetingSignInfo.signInInfoObservable.observeOn(AndroidSchedulers.mainThread())) {
            // The sign-in item is shown only while the current sign-in info has a non-empty id.
            view.setSignInVisible(it.id.isNotEmpty())
        }
        addBinder(mMeetingConfig.localSpeakerEnableObservable.observeOn(AndroidSchedulers.mainThread())) {
            view.updateSpeakerState(it)
        }
        addBinder(mMenuInfo.isShowInviteBubbleObservable.observeOn(AndroidSchedulers.mainThread())) {
            view.showInviteBubble(it)
        }
    }

    /**
     * The view is paused and released here; subscriptions registered with addBinder are not
     * disposed in this method.
     */
    override fun onUnbind(view: IToolMenuView) {
        view.onPaused()
        mView = null
    }

    /**
     * 关闭菜单后打开一个会中窗口
     */
    private fun openWindow(open: () -> Unit) {
        // Every action routed through here hides the tool menu first, even when the action only
        // raises a confirmation dialog.
        mMenuInfo.isToolMenuShow = false
        open()
    }

    override fun onCallOptionClick() = openWindow { mMenuInfo.isInMeetingCallShow = true }

    override fun onMemberOptionClick() = openWindow { mMenuInfo.isMemberWindowShow = true }

    override fun onInviteOptionClick() = openWindow { mMenuInfo.isInviteWindowShow = true }

    override fun onChatOptionClick() = openWindow {
        // Opening chat clears the unread flag that onBind uses for the chat red dot.
        mChatInfo.hasUnreadMessage = false
        mMenuInfo.isChatWindowShow = true
    }

    override fun onMeetingFeedBackOptionClick() = openWindow { mMenuInfo.isShowMeetingFeedback = true }

    override fun onKeyboardOptionClick() = openWindow { mMenuInfo.isKeyboardWindowShow = true }

    override fun onCloudRecordOptionClick() {
        // Asks for the opposite of the current recording state; the button itself changes later,
        // through isRecordingObservable.
        mMeetingRecordService.toggleCloudRecordState(!mCloudRecordInfo.isRecording)
    }

    override fun onStartShareScreenClick() = openWindow {
        // The state is read at click time: while sharing, the click stops the share, otherwise it
        // starts one, and both paths go through a dialog.
        if (mMeetingInfo.state == MeetingInfo.State.ScreenShareStarter) {
            mMeetingPatternService.stopShareScreenWithDialog()
        } else {
            mMeetingPatternService.startShareScreenWithDialog()
        }
    }

    override fun onSettingOptionClick() = openWindow { mMenuInfo.isInMeetingSettingShow = true }

    override fun onWhiteBoardOptionClick() = openWindow {
        if (mMeetingInfo.state == MeetingInfo.State.Whiteboard) {
            mMeetingPatternService.closeWhiteboardWithDialog()
        } else {
            mMeetingPatternService.openWhiteboardWithDialog()
        }
    }

    override fun onSpeakerOptionClick() {
        // Unlike the openWindow actions, this leaves the menu open.
        mView?.showSpeakerOperationView()
    }

    override fun onSignInOptionClick() = openWindow { mMenuInfo.isShowSignIn = true }

    override fun onHangUp() = onLeaveMeeting()

    override fun toggleHandsUp() {
        // Uses the cached value; the resulting state comes back later through
        // mIsLocalHandsUpObservable.
        if (mIsLocalHandsUp) mMemberOperateService.revokeSpeakingRequest() else mMemberOperateService.requestSpeaking()
    }

    /**
     * 主持人可选择离开或结束会议，其他成员确认后离开
     */
    override fun onLeaveMeeting() {
        mMenuInfo.isToolMenuShow = false
        // Without a user graph there is no control service, and the menu just closes with no
        // dialog.
        val controlService = DaggerGraph.user?.meetingControlService ?: return
        val config = AlertConfig()
        // The host gets three buttons: cancel, a center button that quits with DISMISS, and
        // confirm. Other members get a two-button confirmation.
        if (mMeetingInfo.selfIsHost) {
            config.withAlertStyle(AlertConfig.AlertStyle.THREE_BUTTON)
                .withTitle(mContext.getString(R.string.host_leave_meeting_content))
                .withSubContent(mContext.getString(R.string.host_leave_meeting_sub_content))
                .withCancelBtnContent(mContext.getString(R.string.text_cancel))
                .withCenterBtnContent(mContext.getString(R.string.text_dismiss_meeting))
                .withConfirmBtnContent(mContext.getString(R.string.text_leave_meeting))
                .withCenterBtnClickListener { controlService.quit(IMeetingControlService.QuitOption.DISMISS) }
        } else {
            config.withAlertStyle(AlertConfig.AlertStyle.TITLE)
                .withTitle(mContext.getString(R.string.text_tip))
                .withSubContent(mContext.getString(R.string.text_exit_meeting))
                .withCancelBtnContent(mContext.getString(R.string.text_cancel))
                .withConfirmBtnContent(mContext.getString(R.string.text_leave_meeting))
        }
        // Set for both styles, so confirm always quits with NORMAL, and only the host's center
        // button ends the meeting for everyone.
        config.setConfirmBtnClickListener({ controlService.quit(IMeetingControlService.QuitOption.NORMAL) })
        // The dialog is handed to AlertInfo rather than shown from here.
        mAlertInfo.addAlert(config)
    }

    override fun isWaitingRoomRemindShow(): Boolean = mMenuInfo.isWaitingRoomRemindShow

    override fun isSpeakerEnable(): Boolean = mMeetingConfig.localSpeakerEnable

    override fun showMeetingDetailInfo() = openWindow { mMenuInfo.isMeetingDetailWindowShow = true }

    override fun showViewModel() = openWindow { mMenuInfo.isViewModelWindowShow = true }

    override fun hideInviteBubble() {
        // Only the MenuInfo flag changes here; the view follows through the
        // isShowInviteBubbleObservable binding made in onBind.
        mMenuInfo.isShowInviteBubble = false
    }

    override fun showMeetingVote() = openWindow { mMenuInfo.isMeetingVoteWindowShow = true }

    override fun onMenuItemClick(menuType: MenuItemType) {
        // Logged, then passed back to the view, which decides what the chosen type does.
        AppLogger.verboseWithTag(TAG, "onMenuItemClick $menuType")
        mView?.onMenuItemClick(menuType)
    }

    override fun onAutoHideMenu(isAutoHide: Boolean) {
        mMenuInfo.isAutoHideMenu = isAutoHide
    }
}
