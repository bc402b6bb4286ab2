/*
 * The layout is built in code in init: a vertical column holding the title, the message and a
 * right-aligned button row, padded by 16dp. Only the yes button runs the caller's action, and it
 * runs only after the dialog has been dismissed.
 */
package com.jalnovo.toolwindow.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes

/**
 * 确认对话框：标题、提示内容与“是/否”两个按钮，“否”只关闭对话框
 */
class MessageDialog(context: Context, @StringRes titleRes: Int, @StringRes messageRes: Int) : Dialog(context) {

    /**
     * Action for yes; while it is null, yes only dismisses the dialog, just as no does.
     */
    private var mOnYes: (() -> Unit)? = null

    init {
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        root.addView(TextView(context).apply { setText(titleRes); textSize = 18f })
        root.addView(TextView(context).apply { setText(messageRes); setPadding(0, padding, 0, padding) })
        val buttons = LinearLayout(context).apply { gravity = Gravity.END }
        buttons.addView(TextView(context).apply {
            setText(android.R.string.no)
            setPadding(padding, 0, padding, 0)
            setOnClickListener { dismiss() }
        })
        buttons.addView(TextView(context).apply {
            setText(android.R.string.yes)
            setPadding(padding, 0, 0, 0)
            setOnClickListener {
                // Dismiss happens first, so the dialog is already closing when the action runs,
                // even if that action throws.
                dismiss()
                mOnYes?.invoke()
            }
        })
        root.addView(buttons)
        setContentView(root)
    }

    fun setOnClickListenerForYes(listener: () -> Unit) {
        mOnYes = listener
    }
}
