/*
 * Left trigger view: it inflates its layout, passes clicks to the delegate the presenter sets in
 * onBind, and shows the open and translucent states the presenter pushes to it. Without a
 * delegate, clicks are only logged.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenutrigger.left

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenutrigger.IToolMenuTriggerDelegate
import com.evrebex.captain.fenranor.utils.ActionLogger

/**
 * 点击事件的逻辑处理在presenter
 */
class ToolMenuLeftTrigger(context: Context) : FrameLayout(context), IToolMenuLeftTrigger {
    private var mDelegate: IToolMenuTriggerDelegate? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_window_tool_menu_left_trigger, this, true)

        setOnClickListener {
            // Logs the arrow's activated state before the presenter reacts to the click.
            ActionLogger.i(TAG, "tool menu left trigger",
                    "before modify isActivated:" + findViewById<AppCompatImageView>(R.id.arrowIcon).isActivated,
                    "meetingId:${DaggerGraph.meeting?.meetingInfo?.meetingCode}")
            mDelegate?.onTriggerClick()
        }
    }

    override fun setDelegate(delegate: IToolMenuTriggerDelegate) {
        mDelegate = delegate
    }

    override fun onMenuOpen(isMenuOpen: Boolean) {
        // The arrow icon's activated flag shows that the menu is open on this side.
        findViewById<AppCompatImageView>(R.id.arrowIcon).isActivated = isMenuOpen
    }

    override fun showTranslucent(isTranslucent: Boolean) {
        // The trigger fades to 40% opacity once the presenter's idle timer fires.
        alpha = if (isTranslucent) 0.4f else 1.0f
    }

    companion object {
        private const val TAG = "ToolMenuLeftTrigger"
    }

}
