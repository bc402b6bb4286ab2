/*
 * Hosts the in-meeting screen: one content fragment (video, shared screen or whiteboard) fills the
 * main container, and overlay windows are added or removed by tag in their own containers. The
 * presenter drives everything through the IMeetingView methods; each toggle first looks up its
 * tag, so repeated calls with the same flag change nothing. The leaving, reconnecting and
 * rejoining loading dialogs are kept in fields, so a new show replaces the old one and onDestroy
 * closes any still open. Resume, pause, touch-down and password retries are passed on only when
 * the presenter is a MeetingPresenter.
 */
package com.evrebex.captain.fenranor.ui.meeting

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.ui.PresenterBaseFragmentActivity
import com.evrebex.captain.fenranor.ui.home.call.CallFragment
import com.evrebex.captain.fenranor.ui.meeting.networkdetection.NetworkDetectionFragment
import com.evrebex.captain.fenranor.ui.meeting.networkquality.QualityMonitorFragment
import com.evrebex.captain.fenranor.ui.meeting.screenshare.SharePublishFragment
import com.evrebex.captain.fenranor.ui.meeting.screenshare.ShareSubscribeFragment
import com.evrebex.captain.fenranor.ui.meeting.video.VideoFragment
import com.evrebex.captain.fenranor.ui.meeting.window.banner.BannerFragment
import com.evrebex.captain.fenranor.ui.meeting.window.bubble.HandsUpBubbleFragment
import com.evrebex.captain.fenranor.ui.meeting.window.chat.ChatFragment
import com.evrebex.captain.fenranor.ui.meeting.window.chatnotify.ChatNotifyFragment
import com.evrebex.captain.fenranor.ui.meeting.window.detail.MeetingDetailFragment
import com.evrebex.captain.fenranor.ui.meeting.window.feedback.MeetingFeedbackFragment
import com.evrebex.captain.fenranor.ui.meeting.window.freetoast.FreeTimeToastFragment
import com.evrebex.captain.fenranor.ui.meeting.window.invite.InviteFragment
import com.evrebex.captain.fenranor.ui.meeting.window.keyboard.KeyboardFragment
import com.evrebex.captain.fenranor.ui.meeting.window.member.MemberFragment
import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenu.ToolMenuFragment
import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenubar.ToolMenuBarFragment
import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenutrigger.left.ToolMenuLeftTriggerFragment
import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenutrigger.right.ToolMenuRightTriggerFragment
import com.evrebex.captain.fenranor.ui.meeting.window.menu.videofloating.VideoFloatingFragment
import com.evrebex.captain.fenranor.ui.meeting.window.pwdkeyboard.PwdKeyboardFragment
import com.evrebex.captain.fenranor.ui.meeting.window.setting.SettingFragment
import com.evrebex.captain.fenranor.ui.meeting.window.signin.SignInFragment
import com.evrebex.captain.fenranor.ui.meeting.window.statistics.StatisticsFragment
import com.evrebex.captain.fenranor.ui.meeting.window.statusbar.StatusBarFragment
import com.evrebex.captain.fenranor.ui.meeting.window.viewModel.ViewModelFragment
import com.evrebex.captain.fenranor.ui.meeting.window.viewModel.config.CustomLayoutConfigFragment
import com.evrebex.captain.fenranor.ui.meeting.window.vote.VoteFragment
import com.evrebex.captain.fenranor.ui.meeting.window.waitingroom.WaitingRoomRemindFragment
import com.evrebex.captain.fenranor.ui.widgets.dialogs.LoadingDialog
import com.evrebex.captain.fenranor.ui.widgets.dialogs.PasswordDialog
import com.evrebex.captain.fenranor.ui.widgets.dialogs.controller.ControllerUnbindFragment
import com.evrebex.captain.fenranor.utils.dimen
import com.synevel.remoteboard.WhiteboardEngine

/**
 * 会中页面：主区域显示视频、共享或白板，其余会中窗口以 Fragment 叠加显示，由 [MeetingPresenter] 按状态开关。
 */
class MeetingActivity : PresenterBaseFragmentActivity<IMeetingView>(), IMeetingView {

    /**
     * Each loading dialog field is non-null while that dialog is shown; the matching hide method
     * resets it to null.
     */
    private var mExitLoadingDialog: LoadingDialog? = null
    private var mReconnectingDialog: LoadingDialog? = null
    private var mRejoiningDialog: LoadingDialog? = null
    /**
     * A new PasswordDialog is built on every showPasswordDialog call, never reused.
     */
    private var mPasswordDialog: PasswordDialog? = null

    override fun getContext(): Context = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_meeting)
        // After recreation the fragment manager restores the status bar fragment itself, so the
        // tag check keeps a second one from being added.
        if (supportFragmentManager.findFragmentByTag(TAG_STATUS_BAR) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.meetingStatusBarContainer, StatusBarFragment(), TAG_STATUS_BAR)
                .commitAllowingStateLoss()
        }
    }

    /**
     * The as? cast skips these hooks whenever the presenter is not a MeetingPresenter.
     */
    override fun onResume() {
        super.onResume()
        (mPresenter as? MeetingPresenter)?.onMeetingActivityResume()
    }

    override fun onPause() {
        super.onPause()
        (mPresenter as? MeetingPresenter)?.onMeetingActivityPause()
    }

    /**
     * Closes every dialog that is still open before the activity is destroyed.
     */
    override fun onDestroy() {
        dismissDialog(mExitLoadingDialog)
        dismissDialog(mReconnectingDialog)
        dismissDialog(mRejoiningDialog)
        mPasswordDialog?.dismiss()
        super.onDestroy()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // A touch on the open tool menu or on the tool menu bar is theirs, as in their windows on a device: only one
        // elsewhere closes the menu (the bar's More closes it itself)
        val menu = Rect().also { findViewById<View>(R.id.meetingToolMenuContainer).getGlobalVisibleRect(it) }
        // If the bar's root view is missing or not shown, the Rect stays empty (0,0,0,0);
        // contains() is then false for every point, so the bar never keeps the menu open.
        val bar = Rect().also { findViewById<View>(R.id.meetingToolMenuBarContainer).findViewById<View>(R.id.rootContainer)?.takeIf { v -> v.isShown }?.getGlobalVisibleRect(it) }
        // Only ACTION_DOWN counts; e.g. a down at (500, 300) outside both rects calls
        // onTouchDownActionMenu, while move and up events never do.
        if (ev?.action == MotionEvent.ACTION_DOWN && !menu.contains(ev.x.toInt(), ev.y.toInt()) && !bar.contains(ev.x.toInt(), ev.y.toInt())) {
            (mPresenter as? MeetingPresenter)?.onTouchDownActionMenu()
        }
        // The touch is never consumed here, so the view under the finger still receives it.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 在主区域显示页面，替换之前的视频、共享或白板
     */
    private fun showContent(tag: String, create: () -> Fragment?) {
        // Content already shown under this tag is kept as is, so repeated calls neither recreate
        // nor replace it.
        if (supportFragmentManager.findFragmentByTag(tag) != null) return
        // A factory that returns null leaves the current content in place.
        val fragment = create() ?: return
        // replace removes whatever fragment sits in the content container, so only one content
        // fragment exists at a time.
        supportFragmentManager.beginTransaction()
            .replace(R.id.meetingContentContainer, fragment, tag)
            .commitAllowingStateLoss()
    }

    /**
     * 按标签叠加或移除一个会中窗口
     */
    private fun toggleWindow(isShow: Boolean, tag: String, containerId: Int = R.id.meetingWindowContainer, create: () -> Fragment) {
        // Adds only when the tag is absent and removes only when present; e.g. two calls with true
        // add a single fragment, and a false call with no fragment does nothing.
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        if (isShow && fragment == null) {
            // commitNow runs synchronously, so the next lookup by tag, such as the one in
            // toggleHandsUpBubble, already sees the result, and a quick show then hide cannot
            // leave a stray fragment.
            supportFragmentManager.beginTransaction().add(containerId, create(), tag).commitNowAllowingStateLoss()
        } else if (!isShow && fragment != null) {
            supportFragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss()
        }
    }

    /**
     * Dismisses the old dialog before building a new one, so repeated shows never stack two of a
     * kind; the caller must store the returned dialog.
     */
    private fun showLoading(current: LoadingDialog?, textRes: Int): LoadingDialog {
        current?.dismiss()
        // Not cancelable, so back cannot close it; only the matching hide method or onDestroy
        // dismisses it.
        return LoadingDialog.Builder().setContent(getString(textRes)).cancelable(false).build(this).apply { show() }
    }

    private fun dismissDialog(dialog: LoadingDialog?) {
        dialog?.dismiss()
    }

    /**
     * Moves a container to the left or right edge while keeping it vertically centred; e.g. true
     * gives END|CENTER_VERTICAL. The cast requires the container's parent to be a FrameLayout.
     */
    private fun setContainerGravity(containerId: Int, isOnRightSide: Boolean) {
        val container = findViewById<FrameLayout>(containerId)
        val params = container.layoutParams as FrameLayout.LayoutParams
        params.gravity = (if (isOnRightSide) Gravity.END else Gravity.START) or Gravity.CENTER_VERTICAL
        // Assigning the params again triggers a new layout, so the gravity change takes effect.
        container.layoutParams = params
    }

    override fun showReconnectingView() {
        // Passing the current dialog lets showLoading close it first, so repeated reconnecting
        // signals keep a single dialog.
        mReconnectingDialog = showLoading(mReconnectingDialog, R.string.meeting_reconnecting)
    }

    override fun hideReconnectingView() {
        dismissDialog(mReconnectingDialog)
        mReconnectingDialog = null
    }

    override fun showRejoiningView() {
        mRejoiningDialog = showLoading(mRejoiningDialog, R.string.meeting_rejoining)
    }

    override fun hideRejoiningView() {
        dismissDialog(mRejoiningDialog)
        mRejoiningDialog = null
    }

    override fun showVideo() {
        showContent(TAG_VIDEO) { VideoFragment() }
    }

    /**
     * Subscriber and publisher use different tags, so switching between the two replaces the
     * content fragment.
     */
    override fun showShareScreen(isSubscriber: Boolean) {
        if (isSubscriber) {
            showContent(TAG_SHARE_SUBSCRIBE) { ShareSubscribeFragment() }
        } else {
            showContent(TAG_SHARE_PUBLISH) { SharePublishFragment() }
        }
    }

    override fun showDSSWhiteboard() {
        // Tagged apart from showWhiteboard, so showContent's check tracks the two whiteboard kinds
        // separately.
        showContent(TAG_DSS_WHITEBOARD) { WhiteboardEngine.INSTANCE.getWhiteboardFragment() }
    }

    override fun releaseDSSWhiteboardFragment() {
        // Looks up only the DSS whiteboard tag, so it does nothing while other content is showing.
        supportFragmentManager.findFragmentByTag(TAG_DSS_WHITEBOARD)?.let {
            supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
    }

    override fun hideContentFragment() {
        // Removes whatever fragment is in the main container, whatever its tag.
        supportFragmentManager.findFragmentById(R.id.meetingContentContainer)?.let {
            supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
    }

    override fun showWhiteboard() {
        showContent(TAG_WHITEBOARD) { WhiteboardEngine.INSTANCE.getWhiteboardFragment() }
    }

    override fun showPasswordDialog(errorCode: Int, hasEnterJoinPassword: Boolean) {
        // Any open password dialog is closed first so only one exists; each submitted password
        // goes to retryJoin.
        mPasswordDialog?.dismiss()
        mPasswordDialog = PasswordDialog(this, errorCode, hasEnterJoinPassword) { password ->
            (mPresenter as? MeetingPresenter)?.retryJoin(password)
        }.apply { show() }
    }

    /**
     * Windows given no container argument all share meetingWindowContainer and stack in the order
     * they were added.
     */
    override fun toggleWaitingRoomWindow(isShow: Boolean) =
        toggleWindow(isShow, "WaitingRoomRemindFragment") { WaitingRoomRemindFragment() }

    /**
     * true replaces any open leaving dialog with a fresh one; false closes it and clears the
     * field.
     */
    override fun showExitLoading(show: Boolean) {
        if (show) {
            mExitLoadingDialog = showLoading(mExitLoadingDialog, R.string.meeting_leaving)
        } else {
            dismissDialog(mExitLoadingDialog)
            mExitLoadingDialog = null
        }
    }

    override fun toggleKeyboardWindow(isShow: Boolean) =
        toggleWindow(isShow, "KeyboardFragment") { KeyboardFragment() }

    override fun togglePwdKeyboardWindow(isShow: Boolean) =
        toggleWindow(isShow, "PwdKeyboardFragment") { PwdKeyboardFragment() }

    override fun toggleMemberViewWindow(isShow: Boolean) =
        toggleWindow(isShow, "MemberFragment") { MemberFragment() }

    override fun toggleChatWindow(isShow: Boolean) =
        toggleWindow(isShow, "ChatFragment") { ChatFragment() }

    override fun toggleHandsUpBubble(isShow: Boolean) {
        // Because toggleWindow commits synchronously, a just-added bubble is found by the lookup
        // below; after a hide the lookup finds nothing and the margins are skipped.
        toggleWindow(isShow, "HandsUpBubbleFragment") { HandsUpBubbleFragment() }
        // where its window stands on a device (HandsUpBubbleController): its own size, 24dp, 64dp from the top start corner
        supportFragmentManager.findFragmentByTag("HandsUpBubbleFragment")?.view?.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
            // New WRAP_CONTENT params replace whatever layout params the bubble's view had, and
            // the two margins are read from dimension resources.
            marginStart = dimen(this@MeetingActivity, R.dimen.dimen_2131100036)
            topMargin = dimen(this@MeetingActivity, R.dimen.dimen_2131100038)
        }
    }

    override fun toggleFeedbackWindow(isShow: Boolean) =
        toggleWindow(isShow, "MeetingFeedbackFragment") { MeetingFeedbackFragment() }

    override fun toggleQualityMonitorWindow(isShow: Boolean) =
        toggleWindow(isShow, "QualityMonitorFragment") { QualityMonitorFragment() }

    override fun toggleInviteWindow(isShow: Boolean) =
        toggleWindow(isShow, "InviteFragment") { InviteFragment() }

    override fun toggleFreeTimeToast(isShow: Boolean) =
        toggleWindow(isShow, "FreeTimeToastFragment") { FreeTimeToastFragment() }

    override fun toggleInMeetingSettingWindow(isShow: Boolean) =
        toggleWindow(isShow, "SettingFragment") { SettingFragment() }

    override fun toggleMeetingDetailWindow(isShow: Boolean) =
        toggleWindow(isShow, "MeetingDetailFragment") { MeetingDetailFragment() }

    override fun toggleViewModelWindow(isShow: Boolean) =
        toggleWindow(isShow, "ViewModelFragment") { ViewModelFragment() }

    /**
     * The tool menu, tool menu bar, both triggers and chat notify each use their own container;
     * dispatchTouchEvent measures the menu and bar containers by these ids.
     */
    override fun toggleToolMenu(isShow: Boolean) =
        toggleWindow(isShow, "ToolMenuFragment", R.id.meetingToolMenuContainer) { ToolMenuFragment() }

    override fun toggleInMeetingCallWindow(isShow: Boolean) =
        toggleWindow(isShow, "CallFragment") { CallFragment() }

    override fun toggleNetworkDetectionWindow(isShow: Boolean) =
        toggleWindow(isShow, "NetworkDetectionFragment") { NetworkDetectionFragment() }

    override fun toggleStatisticsWindow(isShow: Boolean) =
        toggleWindow(isShow, "StatisticsFragment") { StatisticsFragment() }

    override fun toggleToolMenuBar(isShow: Boolean) =
        toggleWindow(isShow, "ToolMenuBarFragment", R.id.meetingToolMenuBarContainer) { ToolMenuBarFragment() }

    /**
     * Moves only the container; the bar fragment inside is neither recreated nor removed.
     */
    override fun updateToolMenuBarPosition(isOnRightSide: Boolean) =
        setContainerGravity(R.id.meetingToolMenuBarContainer, isOnRightSide)

    override fun toggleToolMenuRightTrigger(isShow: Boolean) =
        toggleWindow(isShow, "ToolMenuRightTriggerFragment", R.id.meetingRightTriggerContainer) { ToolMenuRightTriggerFragment() }

    override fun toggleToolMenuLeftTrigger(isShow: Boolean) =
        toggleWindow(isShow, "ToolMenuLeftTriggerFragment", R.id.meetingLeftTriggerContainer) { ToolMenuLeftTriggerFragment() }

    override fun toggleMeetingBannerFragment(isShow: Boolean) =
        toggleWindow(isShow, "BannerFragment") { BannerFragment() }

    override fun updateToolMenuViewPosition(isOnRightSide: Boolean) =
        setContainerGravity(R.id.meetingToolMenuContainer, isOnRightSide)

    override fun toggleCustomLayoutWindow(isShow: Boolean) =
        toggleWindow(isShow, "CustomLayoutConfigFragment") { CustomLayoutConfigFragment() }

    override fun toggleControllerUnbindWindow(isShow: Boolean) =
        toggleWindow(isShow, "ControllerUnbindFragment") { ControllerUnbindFragment() }

    override fun toggleSignInView(isShow: Boolean) =
        toggleWindow(isShow, "SignInFragment") { SignInFragment() }

    override fun toggleVideoFloating(isShow: Boolean) =
        toggleWindow(isShow, "VideoFloatingFragment") { VideoFloatingFragment() }

    override fun toggleMeetingVoteWindow(isShow: Boolean) =
        toggleWindow(isShow, "VoteFragment") { VoteFragment() }

    override fun toggleChatNotifyWindow(isShow: Boolean) =
        toggleWindow(isShow, "ChatNotifyFragment", R.id.meetingChatNotifyContainer) { ChatNotifyFragment() }

    /**
     * Tags for the status bar and the content fragments; overlay windows pass their class names as
     * literal tags in each toggle call.
     */
    companion object {
        private const val TAG_STATUS_BAR = "StatusBarFragment"
        private const val TAG_VIDEO = "VideoFragment"
        private const val TAG_SHARE_SUBSCRIBE = "ShareSubscribeFragment"
        private const val TAG_SHARE_PUBLISH = "SharePublishFragment"
        private const val TAG_WHITEBOARD = "WhiteboardFragment"
        private const val TAG_DSS_WHITEBOARD = "DSSWhiteboardFragment"
    }
}
