/*
 * Shows the meeting status bar as an overlay window pinned to the top at full width, and ties the
 * presenter's attach and detach to the window being shown and hidden.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.statusbar

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.WindowController
import dagger.Lazy

/**
 * 会中状态栏悬浮窗的 Controller：置顶、横向铺满。
 */
class StatusBarWindowController(
    context: Context,
    private val mStatusBarPresenter: Lazy<IPresenter<IMeetingStatusBarView>>
) : WindowController(context) {

    override fun onCreateView(context: Context, inflater: LayoutInflater, params: WindowManager.LayoutParams): View {
        params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        return MeetingStatusBarView(context)
    }

    override fun onShow(contentView: View) {
        // Dagger's Lazy creates the presenter on the first show and returns the same instance
        // after that.
        mStatusBarPresenter.get().onAttach(contentView as IMeetingStatusBarView)
    }

    override fun onHide(contentView: View, onTransactionFinish: () -> Unit) {
        mStatusBarPresenter.get().onDetach(contentView as IMeetingStatusBarView)
        // Completion is signalled at once, right after the presenter detaches.
        onTransactionFinish()
    }

    override fun onDismiss() {}
}
