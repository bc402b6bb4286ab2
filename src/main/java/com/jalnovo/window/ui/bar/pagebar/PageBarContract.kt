/*
 * Pairs the page bar view with its presenter. The presenter mirrors most view calls so that
 * callers go through it. The view is tied to PageBarView through BaseContract and must also
 * satisfy IBarView.
 */
package com.jalnovo.window.ui.bar.pagebar

import com.jalnovo.cyderia.common.BaseContract
import com.jalnovo.window.ui.bar.IBarView

interface PageBarContract {

    interface View : BaseContract.BaseView<Presenter, PageBarView>, IBarView {

        fun showPagePreviewText(text: String)

        fun showPrePageBtnView(isShow: Boolean)

        fun showNextPageBtnView(isShow: Boolean)

        fun notifyItemChanged(pos: Int, curIndex: Int, total: Int)

        fun showView(isShow: Boolean)

    }

    interface Presenter : BaseContract.BasePresenter<View> {

        fun showNextPageBtnView(isShow: Boolean)

        fun showPrePageBtnView(isShow: Boolean)

        /**
         * Uses the fully qualified Android type because View here names the contract's nested
         * interface.
         */
        fun onClickView(view: android.view.View)

        fun setPagePreviewText(text: String)

        fun showView(isShow: Boolean)

        fun notifyItemChanged(pos: Int, curIndex: Int, total: Int)
    }
}
