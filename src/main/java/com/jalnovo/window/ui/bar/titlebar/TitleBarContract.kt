/*
 * Defines the view–presenter pair for the title bar. The presenter shows or hides the close and
 * minimize buttons through the view, and the view passes button clicks back to the presenter.
 */
package com.jalnovo.window.ui.bar.titlebar

import com.jalnovo.cyderia.common.BaseContract
import com.jalnovo.window.ui.bar.IBarView

/**
 * @Description : 标题栏组件契约接口
 */
interface TitleBarContract {

    interface View: BaseContract.BaseView<Presenter, TitleBarView>, IBarView {
        fun showCloseView(isShow: Boolean)

        fun showMinimizeView(isShow: Boolean)
    }

    interface Presenter: BaseContract.BasePresenter<View> {
        fun showCloseView(isShow: Boolean)

        fun showMinimizeView(isShow: Boolean)

        /**
         * Receives the clicked button view itself, so the handler can tell close and minimize
         * apart.
         */
        fun onClickView(view: android.view.View)
    }
}
