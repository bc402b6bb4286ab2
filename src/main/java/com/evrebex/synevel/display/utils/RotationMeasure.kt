/*
 * Tracks how far the line between two touch points turns during a gesture and exposes that turn as
 * a per-event increment. The MotionEvent overload of handlerEvent resets all state when the first
 * finger goes down. It also rebases the start angle whenever a finger is added or lifted. On each
 * move it reports nothing until the angle has turned at least MIN_CAN_ROTATION_VALUE degrees from
 * the start, and after that it stores the difference from the previous move. The coordinate
 * overload takes two points from the caller, has no threshold, and reports only whole degrees,
 * carrying fractions forward.
 */
package com.evrebex.synevel.display.utils

import android.view.MotionEvent
import com.evrebex.synevel.log.NLog
import kotlin.math.abs
import kotlin.math.atan2

/**
 * 旋转角度测量
 */
class RotationMeasure {
    companion object {
        private const val TAG = "RotationMeasure"

        /**
         * 判断是否可以旋转及旋转的最小值
         */
        private const val MIN_CAN_ROTATION_VALUE = 10f
    }

    /**
     * Angle in degrees of the two-pointer line at the start of the gesture or at the last
     * pointer-count change; every total is measured from it.
     */
    private var mFirstRotation: Float = 0f
    /**
     * Part of the total turn already handed out as increments; each move reports total minus this
     * and then advances it.
     */
    private var mPreRotation: Float = 0f
    /**
     * Increment from the latest move, adjusted again to -180..180 when read through
     * getCurrentRotation.
     */
    private var mCurrRotation: Float = 0f
    /**
     * Latched true once the MotionEvent path passes the threshold and cleared only on ACTION_DOWN;
     * the coordinate path never sets it.
     */
    private var mIsCanRotation: Boolean = false
    /**
     * setEnabled(false) lasts only until the next ACTION_DOWN, which sets this back to true.
     */
    private var mIsEnabled: Boolean = true

    fun setEnabled(isEnabled: Boolean) {
        mIsEnabled = isEnabled
    }

    fun isCanRotation(): Boolean {
        return mIsEnabled && mIsCanRotation
    }

    /**
     * Must receive every event of the gesture in order, so that the baseline and previous total
     * stay in step with the pointers.
     */
    fun handlerEvent(event: MotionEvent) {
        val action = event.actionMasked
        val isAutoDown = action == MotionEvent.ACTION_DOWN
                || action == MotionEvent.ACTION_POINTER_UP
                || action == MotionEvent.ACTION_POINTER_DOWN
        when (action) {
            // 第一个手指按下
            MotionEvent.ACTION_DOWN -> {
                // 初始化
                mPreRotation = 0f
                mFirstRotation = 0f
                mCurrRotation = 0f
                // 可用状态重置
                mIsEnabled = true
                mIsCanRotation = false
            }
            // 当前按下的手指抬起
            MotionEvent.ACTION_POINTER_UP,
            // 新的手指按下
            MotionEvent.ACTION_POINTER_DOWN -> {
                // 重新计算第一次旋转角度
                mFirstRotation = calculateRotation(event)
            }
        }
        // 手指数变化时重置上一次的角度
        if (isAutoDown) {
            // A pointer change moves the baseline, so the old total no longer compares; with this
            // at 0, the first move after the change reports the whole turn since then.
            mPreRotation = 0f
        }
        if (action == MotionEvent.ACTION_MOVE) {
            tryCalCurrentRotation(event)
        }
    }

    fun handlerEvent(event: MotionEvent, x1: Float, y1: Float, x2: Float, y2: Float) {
        // Matches the unmasked action, so only DOWN and MOVE are handled here; the caller chooses
        // which two points are measured.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mPreRotation = 0f
                mCurrRotation = 0f
                mIsEnabled = true
                mIsCanRotation = false
                mFirstRotation = calculateRotation(x1, y1, x2, y2)
            }
            MotionEvent.ACTION_MOVE -> {
                tryCalCurrentRotation(x1, y1, x2, y2)
            }
        }
    }

    fun getCurrentRotation(): Float {
        return adjustRotation(mCurrRotation)
    }

    /**
     * 尝试计算当前的旋转
     * ({@link MotionEvent.ACTION_MOVE} 事件触发)
     */
    private fun tryCalCurrentRotation(event: MotionEvent) {
        if (!mIsEnabled) {
            return
        }
        tryIfCanRotation(event)
        // Below the threshold no increment is computed and mCurrRotation keeps its previous value,
        // which is 0 right after ACTION_DOWN.
        if (!mIsCanRotation) { // 无效旋转
            return
        }
        val totalRotation = adjustRotation(calculateRotation(event) - mFirstRotation)
        // Example: with a start of 30°, crossing the threshold at 45° sets mPreRotation to 15, so
        // that move gives 0; a next move at 50° gives total 20 and increment 5.
        mCurrRotation = totalRotation - mPreRotation
        NLog.d(TAG, "tryCalCurrentRotation ========> totalRotation: $totalRotation, mCurrRotation: $mCurrRotation")
        mPreRotation = totalRotation
    }

    /**
     * 尝试计算当前的旋转
     * ({@link MotionEvent.ACTION_MOVE} 事件触发)
     */
    private fun tryCalCurrentRotation(x1: Float, y1: Float, x2: Float, y2: Float) {
        if (!mIsEnabled) {
            // Float.MIN_VALUE is the smallest positive float, not a negative number; this path
            // stores it whenever no increment is reported.
            mCurrRotation = Float.MIN_VALUE
            return
        }
        val totalRotation = calculateRotation(x1, y1, x2, y2) - mFirstRotation
        val rotationCurr = adjustRotation(totalRotation) - mPreRotation
        if (abs(rotationCurr) >= 1f) {
            val tempDegrees = rotationCurr.toInt()
            // Unless the total wrapped, this adds the whole degrees just reported and keeps the
            // fraction: from 0, total 2.7 reports 2 and stores 2; total 3.4 then gives 1.4,
            // reports 1 and stores 3.
            mPreRotation = tempDegrees + totalRotation - rotationCurr //存储上次的角度变化
            mCurrRotation = tempDegrees.toFloat()
        } else {
            mCurrRotation = Float.MIN_VALUE
        }
    }

    /**
     * 计算两个手指的旋转角度
     *
     * @param event 触摸事件
     * @return 两指形成的旋转角度, 有效手指数小于2时为0
     */
    private fun calculateRotation(event: MotionEvent): Float {
        val count = event.pointerCount
        val action = event.actionMasked
        // A lifting pointer is still present in its ACTION_POINTER_UP event, so its index is
        // skipped to measure only the fingers that stay.
        val upIndex = if (action == MotionEvent.ACTION_POINTER_UP) {
            event.actionIndex
        } else {
            -1
        }
        // 手指抬起, 手指数-1
        val validCount = if (upIndex != -1) {
            count - 1
        } else {
            count
        }
        // 当前有效手指数小于2, 不完成计算
        if (validCount < 2) {
            return 0f
        }

        var firstX = 0f
        var firstY = 0f
        var secondX = 0f
        var secondY = 0f
        var findFirst = false

        // Takes the first two remaining pointers in index order; any further pointers are ignored.
        for (i in 0 until count) {
            // 手指抬起不取该点的坐标
            if (upIndex == i) {
                continue
            }
            if (!findFirst) {
                firstX = event.getX(i)
                firstY = event.getY(i)
                findFirst = true
            } else {
                secondX = event.getX(i)
                secondY = event.getY(i)
                break
            }
        }
        return calculateRotation(firstX, firstY, secondX, secondY)
    }

    /**
     * 计算两个手指的旋转角度
     * @return 角度
     */
    private fun calculateRotation(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        // Angle of the vector from the second point to the first, in (-180, 180]; for (0, 0) and
        // (10, 0) it is 180.
        return Math.toDegrees(atan2((y1 - y2).toDouble(), (x1 - x2).toDouble())).toFloat()
    }

    /**
     * 将角度调整到 -180~180 度
     *
     * @param degree 原始值
     * @return 旋转矫正值
     */
    private fun adjustRotation(degree: Float): Float {
        var value = degree
        // A difference of two atan2 angles lies within (-360, 360), so one step of 360 is enough:
        // 170 to -170 gives -340, which is corrected to 20.
        if (degree > 180f) {
            value -= 360f
        } else if (degree < -180f) {
            value += 360f
        }
        return value
    }

    /**
     * 尝试检测一下是否可以旋转
     */
    private fun tryIfCanRotation(event: MotionEvent) {
        if (mIsCanRotation) {
            return
        }

        val firstRotation = adjustRotation(calculateRotation(event) - mFirstRotation)
        NLog.d(
            TAG, "tryIfCanRotation ========> totalRotation: $firstRotation"
        )
        // 变化开始小于最小值时不认为可以旋转
        if (abs(firstRotation) < MIN_CAN_ROTATION_VALUE) {
            return
        }
        // Seeding the previous total with the turn so far makes the first reported increment 0
        // instead of a jump of at least 10 degrees.
        mPreRotation = firstRotation

        mIsCanRotation = true
    }
}
