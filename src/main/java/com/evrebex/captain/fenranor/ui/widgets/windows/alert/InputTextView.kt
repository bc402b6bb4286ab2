package com.evrebex.captain.fenranor.ui.widgets.windows.alert

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.evrebex.captain.fenranor.R

/**
 * 输入文本的 alert 弹窗：输入框预填 config.data，确认时把文本交给 confirmWithTextListener。
 */
class InputTextView(
    context: Context, config: AlertConfig, callback: AlertWindowController.OnShowDismissCallback
) : LinearLayout(context) {

    private val alertConfig = config
    private val alertCallback = callback

    init {
        LayoutInflater.from(context).inflate(R.layout.window_input_text, this, true)
        findViewById<TextView>(R.id.alertContent).text = alertConfig.title
        val editText = findViewById<EditText>(R.id.alertInputEditText)
        editText.setText(alertConfig.data)
        editText.hint = alertConfig.hint
        editText.setSelection(editText.text.length)
        editText.requestFocus()
        val cancelButton = findViewById<Button>(R.id.alertCancelBtn)
        val confirmButton = findViewById<Button>(R.id.alertConfirmBtn)
        alertConfig.cancelBtnContent?.let { cancelButton.text = it }
        alertConfig.confirmBtnContent?.let { confirmButton.text = it }
        cancelButton.setOnClickListener {
            alertCallback.dismiss()
            alertConfig.cancelBtnClickListener?.onClick(it)
        }
        confirmButton.setOnClickListener {
            val text = editText.text.toString()
            if (alertConfig.confirmDismiss) {
                alertCallback.dismiss()
            }
            alertConfig.confirmWithTextListener?.invoke(text)
            alertConfig.confirmBtnClickListener?.onClick(it)
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (alertConfig.cancelable) {
                alertConfig.onShowDismissCallback?.dismiss()
                alertCallback.dismiss()
            }
            return true
        }
        return super.dispatchKeyEvent(event)
    }
}
