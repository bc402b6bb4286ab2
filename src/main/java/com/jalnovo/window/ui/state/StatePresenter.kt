/*
 * Keeps the state view only between start and stop and hands itself to that view on start.
 * requestLayout passes the size to the attached view, and does nothing before start or after stop.
 */
package com.jalnovo.window.ui.state

import android.text.TextUtils
import android.view.View
import com.jalnovo.window.ui.OnClickViewListener

class StatePresenter(private val mListener: OnClickViewListener) : StateContract.Presenter {

    private var mStateView: StateContract.View? = null

    override fun start(view: StateContract.View) {
        mStateView = view
        view.start(this)
    }

    override fun stop() {
        mStateView = null
    }

    override fun onClickView(type: String, view: View) {
        if (TextUtils.isEmpty(type)) {
            mListener.onClickView(type, view)
        }
    }

    override fun requestLayout(width: Int, height: Int) {
        mStateView?.requestLayout(width, height)
    }
}
