/*
 * Per view, the listener's closure keeps a click count and the last click time; a gap over 500 ms
 * restarts the count at 1, and the fifth quick click runs the action and resets to 0.
 */
package com.evrebex.captain.fenranor.utils

import android.os.SystemClock
import android.view.View

object ClickHelper {
    private const val CLICK_COUNT = 5
    private const val CLICK_INTERVAL = 500L

    /**
     * 连续点击 [CLICK_COUNT] 次(每次间隔不超过 [CLICK_INTERVAL] ms)触发 action
     */
    fun multiClick(view: View, action: () -> Unit) {
        var count = 0
        var last = 0L
        view.setOnClickListener {
            val now = SystemClock.uptimeMillis()
            count = if (now - last <= CLICK_INTERVAL) count + 1 else 1
            last = now
            if (count >= CLICK_COUNT) {
                count = 0
                action()
            }
        }
    }
}
