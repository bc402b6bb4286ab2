/*
 * Draws the floating video trigger button and its meeting clock, and tells a tap from a drag on
 * the button. A touch listener consumes every event on the button. Moves beyond 5 px are sent to
 * the controller as position changes, while a release with no drag calls performClick, so the
 * click listener set by setDelegate reaches the delegate. The back key press is swallowed.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu.videotrigger

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.synevel.logger.AppLogger

import kotlin.math.abs

/**
 * 视频触发器
 */
class VideoTriggerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
)
    : FrameLayout(context, attrs, defStyleAttr), IVideoTriggerView {

    /**
     * Null until setController; drag steps are dropped until then.
     */
    private var mController: IVideoTriggerController? = null

    /**
     * Raw screen coordinate of the last reported point. It is reset after each drag step, so it is
     * not the original down point.
     */
    private var mInitialDownX = 0f

    private var mInitialDownY = 0f

    private var mIsDragging = false

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_video_trigger, this)
        // 处理窗口点击
        initDrag()
    }

    override fun setDelegate(delegate: IVideoTriggerDelegate) {
        findViewById<LinearLayout>(R.id.videoTriggerButton).setOnClickListener {
            delegate.onTriggerClick()
        }
    }

    override fun setController(delegate: IVideoTriggerController) {
        mController = delegate
    }

    override fun updateMeetingInterval(duration: String) {
        findViewById<TextView>(R.id.videoTriggerText).text = duration
    }

    private fun initDrag() {
        findViewById<LinearLayout>(R.id.videoTriggerButton).setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    ActionLogger.i(TAG, "on touch down", "action:" + event.action)
                    mIsDragging = false
                    mInitialDownX = event.rawX
                    mInitialDownY = event.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    val deltaX: Float = event.rawX - mInitialDownX
                    val deltaY: Float = event.rawY - mInitialDownY
                    AppLogger.verboseWithTag(TAG, "deltaX:$deltaX, deltaY:$deltaY")
                    // Steps of 5 px or less on both axes are held back and add up. From rawX 100,
                    // a move to 103 is ignored, then a move to 106 reports -6 and becomes the new
                    // reference.
                    if (abs(deltaX) > 5 || abs(deltaY) > 5) {
                        mIsDragging = true
                        // Deltas are negated because the controller's window counts its offsets
                        // from the right and bottom edges.
                        mController?.updatePosition(-deltaX, -deltaY)
                        mInitialDownX = event.rawX
                        mInitialDownY = event.rawY
                    }
                }
                MotionEvent.ACTION_UP -> {
                    AppLogger.verboseWithTag(TAG, "mIsDragging:$mIsDragging")
                    if (!mIsDragging) {
                        v.performClick()
                    }
                    mIsDragging = false
                }
            }
            true
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            ActionLogger.i(TAG, "action down", "keyCode: " + event.keyCode)
            // Only the back key's down event is consumed here; its up event and all other keys go
            // to the default dispatch.
            if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }
    companion object {
        private val TAG = "VideoTriggerView"
    }

}
