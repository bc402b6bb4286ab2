/*
 * Forwards page-bar commands to the attached view and clicks to the listener. start stores the
 * view and hands this presenter back to it. stop drops the view, after which every forwarding call
 * does nothing.
 */
package com.jalnovo.window.ui.bar.pagebar

import android.view.View
import com.jalnovo.window.ui.OnClickViewListener

class PageBarPresenter(private val mListener: OnClickViewListener) : PageBarContract.Presenter {

    private var mView: PageBarContract.View? = null

    override fun showNextPageBtnView(isShow: Boolean) {
        mView?.showNextPageBtnView(isShow)
    }

    override fun showPrePageBtnView(isShow: Boolean) {
        mView?.showPrePageBtnView(isShow)
    }

    override fun onClickView(view: View) {
        // Passes an empty type string, so the listener must tell the buttons apart by the view
        // itself.
        mListener.onClickView("", view)
    }

    override fun start(view: PageBarContract.View) {
        mView = view
        view.start(this)
    }

    override fun setPagePreviewText(text: String) {
        mView?.showPagePreviewText(text)
    }

    override fun stop() {
        mView = null
    }

    override fun showView(isShow: Boolean) {
        mView?.showView(isShow)
    }

    override fun notifyItemChanged(pos: Int, curIndex: Int, total: Int) {
        mView?.notifyItemChanged(pos, curIndex, total)
    }
}
