/*
 * Declares the pen settings contract: the presenter takes color, thickness and touch input, and
 * pushes results back through the view's update methods.
 */
package com.jalnovo.cyderia.menu.v5.pen

import android.view.MotionEvent
import androidx.annotation.IdRes
import com.jalnovo.cyderia.common.base.BasePresenter

interface PenSettingContract {
    interface View {
        fun updatePenColor(color: Int)

        fun updatePenThickness(index: Int)

        /**
         * Overload that takes a raw thickness value instead of an index.
         */
        fun updatePenThickness(thickness: Float)

        fun updatePenType(penTypeItem: PenTypeItem)

        fun showPenColorPickerView(@IdRes fragmentId: Int, visible: Boolean)
    }

    interface Presenter : BasePresenter<View> {
        fun updatePenSetting()

        fun selectPenThickness(index: Int)

        fun selectPenColor(color: Int)

        fun setPenThickness(thickness: Float)

        fun judgeTouchType(event: MotionEvent)
    }
}
