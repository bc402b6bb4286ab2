package com.evrebex.captain.fenranor.ui.widgets

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * 号码输入框：文本变化时回调 [OnTextChangeListener]，deleteEditText 删除光标前一个字符。
 */
class InputNumberEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    interface OnTextChangeListener {
        fun onTextChange(text: String)
    }

    private var mOnTextChangeListener: OnTextChangeListener? = null

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                mOnTextChangeListener?.onTextChange(s?.toString() ?: "")
            }
        })
    }

    fun setOnTextChangeListener(listener: OnTextChangeListener?) {
        mOnTextChangeListener = listener
    }

    /**
     * 删除光标前的一个字符
     */
    fun deleteEditText() {
        val editable = text ?: return
        val start = selectionStart
        if (start > 0) {
            editable.delete(start - 1, start)
        }
    }
}
