/*
 * Hosts the feedback screen as a full-screen, centered overlay window managed by WindowController.
 * A new MeetingFeedbackView is built as the content. The presenter is attached to that view when
 * the window shows and detached when it hides. Because the presenter comes through a dagger Lazy,
 * it is only created on the first show.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.feedback

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import dagger.Lazy

import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.WindowController

class MeetingFeedbackController(context: Context, private val mMeetingFeedbackWindowPresenterImp: Lazy<IPresenter<IMeetingFeedbackView>>) : WindowController(context) {

    override fun onCreateView(context: Context, inflater: LayoutInflater, params: WindowManager.LayoutParams): View {
        params.gravity = Gravity.CENTER
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        return MeetingFeedbackView(context)
    }

    override fun onShow(contentView: View) {
        mMeetingFeedbackWindowPresenterImp.get().onAttach(contentView as IMeetingFeedbackView)
    }

    override fun onHide(contentView: View, onTransactionFinish: () -> Unit) {
        mMeetingFeedbackWindowPresenterImp.get().onDetach(contentView as IMeetingFeedbackView)
    }

    override fun onDismiss() {}
}
