/*
 * Shows the left trigger as its own window, anchored to the bottom-start corner and raised by a
 * dimension resource. The lazily provided presenter is attached when the window shows and detached
 * when it hides, so it drives the view only while the window is visible.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenutrigger.left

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

class ToolMenuLeftTriggerController(context: Context,
                                    private val mToolMenuLeftTriggerPresenter: Lazy<IPresenter<@JvmSuppressWildcards IToolMenuLeftTrigger>>
) : WindowController(context) {

    override fun onCreateView(context: Context, inflater: LayoutInflater, params: WindowManager.LayoutParams): View {
        val view = ToolMenuLeftTrigger(context)
        params.gravity = Gravity.START or Gravity.BOTTOM
        params.y = dimen(context, R.dimen.window_tool_menu_trigger_bottom_margin)

        return view
    }

    override fun onShow(contentView: View) {
        AppLogger.logMessage("$this: onShow")
        // The presenter is created on first use; the cast holds because onCreateView always builds
        // a ToolMenuLeftTrigger.
        mToolMenuLeftTriggerPresenter.get()?.onAttach(contentView as ToolMenuLeftTrigger)
    }

    override fun onDismiss() {
    }

    override fun onHide(contentView: View, onTransactionFinish: () -> Unit) {
        AppLogger.logMessage("$this: onHide")
        // Detaching releases the presenter's hold on this view until the next show.
        mToolMenuLeftTriggerPresenter.get()?.onDetach(contentView as ToolMenuLeftTrigger)
    }


}
