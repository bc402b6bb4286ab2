package com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenubar

import com.syviza.libeasinote.whiteboard.states.BaseStateHolder

/**
 * @ClassName IToolMenuBarDelegate
 * @Description 菜单栏代理接口
 */
interface IToolMenuBarDelegate {

    /**
     * 显示菜单栏
     */
    fun showMenuBar()

    /**
     * 点击视频按钮
     */
    fun onVideoFloatingBtnClick()

    /**
     * 显示更多菜单栏
     */
    fun toggleMenuMore()

    /**
     * 关闭更多菜单栏
     */
    fun closeMenuMore()

    /**
     * 关闭白板
     */
    fun onCloseWhiteBoardClick()

    /**
     * 关闭共享屏幕
     */
    fun onCloseShareScreenClick()

    /**
     * 设置画笔颜色
     */
    fun setMarkPenColor(color: Int)

    /**
     * 设置批注工具类型
     */
    fun setMarkToolType(type: BaseStateHolder.ToolType)

    /**
     * 触发批注
     */
    fun onMarkTriggerClick()

    /**
     * 更新批注设置
     */
    fun updateMarkSetting(enable: Boolean)

    /**
     * 隐藏批注工具
     */
    fun closeMark(needClean: Boolean? = null)

    /**
     * 获取批注工具是否为橡皮擦
     */
    fun isMarkToolInEraserType(): Boolean

    /**
     * 清除所有批注
     */
    fun OnSlidingClear()

    /**
     * 切换麦克风开关状态
     */
    fun toggleAudioEnable()

    /**
     * 切换相机状态
     */
    fun toggleVideoEnable()

    /**
     * 用于判断"关闭共享屏幕"按钮是否需要显示
     */
    fun isCloseShareScreenButtonVisible(): Boolean

    /**
     * 判断关闭白板的按钮是否显示
     */
    fun isCloseWhiteBoardButtonVisible(): Boolean

    /**
     * 判断自己是否正在共享屏幕
     */
    fun isScreenShareStarter(): Boolean

    /**
     * 自动隐藏菜单栏
     */
    fun onAutoHideMenu()

}
