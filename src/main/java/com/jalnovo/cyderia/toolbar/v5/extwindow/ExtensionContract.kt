/*
 * Defines the view and presenter pair for a floating toolbar menu of WindowBean items: the
 * presenter passes add and clear notifications on to the view, which also reports where its menu
 * starts.
 */
package com.jalnovo.cyderia.toolbar.v5.extwindow

import com.jalnovo.cyderia.common.base.BasePresenter
import com.jalnovo.cyderia.toolbar.view.WindowBean

/**
 * 放大缩小悬浮菜单
 */
interface ExtensionContract {

    interface View {
        fun asView() : android.view.View
        fun show(show: Boolean)

        fun getStartX() : Int
        fun getStartY() : Int

        fun notifyAddItem(info : WindowBean)
        fun notifyClearItem()

        fun release()
    }

    interface Presenter : BasePresenter<View> {
        fun notifyAddItem(info : WindowBean)
        fun notifyClearItem()
    }

}
