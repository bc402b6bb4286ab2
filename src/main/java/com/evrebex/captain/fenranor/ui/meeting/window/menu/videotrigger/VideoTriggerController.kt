/*
 * Shows the video trigger as a floating window and connects it to its presenter. onCreateView
 * builds a VideoTriggerView, anchors it bottom-right and registers this controller, so drags in
 * the view come back through updatePosition. onShow attaches the lazily created presenter and
 * onHide detaches it.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu.videotrigger

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import dagger.Lazy

import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.WindowController
import com.synevel.logger.AppLogger

/**
 * 视频触发器控制器
 */
class VideoTriggerController(
    context: Context,
    private val mVideoTriggerPresenter: Lazy<IPresenter<IVideoTriggerView>>
) : WindowController(context), IVideoTriggerController {

    override fun onCreateView(
        context: Context,
        inflater: LayoutInflater,
        params: WindowManager.LayoutParams
    ): View {
        val contentView = VideoTriggerView(context)
        // With this gravity, WindowManager measures the x and y offsets from the right and bottom
        // edges.
        params.gravity = Gravity.BOTTOM or Gravity.END
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT

        contentView.setController(this)

        return contentView
    }



    /**
     * 显示内容
     */
    override fun onShow(contentView: View) {
        AppLogger.logMessage("$this: onShow")
        // The cast holds because onCreateView returns a VideoTriggerView, and Lazy.get creates the
        // presenter on the first show.
        mVideoTriggerPresenter.get().onAttach(contentView as VideoTriggerView)
    }

    /**
     * 隐藏内容
     */
    override fun onHide(contentView: View, onTransactionFinish: () -> Unit) {
        AppLogger.logMessage("$this: onHide")
        mVideoTriggerPresenter.get().onDetach(contentView as VideoTriggerView)
        onTransactionFinish()
    }

    /**
     * 销毁内容
     */
    override fun onDismiss() {}

    /**
     * 更新位置
     */
    override fun updatePosition(x: Float, y: Float) {
        updateViewPosition(x, y)
    }



}
