/*
 * Full-screen detail panel that shows topic, organizer, meeting number and password and forwards
 * each close gesture to its delegate. A close button click, a touch-down that no child consumes,
 * and the Back key each call onCloseWindow; nothing in this view removes itself. Empty organizer
 * names and passwords hide their rows. Focus is kept inside this view, and mute and hang-up keys
 * are routed to EventHelper.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.detail

import android.content.Context
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.EventHelper
import com.evrebex.captain.fenranor.utils.StringUtil
import com.synevel.logger.AppLogger

/**
 * 会议详情显示View
 * 会议主题:默认会议/xxxxxxx
 * 组织者:XX某某
 * 用户所在的会议号:1234 5678
 * 会议密码:123456
 */
class MeetingDetailView(context: Context) : FrameLayout(context), IMeetingDetailView {
    companion object {
        private const val TAG = "MeetingDetailView"
    }

    /**
     * Null until setDelegate runs; close gestures before then are ignored.
     */
    private var mMeetingDetailDelegate: IMeetingDetailDelegate? = null

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_meeting_detail, this)


        findViewById<View>(R.id.windowCloseButtonLayout).setOnClickListener {
            ActionLogger.i(TAG, "window close button")
            mMeetingDetailDelegate?.onCloseWindow()
        }

        // 任意区域关闭
        setOnTouchListener { _, ev ->
            ActionLogger.i(TAG, "on touch", "action:${ev.action}")
            // Only the down event closes, so one gesture triggers a single close; the listener
            // returns true for every event, consuming the whole gesture.
            if (ev.action == MotionEvent.ACTION_DOWN) {
                mMeetingDetailDelegate?.onCloseWindow()
            }
            true
        }
        // Initial focus on the close button lets key navigation start from it.
        findViewById<View>(R.id.windowCloseButtonLayout).requestFocus()
    }

    override fun setDelegate(delegate: IMeetingDetailDelegate) {
        mMeetingDetailDelegate = delegate
    }

    override fun updateMeetingTheme(theme: String) {
        AppLogger.verboseWithTag(TAG, "updateMeetingTheme theme: $theme")
        findViewById<TextView>(R.id.meetingThemeTextView).text = theme
    }

    /**
     * 组织者显示名称，如果为空，则隐藏显示区域
     */
    override fun updateOrganizationName(name: String) {
        AppLogger.verboseWithTag(TAG, "updateOrganizationName name: $name")
        // The name text is still set below even when the row is hidden.
        if (name.isEmpty()) {
            findViewById<LinearLayout>(R.id.meetingOrganizationLayout).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.meetingOrganizationLayout).visibility = View.VISIBLE
        }

        findViewById<TextView>(R.id.meetingOrganizationTextView).text = name

    }

    /**
     * 更新用户所在的会议号
     */
    override fun updateMeetingNum(meetingNum: String) {
        AppLogger.infoWithTag(TAG, "updateMeetingNum meetingNum: $meetingNum")
        findViewById<TextView>(R.id.meetingNumTextView).text = StringUtil.format4Or8Text(meetingNum)

    }

    /**
     * 显示会议密码，如果为空，则隐藏显示区域
     */
    override fun updateMeetingPassword(password: String) {
        AppLogger.verboseWithTag(TAG, "updateMeetingPassword")
        // When empty, the previous password text is left in the hidden row.
        if (password.isEmpty()) {
            findViewById<LinearLayout>(R.id.meetingPasswordLayout).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.meetingPasswordTextView).text = password
            findViewById<LinearLayout>(R.id.meetingPasswordLayout).visibility = View.VISIBLE
        }
    }

    override fun sendKeyEvent(keycode: Int) {
        super.sendKeyEvent(keycode)
    }

    override fun focusSearch(focused: View?, direction: Int): View? {
        // Searching from this view as root keeps focus from moving to views outside the panel.
        return FocusFinder.getInstance().findNextFocus(this, focused, direction)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            ActionLogger.i(TAG, "action down", "keyCode: ${event.keyCode}")
            when (event.keyCode) {
                KeyEvent.KEYCODE_BACK -> mMeetingDetailDelegate?.onCloseWindow()
                EventHelper.MUTE -> EventHelper.muteEvent()
                EventHelper.HANGUP -> EventHelper.hangupEvent()
            }
        }
        // Every event still reaches the default dispatch, including Back after the close callback.
        return super.dispatchKeyEvent(event)
    }
}
