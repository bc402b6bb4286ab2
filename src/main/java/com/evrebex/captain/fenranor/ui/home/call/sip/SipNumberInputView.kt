/*
 * Provides an on-screen dial pad for SIP number entry and forwards key input to a single
 * registered listener. Construction inflates the pad layout, attaches one shared click handler to
 * all fourteen character keys, and attaches a separate handler to the delete key. Each press hands
 * the key's displayed text to the listener and logs it. Hardware key presses are intercepted too:
 * digit keys reach the listener as raw events, and pressing up while the 1, 2 or 3 key has focus
 * asks the listener to dismiss the pad.
 */
package com.evrebex.captain.fenranor.ui.home.call.sip

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.utils.ActionLogger

class SipNumberInputView : LinearLayout {
    companion object {
        private const val TAG = "SipNumberInputView"
    }

    private var mView: View? = null

    interface OnOptionClickListener {
        fun onKeyboardNumberClick(number: String)
        fun onKeyboardDeleteClick()
        fun onKeyboardKeyDown(event: KeyEvent)
        fun onKeyboardDismiss()
    }

    /**
     * Null until setOnOptionClickListener is called, and every callback goes through a safe call,
     * so presses before then are only logged.
     */
    private var mOnOptionClickListener: OnOptionClickListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // By the time this body runs, the click-listener properties declared below have already
        // been initialized, so initView attaches non-null handlers.
        initView(context)
    }

    private fun initView(context: Context) {
        // Passing this as the parent with attach set to true puts the layout inside this view, so
        // the findViewById calls that follow search it.
        mView = LayoutInflater.from(context).inflate(R.layout.sip_number_input_layout, this, true)
        setTextViewClickListener()
    }

    private fun setTextViewClickListener() {
        val numberList = listOf(
            findViewById<TextView>(R.id.numberZero),
            findViewById(R.id.numberOne),
            findViewById(R.id.numberTwo),
            findViewById(R.id.numberThree),
            findViewById(R.id.numberFour),
            findViewById(R.id.numberFive),
            findViewById(R.id.numberSix),
            findViewById(R.id.numberSeven),
            findViewById(R.id.numberEight),
            findViewById(R.id.numberNine),
            findViewById(R.id.keyPoint),
            findViewById(R.id.keyHash),
            findViewById(R.id.keyStar),
            findViewById(R.id.keyAt),
        )
        numberList.forEach {
            it.setOnClickListener(onKeyboardNumberClickListener)
        }
        findViewById<FrameLayout>(R.id.deleteNumber).setOnClickListener(onKeyboardDeleteClick)
    }

    private val onKeyboardNumberClickListener = OnClickListener { view: View ->
        val textView = view as TextView;
        mOnOptionClickListener?.onKeyboardNumberClick(textView.text.toString())
        ActionLogger.i(TAG, "on keyboard number click", "value:${textView.text}")
    }

    private val onKeyboardDeleteClick = OnClickListener {
        mOnOptionClickListener?.onKeyboardDeleteClick()
        ActionLogger.i(TAG, "on keyboard delete click")
    }

    fun setOnOptionClickListener(listener: OnOptionClickListener) {
        mOnOptionClickListener = listener
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only key-down is examined, so key-up and every other action always fall through to the
        // default dispatch.
        if (event.action == KeyEvent.ACTION_DOWN) {
            ActionLogger.i(TAG, "action down", "keyCode: ${event.keyCode}")
            // Digits 0 to 9 are consumed here and passed on as the raw event rather than as text,
            // so the pad's own focus handling never sees them.
            when (event.keyCode) {
                in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9 -> {
                    mOnOptionClickListener?.onKeyboardKeyDown(event)
                    return true
                }
                KeyEvent.KEYCODE_DPAD_UP -> {
                    val focus = findFocus()
                    // Pressing up from the 1, 2 or 3 key is consumed and turned into a dismiss
                    // request, while pressing up from any other key reaches normal focus movement
                    // through super.
                    if (findFocus() == findViewById<Button>(R.id.numberOne) ||
                        focus == findViewById<Button>(R.id.numberTwo) ||
                        focus == findViewById<Button>(R.id.numberThree)
                    ) {
                        mOnOptionClickListener?.onKeyboardDismiss()
                        return true
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }
}
