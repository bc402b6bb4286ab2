/*
 * Inflates the right-side trigger layout, logs each click and forwards it to a delegate, shows the
 * menu's open state on an arrow icon, and dims itself on request. Clicks do nothing beyond logging
 * until setDelegate supplies the delegate.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenutrigger.right

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenutrigger.IToolMenuTriggerDelegate
import com.evrebex.captain.fenranor.utils.ActionLogger

class ToolMenuRightTrigger constructor(context: Context) : FrameLayout(context),
    IToolMenuRightTrigger {
    private var mDelegate: IToolMenuTriggerDelegate? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_tool_menu_right_trigger, this, true)
        setOnClickListener {
            // The arrow's activated flag is read before the delegate handles the click, so the log
            // records the state before any onMenuOpen update.
            ActionLogger.i(
                TAG,
                "tool menu right trigger",
                "before modify isActivated:${findViewById<AppCompatImageView>(R.id.arrowIcon).isActivated}",
                "meetingId:${DaggerGraph.meeting?.meetingInfo?.meetingCode}"
            )
            mDelegate?.onTriggerClick()
        }
    }

    override fun sendKeyEvent(keycode: Int) {
        super<IToolMenuRightTrigger>.sendKeyEvent(keycode)
    }

    override fun setDelegate(delegate: IToolMenuTriggerDelegate) {
        mDelegate = delegate
    }

    override fun onMenuOpen(isMenuOpen: Boolean) {
        (findViewById<AppCompatImageView>(R.id.arrowIcon)).isActivated = isMenuOpen
    }

    override fun showTranslucent(isTranslucent: Boolean) {
        // When translucent the view is drawn at 0.4 opacity; otherwise it is fully opaque at 1.
        alpha = if (isTranslucent) 0.4f else 1f
    }

    companion object {
        private const val TAG = "ToolMenuRightTrigger"
    }

}
