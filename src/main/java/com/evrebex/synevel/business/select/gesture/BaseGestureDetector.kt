/*
 * Turns raw multi-touch MotionEvents into per-move pan, pinch-scale and rotation deltas,
 * collecting them in a running matrix and a shared TransformBean. onTouchEvent finds the focal
 * point and span of the active pointers, resets its baselines whenever the pointer set changes,
 * feeds RotationMeasure, and on each move calls the overridable onGesture. Gesture listeners hear
 * start on down, continue on each move and end on up or cancel, while the pivot listener fires
 * when pointers go down or up. Scaling is held back until the pinch leaves a 0.9–1.1 band or
 * rotation is already active, and engaging it from the band disables rotation.
 */
package com.evrebex.synevel.business.select.gesture

import android.graphics.Matrix
import android.view.MotionEvent
import com.evrebex.synevel.display.element.select.TransformBean
import com.evrebex.synevel.display.utils.RotationMeasure
import com.evrebex.synevel.log.NLog
import kotlin.math.abs

open class BaseGestureDetector {

    /**
     * 是否被模拟第一根手指抬起事件
     */
    protected var isSimulateActionUp: Boolean = false

    /**
     * Span of the active pointers on the latest event; divided by mPrevSpan in getScaleFactor to
     * give the per-move scale ratio.
     */
    protected var mCurrSpan = 0f

    protected var mFocusX: Float = 0f
    protected var mFocusY: Float = 0f
    /**
     * Gate for applying scale in onGesture; set only by tryEnterScaleState and cleared on
     * ACTION_DOWN and reset.
     */
    private var mIsCanScale = false

    /**
     * Focal point from the previous move; onGesture measures translation from it, so it is updated
     * only after onGesture runs or when the pointer set changes.
     */
    protected var mPreFocusX: Float = 0f
    protected var mPreFocusY: Float = 0f

    /**
     * Span after the last handled move; reset to the current span when pointers are added or
     * removed, so the first move afterwards does not jump in scale.
     */
    protected var mPrevSpan = 0f

    var onPivotChangeListener: OnPivotChangeListener? = null

    protected var mRotationMeasure = RotationMeasure()
    private var mMinScaleFactor = 0.4f
    private var mMaxScaleFactor = 2.0f
    /**
     * Cumulative scale since reset, held within the min and max factors when limits are on.
     * Example: current 1.8 with a move factor of 1.25 gives 2.25, above 2.0, so the applied factor
     * becomes 2.0 / 1.8 ≈ 1.111 and current becomes 2.0.
     */
    private var mCurrentScaleFactor = 1.0f

    /**
     * mMatrix holds only the latest move's delta; mFinalMatrix concatenates every delta since
     * reset, which isTransform checks.
     */
    private var mMatrix = Matrix()
    private var mFinalMatrix = Matrix()

    /**
     * True from ACTION_DOWN until the first move has been handled.
     */
    var isFirstTransform = false

    /**
     * Product of per-move scale factors since ACTION_DOWN, used only to decide when scaling
     * engages. Example: 1.05 then 1.06 gives ≈1.113, above 1.1.
     */
    private var mTempScaleFactor: Float = 1f

    var isOpenScaleLimit: Boolean = false

    /**
     * 是否允许旋转
     */
    var isCanRotate = true

    /**
     * 变换信息
     */
    var transformBean = TransformBean()

    private val onGestureListeners: MutableList<OnGestureListener> = ArrayList()


    /**
     * Leaves the scale limits, isOpenScaleLimit and transformBean untouched.
     */
    fun reset() {
        mIsCanScale = false
        isCanRotate = true
        mMatrix.reset()
        mFinalMatrix.reset()
        mCurrentScaleFactor = 1.0f
        mTempScaleFactor = 1.0f
    }

    fun isTransform(): Boolean {
        return !mFinalMatrix.isIdentity()
    }

    /**
     * 设置最小缩放的系数限制
     */
    fun setMinScaleFactor(factor: Float) {
        isOpenScaleLimit = true
        mMinScaleFactor = factor
    }

    /**
     * 设置最大缩放的系数限制
     */
    fun setMaxScaleFactor(factor: Float) {
        isOpenScaleLimit = true
        mMaxScaleFactor = factor
    }

    /**
     * Returns false only while isSimulateActionUp is set; up and cancel return early after
     * notifying listeners.
     */
    fun onTouchEvent(event: MotionEvent): Boolean {

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mIsCanScale = false
                mTempScaleFactor = 1f
                isSimulateActionUp = false
                // Clears the bean with a zero pivot before listeners receive onStartGesture.
                refreshTransformBean(false, 1f, 0f, 0f, 0f, 0f, 0f, null, event)
                onGestureListeners.forEach {
                    it.onStartGesture(this)
                }
                isFirstTransform = true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                onGestureListeners.forEach {
                    it.onEndGesture(this)
                }
                // Runs after onEndGesture so listeners can still read the last move's values.
                resetTransformBean(event)
                isFirstTransform = false
                return true
            }
            else -> {}
        }

        // Within this class the flag is only cleared on ACTION_DOWN, so once set it blocks every
        // following event until the next gesture.
        if (isSimulateActionUp) {
            // 如果是被模拟第一根手指抬起事件，则不处理
            NLog.d(TAG, "isSimulateActionUp is true, return")
            return false
        }

        val action = event.actionMasked
        val pointerCount = event.pointerCount

        val configChanged = action == MotionEvent.ACTION_DOWN
                || action == MotionEvent.ACTION_POINTER_UP
                || action == MotionEvent.ACTION_POINTER_DOWN
        val pointerUp = action == MotionEvent.ACTION_POINTER_UP
        // On ACTION_POINTER_UP the lifting pointer is still in the event; skipping it makes focus
        // and span describe the remaining pointers. Example: fingers at x=100 and x=300 with the
        // second lifting give focus 100, not 200.
        val skipIndex = if (pointerUp) event.actionIndex else -1

        // Determine focal point
        var sumX = 0f
        var sumY = 0f
        val div = if (pointerUp) pointerCount - 1 else pointerCount
        for (i in 0 until pointerCount) {
            if (skipIndex == i) continue
            sumX += event.getX(i)
            sumY += event.getY(i)
        }
        val focusX = sumX / div
        val focusY = sumY / div

        var devSumX = 0f
        var devSumY = 0f
        for (i in 0 until pointerCount) {
            if (skipIndex == i) continue

            // Span is the mean absolute deviation per axis, doubled, combined by hypot. Example:
            // two fingers at (0,0) and (300,400) give focus (150,200), span hypot(300,400) = 500,
            // their distance.
            devSumX += abs(event.getX(i) - focusX)
            devSumY += abs(event.getY(i) - focusY)
        }
        val devX = devSumX / div
        val devY = devSumY / div
        val spanX = devX * 2
        val spanY = devY * 2
        val span = Math.hypot(spanX.toDouble(), spanY.toDouble()).toFloat()

        mFocusX = focusX
        mFocusY = focusY
        // Fed every event so the rotation read during a move is current.
        mRotationMeasure.handlerEvent(event)

        if (configChanged) {
            mCurrSpan = span
            mPrevSpan = span
            mPreFocusX = focusX
            mPreFocusY = focusY
        }

        // Every event refreshes the bean with zero deltas and the current focus as pivot; on moves
        // onGesture then overwrites it with the real deltas.
        refreshTransformBean(false, 1f, 0f, 0f, 0f, mFocusX, mFocusY, null, event)
        tryCallbackPivotChangeListener(event)

        if (action == MotionEvent.ACTION_MOVE) {
            mCurrSpan = span
            val scaleFactor = getScaleFactor()
            mTempScaleFactor *= scaleFactor
            // Checked after accumulating this move's factor, so the crossing move itself is
            // already scaled.
            tryEnterScaleState()
            val rotation = if (isCanRotate) {
                // 允许旋转时才去获取旋转角度
                mRotationMeasure.getCurrentRotation()
            } else {
                // 不允许旋转时默认返回0度
                0f
            }
            NLog.d(
                TAG,
                "onTouchEvent ========> rotation: ${rotation}, scaleFactor: $scaleFactor, mTempScaleFactor: ${mTempScaleFactor}"
            )
            onGesture(scaleFactor, span, focusX, focusY, rotation, event.actionMasked != MotionEvent.ACTION_DOWN, event)
            // Updated after onGesture so its translation used the previous focus.
            mPreFocusX = focusX
            mPreFocusY = focusY
            onGestureListeners.forEach {
                it.onContinueGesture(this)
            }
            isFirstTransform = false
        }
        return true
    }



    /**
     * Builds the move delta as a translation by the focus shift, then a clamped scale and a
     * rotation both about the new focus, and appends it to mFinalMatrix.
     */
    open fun onGesture(scaleFactor: Float, span: Float, focusX: Float, focusY: Float, degrees: Float, isScale: Boolean, motionEvent: MotionEvent) {
        mMatrix.reset()
        mMatrix.setTranslate(focusX - mPreFocusX, focusY - mPreFocusY)

        var newScaleFactor = scaleFactor
        val tempScaleFactor = scaleFactor * mCurrentScaleFactor
        if (mIsCanScale) { // 允许缩放时再去做缩放处理
            // Direction comes from span growth; an equal span falls to the zoom-out branch, where
            // a factor of 1 passes the minimum check unchanged.
            if (mCurrSpan > mPrevSpan) {
                if (isCanZoomIn(tempScaleFactor)) {
                    mCurrentScaleFactor = tempScaleFactor
                } else {
                    newScaleFactor = mMaxScaleFactor / mCurrentScaleFactor
                    mCurrentScaleFactor = mMaxScaleFactor
                }
            } else {
                if (isCanZoomOut(tempScaleFactor)) {
                    mCurrentScaleFactor = tempScaleFactor
                } else {
                    newScaleFactor = mMinScaleFactor / mCurrentScaleFactor
                    mCurrentScaleFactor = mMinScaleFactor
                }
            }
            mMatrix.postScale(newScaleFactor, newScaleFactor, focusX, focusY)
        } else {
            // While scaling is gated the bean reports a factor of 1 even if the span changed.
            newScaleFactor = 1f
        }
        mMatrix.postRotate(degrees, focusX, focusY)

        mFinalMatrix.postConcat(mMatrix)

        refreshTransformBean(isScale, newScaleFactor, degrees, focusX - mPreFocusX, focusY - mPreFocusY, focusX, focusY, mMatrix, motionEvent)
        // Besides pointer changes, this is the only place mPrevSpan advances.
        mPrevSpan = span
    }

    fun addOnGestureListener(listener: OnGestureListener) {
        onGestureListeners.add(listener)
    }

    fun removeOnGestureListener(listener: OnGestureListener) {
        onGestureListeners.remove(listener)
    }


    interface OnGestureListener {
        fun onStartGesture(detector: BaseGestureDetector): Boolean
        fun onContinueGesture(detector: BaseGestureDetector): Boolean
        fun onEndGesture(detector: BaseGestureDetector)
    }

    private fun isCanZoomIn(scaleFactor: Float): Boolean {
        if (!isOpenScaleLimit) {
            return true
        }
        return scaleFactor <= mMaxScaleFactor
    }

    private fun isCanZoomOut(scaleFactor: Float): Boolean {
        if (!isOpenScaleLimit) {
            return true
        }
        return scaleFactor >= mMinScaleFactor
    }

    /**
     * Returns 1 when the previous span is zero, as with a single pointer whose deviation is zero,
     * avoiding division by zero.
     */
    fun getScaleFactor(): Float {
        return if (mPrevSpan > 0f) {
            mCurrSpan / mPrevSpan
        } else {
            1f
        }
    }

    private fun filterErrorEvent(action: Int, focusX: Float): Boolean {
        return when (action) {
            MotionEvent.ACTION_POINTER_UP -> {
                // ACTION_POINTER_UP 时如果焦点偏移比较大，则认为是异常数据，不处理
                val absFocusX = abs(mPreFocusX - focusX)
                if (absFocusX > MAX_OFFSET_DISTANCE) {
                    NLog.d(TAG, "filterErrorEvent ===> mPreFocusX: $mPreFocusX, focusX: $focusX, absFocusX: $absFocusX")
                    return false
                }
                true
            }
            else -> {
                true
            }
        }
    }

    /**
     * Lets the pivot listener re-anchor whenever the set of pointers changes.
     */
    private fun tryCallbackPivotChangeListener(event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP -> {
                onPivotChangeListener?.onPivotChange(this@BaseGestureDetector)
            }
        }
    }

    interface OnPivotChangeListener {
        fun onPivotChange(detector: BaseGestureDetector)
    }

    private fun resetTransformBean(motionEvent: MotionEvent) {
        refreshTransformBean(false, 1.0f, 0f, 0f, 0f, 0f, 0f, null, motionEvent)
    }


    /**
     * Writes one factor to both axes; motionX and motionY come from the event's first pointer.
     */
    private fun refreshTransformBean(isScale: Boolean, scaleFactor: Float, degrees: Float, deltaX: Float, deltaY: Float, pivotX: Float, pivotY: Float, matrix: Matrix?, motionEvent: MotionEvent) {
        transformBean.apply {
            this.scaleX = scaleFactor
            this.scaleY = scaleFactor
            this.rotation = degrees
            this.translationX = deltaX
            this.translationY = deltaY
            this.pivotX = pivotX
            this.pivotY = pivotY
            this.motionX = motionEvent.x
            this.motionY = motionEvent.y
        }
    }


    /**
     * Active rotation always allows scaling; otherwise, once engaged, scaling stays on until the
     * next ACTION_DOWN or reset.
     */
    private fun tryEnterScaleState() {
        if (mRotationMeasure.isCanRotation()) {
            // 处于可旋转状态时，直接允许缩放
            mIsCanScale = true
            return
        }
        if (mIsCanScale) {
            // 如果已经是可缩放状态，则不做判断
            return
        }
        // Engages only when the accumulated pinch leaves the band 0.9 to 1.1; until then rotation
        // stays enabled.
        val isCanScale = mTempScaleFactor > 1.1f || mTempScaleFactor < 0.9f
        // 触发了可缩放条件时，要屏蔽旋转操作
        mIsCanScale = isCanScale
        mRotationMeasure.setEnabled(!isCanScale)
    }

    companion object {
        private const val TAG = "BaseGestureDetector"

        private const val MAX_OFFSET_DISTANCE = 4

        private const val SCALE_FACTOR_OFFSET = 0.1f
    }

}
