/*
 * Declares the in-meeting screen, an IView that presenters and the observers in this package
 * drive. Each observer is a function from Boolean to Unit that turns one state flag into calls on
 * this view. The reconnecting and rejoining flags become show or hide calls. The leaving, banner
 * and waiting-room flags go straight into showExitLoading, toggleMeetingBannerFragment and
 * toggleWaitingRoomWindow. Most windows and panels use one toggle method with a show flag instead
 * of separate show and hide methods.
 */
package com.evrebex.captain.fenranor.ui.meeting

import com.evrebex.captain.fenranor.ui.IView

/**
 * 会中页面 view
 */
interface IMeetingView : IView{

    /**
     * 显示重连页面
     *
     */
    fun showReconnectingView()

    /**
     * 隐藏重连页面
     *
     */
    fun hideReconnectingView()

    /**
     * 显示再次加入页面
     *
     */
    fun showRejoiningView()

    /**
     * 隐藏再次加入页面
     *
     */
    fun hideRejoiningView()

    /**
     * 显示视频页面
     *
     */
    fun showVideo()
    /**
     * 显示是共享者的画面
     */
    fun showShareScreen(isSubscriber: Boolean)

    /**
     * 显示 dss 白板 fragment
     */
    fun showDSSWhiteboard()

    /**
     * 释放 dss 白板资源
     */
    fun releaseDSSWhiteboardFragment()

    /**
     * 隐藏正在显示在当前页面的window
     */
    fun hideContentFragment()

    /**
     * 显示白板
     *
     */
    fun showWhiteboard()
    /**
     * 显示密码dialog
     * @param errorCode 错误码
     * @param hasEnterJoinPassword 是否已输入过入会密码
     */
    fun showPasswordDialog(errorCode: Int, hasEnterJoinPassword: Boolean)
    /**
     * 显示或隐藏等待室提醒View
     */
    fun toggleWaitingRoomWindow(isShow: Boolean)
    /**
     * 显示或者隐藏退会提示view
     *
     */
    fun showExitLoading(show: Boolean)

    /**
     * 打开键盘
     */
    fun toggleKeyboardWindow(isShow: Boolean)

    /**
     * 打开密码键盘
     */
    fun togglePwdKeyboardWindow(isShow: Boolean)

    /**
     * 打开成员列表
     */
    fun toggleMemberViewWindow(isShow: Boolean)

    /**
     * 打开聊天列表
     */
    fun toggleChatWindow(isShow: Boolean)

    /**
     * Takes a show flag, like the other toggle methods.
     */
    fun toggleHandsUpBubble(isShow: Boolean)

    fun toggleFeedbackWindow(isShow: Boolean)

    /**
     * 打开质量监控窗口
     */
    fun toggleQualityMonitorWindow(isShow: Boolean)

    /**
     * 打开邀请成员
     */
    fun toggleInviteWindow(isShow: Boolean)

    /**
     * 显示试用期toast
     *
     */
    fun toggleFreeTimeToast(isShow: Boolean)

    /**
     * 显示会中设置的弹窗
     *
     */
    fun toggleInMeetingSettingWindow(isShow: Boolean)

    /**
     * 显示会议详情弹窗
     *
     */
    fun toggleMeetingDetailWindow(isShow: Boolean)

    /**
     * 显示或者隐藏视图模式窗口
     *
     */
    fun toggleViewModelWindow(isShow: Boolean)

    /**
     * Set separately from toggleToolMenuBar, so the tool menu and the tool menu bar each need
     * their own call.
     */
    fun toggleToolMenu(isShow: Boolean)

    /**
     * 显示或者隐藏会中呼叫窗口
     *
     */
    fun toggleInMeetingCallWindow(isShow: Boolean)

    /**
     * 显示网络检测
     */
    fun toggleNetworkDetectionWindow(isShow: Boolean)

    /**
     * 显示画面统计界面
     */
    fun toggleStatisticsWindow(isShow: Boolean)

    fun toggleToolMenuBar(isShow: Boolean)
    /**
     * Sets the side of the bar apart from its visibility; isOnRightSide true means the right side.
     */
    fun updateToolMenuBarPosition(isOnRightSide: Boolean)

    fun toggleToolMenuRightTrigger(isShow: Boolean)
    /**
     * The left and right triggers have separate toggles, so each side's trigger is set with its
     * own call.
     */
    fun toggleToolMenuLeftTrigger(isShow: Boolean)

    /**
     * MeetingBannerObserver calls this with its banner flag; true shows the banner fragment.
     */
    fun toggleMeetingBannerFragment(isShow: Boolean)
    /**
     * Takes the same isOnRightSide flag as updateToolMenuBarPosition, but applies it to the tool
     * menu view rather than the bar.
     */
    fun updateToolMenuViewPosition(isOnRightSide: Boolean)

    fun toggleCustomLayoutWindow(isShow: Boolean)

    fun toggleControllerUnbindWindow(isShow: Boolean)

    fun toggleSignInView(isShow: Boolean)
    // 显示或隐藏视频悬浮窗
    fun toggleVideoFloating(isShow: Boolean)

    fun toggleMeetingVoteWindow(isShow: Boolean)

    // 显示或隐藏聊天通知窗口
    fun toggleChatNotifyWindow(isShow: Boolean)
}
