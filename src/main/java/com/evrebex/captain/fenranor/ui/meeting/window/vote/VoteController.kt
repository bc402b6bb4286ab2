/*
 * Hosts the vote window as a full-screen overlay and links a lazily obtained presenter to it.
 * Showing attaches the presenter to the VoteView made in onCreateView, and hiding detaches it, so
 * the view must exist before either call.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.vote

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import dagger.Lazy

import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.WindowController

class VoteController(context: Context,
                     private val mPresenter: Lazy<IPresenter<IVoteView>>)
    : WindowController(context) {

    override fun onCreateView(context: Context, inflater: LayoutInflater, params: WindowManager.LayoutParams): View {
        params.gravity = Gravity.CENTER
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        return VoteView(context)
    }

    override fun onShow(contentView: View) {
        // The cast relies on onCreateView returning a VoteView; the presenter is first resolved
        // from Lazy here.
        mPresenter.get().onAttach(contentView as IVoteView)
    }

    override fun onHide(contentView: View, onTransactionFinish: () -> Unit) {
        mPresenter.get().onDetach(contentView as IVoteView)
    }

    override fun onDismiss() {
    }

}
