/*
 * Contract for the tool menu view that a presenter drives. initView supplies the ordered item
 * types and the index of the hands-up button. setDelegate supplies the object that receives
 * clicks. The other methods push state changes into the view: highlights, visibility, focus
 * requests, the chat red dot, the invite bubble, recording and hand-up state. ToolMenuController
 * attaches a ToolMenuView to its presenter when the window is shown and detaches it when hidden,
 * so these calls belong between those two points.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenu

import com.evrebex.captain.fenranor.ui.IView
import com.evrebex.captain.fenranor.ui.meeting.window.menu.MenuItemType

interface IToolMenuView : IView {

    /**
     * 设置数据源
     *
     * @param handsUpIndex 举手按钮的位置
     */
    fun initView(menuItems: ArrayList<MenuItemType>, handsUpIndex: Int)

    /**
     * The delegate set here is the one that receives item clicks and focus notices from the menu
     * items.
     */
    fun setDelegate(delegate: IToolMenuOptionDelegate)

    /**
     * 共享屏幕是否显示的高亮信息
     *
     * @param isHighlight
     */
    fun setShareScreenHighlight(isHighlight: Boolean)

    /**
     * 便签白板是否显示的高亮信息
     *
     * @param isHighlight
     */
    fun setWhiteBoardHighlight(isHighlight: Boolean)

    /**
     * 更新扬声器的状态
     */
    fun updateSpeakerState(enable: Boolean)

    /**
     * 更新扬声器的值
     */
    fun updateSpeakerValue()

    /**
     * 更新是否显示签到按钮
     */
    fun setSignInVisible(isVisible: Boolean)

    /**
     * 更新是否显示举手按钮
     */
    fun setHandUpVisible(isVisible: Boolean)

    /**
     * 设置标题
     * @param title
     */
    fun setTitle(title: String)

    /**
     * 当界面播控按钮被点击时
     *
     */
    fun onMenuItemClick(menuType: MenuItemType)

    /**
     * 显示扬声器并调节
     */
    fun showSpeakerOperationView()

    /**
     * 请求菜单选项的焦点
     */
    fun requestRecycleViewFocus(toolMenuViewRequestFocus: Boolean)

    /**
     * 请求会议详情的焦点
     */
    fun requestMeetingDetailViewFocus()

    /**
     * 请求成员列表的焦点
     */
    fun requestMemberViewFocus()

    /**
     * 暂停时的回调
     */
    fun onPaused()

    /**
     * 显示聊天红点
     *
     * @param isShow 是否显示
     */
    fun showChatRedDot(isShow: Boolean)

    /**
     * 显示邀请提示气泡
     */
    fun showInviteBubble(visible:Boolean)

    /**
     * 更新云录制按钮状态
     * @param recording
     */
    fun updateCloudRecordButtonState(recording: Boolean)


    /**
     * 更新手势按钮状态
     */
    fun updateHandUpState(isHandUp: Boolean)
}
