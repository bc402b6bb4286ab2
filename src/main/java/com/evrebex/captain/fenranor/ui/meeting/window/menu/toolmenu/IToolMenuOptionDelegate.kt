/*
 * Callback contract through which the tool menu reports user actions and asks about meeting state.
 * The implementer carries out calls, members, chat, recording, screen sharing, hang-up and the
 * other actions. ToolMenuAdapter calls onMenuItemClick with the type of the clicked item, and
 * calls onAutoHideMenu(true) whenever an item gains focus. The query methods, such as
 * isSpeakerEnable and isWaitingRoomRemindShow, let the menu ask for state instead of keeping its
 * own copy.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenu

import com.evrebex.captain.fenranor.ui.meeting.window.menu.MenuItemType

interface IToolMenuOptionDelegate {
    /**
     * 呼叫选项的点击回调
     */
    fun onCallOptionClick()

    /**
     * 成员选项的点击回调
     */
    fun onMemberOptionClick()

    /**
     * 邀请选项的点击回调
     */
    fun onInviteOptionClick()

    /**
     * 聊天选项的点击回调
     */
    fun onChatOptionClick()

    /**
     * 会议反馈选项的点击回调
     */
    fun onMeetingFeedBackOptionClick()

    /**
     * 键盘模拟选项的点击回调
     */
    fun onKeyboardOptionClick()

    /**
     * 云录制选项的点击回调
     */
    fun onCloudRecordOptionClick()

    /**
     * 投屏选项的点击回调
     */
    fun onStartShareScreenClick()

    /**
     * 设置选项的点击回调
     */
    fun onSettingOptionClick()

    /**
     * 切换便签白板
     */
    fun onWhiteBoardOptionClick()

    fun onSpeakerOptionClick()

    fun onSignInOptionClick()

    fun onHangUp()

    fun toggleHandsUp()

    /**
     * 离开会议的点击回调
     */
    fun onLeaveMeeting()

    /**
     * 等候室提醒是否显示
     */
    fun isWaitingRoomRemindShow(): Boolean

    fun isSpeakerEnable(): Boolean

    /**
     * 显示会议详情的回调
     */
    fun showMeetingDetailInfo()

    /**
     * 音视频流数据选项的点击回调
     */
    fun showViewModel()

    /**
     * 隐藏邀请成员的气泡
     */
    fun hideInviteBubble()

    /**
     * 会议投票
     */
    fun showMeetingVote()

    /**
     * 处理主菜单的 item 点击事件
     * @param menuType
     */
    fun onMenuItemClick(menuType: MenuItemType)

    /**
     * 是否自动隐藏 menu 事件
     * @param isAutoHide
     */
    fun onAutoHideMenu(isAutoHide:Boolean)
}
