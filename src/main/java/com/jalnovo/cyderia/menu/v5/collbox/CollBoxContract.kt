/*
 * Defines the view and presenter pair for a box of collapsed windows: the presenter owns the
 * WindowBean list and, after it changes, calls notifyDataSetChanged on the attached view.
 */
package com.jalnovo.cyderia.menu.v5.collbox

import com.jalnovo.cyderia.common.base.BasePresenter
import com.jalnovo.cyderia.toolbar.view.WindowBean

interface CollBoxContract {

    interface View {
        fun getWidth(): Int

        fun notifyDataSetChanged()
    }

    interface Presenter : BasePresenter<View> {

        fun getMinimizeInfos(): ArrayList<WindowBean>

        fun addMinimizeInfo(info: WindowBean)

        fun clearMinimizeInfo()

        fun removeMinimizeInfo(info: WindowBean)

        fun updateMinimizeInfo(info: WindowBean)
    }
}
