/*
 * Declares the calls the business layer uses to connect to the window controller, register
 * OnToolbarListener callbacks, report app lifecycle events with an optional extra string, and set
 * or query toolbar state.
 */
package com.jalnovo.windowcontroller.sdk

import app.windowcontroller.ipc.OnToolbarListener

/**
 * 功能描述：为业务层提供接口
 * 1. 连接，关闭连接
 * 2. 注册监听/反注册监听
 * 3. 通知 悬浮球状态
 * 4. 通知 app状态
 */
interface IWindowControllerSDK {
    /**
     * 建立连接
     */
    fun connect(listener: IConnectionListener)

    /**
     * 断开连接
     */
    fun disconnect()
    fun addOnToolbarListener(listener: OnToolbarListener)
    fun removeOnToolbarListener(listener: OnToolbarListener)

    /**
     * 通知进入app
     */
    fun notifyAppForeground(extra: String?)

    /**
     * 通知离开app
     */
    fun notifyAppBackground(extra: String?)

    /**
     * 通知打开app
     */
    fun notifyAppStart(extra: String?)

    /**
     * 通知关闭app
     */
    fun notifyAppDestroy(extra: String?)
    fun notifyToolbarExpand(isExpand: Boolean)

    /**
     * 通知工具栏菜单显示状态
     */
    fun notifyToolbarMenuShow(isShow: Boolean): Boolean
    fun notifyToolbarShow(isShow: Boolean)

    /**
     * 右侧工具栏右边缘的X坐标
     */
    val rightToolbarRightX: Int

    /**
     * 开启或关闭淡出
     */
    fun enableFadeOut(enable: Boolean): Boolean
    fun getToolbarFadeOutState(): Boolean
    /**
     * The return type is nullable, so callers must handle a null result as well as true or false.
     */
    fun getToolbarExpandState(): Boolean?
}
