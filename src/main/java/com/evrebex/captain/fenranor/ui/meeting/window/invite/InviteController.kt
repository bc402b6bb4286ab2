/*
 * Hosts the invite view in a full-screen centered window and binds it to the presenter while
 * shown. The presenter comes through dagger's Lazy, so it is only resolved on first show. Showing
 * attaches the content view and hiding detaches that same view.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.invite

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import dagger.Lazy

import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.WindowController

class InviteController(
     context: Context,
    private val mInviteWindowPresenterImp: Lazy<IPresenter<IInviteView>>,
): WindowController(context) {

    override fun onCreateView(
        context: Context,
         inflater: LayoutInflater,
         params: WindowManager.LayoutParams
    ): View {
        params.run {
            gravity = Gravity.CENTER
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
        }
        // The fresh view is the content view later passed to onShow and onHide.
        return WindowMeetingInviteView(context)
    }


    override fun onShow(contentView: View) {
        // The cast relies on onCreateView returning a WindowMeetingInviteView.
        mInviteWindowPresenterImp.get().onAttach(contentView as IInviteView)
    }

    override fun onHide(contentView: View, onTransactionFinish: () -> Unit) {
        mInviteWindowPresenterImp.get().onDetach(contentView as IInviteView)
    }

    override fun onDismiss() {

    }
}
