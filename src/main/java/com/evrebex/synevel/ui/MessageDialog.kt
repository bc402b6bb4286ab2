/*
 * Shows a modal message dialog with a title, body text, and cancel and confirm buttons, all built
 * from a layout in the constructor. Callers set the texts through the setters, then call one of
 * the show overloads, which stores a string. The confirm button later passes that string to
 * onDialogClickListener.onPositive, and cancel calls onNegative. Both buttons dismiss the dialog
 * after the callback. Touching outside also cancels it but reaches neither listener method.
 */
package com.evrebex.synevel.ui

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.evrebex.synevel.ui.listener.OnDialogClickListener
import com.evrebex.synevel.ui.util.DensityUtil

/**
 * @desc 消息弹窗
 */
class MessageDialog(context: Context) : Dialog(context, R.style.X3WBDialog) {

    /**
     * Optional; when null, both buttons still dismiss the dialog but notify no one.
     */
    var onDialogClickListener: OnDialogClickListener? = null
    /**
     * Set by both show overloads and handed unchanged to onPositive on confirm.
     */
    private var mParams: String? = null

    init {
        // Must run before initView, which looks up the buttons in this layout and would fail
        // without it.
        setContentView(R.layout.x3wb_layout_message_dialog)
        initParams()
        initView()
        setCanceledOnTouchOutside(true)
    }

    fun setTitleText(resId: Int) {
        findViewById<TextView>(R.id.tvMessageTitle).setText(resId)
    }

    fun setContentText(resId: Int) {
        findViewById<TextView>(R.id.tvMessageContent).setText(resId)
    }

    fun setTitleText(text: String) {
        findViewById<TextView>(R.id.tvMessageTitle).text = text
    }

    fun setContentText(text: String) {
        findViewById<TextView>(R.id.tvMessageContent).text = text
    }

    fun setCancelText(resId: Int) {
        findViewById<TextView>(R.id.btnCancel).setText(resId)
    }

    fun setConfirmText(resId: Int) {
        findViewById<ShadowRoundButton>(R.id.btnConfirm).setText(resId)
    }

    /**
     * Keeps whatever title and content were set earlier; only the stored parameter changes.
     */
    fun show(params: String) {
        mParams = params
        super.show()
    }

    fun show(titleResId: Int, contentResId: Int, params: String) {
        setTitleText(titleResId)
        setContentText(contentResId)
        mParams = params
        super.show()
    }

    private fun initParams() {
        val window = window!!
        val params = window.attributes
        // Width and height are DensityUtil.dip2px of 427 and 267, truncated to Int.
        params.width = DensityUtil.dip2px(427f).toInt()
        params.height = DensityUtil.dip2px(267f).toInt()
    }

    private fun initView() {
        findViewById<TextView>(R.id.btnCancel).setOnClickListener {
            onDialogClickListener?.onNegative()
            dismiss()
        }
        findViewById<ShadowRoundButton>(R.id.btnConfirm).setOnClickListener {
            onDialogClickListener?.onPositive(mParams)
            dismiss()
        }
    }
}
