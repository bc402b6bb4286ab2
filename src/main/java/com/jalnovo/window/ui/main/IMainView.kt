/*
 * Describes the window's fixed frame around its content: an id, an error flag, title and tool bar
 * views, the typed content view, a state view, and setters for margins and a layout-change
 * listener.
 */
package com.jalnovo.window.ui.main

import android.view.View
import com.jalnovo.window.ui.OnLayoutChangedListener
import com.jalnovo.window.ui.bar.IBarView

/**
 * 窗口相对固定元素，非内容
 */
interface IMainView<T : View> {
    val windowId: String
    var isErrorState: Boolean

    /**
     * TitleBar
     */
    var titleBarView: IBarView?

    /**
     * 窗口内容
     */
    var contentView: T?
    val mainWidth: Int
    val mainHeight: Int

    /**
     * ToolBar
     */
    var toolBarView: IBarView?

    /**
     * 窗口状态切换View
     */
    var stateView: View?

    /**
     * 修改四边的Margin
     */
    fun setMargin(left: Int, top: Int, right: Int, bottom: Int)

    var onLayoutChangedListener: OnLayoutChangedListener?
}
