/*
 * An on-screen digit keypad that inflates its own layout and sends each press to a single
 * OnOptionClickListener. A digit press reads the button's label, turns it into an Android key code
 * and passes that on. The delete and clear controls call their own callbacks. Every press is also
 * logged through ActionLogger. The listener is looked up at press time, so it can be set any time
 * after construction; until then, presses are only logged.
 */
package com.evrebex.captain.fenranor.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.ui.widgets.listeners.OnCloseBtnClickListener
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.CrashReportUtil
import com.synevel.logger.AppLogger

class NumberInputView : LinearLayout {
    /**
     * The single receiver for digit, delete and clear events; while it is null, presses are only
     * logged.
     */
    private var mOnOptionClickListener: OnOptionClickListener? = null
    private var mViewMode = NORMAL_MODE

    /**
     * Dismissed in onDetachedFromWindow so that a popup is not left showing after this view leaves
     * its window.
     */
    private var mPopWindow: PopupWindow? = null



    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mPopWindow?.dismiss()
    }

    private var mOnCloseBtnClickListener: OnCloseBtnClickListener? = null

    fun setOnCloseBtnClickListener(listener: OnCloseBtnClickListener) {
        mOnCloseBtnClickListener = listener
    }

    fun setOnOptionClickListener(listener: OnOptionClickListener) {
        mOnOptionClickListener = listener
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.NumberInputView)
        mViewMode = NORMAL_MODE
        array?.run {
            // getInt falls back to NORMAL_MODE when the mode attribute is missing or attrs is
            // null.
            mViewMode = getInt(R.styleable.NumberInputView_mode, NORMAL_MODE)
        }

        // The TypedArray has to be recycled once read, so no values are taken from it after this
        // point.
        array.recycle()

        // attachToRoot true puts the layout's children under this LinearLayout, which lets the
        // findViewById calls below reach them.
        LayoutInflater.from(context).inflate(R.layout.layout_number_input, this, true)

        setTextViewClickListener()
    }


    /**
     * 设置TextView的点击事件
     */
    private fun setTextViewClickListener() {
        // The click listener properties used here are declared further down but are already set,
        // because Kotlin runs all property initializers before a secondary constructor's body
        // calls initView.
        listOf(
                findViewById<Button>(R.id.numberZero),
                findViewById<Button>(R.id.numberOne),
                findViewById<Button>(R.id.numberTwo),
                findViewById<Button>(R.id.numberThree),
                findViewById<Button>(R.id.numberFour),
                findViewById<Button>(R.id.numberFive),
                findViewById<Button>(R.id.numberSix),
                findViewById<Button>(R.id.numberSeven),
                findViewById<Button>(R.id.numberEight),
                findViewById<Button>(R.id.numberNine)
        ).forEach {
            it.setOnClickListener(onKeyboardNumberClickListener)
        }
        findViewById<FrameLayout>(R.id.deleteNumber).setOnClickListener(onKeyboardDeleteClick)
        findViewById<Button>(R.id.clearNumber).setOnClickListener(onKeyboardClearClick)

    }

    private val onKeyboardNumberClickListener = OnClickListener {
        // Digit keys are Buttons, which extend TextView; the cast lets the label be read, and it
        // throws if this listener is attached to any other view type.
        it as TextView
        onNumberKeyDown(it.text.toString())
        ActionLogger.i(TAG, "on number key down", "number:${it.text}")
    }


    private val onKeyboardDeleteClick = OnClickListener {
        mOnOptionClickListener?.onNumberDelete()
        ActionLogger.i(TAG, "on number delete")
    }


    private val onKeyboardClearClick = OnClickListener {
        mOnOptionClickListener?.onNumberClear()
        ActionLogger.i(TAG, "on number clear")
    }


    /**
     * 处理键盘数字点击事件
     */
    private fun onNumberKeyDown(numberText: String) {
        // A label that does not parse as an integer leaves number at 0, so the listener receives
        // KEYCODE_0.
        var number = 0
        try {
            number = Integer.parseInt(numberText)

        } catch (e: NumberFormatException) {
            AppLogger.debugWithTag(TAG, "onNumberKeyDown NumberFormatException ${e.localizedMessage}")
            CrashReportUtil.generateCustomLog(e)
        }

        // Android digit key codes are consecutive, so the label "7" gives 7 + KEYCODE_0, which is
        // KEYCODE_7.
        val keyCode = number + KeyEvent.KEYCODE_0

        mOnOptionClickListener?.onNumberKeyDown(keyCode)
    }

    interface OnOptionClickListener {
        //数字按压监听
        fun onNumberKeyDown(keyCode: Int)

        //数字删除
        fun onNumberDelete()

        //数字清空
        fun onNumberClear()
    }


    companion object {
        private const val TAG = "NumberInputView"
        private const val NORMAL_MODE = 0
        private const val PASSWORD_MODE = 1
        private const val LIVE_MODE = 2
    }
}
