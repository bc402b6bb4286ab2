/*
 * Tells single clicks from double clicks by time. A click within 300 ms of the last single click
 * fires onDoubleClick, but the first click has already fired onSingleClick.
 */
package com.jalnovo.cyderia.menu.v5.filebrowser.helper

import android.view.View

abstract class OnViewClickListener : View.OnClickListener {

    companion object {
        private const val DOUBLE_CLICK_DURATION = 300L
    }

    private var lastClickTime: Long = 0L

    override fun onClick(v: View?) {
        val time = System.currentTimeMillis()
        if (time - lastClickTime < DOUBLE_CLICK_DURATION) {
            onDoubleClick(v)
            // Reset so a third quick click counts as a new single click rather than another
            // double.
            lastClickTime = 0L
            return
        }

        onSingleClick(v)
        lastClickTime = time

    }

    abstract fun onSingleClick(v:View?)

    abstract fun onDoubleClick(v: View?)
}
