/*
 * Pairs the mark toolbar view with its presenter. The presenter receives button clicks and
 * smart-pen key codes, and drives the view through calls for button selection, folding, enabling
 * the page buttons and the pen colour.
 */
package com.jalnovo.cyderia.mark.toolbar

import com.jalnovo.cyderia.common.BaseContract

interface MarkMainToolBarContract {
    interface View<T: android.view.View>: BaseContract.BaseView<Presenter, T> {

        fun clearButtonSelectedState()

        fun selectToolbarBtn(btn: android.view.View?)

        fun selectTriangle(triangleId: Int, selected: Boolean)

        fun expandMarkToolBar(expand: Boolean)

        fun selectExportBtn()

        /**
         * The view's implementation calls onCompleted whether the fold animates or is skipped, so
         * callers can chain work after it either way.
         */
        fun rightShiftFold(isFold: Boolean, onCompleted: (() -> Unit)? = null)

        fun foldSchedule()

        fun performClick(id: Int): Boolean

        fun enablePreBtn(enable: Boolean)

        fun enableNextBtn(enable: Boolean)

        fun setPenColorIndicator(color: Int)
    }

    interface Presenter: BaseContract.BasePresenter<View<*>> {
        // 点击按钮监听
        fun clickToolbarBtn(btn: android.view.View)

        fun openMarking(open: Boolean)

        fun selectPenState()

        fun resetExportToInitState()
        fun handleSmartPenKeyCode(keyCode: Int): Boolean
    }
}
