/*
 * A FrameLayout that inflates window_mark and adds the mark view to its markWindowViewLayout
 * container or removes it. The membership checks make repeated show or hide calls do nothing.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.mark.desktop

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.children
import com.evrebex.captain.fenranor.R
import com.synevel.logger.AppLogger
import com.synevel.remoteboard.ui.MarkView

class MarkWindowView(context: Context) : FrameLayout(context), IMarkWindowView {

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.window_mark, this)
    }

    override fun showMarkView(markView: MarkView) {
        AppLogger.infoWithTag(TAG, "show mark view")
        //根据是否添加了该 markView 来避免重复添加
        if (!(findViewById<FrameLayout>(R.id.markWindowViewLayout).children).contains(markView)) {
            findViewById<FrameLayout>(R.id.markWindowViewLayout).addView(markView)
        }
    }

    override fun hideMarkView(markView: MarkView) {
        AppLogger.infoWithTag(TAG, "hide mark view")
        // The view is removed only while it is a child, so a hide without an earlier show changes
        // nothing.
        if ((findViewById<FrameLayout>(R.id.markWindowViewLayout).children).contains(markView)) {
            findViewById<FrameLayout>(R.id.markWindowViewLayout).removeView(markView)
        }
    }

    override fun sendKeyEvent(keycode: Int) {
        // Passes the key code straight to the interface's default implementation.
        super<IMarkWindowView>.sendKeyEvent(keycode)
    }

    companion object {
        private const val TAG = "MarkWindowView"
    }
}
