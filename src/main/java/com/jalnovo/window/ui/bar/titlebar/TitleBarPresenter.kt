package com.jalnovo.window.ui.bar.titlebar

import android.view.View
import com.jalnovo.window.ui.OnClickViewListener

class TitleBarPresenter(
    private val mListener: OnClickViewListener,
): TitleBarContract.Presenter {

    private var mView: TitleBarContract.View? = null

    /**
     * Stores the view before handing itself to view.start, so later show calls reach this view and
     * the view's clicks reach this presenter.
     */
    override fun start(view: TitleBarContract.View) {
        mView = view
        view.start(this)
    }

    /**
     * After this, the show calls do nothing until start is called again.
     */
    override fun stop() {
        mView = null
    }

    override fun showCloseView(isShow: Boolean) {
        mView?.showCloseView(isShow)
    }

    override fun showMinimizeView(isShow: Boolean) {
        mView?.showMinimizeView(isShow)
    }

    override fun onClickView(view: View) {
        // Passes every click on with an empty string as the first argument and the clicked view as
        // the second.
        mListener.onClickView("", view)
    }
}
