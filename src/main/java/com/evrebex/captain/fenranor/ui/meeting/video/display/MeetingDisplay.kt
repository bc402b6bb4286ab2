/*
 * Presentation for a secondary display: it inflates the video layout and binds its IVideoView to a
 * DisplayPresenter while it is started. Callers can also move focus to the video layout and feed
 * it key events.
 */
package com.evrebex.captain.fenranor.ui.meeting.video.display

import android.app.Presentation
import android.content.Context
import android.os.Bundle
import android.view.Display
import android.view.KeyEvent
import android.view.View
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.ui.meeting.video.IVideoView

/**
 * 双显时显示在扩展屏上的会议画面；遥控器按键可转发到这里处理。
 */
class MeetingDisplay(
    context: Context,
    display: Display,
    private val mPresenter: DisplayPresenter
) : Presentation(context, display) {

    private var mVideoView: IVideoView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_meeting_display)
        // The cast fails if the layout's videoLayout does not implement IVideoView.
        mVideoView = findViewById<View>(R.id.videoLayout) as IVideoView
    }

    override fun onStart() {
        super.onStart()
        // mVideoView is set in onCreate, which runs before onStart, so the attach normally finds
        // it.
        mVideoView?.let { mPresenter.onAttach(it) }
    }

    override fun onStop() {
        // Mirrors the attach in onStart, so each start and stop pair binds and unbinds the
        // presenter once.
        mVideoView?.let { mPresenter.onDetach(it) }
        super.onStop()
    }

    /**
     * 让扩展屏画面获得焦点
     */
    fun setDisplayFocus() {
        findViewById<View>(R.id.videoLayout)?.requestFocus()
    }

    /**
     * 把按键交给扩展屏画面处理
     */
    fun injectEvent(event: KeyEvent?) {
        event ?: return
        // Sends the key through this window's normal key dispatch, as if it had been pressed on
        // this display.
        window?.decorView?.dispatchKeyEvent(event)
    }
}
