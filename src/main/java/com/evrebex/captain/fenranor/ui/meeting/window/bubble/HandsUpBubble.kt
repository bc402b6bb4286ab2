/*
 * Shows the hands-up prompt as a focusable text bubble and turns clicks and remote keys into calls
 * on its delegate. HandsUpBubblePresenter installs itself as that delegate through setDelegate
 * when it binds, and it writes the text through setText. Until a delegate is set, every user
 * action is a no-op.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.bubble

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.syviza.commons.util.ClickEventDelayUtils
import com.synevel.logger.AppLogger

class HandsUpBubble(context: Context) : LinearLayout(context), IHandsUpBubble {

    private var mHandsUpBubbleDelegate: IHandsUpBubbleDelegate? = null

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        // The bubble is made focusable here and takes focus at the end of initView, so
        // dispatchKeyEvent receives remote-control keys without a prior touch.
        isFocusable = true
        LayoutInflater.from(context).inflate(R.layout.layout_hands_up_bubble, this, true)

        setOnClickListener {
            ActionLogger.i(TAG, "root click", "bubbleText:" + findViewById<TextView>(R.id.bubbleText).text)

            // A click opens the member list only when this gate returns true; the DPAD_CENTER path
            // in dispatchKeyEvent does not go through it.
            if (ClickEventDelayUtils.enableClickDelay500()) {
                AppLogger.verboseWithTag(TAG, "hands up bubble on clicked.")
                mHandsUpBubbleDelegate?.openMemberView()
            }
        }

        requestFocus()
    }

    override fun setText(content: String) {
        findViewById<TextView>(R.id.bubbleText).text = content
    }

    override fun setDelegate(delegate: IHandsUpBubbleDelegate) {
        mHandsUpBubbleDelegate = delegate
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            ActionLogger.i(TAG, "action down", "keyCode: ${event.keyCode}")

            if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                mHandsUpBubbleDelegate?.onCloseBubble()
            } else if (event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                mHandsUpBubbleDelegate?.openMemberView()
            }
        }
        // Returns true for every event, down or up, handled or not, so no key reaches child views
        // or default handling.
        return true
    }

    companion object {
        private const val TAG = "HandsUpBubble"
    }

}
