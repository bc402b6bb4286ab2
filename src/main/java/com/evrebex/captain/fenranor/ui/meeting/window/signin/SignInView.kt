/*
 * Full-screen sign-in layout that turns touches, the close button, the sign button and the Back
 * key into delegate calls. It also exposes setters the presenter uses to fill in the tip, the QR
 * image and the sign button state. Nothing reaches the delegate until setDelegate has been called.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.signin

import android.content.Context
import android.graphics.Bitmap
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.synevel.logger.AppLogger

class SignInView(context: Context) : FrameLayout(context), ISignInView {
    companion object {
        private const val TAG = "SignInView"
    }

    private var mDelegate: ISignInDelegate? = null

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.meeting_view_signin_layout, this)

        // Any touch-down that no child consumes closes the window. Returning true consumes every
        // touch that reaches this view.
        setOnTouchListener { _: View, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                ActionLogger.i(TAG, "on touch down")
                mDelegate?.onCloseWindow()
            }
            true
        }

        this.findViewById<View>(R.id.windowCloseButtonLayout).setOnClickListener {
            ActionLogger.i(TAG, "window close button")
            mDelegate?.onCloseWindow()
        }

        this.findViewById<AppCompatButton>(R.id.deviceSignButton).setOnClickListener {
            ActionLogger.i(TAG, "device sign button click")
            mDelegate?.deviceSign()
        }
    }

    override fun setDelegate(delegate: ISignInDelegate) {
        mDelegate = delegate
    }

    override fun initQrcodeTip(text: String) {
        this.findViewById<AppCompatTextView>(R.id.signInQrcodeTextView).text = text
    }

    override fun updateSelfSignState(isSigned: Boolean) {
        AppLogger.infoWithTag(TAG, "updateSelfSignState isSigned: $isSigned")
        // When signed, the button is disabled and unfocusable, so focus moves to the close button
        // and key navigation still has a focused control. Otherwise the button is restored and
        // takes focus.
        if (isSigned) {
            this.findViewById<AppCompatButton>(R.id.deviceSignButton).text = context.getString(R.string.userHasBeenSignedIn)
            this.findViewById<AppCompatButton>(R.id.deviceSignButton).isEnabled = false
            this.findViewById<AppCompatButton>(R.id.deviceSignButton).isFocusable = false
            this.findViewById<View>(R.id.windowCloseButtonLayout).requestFocus()
        } else {
            this.findViewById<AppCompatButton>(R.id.deviceSignButton).text = context.getString(R.string.deviceSignIn)
            this.findViewById<AppCompatButton>(R.id.deviceSignButton).isEnabled = true
            this.findViewById<AppCompatButton>(R.id.deviceSignButton).isFocusable = true
            this.findViewById<AppCompatButton>(R.id.deviceSignButton).requestFocus()
        }
    }

    override fun showSignInQrCode(qrCode: Bitmap) {
        this.findViewById<AppCompatImageView>(R.id.signInImageView).setImageBitmap(qrCode)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            ActionLogger.i(TAG, "action down", "keyCode: " + event.keyCode)
            // Back is handled on key down and consumed. Its key-up and all other keys go to the
            // normal dispatch.
            if (KeyEvent.KEYCODE_BACK == event.keyCode) {
                mDelegate?.onCloseWindow()
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }
}
