/*
 * Tracks the focus (the mean of the finger positions) and the span (the mean distance of the
 * fingers from that focus) from one move to the next, and fills transformBean with the difference.
 * Pointer down and pointer up events reset the reference focus and span without producing a step,
 * so adding or lifting a finger does not show up as a jump. The listener decides on the first move
 * past the slop whether a gesture starts; until it returns true, every later move asks it again.
 */
package com.jalnovo.window.select

import android.view.MotionEvent
import kotlin.math.abs
import kotlin.math.hypot

/**
 * 窗口的拖动与双指缩放：每次移动把这一步的平移、缩放倍数和中心点写进 transformBean
 * （是一步的增量，不是从开始算起的总量）。未强制开始时，手指移动超过 TOUCH_SLOP 才开始手势。
 */
class GestureDetector {

    interface OnGestureListener {
        fun onStartGesture(detector: GestureDetector): Boolean
        fun onContinueGesture(detector: GestureDetector): Boolean
        fun onEndGesture(detector: GestureDetector)
    }

    interface OnPivotChangeListener {
        fun onPivotChange(detector: GestureDetector)
    }

    companion object {
        private const val TOUCH_SLOP = 16f
    }

    /**
     * A single reused object that is overwritten on each step, so any value read after a later
     * event reflects that later event.
     */
    val transformBean = TransformBean()

    private var mOnGestureListener: OnGestureListener? = null
    private var mOnPivotChangeListener: OnPivotChangeListener? = null
    /**
     * While true, the slop check is skipped; it is cleared on up or cancel, so it lasts for one
     * touch sequence.
     */
    private var mForceStart = false
    private var mInGesture = false
    private var mDownX = 0f
    private var mDownY = 0f
    private var mLastFocusX = 0f
    private var mLastFocusY = 0f
    private var mLastSpan = 0f

    fun setOnGestureListener(listener: OnGestureListener?) {
        mOnGestureListener = listener
    }

    fun setOnPivotChangeListener(listener: OnPivotChangeListener?) {
        mOnPivotChangeListener = listener
    }

    fun setForceStart(forceStart: Boolean) {
        mForceStart = forceStart
    }

    fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mInGesture = false
                mDownX = event.x
                mDownY = event.y
                // Index -1 matches no pointer, so every pointer counts toward the focus and span.
                resetFocus(event, -1)
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                resetFocus(event, -1)
                notifyPivot()
            }

            MotionEvent.ACTION_POINTER_UP -> {
                // On POINTER_UP the lifting pointer is still in the event, so its index is skipped
                // to get the focus of the fingers that remain.
                resetFocus(event, event.actionIndex)
                notifyPivot()
            }

            MotionEvent.ACTION_MOVE -> onMove(event)

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (mInGesture) {
                    mInGesture = false
                    mOnGestureListener?.onEndGesture(this)
                }
                mForceStart = false
            }
        }
        return true
    }

    private fun onMove(event: MotionEvent) {
        val focusX = focusX(event, -1)
        val focusY = focusY(event, -1)
        val span = span(event, -1, focusX, focusY)
        if (!mInGesture) {
            // The slop is measured from the first finger's down position to the current primary
            // pointer; a 10-unit move is ignored and a 20-unit move starts the gesture.
            if (!mForceStart && hypot(event.x - mDownX, event.y - mDownY) < TOUCH_SLOP) {
                return
            }
            // The starting step carries no movement and a scale of 1; it only fixes the pivot at
            // the current focus.
            fill(0f, 0f, 1f, focusX, focusY)
            mInGesture = mOnGestureListener?.onStartGesture(this) ?: false
        } else {
            // The scale is the ratio of spans: a mean distance from the focus that grows from 50
            // to 60 gives 1.2, while one finger or a zero span gives 1.
            val scale = if (event.pointerCount > 1 && mLastSpan > 0f && span > 0f) span / mLastSpan else 1f
            fill(focusX - mLastFocusX, focusY - mLastFocusY, scale, focusX, focusY)
            mOnGestureListener?.onContinueGesture(this)
        }
        mLastFocusX = focusX
        mLastFocusY = focusY
        mLastSpan = span
    }

    private fun fill(dx: Float, dy: Float, scale: Float, pivotX: Float, pivotY: Float) {
        transformBean.apply {
            translationX = dx
            translationY = dy
            scaleFactor = scale
            this.pivotX = pivotX
            this.pivotY = pivotY
            isCanTransform = true
            // Direction follows the larger axis; a tie counts as horizontal, so no movement at all
            // is reported as right.
            direction = if (abs(dx) >= abs(dy)) {
                if (dx < 0) TransformBean.DIRECTION_LEFT else TransformBean.DIRECTION_RIGHT
            } else {
                if (dy < 0) TransformBean.DIRECTION_TOP else TransformBean.DIRECTION_BOTTOM
            }
        }
    }

    /**
     * Also moves the pivot at once, so onPivotChange reads the new centre.
     */
    private fun resetFocus(event: MotionEvent, skipIndex: Int) {
        mLastFocusX = focusX(event, skipIndex)
        mLastFocusY = focusY(event, skipIndex)
        mLastSpan = span(event, skipIndex, mLastFocusX, mLastFocusY)
        transformBean.pivotX = mLastFocusX
        transformBean.pivotY = mLastFocusY
    }

    private fun notifyPivot() {
        if (mInGesture) {
            mOnPivotChangeListener?.onPivotChange(this)
        }
    }

    private fun focusX(event: MotionEvent, skipIndex: Int): Float {
        var sum = 0f
        var count = 0
        for (i in 0 until event.pointerCount) {
            if (i != skipIndex) {
                sum += event.getX(i)
                count++
            }
        }
        // Falls back to the primary pointer when every pointer is skipped.
        return if (count > 0) sum / count else event.x
    }

    private fun focusY(event: MotionEvent, skipIndex: Int): Float {
        var sum = 0f
        var count = 0
        for (i in 0 until event.pointerCount) {
            if (i != skipIndex) {
                sum += event.getY(i)
                count++
            }
        }
        return if (count > 0) sum / count else event.y
    }

    private fun span(event: MotionEvent, skipIndex: Int, focusX: Float, focusY: Float): Float {
        var sum = 0f
        var count = 0
        for (i in 0 until event.pointerCount) {
            if (i != skipIndex) {
                sum += hypot(event.getX(i) - focusX, event.getY(i) - focusY)
                count++
            }
        }
        // Needs at least two counted pointers; a single finger gives 0, which onMove treats as no
        // scaling.
        return if (count > 1) sum / count else 0f
    }
}
