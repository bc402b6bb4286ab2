/*
 * Contract for placing views and letting chosen ones be dragged inside a bounding rectangle, with
 * bulk removal, a flag update for placed views, and a way to detach all managed views and attach
 * them again with pushViews and popViews.
 */
package com.jalnovo.toolwindow.drag

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

interface IDragManager {
    /**
     * 设置最大可拖动范围
     */
    fun setAvailableRect(rect: Rect)

    /**
     * 添加view
     * @param canDrag true 则view可以被拖动
     */
    fun addView(view: View, layoutParams: ViewGroup.LayoutParams, canDrag: Boolean = false)

    fun removeView(view: View)

    fun removeAllView()
    fun updateLayoutParamFlag(view: View, flags: Int)

    fun popViews()
    fun pushViews()
}
