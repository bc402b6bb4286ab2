/*
 * Hosts the meeting detail view in a window managed by WindowController, sized to fill the screen.
 * Showing the window attaches the lazily obtained presenter to the new view and hiding detaches
 * it, so the presenter only pushes updates while the window is up.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.detail

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import dagger.Lazy

import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.WindowController

class MeetingDetailController(context: Context,
                              private val mMeetingDetailWindowPresenterImp: Lazy<IPresenter<IMeetingDetailView>>) : WindowController(context) {

    /**
     * Match-parent size makes the view's touch-anywhere-to-close listener cover the whole screen.
     */
    override fun onCreateView(context: Context, inflater: LayoutInflater, params: WindowManager.LayoutParams): View {
        params.gravity = Gravity.CENTER
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        return MeetingDetailView(context)
    }

    override fun onShow(contentView: View) {
        // The cast holds because onCreateView always returns a MeetingDetailView.
        mMeetingDetailWindowPresenterImp.get().onAttach(contentView as IMeetingDetailView)
    }

    override fun onDismiss() {
    }

    override fun onHide(contentView: View, onTransactionFinish: () -> Unit) {
        mMeetingDetailWindowPresenterImp.get().onDetach(contentView as IMeetingDetailView)
    }
}
