/*
 * Builds a dial-pad window with twelve keys, a number field and a close area, and forwards each
 * key press to an IKeyboardDelegate as a DTMF tone while echoing it into the field. On-screen keys
 * share one click listener, which caps the field at 50 characters. Hardware digit keys come
 * through dispatchKeyEvent and are sent and echoed directly. The close area and any touch-down
 * that reaches the root frame both call onCloseClicked, so nothing is forwarded until setDelegate
 * has been called.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.keyboard

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.ui.widgets.InputNumberEditText
import com.evrebex.captain.fenranor.utils.ActionLogger

class KeyboardWindowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), IKeyboardWindowView {
    private var mInitialDownX = 0f
    private var mInitialDownY = 0f
    private var mKeyboardDelegate: IKeyboardDelegate? = null
    private var mHasDragged = false

    @SuppressLint("ClickableViewAccessibility")
    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.keyboard_window_layout, this)

        // Digit, hash and star buttons share one listener, and each button's text is what gets
        // sent, so the layout's labels decide the tone characters.
        arrayOf<TextView>(
            findViewById<Button>(R.id.numberZero),
            findViewById<Button>(R.id.numberOne),
            findViewById<Button>(R.id.numberTwo),
            findViewById<Button>(R.id.numberThree),
            findViewById<Button>(R.id.numberFour),
            findViewById<Button>(R.id.numberFive),
            findViewById<Button>(R.id.numberSix),
            findViewById<Button>(R.id.numberSeven),
            findViewById<Button>(R.id.numberEight),
            findViewById<Button>(R.id.numberNine),
            findViewById<Button>(R.id.keyHash),
            findViewById<Button>(R.id.keyStar),
        ).forEach {
            it.setOnClickListener(mOnKeyboardClickListener)
        }

        findViewById<View>(R.id.windowCloseButtonLayout).setOnClickListener {
            ActionLogger.i(TAG, "window close button")
            mKeyboardDelegate?.onCloseClicked()
        }

        // Returning true consumes every touch that reaches the root frame, so touches not taken by
        // a child never pass further; only ACTION_DOWN triggers the close callback.
        setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                ActionLogger.i(TAG, "on touch down")
                mKeyboardDelegate?.onCloseClicked()
            }
            true
        }

        findViewById<InputNumberEditText>(R.id.keyboardInputEditText).setOnTextChangeListener(
            object : InputNumberEditText.OnTextChangeListener {
                override fun onTextChange(text: String) {
                }
            }
        )

        // The underline colour follows focus. This listener is set before requestFocus below, so
        // the initial focus also applies the focused colour.
        findViewById<InputNumberEditText>(R.id.keyboardInputEditText).onFocusChangeListener =
            OnFocusChangeListener { _: View?, hasFocus: Boolean ->
                if (hasFocus) findViewById<View>(R.id.inputBottomLine)
                    .setBackgroundColor(context.getColor(R.color.grey_A000000))
                else findViewById<View>(R.id.inputBottomLine)
                    .setBackgroundColor(context.getColor(R.color.grey_33000000))
            }

        findViewById<InputNumberEditText>(R.id.keyboardInputEditText).isFocusable = true
        findViewById<InputNumberEditText>(R.id.keyboardInputEditText).isFocusableInTouchMode = true
        findViewById<InputNumberEditText>(R.id.keyboardInputEditText).requestFocus()
    }


    /**
     * Example: KEYCODE_7 minus KEYCODE_0 gives 7, which is sent as "7". Digit key-downs are
     * consumed by returning true and are fed to the field's onKeyDown directly; other keys and
     * key-ups go to the superclass.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            ActionLogger.i(TAG, "action down", "keyCode: ${event.keyCode}")
            if (event.keyCode in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9) {
                mKeyboardDelegate?.sendDtmfPassword((event.keyCode - KeyEvent.KEYCODE_0).toString())
                findViewById<InputNumberEditText>(R.id.keyboardInputEditText).onKeyDown(
                    event.keyCode,
                    event
                )
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Example: with 49 characters in the field, a press is sent and appended, giving 50. At 50 the
     * press is ignored and no tone is sent. After each append the cursor moves to the end.
     */
    private val mOnKeyboardClickListener = OnClickListener { v: View ->
        val text = (v as TextView).text.toString()
        ActionLogger.i(TAG, "number", "number:$text")
        val inputMsg = findViewById<InputNumberEditText>(R.id.keyboardInputEditText).text.toString()
        if (inputMsg.length < 50) {
            mKeyboardDelegate?.sendDtmfPassword(text)
            findViewById<InputNumberEditText>(R.id.keyboardInputEditText).setText("$inputMsg$text")
            findViewById<InputNumberEditText>(R.id.keyboardInputEditText).setSelection("$inputMsg$text".length)
        }
    }

    init {
        initView(context)
    }

    override fun setDelegate(delegate: IKeyboardDelegate) {
        mKeyboardDelegate = delegate
    }

    /**
     * Empties only the displayed field; nothing is sent to the delegate.
     */
    fun clearText(){
        findViewById<InputNumberEditText>(R.id.keyboardInputEditText).setText("")
    }

    companion object {
        private const val TAG = "KeyboardWindowView"
    }
}
