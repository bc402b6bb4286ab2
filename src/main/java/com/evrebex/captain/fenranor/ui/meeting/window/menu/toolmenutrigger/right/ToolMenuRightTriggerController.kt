/*
 * Hosts the right trigger as a window anchored to the bottom-right corner and ties its presenter
 * to the window's visibility. The view is built in onCreateView, the presenter attaches in onShow
 * and detaches in onHide. Through dagger.Lazy, the presenter is only created on the first get.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenutrigger.right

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
import com.synevel.logger.AppLogger

/**
 * 右侧工具栏触发控制器
 * 将右侧工具栏触发的 controller 做为局部视图的逻辑控制层
 *
 */
class ToolMenuRightTriggerController(
    context: Context,
    private val mToolMenuRightTriggerPresenter: Lazy<IPresenter<IToolMenuRightTrigger>>
) :
    WindowController(context) {
    override fun onCreateView(
        context: Context,
        inflater: LayoutInflater,
        params: WindowManager.LayoutParams
    ): View {
        val contentView = ToolMenuRightTrigger(context)
        // END or BOTTOM pins the window to the lower trailing corner, so y is an offset upward
        // from the bottom edge.
        params.gravity = Gravity.END or Gravity.BOTTOM
        params.y = dimen(context, R.dimen.dimen_2131100277)
        return contentView
    }

    override fun onShow(contentView: View) {
        AppLogger.info("$this: onShow")
        val presenter = mToolMenuRightTriggerPresenter.get()
        // The cast holds because onCreateView always returns a ToolMenuRightTrigger.
        presenter?.onAttach(contentView as ToolMenuRightTrigger)
    }

    override fun onHide(contentView: View, onTransactionFinish: () -> Unit) {
        AppLogger.info("$this: onHide")
        val presenter = mToolMenuRightTriggerPresenter.get()
        // Detaching mirrors the attach in onShow, so the presenter stops driving the view while it
        // is hidden.
        presenter?.onDetach(contentView as ToolMenuRightTrigger)
    }

    override fun onDismiss() {
    }
}
