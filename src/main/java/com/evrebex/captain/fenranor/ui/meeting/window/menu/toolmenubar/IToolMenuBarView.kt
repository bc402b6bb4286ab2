/*
 * Declares what a presenter can drive on the tool menu bar: button states, visibility of the
 * annotation, video and close buttons, microphone level and on/off state, camera state, the bar's
 * side and translucency, and keyboard focus. setDelegate supplies the IToolMenuBarDelegate that
 * declares the bar's user actions, such as toggling audio or closing the whiteboard.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenubar

import com.evrebex.captain.fenranor.ui.IView
import com.evrebex.captain.fenranor.ui.meeting.window.menu.MenuItemType

/**
 * @ClassName IToolMenuBarView
 * @Description 工具菜单栏界面类约束接口
 */
interface IToolMenuBarView : IView {

    /**
     * Marks the button for one MenuItemType as active or inactive; it is the only member keyed by
     * item type, while every other member targets a fixed button or area.
     */
    fun setMenuItemButtonActive(type: MenuItemType, isActive: Boolean)

    /**
     * 设置菜单栏是否为半透明背景
     */
    fun setToolMenuBarTranslucent(isTranslucent: Boolean)

    /**
     * 设置批注设置界面可见性
     */
    fun setMarkSettingVisiable(isVisible: Boolean)

    /**
     * 设置工具栏可见性
     */
    fun setMarkToolBarVisible(isVisible: Boolean)

    /**
     * 更新画笔UI
     */
    fun updateMarkSettingState(enable: Boolean)

    /**
     * 设置批注按钮是否可见
     */
    fun setMarkButtonVisible(isVisible: Boolean)

    /**
     * 更新麦克风状态
     */
    fun updateMicrophoneLevel(level: Int)

    /**
     * 更新麦克风开关状态
     */
    fun updateAudioState(enable: Boolean)

    /**
     * 更新视频相机状态
     */
    fun updateVideoState(enable: Boolean)

    /**
     * 设置视频按钮是否可见
     */
    fun setVideoFloatingButtonVisible(isVisible: Boolean)

    /**
     * 设置关闭白板的按钮是否可见
     */
    fun setCloseWhiteBoardVisible(isVisible: Boolean)

    /**
     * 设置关闭共享屏幕的按钮是否可见
     */
    fun setCloseShareScreenVisible(isVisible: Boolean)

    /**
     * 设置菜单的位置
     */
    fun initMenu(isOnRightSide: Boolean)

    /**
     * 更新菜单的位置
     */
    fun updateMenuSide(isOnRightSide: Boolean)

    /**
     * 设置代理
     */
    fun setDelegate(delegate: IToolMenuBarDelegate)

    /**
     * 设置rootView是否可见
     */
    fun updateRootViewVisible(visible: Boolean)

    /**
     * 设置容器内的菜单项是否可获取焦点
     */
    fun updateContainerItemCanBeFocused(canBeFocused: Boolean)

    /**
     * 定位麦克风按钮
     */
    fun focusAudioMenuItem()

    /**
     * 定位更多按钮
     */
    fun focusMoreMenuItem()

}
