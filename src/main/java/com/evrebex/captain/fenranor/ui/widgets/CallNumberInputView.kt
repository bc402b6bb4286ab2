/*
 * Turns this LinearLayout into a numeric keypad and passes its key taps and remote-control key
 * presses to one OnOptionClickListener. Each constructor calls initView, which inflates the layout
 * into this view and sets click listeners on the ten digit keys, the delete key and the clear key.
 * Each click handler logs through ActionLogger and then calls the listener. dispatchKeyEvent
 * handles hardware digit keys and Up on the top row before normal dispatch, and focusSearch keeps
 * focus moves inside the keypad.
 */
package com.evrebex.captain.fenranor.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.utils.ActionLogger

/**
 * 软键盘连接号码输入框
 */
class CallNumberInputView : LinearLayout {
    private var mView: View? = null
    /**
     * Null until setOnOptionClickListener is called, and a later call replaces it; the safe calls
     * drop every callback before then, but taps are still logged.
     */
    private var mOnOptionClickListener: OnOptionClickListener? = null

    interface OnOptionClickListener {
        /**
         * 数字点击，仅需监听0-9既可。
         * @param number 0-9
         */
        fun onKeyboardNumberClick(number: String)

        /**
         * 退格键点击
         */
        fun onKeyboardDeleteClick()

        /**
         * 清空键点击
         */
        fun onKeyboardClearClick()

        /**
         * onKeyDown回调
         */
        fun onKeyboardKeyDown(event: KeyEvent)

        /**
         * 数字键盘消失回调
         */
        fun onKeyboardDismiss()
    }

    /**
     * The digit comes from the clicked key's displayed text, not its id, so the layout's labels
     * decide the string passed on.
     */
    private val onKeyboardNumberClickListener = OnClickListener { v: View ->
        val tv = v as TextView
        mOnOptionClickListener?.onKeyboardNumberClick(tv.text.toString())
        ActionLogger.i(TAG, "number", "value:" + tv.text)
    }
    private val onKeyboardDeleteClick = OnClickListener {
        mOnOptionClickListener?.onKeyboardDeleteClick()
        ActionLogger.i(TAG, "delete")
    }
    private val onKeyboardClearClick = OnClickListener {
        mOnOptionClickListener?.onKeyboardClearClick()
        ActionLogger.i(TAG, "clear")
    }

    /**
     * Every constructor ends in initView, so the keys are wired whichever constructor the inflater
     * or code uses.
     */
    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        // With attachToRoot true, the layout's children become children of this view, so the
        // findViewById calls below can find the keys; the returned view is this view itself.
        mView = LayoutInflater.from(context).inflate(R.layout.widget_call_number_input, this, true)
        setTextViewClickListener()
    }

    /**
     * 设置按钮响应事件
     */
    private fun setTextViewClickListener() {
        // The !! below throws if any of these ten ids is missing from the inflated layout.
        val numberList: List<TextView?> = listOf<TextView>(
            findViewById(R.id.numberZero),
            findViewById(R.id.numberOne),
            findViewById(R.id.numberTwo),
            findViewById(R.id.numberThree),
            findViewById(R.id.numberFour),
            findViewById(R.id.numberFive),
            findViewById(R.id.numberSix),
            findViewById(R.id.numberSeven),
            findViewById(R.id.numberEight),
            findViewById(R.id.numberNine)
        )
        for (textView in numberList) {
            textView!!.setOnClickListener(onKeyboardNumberClickListener)
        }
        findViewById<FrameLayout>(R.id.deleteNumber).setOnClickListener(onKeyboardDeleteClick)
        findViewById<Button>(R.id.clearNumber).setOnClickListener(onKeyboardClearClick)

        val numberOne = findViewById<Button>(R.id.numberOne)
        // Up from the top row targets the view with id voice_call_button.
        numberOne.nextFocusUpId = R.id.voice_call_button
        findViewById<Button>(R.id.numberTwo).nextFocusUpId = R.id.voice_call_button
        findViewById<Button>(R.id.numberThree).nextFocusUpId = R.id.voice_call_button
    }

    fun setOnOptionClickListener(listener: OnOptionClickListener) {
        mOnOptionClickListener = listener
    }

    /**
     * 遥控器键盘的点击事件
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            ActionLogger.i(TAG, "action down", "keyCode:" + event.keyCode)
            //判断键值是否为数字0~9
            val keyCode = event.keyCode
            // KEYCODE_0 to KEYCODE_9 are consecutive constants, so this range holds exactly the
            // ten digit keys; the whole event is passed on and consumed, so default handling does
            // not also act on it.
            if (keyCode in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9) {
                mOnOptionClickListener?.onKeyboardKeyDown(event)
                return true
            }
            // Up pressed while key 1, 2 or 3 has focus reports onKeyboardDismiss and is consumed;
            // Up from lower rows goes on to normal focus movement.
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                val focus = findFocus()
                val numberOne = findViewById<Button>(R.id.numberOne)
                val numberTwo = findViewById<Button>(R.id.numberTwo)
                val numberThree = findViewById<Button>(R.id.numberThree)
                if (findFocus() == numberOne || focus == numberTwo || focus == numberThree) {
                    mOnOptionClickListener?.onKeyboardDismiss()
                    return true
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * 此方法是用来查找下一个焦点的方法
     */
    override fun focusSearch(focused: View?, direction: Int): View? {
        // With this view as the root, only the keypad's descendants are candidates; when no key
        // lies in that direction the result is null and focus stays where it is.
        return FocusFinder.getInstance().findNextFocus(this, focused, direction)
    }

    companion object {
        private const val TAG = "CallNumberInputView"
    }
}
