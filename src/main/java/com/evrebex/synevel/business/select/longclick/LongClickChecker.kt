/*
 * Decides whether a touch is a long press by recording the down position and time, then checking
 * each move event against a movement tolerance, a touch-area limit and a one-second threshold.
 * checkForLongClick must see ACTION_DOWN first to arm it, and checkIfCancelLongClick reads the
 * state that call leaves.
 */
package com.evrebex.synevel.business.select.longclick

import android.os.SystemClock
import android.view.MotionEvent
import com.evrebex.synevel.business.utils.MotionEventManager
import com.evrebex.synevel.log.NLog
import kotlin.math.abs

class LongClickChecker {
    companion object {
        private const val MAX_ABS = 10f
        private const val TAG = "LongClickChecker"

        const val LONG_CLICK_TIME = 1000
    }

    var mStartX = 0f
    var mStartY = 0f
    private var isCanLongClick = true

    private var mDownTime = 0L

    /**
     * Only move events can fire this, so a finger that reports no moves never triggers it. After
     * firing, the timer restarts, so a press held still keeps firing every further 1000 ms.
     * Example: a down at (100,100) and a move to (112,105) after 1.2 s returns true.
     */
    fun checkForLongClick(event: MotionEvent, eraserSizeScale: Float): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                isCanLongClick = true
                mStartX = event.rawX
                mStartY = event.rawY
                mDownTime = SystemClock.elapsedRealtime()
                NLog.d(TAG, "checkForLongClick mDownTime: $mDownTime")
            }
            MotionEvent.ACTION_MOVE -> {
                val maxAbs = if (isCanLongClick) (15f) else (10f)
                // A large contact also disarms the press: a touch height of 30 with scale 2 gives
                // 60, which is above 50.
                if (abs(event.rawX - mStartX) > maxAbs || abs(event.rawY - mStartY) > maxAbs || with(MotionEventManager) { event.getTouchAreaHeight() } * eraserSizeScale > 50f) {
                    isCanLongClick = false
                }
                NLog.d(TAG, "checkForLongClick isCanLongClick: $isCanLongClick")
                if (!isCanLongClick) {
                    return false
                }
                NLog.d(TAG, "checkForLongClick offset time: ${SystemClock.elapsedRealtime() - mDownTime}")
                if (SystemClock.elapsedRealtime() - mDownTime >= LONG_CLICK_TIME) {
                    mDownTime = SystemClock.elapsedRealtime()
                    return true
                }
            }
            else -> {}
        }
        return false
    }


    /**
     * Reports no cancellation only while still armed and on a move strictly within 15 px of the
     * down point; every other case counts as cancelled.
     */
    fun checkIfCancelLongClick(event: MotionEvent): Boolean {
        var isCancel = true
        if (isCanLongClick) {
            when (event.actionMasked) {
                MotionEvent.ACTION_MOVE -> {
                    val maxAbs = (15f)
                    if (abs(event.rawX - mStartX) < maxAbs && abs(event.rawY - mStartY) < maxAbs) {
                        isCancel = false
                    }
                }
            }
        }
        NLog.d(TAG, "checkIfCancelLongClick isCancel: $isCancel, isCanLongClick: $isCanLongClick")
        return isCancel
    }

}
