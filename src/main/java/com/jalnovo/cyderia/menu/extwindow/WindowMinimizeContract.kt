/*
 * Defines the minimized-window list: the presenter keeps the WindowBean items and is told of adds,
 * updates, removals by id and clears, while the view redraws on request and reports its size and
 * bounds.
 */
package com.jalnovo.cyderia.menu.extwindow

import android.graphics.RectF
import com.jalnovo.cyderia.common.base.BasePresenter
import com.jalnovo.cyderia.toolbar.view.WindowBean

/**
 * 最小化窗口列表
 */
interface WindowMinimizeContract {

    interface View {
        fun notifyDataSetChanged()
        fun getWidth(): Int
        fun getHeight(): Int
        fun getViewBounds(): RectF
        fun setOnItemDragListener(listener: ContentAdapter.OnItemDragListener)
        fun setOnItemClickListener(listener: ContentAdapter.OnItemClickListener)
    }

    interface Presenter : BasePresenter<View> {
        fun notifyAddItem(info: WindowBean)
        fun notifyUpdateItem(info: WindowBean)
        fun notifyClearItem()
        fun notifyRemoveItem(id: String)
        fun getItems(): ArrayList<WindowBean>
    }
}
