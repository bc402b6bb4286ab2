/*
 * A password-entry panel for a meeting window, where digits come from an on-screen keypad or
 * hardware number keys and go as key events into an edit field that never shows the system soft
 * keyboard. A text watcher turns the confirm button on only for non-blank input, then re-points
 * the keypad's focus-down targets to match. Confirm passes the processed text to the delegate.
 * Cancel, and any touch that lands on the panel itself, ask the delegate to close. The delegate is
 * set through setDelegate, and until then button presses are only logged.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.pwdkeyboard

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.ui.widgets.NumberInputView
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.StringUtil

import kotlinx.android.synthetic.main.pwd_keyboard.view.*

class PwdKeyboardWindowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs, 0), IPwdKeyboardWindowView {

    companion object {
        private const val TAG: String = "PwdKeyboardWindowView"
        /**
         * Compared with the length after StringUtil.stringNoBlank, so with 1 the confirm button
         * turns on as soon as one character remains after processing.
         */
        private const val PASSWORD_MIN_LENGTH = 1
    }

    // Stays null until setDelegate is called, and every use goes through ?., so presses made
    // before that do nothing but log.
    private var mKeyboardDelegate: IPwdKeyboardDelegate? = null

    private val onTextWatcher: TextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        // Runs after every edit, including setText("") from clear, so confirm state always follows
        // the current text; updateFocusState then keeps focus-down from pointing at a disabled
        // button.
        override fun afterTextChanged(s: Editable?) {
            val enable = StringUtil.stringNoBlank(s.toString()).length >= PASSWORD_MIN_LENGTH

            findViewById<AppCompatButton>(R.id.confirmButton).apply {
                isEnabled = enable
                isFocusable = enable
            }

            updateFocusState()
        }

    }

    init {
        initView(context)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView(context: Context) {
        LayoutInflater.from(context)
            .inflate(R.layout.pwd_keyboard, this)

        // Input comes only from the keypad view and hardware keys, so focusing the field must not
        // raise the system keyboard.
        this.inputCodeEditText.showSoftInputOnFocus = false

        // Digit and delete presses become synthetic key-down events on the field, so the field's
        // own editing applies them at the cursor and the text watcher fires.
        this.numberInputView.setOnOptionClickListener(object : NumberInputView.OnOptionClickListener {
            override fun onNumberKeyDown(keycode: Int) {
                sendKeyCode(keycode)
            }

            override fun onNumberClear() {
                this@PwdKeyboardWindowView.inputCodeEditText.setText("")
            }

            override fun onNumberDelete() {
                sendKeyCode(KeyEvent.KEYCODE_DEL)
            }

        })

        // Starts off because the field starts empty; the text watcher takes over after the first
        // edit.
        confirmButton.isEnabled = false
        confirmButton.setOnClickListener {
            val inputText = StringUtil.stringNoBlank(inputCodeEditText.text.toString())
            mKeyboardDelegate?.sendPassword(inputText)
            ActionLogger.i(TAG, "confirm button",
                "meetingId:${DaggerGraph.meeting?.meetingInfo?.meetingCode}")
        }

        cancelButton.setOnClickListener {
            ActionLogger.i(TAG, "cancel button",
                "meetingId:${DaggerGraph.meeting?.meetingInfo?.meetingCode}")
            mKeyboardDelegate?.onCloseClicked()
        }

        // The line under the field shows the check colour while the field has focus and the normal
        // colour otherwise.
        inputCodeEditText.onFocusChangeListener = OnFocusChangeListener { view, focus ->
            if (focus) {
                inputBottomLine.setBackgroundColor(context.getColor(R.color.pwd_keyboard_input_check_color))
            } else {
                inputBottomLine.setBackgroundColor(context.getColor(R.color.pwd_keyboard_input_normal_color))
            }
        }

        // The first tap only gives the field focus; a tap while it is already focused acts as
        // confirm, but only when confirm is enabled.
        inputCodeEditText.setOnClickListener {
            ActionLogger.i(TAG, "input code edit text")
            if (inputCodeEditText.isFocused) {
                if (confirmButton.isEnabled) {
                    confirmButton.callOnClick()
                }
            } else {
                inputCodeEditText.requestFocus()
            }
        }

        passwordEye.setOnClickListener {
            // Logs the state from before the toggle; selected shows plain text, unselected masks
            // it.
            ActionLogger.i(TAG, "password eye", "isSelected:${passwordEye.isSelected}")
            passwordEye.isSelected = !passwordEye.isSelected
            if (passwordEye.isSelected) {
                inputCodeEditText.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                inputCodeEditText.transformationMethod = PasswordTransformationMethod.getInstance()
            }

            // Move cursor to the end of the text
            inputCodeEditText.setSelection(inputCodeEditText.length())
        }

        inputCodeEditText.addTextChangedListener(onTextWatcher)
        // Sets focus-down targets for the initial disabled state, since the watcher has not run
        // yet.
        updateFocusState()

        // Returning true consumes every touch that reaches the panel, so nothing behind it gets
        // the touch; only ACTION_DOWN closes.
        setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                ActionLogger.i(TAG, "on touch down")
                mKeyboardDelegate?.onCloseClicked()
            }

            true
        }

        // This runs after the listeners are attached, so requestFocus here also colours the bottom
        // line; masking matches the eye's unselected default.
        inputCodeEditText.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            this.isLongClickable = false
            this.setTextIsSelectable(false)
            this.transformationMethod = PasswordTransformationMethod.getInstance()
        }
    }

    // A hardware digit press goes to the field whatever view has focus, for example 5 pressed
    // while confirm is focused still appends 5; other keys and all key-up events take normal
    // dispatch.
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            ActionLogger.i(TAG, "action down", "keyCode: ${event.keyCode}")
            // dispatch number keyEvent to inputCodeEditText
            if (event.keyCode in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9) {
                inputCodeEditText.onKeyDown(event.keyCode, event)
                return true
            }
        }

        return super.dispatchKeyEvent(event)
    }

    override fun setDelegate(delegate: IPwdKeyboardDelegate) {
        mKeyboardDelegate = delegate
    }

    private fun sendKeyCode(keycode: Int) {
        // Only a key-down is sent, with no matching key-up.
        val event = KeyEvent(KeyEvent.ACTION_DOWN, keycode)
        inputCodeEditText.onKeyDown(keycode, event)
    }

    /**
     * Points focus-down from the keypad's bottom row to the confirm button while it is enabled,
     * otherwise to the cancel button.
     */
    private fun updateFocusState() {
        if (confirmButton.isEnabled) {
            numberInputView.findViewById<Button>(R.id.numberZero).nextFocusDownId = R.id.confirmButton
            numberInputView.findViewById<FrameLayout>(R.id.deleteNumber).nextFocusDownId = R.id.confirmButton
            numberInputView.findViewById<Button>(R.id.clearNumber).nextFocusDownId = R.id.cancelButton
        } else {
            numberInputView.findViewById<Button>(R.id.clearNumber).nextFocusDownId = R.id.cancelButton
            numberInputView.findViewById<Button>(R.id.numberZero).nextFocusDownId = R.id.cancelButton
            numberInputView.findViewById<FrameLayout>(R.id.deleteNumber).nextFocusDownId = R.id.cancelButton
        }
    }

    // Clearing fires the text watcher, which turns confirm off again.
    fun clearText() {
        inputCodeEditText.setText("")
    }

}
