/*
 * Pairs a state view that can close, minimize and relayout with a presenter that receives view
 * clicks and size changes.
 */
package com.jalnovo.window.ui.state

import com.jalnovo.cyderia.common.BaseContract

interface StateContract {

    interface View : BaseContract.BaseView<Presenter, android.view.View> {

        fun close()

        fun minimize()

        fun requestLayout(width: Int, height: Int)

    }

    interface Presenter : BaseContract.BasePresenter<View> {

        fun onClickView(type: String, view: android.view.View)

        fun requestLayout(width: Int, height: Int)

    }
}
