/*
 * Inflates the mark exit menu into this LinearLayout and wires its three buttons. Each click is
 * logged and then forwarded to the matching IMarkOperationClick method. Every constructor runs
 * initView, so the listeners are attached once, when the view is built. The callback can be set or
 * replaced later through setMarkWindowOperation. Clicks made while no callback is set are only
 * logged.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.mark.exit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import com.evrebex.captain.fenranor.R
import com.synevel.logger.AppLogger

/**
 * ClassName MarkExitView
 * Package com.evrebex.captain.fenranor.ui.meeting.window.mark.exit
 * Description Mark 退出菜单对话框
 */
class MarkExitView : LinearLayout {

    companion object {
        /**
         * Log lines from this view carry this tag, not the class name.
         */
        private const val TAG = "ExitMarkView"
    }

    /**
     * The listeners read this field when a click happens, not when they are attached, so a
     * callback set after construction still gets clicks. While it is null, clicks are dropped.
     */
    private var mMarkOperationClick: IMarkOperationClick? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        // Passing true for attachToRoot adds the layout's views as children of this view. That is
        // why the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_exit_mark, this, true)
        this.isFocusable = true
        findViewById<AppCompatImageButton>(R.id.markWindowClose).setOnClickListener {
            AppLogger.infoWithTag(TAG, "click close mark window ")
            mMarkOperationClick?.onDismissMarkWindow()
        }
        findViewById<AppCompatTextView>(R.id.markExitClear).setOnClickListener {
            AppLogger.infoWithTag(TAG, "click close mark and clean content ")
            mMarkOperationClick?.onMarkExitAndClear()
        }
        findViewById<AppCompatTextView>(R.id.markExitClose).setOnClickListener {
            AppLogger.infoWithTag(TAG, "click only exit mark ")
            mMarkOperationClick?.onMarkOnlyExit()
        }
    }

    fun setMarkWindowOperation(callBack: IMarkOperationClick?) {
        mMarkOperationClick = callBack
    }
}
