/*
 * Passes menu-key events, and events with key code 5005, to a single registered callback and
 * consumes them; every other key goes through normal LinearLayout dispatch.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.member

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.LinearLayout

import com.evrebex.captain.fenranor.utils.ActionLogger

/**
 * 按键监控layout，拦截菜单键等实体按键事件并交给回调处理
 *
 */
class KeyMonitorLayout : LinearLayout {
    companion object {
        private const val TAG: String = "KeyMonitorLayout"
    }

    private var mKeyEventCallback: ((event: KeyEvent) -> Unit)? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)  : super(context, attrs, defStyleAttr)

    fun setKeyEventCallback(callback: (event: KeyEvent) -> Unit) {
        mKeyEventCallback = callback
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Both down and up events reach the callback and return true, and only the down event is
        // logged. These keys are consumed even when no callback has been set.
        if (event.keyCode == KeyEvent.KEYCODE_MENU
            || event.keyCode == 5005) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                ActionLogger.i(TAG,
                    "dispatch key event action down",
                    "keyCode: " + event.keyCode)
            }
            mKeyEventCallback?.invoke(event)
            return true
        }
        return super.dispatchKeyEvent(event)
    }
}
