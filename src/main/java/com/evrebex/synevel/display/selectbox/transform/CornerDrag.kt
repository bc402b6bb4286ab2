/*
 * Turns a single-finger drag on one of the four corners of a rectangle into a per-event scale
 * factor. setOriginalBounds must run first: it stores the reference rectangle and seeds the
 * previous-bounds rectangle. On ACTION_DOWN the touch point picks a corner or none. Each later
 * event rebuilds the rectangle from the original bounds plus the total drag, clamps it to a
 * minimum size, and sets scale to the ratio of this event's size to the last one's. It then keeps
 * the new rectangle for the next ratio.
 */
package com.evrebex.synevel.display.selectbox.transform

import android.content.Context
import android.graphics.RectF
import android.view.MotionEvent
import com.evrebex.synevel.log.NLog
import kotlin.math.atan
import kotlin.math.max

class CornerDrag(private val mContext: Context) {

    private var mStartX = 0f
    private var mStartY = 0f
    private var mPreX = 0f
    private var mPreY = 0f

    /**
     * Smallest side a drag may shrink to: 10 density-independent pixels, e.g. 20 px at density 2.
     */
    private val mMinSize = 10f * mContext.resources.displayMetrics.density
    /**
     * Corner grabbed at ACTION_DOWN. It stays TYPE_IDLE when the down point hit no corner, which
     * makes every later event of that gesture a no-op returning false.
     */
    var touchType = TYPE_IDLE
    /**
     * Ratio of the latest bounds size to the previous event's; 1.0 until the first scaled event.
     */
    var scale = 1.0f
    /**
     * Subtracted from the drag angle in calculateQuadrant; nothing in this class changes it from
     * 0.
     */
    private var mRotation = 0f

    /**
     * Rectangle from the previous event, the denominator of the next scale. ACTION_DOWN does not
     * clear it, so a new gesture's first event is compared with where the last gesture ended
     * unless setOriginalBounds ran in between.
     */
    private val mPreBounds by lazy(LazyThreadSafetyMode.NONE) { RectF() }
    /**
     * Reference rectangle that drags never change, so each event recomputes from it and rounding
     * does not accumulate.
     */
    private val mOriginalBounds by lazy(LazyThreadSafetyMode.NONE) { RectF() }
    /**
     * When true, scale follows width only; otherwise it uses the larger of the width and height
     * ratios.
     */
    private var mIsLandscapeChange = false

    companion object {
        private const val TAG = "CornerDrag"
        /**
         * Corner hit area in event coordinate units, not scaled by density as mMinSize is.
         */
        private const val TOUCH_OFFSET = 40.0f;
        const val TYPE_IDLE = -1;
        const val TYPE_LEFT_TOP = 0
        const val TYPE_RIGHT_TOP = 1
        const val TYPE_LEFT_BOTTOM = 2
        const val TYPE_RIGHT_BOTTOM = 3
    }

    /**
     * Returns whether a corner is being dragged, so the caller knows if the gesture is consumed.
     * Any other action, such as ACTION_CANCEL or a second pointer going down, is handled like a
     * move.
     */
    fun handlerEvent(event: MotionEvent): Boolean {
        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> touchDown(event)
            MotionEvent.ACTION_MOVE -> touchMove(event)
            MotionEvent.ACTION_UP -> touchUp(event)
            else -> touchCancel(event)
        }
    }

    /**
     * Must run before touches arrive: with zero-size bounds the scale divisions yield NaN or
     * infinity.
     */
    fun setOriginalBounds(
        isLandscapeChange: Boolean = true,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float
    ) {
        mIsLandscapeChange = isLandscapeChange
        mPreBounds.set(left, top, right, bottom)
        mOriginalBounds.set(left, top, right, bottom)
    }

    private fun touchDown(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        mPreX = x
        mPreY = y
        mStartX = x
        mStartY = y
        calculateTouchType(x, y)
        return touchType != TYPE_IDLE
    }

    private fun touchMove(event: MotionEvent): Boolean {
        calculateScale(event)
        return touchType != TYPE_IDLE
    }

    private fun touchUp(event: MotionEvent): Boolean {
        calculateScale(event)
        return touchType != TYPE_IDLE
    }

    private fun touchCancel(event: MotionEvent): Boolean {
        calculateScale(event)
        return touchType != TYPE_IDLE
    }

    // Picks the corner whose TOUCH_OFFSET-sized area contains the touch point
    private fun calculateTouchType(x: Float, y: Float) {
        touchType = -1
        val width = mOriginalBounds.width()
        val height = mOriginalBounds.height()
        // Areas are measured from (0,0) to (width,height), not from the rect's left and top, so
        // touch points are taken in the rect's own coordinates. Example: width 200, height 100,
        // touch (190,5) gives TYPE_RIGHT_TOP. Left is tested before right and top before bottom,
        // so overlapping areas on a rect narrower than 80 resolve to the left or top corner.
        if (x <= TOUCH_OFFSET) {
            if (y <= TOUCH_OFFSET) {
                touchType = TYPE_LEFT_TOP
            } else if (y >= height - TOUCH_OFFSET) {
                touchType = TYPE_LEFT_BOTTOM
            }
        } else if (x >= width - TOUCH_OFFSET) {
            if (y <= TOUCH_OFFSET) {
                touchType = TYPE_RIGHT_TOP
            } else if (y >= height - TOUCH_OFFSET) {
                touchType = TYPE_RIGHT_BOTTOM
            }
        }
    }

    private fun calculateScale(event: MotionEvent) {
        if (touchType == TYPE_IDLE) {
            return
        }
        val x = event.x
        val y = event.y
        // Offsets are the total drag since ACTION_DOWN, not since the previous event, because
        // bounds are rebuilt from the original rectangle each time.
        val offsetX: Float = (x - mStartX)
        val offsetY: Float = (y - mStartY)
        val currentBounds = expandBounds(offsetX,offsetY)
        val currentScale: Float
        val originalScale: Float
        if (mIsLandscapeChange) {
            currentScale = currentBounds.width() / mOriginalBounds.width()
            originalScale = mPreBounds.width() / mOriginalBounds.width()
        } else {
            currentScale = max(
                currentBounds.width() / mOriginalBounds.width(),
                currentBounds.height() / mOriginalBounds.height()
            )
            originalScale = max(
                mPreBounds.width() / mOriginalBounds.width(), mPreBounds.height()
                        / mOriginalBounds.height()
            )
        }

        // Both scales share the original width, so in landscape mode this is current width over
        // previous width: 200 original, 220 previous and 242 now give 1.1.
        scale = currentScale / originalScale
        mPreX = x
        mPreY = y
        mPreBounds.set(currentBounds)
    }

    private fun calculateQuadrant(offsetX: Float, offsetY: Float): Int {
        // atan of offsetY/offsetX lies between -90 and 90 degrees. offsetX 0 gives Infinity and so
        // 90; 0/0 gives NaN, which fails every comparison below and yields quadrant 1.
        val angle: Double = Math.toDegrees(atan((offsetY / offsetX).toDouble())) - mRotation
        // Normalizes into [0, 360): with mRotation 0, offsets (10,-10) give -45, then 315, so
        // quadrant 1; offsets (10,10) give 45, so quadrant 4.
        val realRotation: Double = if (angle % 360.0 >= 0) {
            angle % 360.0
        } else {
            angle % 360.0 + 360.0
        }
        val quadrant = if (realRotation > 0 && realRotation <= 90) {
            4
        } else if (realRotation > 90 && realRotation <= 180) {
            3
        } else if (realRotation > 180 && realRotation <= 270) {
            2
        } else {
            1
        }
        NLog.d(
            TAG,
            "calculateQuadrant quadrant: " + quadrant + ", realRotation: " + realRotation
                    + ", mRotation: " + mRotation
                    + ", offsetX: " + offsetX
                    + ", offsetY: " + offsetY
        )
        return quadrant
    }

    private fun expandBounds(offsetX: Float, offsetY: Float): RectF {
        var offsetX = offsetX
        var offsetY = offsetY
        return when (touchType) {
            TYPE_LEFT_TOP -> {
                // Clamps keep the dragged side at least mMinSize. For this corner expand moves
                // left and top inward by the offsets, while right stays at width and bottom at
                // height.
                if (mOriginalBounds.width() - offsetX < mMinSize) {
                    offsetX = mOriginalBounds.width() - mMinSize
                }
                if (mOriginalBounds.height() - offsetY < mMinSize) {
                    offsetY = mOriginalBounds.height() - mMinSize
                }
                expand(
                    mOriginalBounds, -offsetX, -offsetY,
                    offsetX, offsetY
                )
            }

            TYPE_RIGHT_TOP -> {
                // Right becomes width plus offsetX; top moves by offsetY while bottom stays at
                // height.
                if (mOriginalBounds.width() + offsetX < mMinSize) {
                    offsetX = mMinSize - mOriginalBounds.width()
                }
                if (mOriginalBounds.height() - offsetY < mMinSize) {
                    offsetY = mOriginalBounds.height() - mMinSize
                }
                expand(
                    mOriginalBounds, 0f, -offsetY,
                    offsetX, offsetY
                )
            }

            TYPE_LEFT_BOTTOM -> {
                if (mOriginalBounds.width() - offsetX < mMinSize) {
                    offsetX = mOriginalBounds.width() - mMinSize
                }
                if (mOriginalBounds.height() + offsetY < mMinSize) {
                    offsetY = mMinSize - mOriginalBounds.height()
                }
                // Left moves by offsetX, right stays at width and bottom becomes height plus
                // offsetY, whatever mIsLandscapeChange is.
                if (mIsLandscapeChange) {
                    expand(
                        mOriginalBounds, -offsetX, 0f,
                        offsetX, offsetY
                    )
                } else {
                    expand(
                        mOriginalBounds, -offsetX, 0f,
                        offsetX, offsetY
                    )
                }
            }

            TYPE_RIGHT_BOTTOM -> {
                // Example with mMinSize 20 and width 200: offsetX -190 would leave 10, so it is
                // clamped to -180 and right becomes 20.
                if (mOriginalBounds.width() + offsetX < mMinSize) {
                    offsetX = mMinSize - mOriginalBounds.width()
                }
                if (mOriginalBounds.height() + offsetY < mMinSize) {
                    offsetY = mMinSize - mOriginalBounds.height()
                }
                expand(
                    mOriginalBounds, 0f, 0f,
                    offsetX, offsetY
                )
            }

            else -> RectF()
        }
    }

    // Right and bottom are derived from the rect's size plus the edge offsets
    private fun expand(
        rectF: RectF,
        scaleLeftWidth: Float,
        scaleTopHeight: Float,
        scaleRightWidth: Float,
        scaleBottomHeight: Float
    ): RectF {
        var left = rectF.left - scaleLeftWidth
        var top = rectF.top - scaleTopHeight
        val right = rectF.width() + scaleLeftWidth + scaleRightWidth
        val bottom = rectF.height() + scaleTopHeight + scaleBottomHeight
        // This guard uses a raw 10, not mMinSize, and places left 10 units before right.
        if (left > right) {
            left = right - 10f
        }
        if (top > bottom) {
            top = bottom - 10f
        }
        return RectF(left, top, right, bottom)
    }

}
