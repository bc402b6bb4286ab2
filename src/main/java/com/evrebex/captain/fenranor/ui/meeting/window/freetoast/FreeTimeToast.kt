/*
 * Inflates the free-time toast layout into this LinearLayout and sends close-button clicks to the
 * delegate. The close button also gets the initial focus. Clicks are ignored until setDelegate
 * supplies a delegate.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.freetoast

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.utils.ActionLogger

class FreeTimeToast(context: Context) : LinearLayout(context), IFreeTimeToast {

    private var mDelegate: IFreeTimeToastDelegate? = null

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.meeting_free_time_toast, this, true)

        // 关闭按钮添加点击事件
        findViewById<View>(R.id.windowCloseButtonLayout).also {
            it.setOnClickListener {
                ActionLogger.i(TAG, "window close button")
                mDelegate?.onCloseWindow()
            }
            it.requestFocus()
        }
    }

    override fun setDelegate(delegate: IFreeTimeToastDelegate) {
        mDelegate = delegate
    }

    companion object {
        private const val TAG = "FreeTimeToast"
    }
}
