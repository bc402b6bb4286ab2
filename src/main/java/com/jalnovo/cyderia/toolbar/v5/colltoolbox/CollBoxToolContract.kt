/*
 * Declares the two sides of the minimized-window toolbox button: a presenter that keeps the list
 * of minimized WindowBean entries, and a view that shows, hides and mirrors that list.
 */
package com.jalnovo.cyderia.toolbar.v5.colltoolbox

import com.jalnovo.cyderia.common.base.BasePresenter
import com.jalnovo.cyderia.toolbar.view.WindowBean

interface CollBoxToolContract {

    interface View {
        fun show()
        fun hide()
        fun release()
        fun hideToolBoxContent()

        fun addMinimizeInfo(info: WindowBean)
        fun updateMinimizeInfo(info: WindowBean)
        fun removeMinimizeInfo(info: WindowBean)
        fun clearMinimizeInfo()

        fun getMiddleX(): Int
    }

    interface Presenter : BasePresenter<View> {

        fun addMinimizeInfo(info: WindowBean)
        fun removeMinimizeInfo(info: WindowBean)
        fun clearMinimizeInfo()
    }
}
