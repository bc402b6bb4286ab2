/*
 * One touch sequence's state is kept between calls, so every event of that sequence must pass
 * through the same instance, in order.
 */
package com.jalnovo.window.select

import android.view.MotionEvent
import android.view.ViewConfiguration
import kotlin.math.hypot

/**
 * 长按检测：按下后不动、只有一根手指，持续 LONG_CLICK_TIME 即为长按。
 * 返回值：0 无，1 检测中，2 长按取消（移动、多指或提前抬起），3 长按触发；2 和 3 只各报一次。
 */
class Checker {

    companion object {
        const val STATE_NONE = 0
        const val STATE_CHECKING = 1
        const val STATE_CANCEL = 2
        const val STATE_LONG_CLICK = 3

        /**
         * Read once from the system long-press timeout, when the companion is first used.
         */
        private val LONG_CLICK_TIME = ViewConfiguration.getLongPressTimeout().toLong()
        /**
         * Movement tolerance in raw event coordinates, with no density conversion.
         */
        private const val MOVE_SLOP = 16f
    }

    private var mState = STATE_NONE
    private var mDownTime = 0L
    private var mDownX = 0f
    private var mDownY = 0f

    fun checkForLongClick(event: MotionEvent): Int {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mDownTime = event.eventTime
                mDownX = event.x
                mDownY = event.y
                mState = STATE_CHECKING
            }

            MotionEvent.ACTION_POINTER_DOWN -> cancelIfChecking()

            MotionEvent.ACTION_MOVE -> if (mState == STATE_CHECKING) {
                if (hypot(event.x - mDownX, event.y - mDownY) > MOVE_SLOP) {
                    mState = STATE_CANCEL
                } else if (event.eventTime - mDownTime >= LONG_CLICK_TIME) {
                    mState = STATE_LONG_CLICK
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> cancelIfChecking()
        }
        // Terminal states are returned once and then reset; for example, a move beyond the slop
        // returns 2, and the next move returns 0.
        val state = mState
        if (state == STATE_CANCEL || state == STATE_LONG_CLICK) {
            mState = STATE_NONE
        }
        return state
    }

    private fun cancelIfChecking() {
        if (mState == STATE_CHECKING) {
            mState = STATE_CANCEL
        }
    }
}
