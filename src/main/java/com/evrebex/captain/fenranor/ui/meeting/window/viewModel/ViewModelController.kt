/*
 * Shows the view-mode window as a full-screen overlay: onCreateView builds a
 * WindowMeetingViewModelView, and onShow and onHide attach it to and detach it from the lazily
 * obtained presenter.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.viewModel

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import dagger.Lazy

import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.WindowController

class ViewModelController(context: Context,
                          private val mViewModelWindowPresenterImp: Lazy<IPresenter<IViewModelView>>
) : WindowController(context) {
    override fun onDismiss() {
    }

    override fun onCreateView(context: Context, inflater: LayoutInflater, params: WindowManager.LayoutParams): View {
        // Centered and match-parent in both dimensions, so the window covers the whole screen.
        params.gravity = Gravity.CENTER
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        return WindowMeetingViewModelView(context)
    }

    override fun onShow(contentView: View) {
        // The cast relies on onCreateView having returned a WindowMeetingViewModelView; Lazy.get
        // creates the presenter on its first call and returns the same one afterwards.
        mViewModelWindowPresenterImp.get().onAttach(contentView as IViewModelView)
    }

    override fun onHide(contentView:View,onTransactionFinish:() -> Unit) {
        mViewModelWindowPresenterImp.get().onDetach(contentView as IViewModelView)
    }
}
