/*
 * Turns raw multi-touch events into pan and pinch-zoom steps for the board content. onTouch
 * reduces each event to a focus point and a span. It starts a gesture on the first finger and ends
 * it on the last. MOVE events go to transformContinue, which builds a per-event matrix, clamps
 * scaling to the configured ratio range and queues the result for roamProcessor on the next frame.
 * mTotalMatrix tracks the absolute scale used for clamping, while mFinalMatrix collects the whole
 * gesture so transformEnd can hand it over and record an undo action against the slide extension
 * saved at the start.
 */
package com.evrebex.synevel.business.roam

import android.graphics.Matrix
import android.view.Choreographer
import android.view.MotionEvent
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.display.extension.SlideExtension
import com.evrebex.synevel.display.utils.DisplayUtil
import com.evrebex.synevel.display.utils.MatrixUtil
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.business.undoredo.RoamAction
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.sqrt

class RoamResizeTransformer(val mxBoard: MXBoard) : IRoamResizeTransformer {

    companion object{
        private const val TAG = "RoamResizeTransformer"
        /**
         * Pixel threshold: a focus shift of at most 1 px on both axes is ignored as jitter.
         */
        private const val EFFECTIVE_TRANSLATE_VALUE = 1
        /**
         * 缩放吸附边界最大值
         */
        private const val SCALE_MAX_ADSORPTION_VALUE = 102.0f

        /**
         * 缩放吸附边界最小值
         */
        private const val SCALE_MIN_ADSORPTION_VALUE = 98.0f

        /**
         * 无效的缩放值
         */
        private const val INVALID_SCALE = -1.0F
    }

    /**
     * 当前是否处于缩放状态中
     */
    private var mInProgress: Boolean = false

    /**
     * 当前正在进行的缩放过程是否有效
     */
    private var mStartScale: Boolean = false

    // 当前的x坐标
    private var mFocusX = 0.0f
    // 当前的y坐标
    private var mFocusY = 0.0f
    // 前一个缩放值，和 mCurrSpan（本次缩放值）做比较，用于计算缩放比例
    private var mPrevSpan = 0.0f
    // 本次缩放值
    private var mCurrSpan = 0.0F

    // 当前 Roam 累计的变换矩阵，结束时交给处理器
    private lateinit var mFinalMatrix: Matrix

    /**
     * 分层的矩阵，主要记录整个矩阵的偏移
     */
    private val mTotalMatrix = Matrix()

    /**
     * 移动时在下一帧发送的矩阵
     */
    private val mCurrentMatrix = Matrix()

    /**
     * choreographer对象
     */
    private val mChoreographer: Choreographer

    override val mOnRoamListeners: MutableList<OnRoamListener> = mutableListOf()

    override var roamProcessor: IRoamProcessor = HWRoamProcessor(mxBoard)

    private var isTransforming = false

    /**
     * Clone of the slide extension taken in transformStart; transformEnd pairs it with the
     * extension after the gesture to build the undo action.
     */
    private lateinit var oldSlideExtension: SlideExtension

    init {
        mChoreographer = Choreographer.getInstance()
    }

    override fun onTouch(event: MotionEvent): Boolean {
        val action = event.actionMasked
        // Operator precedence makes this DOWN || (POINTER_DOWN && !isTransforming), so an extra
        // finger never restarts a running gesture, but ACTION_DOWN always does.
        if(action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN && !isTransforming){
            transformStart()
        }
        if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL){
            transformEnd()
        }
        // 这里是为了除去最后一个手指，所以这里减一
        val count = event.pointerCount
        // A change in pointer count resets the span below, so adding or lifting a finger is not
        // read as a pinch.
        val focusChanged = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_UP ||
                action == MotionEvent.ACTION_POINTER_DOWN
        val pointerUp = action == MotionEvent.ACTION_POINTER_UP
        val skipIndex = if (pointerUp) event.actionIndex else -1

        // 求触点的中心的x y坐标
        var sumX = 0f
        var sumY = 0f
        // On POINTER_UP the lifting finger is excluded, so the average divides by one pointer
        // fewer; three pointers with one lifting divide by 2.
        val div = if (pointerUp) count - 1 else count
        for (i in 0 until count) {
            // 当松开的一指时，跳过该手指（保证减一），当前processorMotion的中心永远代表当前手指的位置
            if (skipIndex == i) {
                continue
            }
            sumX += event.getX(i)
            sumY += event.getY(i)
        }
        val focusX = sumX / div
        val focusY = sumY / div

        var devSumX = 0f
        var devSumY = 0f
        for (i in 0 until count) {
            if (skipIndex == i) {
                continue
            }
            devSumX += abs(event.getX(i) - focusX)
            devSumY += abs(event.getY(i) - focusY)
        }
        // Average the dX and dY and reconstruct from the Manhattan distance.
        // 这里的意思我理解是 ，先算出每个人的手指平均的 X, Y 的值。 因为求最小外接圆直径。 所以这里乘以2.0.
        // 最后求出center的坐标， 获得每边的边长求出最小外接圆的直径。
        val devX = devSumX / div * 2.0f
        val devY = devSumY / div * 2.0f
        // 求出最小外接圆的直径
        val spanX = devX
        val spanY = devY
        val span = sqrt(spanX * spanX + spanY * spanY)

        // Only MOVE events use this delta; the focus is still stored on pointer changes, so the
        // jump caused by adding or removing a finger is discarded.
        val dX: Float = focusX - mFocusX
        val dY: Float = focusY - mFocusY
        // 记录上一次的中心点X，Y
        mFocusX = focusX
        mFocusY = focusY

        // focusChanged MOVE 不会触发，只在手指按下或抬起的时候触发
        if (focusChanged) {
            // A new matrix is made only when no MOVE has run since the last end, so a finger
            // joining mid-gesture keeps adding to the same one; this also sets the lateinit field
            // that transformContinue and transformEnd read.
            if (!mInProgress) mFinalMatrix = Matrix()
            // 开始的时候，先出最小边界值，//当出现第一个手指时也调用
            mCurrSpan = span
            // 记录上一次的缩放
            mPrevSpan = span
        }
        if (action == MotionEvent.ACTION_MOVE){
            transformContinue(span,dX,dY,focusX, focusY)
        }
        return true
    }

    private fun transformStart(){
        NLog.d(TAG, "transformStart: ")
        isTransforming = true
        roamProcessor.transformStart()
        val contentOffset = mxBoard.slidesManager.getSlideContentOffsetByClone()
        val contentScale = mxBoard.slidesManager.getSlideContentScale()
        // 备份一次 SlideExtension
        oldSlideExtension = mxBoard.slidesManager.getSlideExtensionByClone()
        mTotalMatrix.reset()
        mTotalMatrix.postTranslate(contentOffset.x, contentOffset.y)
        // Rebuilds the absolute content transform so its X scale equals the current content scale;
        // canScale and the percentage sent to listeners both read it.
        mTotalMatrix.postScale(contentScale, contentScale)

        mOnRoamListeners.forEach {
            it.onTransformStart(contentScale)
        }
    }

    private fun transformContinue(span: Float, dX: Float,
                                  dY: Float, focusX: Float,focusY: Float){
        var canScale: Float
        // 记录本次缩放值
        mInProgress = true
        mCurrSpan = span
        // 计算上一次缩放值和当前缩放值之间缩放比例
        val scaleFactor = theScaleFactor
        var newScale : Float
        val zoomMatrix = Matrix()
        // Translation and scale are checked separately, so one step may carry either, both or
        // neither.
        if (abs(dX) > EFFECTIVE_TRANSLATE_VALUE || abs(dY) > EFFECTIVE_TRANSLATE_VALUE) {
            zoomMatrix.postTranslate(dX, dY)
        }
        // 当缩放值不在一定的范围内时，可以缩放，所谓的缩放效果
        if (abs(scaleFactor - 1) > mxBoard.config.roamConfig.effectScaleValue) {
            mStartScale = true
            // 校验是否可以缩放，不可以则返回-1
            canScale = canScale(scaleFactor)
            if (canScale != INVALID_SCALE) {
               newScale = MatrixUtil.getMatrixScaleX(mTotalMatrix) * canScale
               // Converts to a percentage with one decimal: scale 0.9953 gives 995 * 0.1 = 99.5,
               // which scaleAdsorption then reports as 100.
               newScale = scaleAdsorption((newScale * 1000).roundToInt() * 0.1f)
                // Scales about the current focus so the content under the fingers stays in place.
                zoomMatrix.postScale(canScale, canScale, focusX, focusY)
               mOnRoamListeners.forEach {
                  it.onTransforming(newScale)
               }
            }
        }
        if (!zoomMatrix.isIdentity) {
            // Steps from several MOVE events merge here; whichever frame callback runs first sends
            // the merged matrix and resets it, so later callbacks in the same frame may send
            // identity.
            mCurrentMatrix.postConcat(zoomMatrix)
            mChoreographer.postFrameCallback {
                roamProcessor.transforming(mCurrentMatrix)
                mCurrentMatrix.reset()
            }
            // mFinalMatrix keeps the whole gesture for transformEnd, and mTotalMatrix the absolute
            // transform used for clamping.
            mFinalMatrix.postConcat(zoomMatrix)
            mTotalMatrix.postConcat(zoomMatrix)
            mPrevSpan = mCurrSpan
        }
    }

    private fun transformEnd(){
        NLog.d(TAG, "transformEnd: ")
        mInProgress = false
        // A gesture with no applied step ends at once, with no undo action.
        if(mFinalMatrix.isIdentity) {
            roamProcessor.transformEnd(mFinalMatrix)
            mOnRoamListeners.forEach {
                it.onTransformEnd(mxBoard.slidesManager.getSlideContentScale())
            }
            isTransforming = false
            return
        }

        // Locals keep this gesture's matrix and saved extension, because the next ACTION_DOWN
        // replaces both fields before the callback may run.
        val finalMatrix = mFinalMatrix
        val oldExtension = oldSlideExtension
        // Queued after the callbacks posted by transformContinue, so pending transforming calls
        // reach roamProcessor before the new extension is read and transformEnd is sent.
        mChoreographer.postFrameCallback {
            val newSlideExtension = mxBoard.slidesManager.getSlideExtensionByClone()
            // 加入撤销重做
            val roamAction = RoamAction(
                oldExtension.contentOffset, oldExtension.contentScale,
                newSlideExtension.contentOffset, newSlideExtension.contentScale)
            mxBoard.undoRedoManager.addActionToUndos(roamAction)
            roamProcessor.transformEnd(finalMatrix)

            mOnRoamListeners.forEach {
                it.onTransformEnd(mxBoard.slidesManager.getSlideContentScale())
            }
            // Cleared once the processor has received it.
            finalMatrix.reset()
        }
        isTransforming = false
    }

    override fun addRoamListener(listener: OnRoamListener) {
        this.mOnRoamListeners.add(listener)
    }

    override fun removeRoamListener(listener: OnRoamListener) {
        this.mOnRoamListeners.remove(listener)
    }

    private val theScaleFactor: Float
        get() {
            // The span change in dp, divided by 100, moves the factor away from 1: growing by 20
            // dp gives 1.2 and shrinking by 20 dp gives 0.8; a previous span of zero or less gives
            // 1.
            val useScaleIn = mCurrSpan > mPrevSpan
            val useScaleOut = mCurrSpan < mPrevSpan
            var sDiff = 0f
            if (mPrevSpan != 0f) {
                val sDpiDiff = DisplayUtil.px2dp(mxBoard.context, mCurrSpan) -
                        DisplayUtil.px2dp(mxBoard.context, mPrevSpan)
                // 通过公式可以计算读手指之间的差值
                sDiff = abs(sDpiDiff) / 100
            }
            var scaleFactor: Float
            scaleFactor = if (useScaleIn) {
                1.0f + sDiff
            } else if (useScaleOut) {
                1.0f - sDiff
            } else {
                1f
            }
            if (sDiff.isNaN() || mPrevSpan <= 0f) {
                scaleFactor = 1f
            }
            return scaleFactor
        }

    private fun canScale(scaleFactor: Float): Float {
        val currentContentScale = MatrixUtil.getMatrixScaleX(mTotalMatrix)
        val sumScale = currentContentScale * scaleFactor
        // Clamps to the range: with current scale 1.0, factor 0.5 and minimum 0.6 it returns 0.6,
        // so the step lands exactly on the limit; once the scale already equals that limit, a step
        // beyond it returns INVALID_SCALE and no scaling is applied.
        return if ((sumScale < mxBoard.config.roamConfig.minScaleRatio) && currentContentScale != mxBoard.config.roamConfig.minScaleRatio) {
            mxBoard.config.roamConfig.minScaleRatio / currentContentScale
        } else if (sumScale > mxBoard.config.roamConfig.maxScaleRatio &&
            currentContentScale != mxBoard.config.roamConfig.maxScaleRatio) {
            mxBoard.config.roamConfig.maxScaleRatio / currentContentScale
        } else if (sumScale > mxBoard.config.roamConfig.maxScaleRatio ||
            sumScale < mxBoard.config.roamConfig.minScaleRatio) {
            INVALID_SCALE
        } else {
            scaleFactor
        }
    }

    private fun scaleAdsorption(currentScaleRatio: Float): Float {
        // 吸附上限
        val scaleInValue: Float = SCALE_MAX_ADSORPTION_VALUE
        // 吸附下限
        val scaleOutValue: Float = SCALE_MIN_ADSORPTION_VALUE
        // Values from 98 to 102 inclusive snap to 100 only in what listeners receive; the matrix
        // keeps the unsnapped factor.
        return if (scaleOutValue <= currentScaleRatio && currentScaleRatio <= scaleInValue) {
            // 当前缩放值接近100%，吸附到100%
            100f
        } else {
            currentScaleRatio
        }
    }
}
