/*
 * Hosts the participant window as a full-screen, centered WindowMeetingMemberView and ties its
 * lifetime to a presenter obtained through dagger's Lazy. The presenter attaches to the view when
 * the window is shown and detaches from it when the window is hidden.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.member

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import dagger.Lazy

import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.WindowController

/**
 * 参会人员Window的Controller
 *
 */
class MemberController(context: Context, private val mMemberWindowPresenterImp: Lazy<IPresenter<IMemberView>>) :
    WindowController(context) {

    override fun onCreateView(context: Context, inflater: LayoutInflater, params: WindowManager.LayoutParams): View {
        params.gravity = Gravity.CENTER
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        return WindowMeetingMemberView(context)
    }

    override fun onShow(contentView: View) {
        // The cast relies on the content view being the WindowMeetingMemberView returned by
        // onCreateView, used here as an IMemberView.
        mMemberWindowPresenterImp.get().onAttach(contentView as IMemberView)
    }

    override fun onDismiss() {}

    override fun onHide(contentView: View, onTransactionFinish: () -> Unit) {
        // Detaching on hide pairs with the attach in onShow, so the presenter is released from the
        // view each time the window is hidden.
        mMemberWindowPresenterImp.get().onDetach(contentView as IMemberView)
    }
}
