/*
 * Shows a fixed meeting's code and password and reports two user actions to its owner through
 * callbacks. The layout is inflated into this frame once, at construction, and the two text views
 * are looked up from it. A click on the create-meeting area logs the code and whether a password
 * was entered, then runs the create callback. A D-pad-up key press runs the dismiss callback. Both
 * callbacks stay null until their setters are called, so actions before that are only logged.
 */
package com.evrebex.captain.fenranor.ui.home.main

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.StringUtil
import com.synevel.logger.AppLogger

class FixedMeetingCodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        const val TAG = "FixedMeetingCodeView"
    }
    private var mView: View? = null
    private var mFixedMeetingCodeTextView: TextView? = null
    private var mEnterMeetingPasswordTextView: TextView? = null
    private var mCreateMeetingClickListener: (() -> Unit)? = null
    private var mDismissListener: (() -> Unit)? = null

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        // With attachToRoot true, inflate returns the root, so mView is this frame itself.
        mView = LayoutInflater.from(context).inflate(R.layout.fixed_meeting_code_view, this, true)

        mFixedMeetingCodeTextView = mView?.findViewById(R.id.fixed_meeting_code_textview)
        mEnterMeetingPasswordTextView = mView?.findViewById(R.id.enter_meeting_password_textview)
        mView?.findViewById<View>(R.id.rl_create_meeting)?.setOnClickListener {
            AppLogger.verboseWithTag(TAG, "click createMeetingLayout, listener:$mCreateMeetingClickListener")
            // The password itself is not written to the action log
            ActionLogger.i(TAG, "create fix meeting button", "meetingId:${mFixedMeetingCodeTextView?.text}", "password:${if (mEnterMeetingPasswordTextView?.text.isNullOrEmpty()) "" else "******"}")
            mCreateMeetingClickListener?.invoke()
        }
    }

    /**
     * Each setter replaces any earlier listener; only one of each kind is kept.
     */
    fun setCreateMeetingClickListener(listener: () -> Unit) {
        this.mCreateMeetingClickListener = listener
    }

    fun setDismissListener(listener: () -> Unit) {
        this.mDismissListener = listener
    }

    fun setFixedMeetingCode(meetingCode: String) {
        // The code is passed through StringUtil.format4Or8Text before display, so the shown text
        // can differ from the raw argument.
        mFixedMeetingCodeTextView?.text = StringUtil.format4Or8Text(meetingCode)
    }

    fun setEnterMeetingPassword(password: String) {
        mEnterMeetingPasswordTextView?.text = password
    }

    /**
     * Every key-down is logged. DPAD_UP key-down is consumed even when no dismiss listener is set.
     * Its matching key-up and all other keys go on to the normal dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            ActionLogger.i(TAG, "action down", "keyCode: ${event.keyCode}")
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                mDismissListener?.invoke()
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }
}
