/*
 * Shows the floating video list as a top-right window sized to its content, and also serves as
 * that view's position controller. onCreateView builds the view and passes itself in through
 * setVideoFloatingControllerDelegate. The lazily obtained presenter attaches in onShow and
 * detaches in onHide. Move and reset requests from the view arrive as updatePosition and
 * resetPosition and go to the base window's position helpers.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu.videofloating

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import dagger.Lazy
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.WindowController
import com.evrebex.captain.fenranor.utils.dimen

class VideoFloatingController(
    context: Context,
    private val mVideoFloatingWindowPresenterImp: Lazy<IPresenter<IVideoFloatingView>>
) : WindowController(context), IVideoFloatingController {
    override fun onCreateView(
        context: Context,
        inflater: LayoutInflater,
        params: WindowManager.LayoutParams
    ): View {
        val contentView = VideoFloatingView(context)
        // END or TOP anchors the window to the upper trailing corner, so x is measured inward from
        // the trailing edge and y downward from the top.
        params.gravity = Gravity.END or Gravity.TOP
        params.x = dimen(context, R.dimen.dimen_2131100335)
        params.y = dimen(context, R.dimen.dimen_2131100372)
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        contentView.setVideoFloatingControllerDelegate(this)
        return contentView
    }

    override fun onShow(contentView: View) {
        mVideoFloatingWindowPresenterImp.get().onAttach(contentView as IVideoFloatingView)
    }

    override fun onHide(contentView: View, onTransactionFinish: () -> Unit) {
        mVideoFloatingWindowPresenterImp.get().onDetach(contentView as IVideoFloatingView)
    }

    override fun onDismiss() {
    }

    override fun updatePosition(x: Float, y: Float) {
        updateViewPosition(x, y)
    }

    override fun resetPosition() {
        resetViewPosition()
    }
}
