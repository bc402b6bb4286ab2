/*
 * A note text box whose font shrinks as the text grows so that it stays inside the view, with a
 * cap on the number of lines. The constructor sets black text, no background, a 100-character
 * limit and centred text, then registers the box as its own TextWatcher. On each edit,
 * onTextChanged asks NoteEditTextHelper for a font size and line capacity and stores that capacity
 * in mMaxLines. afterTextChanged then notifies the watcher and deletes characters while lineCount
 * is above that capacity.
 */
package com.jalnovo.generator.note.edit

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup

import com.evrebex.synevel.business.mode.text.BaseEditText
import com.evrebex.synevel.log.NLog

class NoteEditText(private val mContext: Context) : BaseEditText(mContext), TextWatcher {

    private var mMaxLines = 8 // 最大行数，初始为8

    private var mHelper = NoteEditTextHelper()

    init {
        initEditText()
    }

    /**
     *  初始化EditText
     */
    private fun initEditText() {
        NLog.d(TAG, "init")
        setTextColor(Color.BLACK)
        setBackground(null);
        // 限制最多输入100个字符
        setFilters(arrayOf(InputFilter.LengthFilter(100)))
        gravity = Gravity.CENTER
        height = ViewGroup.LayoutParams.MATCH_PARENT
        width = ViewGroup.LayoutParams.MATCH_PARENT
        // This is posted so that it runs after layout, when the width is known. For example, a
        // width of 416 px gives a padding of 25 px (416 × 0.0618 ≈ 25.7) and a text size of 416 /
        // 208 × 52 = 104 px.
        post {
            val padding = (width * PADDING_PROPORTION).toInt()
            setPadding(padding, padding, padding, padding)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, width / NoteEditTextHelper.BASE_WIDTH * NoteEditTextHelper.TEXT_SIZE_L1)
        }
        setLineSpacing(0f, 1f)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setFallbackLineSpacing(false)
        }
        setIncludeFontPadding(false) // 去除字体上下的额外留白
        addTextChangedListener(this)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Before layout the width and height are 0, so refitText does nothing and mMaxLines keeps its
     * value.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // 根据当前文字实时适应字号
        refitText(text.toString(), getWidth(), getHeight())
    }

    override fun afterTextChanged(s: Editable?) {
        // The watcher is told about the new text before any trimming, and it receives the size
        // that onTextChanged just set.
        textChangeWatcher?.onTextChange(s.toString(), textSize)

        //控制EditText最多行数，超过时删除刚输入的字符
        if (lineCount > mMaxLines) {
            var msg = s.toString()
            val startIndex = selectionStart
            val endIndex = selectionEnd
            // A caret inside the text removes the character before it; a selection, or a caret at
            // the start or end, removes the last character. E.g. "abc" with the caret at 2 becomes
            // "ac".
            // Deleting from s runs this watcher again, so each pass drops one more character until
            // lineCount is within mMaxLines.
            if (startIndex == endIndex && startIndex < msg.length && startIndex >= 1) {
                s!!.delete(startIndex - 1, startIndex)
            } else {
                s!!.delete(s.length - 1, s.length)
                setSelection(text.length)   //设置光标的位置
            }
        }
    }

    /**
     * Padding is taken off both dimensions, so the size is fitted to the text area rather than to
     * the whole view.
     */
    private fun refitText(text: String, textWidth: Int, textHeight: Int) {
        if (textWidth > 0 && textHeight > 0) {
            val availableWidth = textWidth - paddingLeft - paddingRight
            val availableHeight = textHeight - paddingBottom - paddingTop
            val (trySize, maxLine) = mHelper.measureText(
                text, availableWidth, availableHeight,
                lineSpacingMultiplier, lineSpacingExtra
            )
            // afterTextChanged compares lineCount against this value, so the line cap follows the
            // chosen font size.
            mMaxLines = maxLine
            setTextSize(TypedValue.COMPLEX_UNIT_PX, trySize)
            NLog.d(TAG, "maxLine:$maxLine, setTextSize:$trySize")
        }
    }

    companion object  {
        private const val TAG = "NoteEditText"
        /** 默认页边距与控件的宽度比例 */
        private const val PADDING_PROPORTION: Float = 0.0618f
    }
}
