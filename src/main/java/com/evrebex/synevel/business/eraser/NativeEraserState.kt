/*
 * Drives a bitmap-based eraser for a board, turning touch streams into erase strokes and then into
 * element changes with undo records. A touch-down queues a delayed start message, moves feed the
 * bitmap engine and a circle-path text erase, and a lift queues a delayed end message. The end
 * step merges every dirty rectangle of the stroke, maps it to canvas coordinates and runs the
 * erase algorithm to add or remove ink elements. Undo actions are batched into one MultipleAction
 * per stroke. The flag mIsErasing ties the steps together: moves and ends do nothing unless a
 * start has run.
 */
package com.evrebex.synevel.business.eraser

import android.annotation.SuppressLint
import android.graphics.Path
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.MotionEvent
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.stateholder.filter.GesturesEraseFilter
import com.evrebex.synevel.business.undoredo.MultipleAction
import com.evrebex.synevel.business.utils.MotionEventManager
import com.evrebex.synevel.business.utils.toRect
import com.evrebex.synevel.display.MXPoint
import com.evrebex.synevel.display.element.ink.InkElement
import com.evrebex.synevel.display.utils.TransformUtil
import com.evrebex.synevel.graphics.eraser.IEraserRender
import com.evrebex.synevel.log.NLog
import kotlin.math.max
import kotlin.math.roundToInt

class NativeEraserState(mxBoard: MXBoard) : AbsBaseEraseState(mxBoard) {
    companion object {
        private const val TAG = "NativeEraserState"
        /**
         * Upper bound on pointer ids, since pointer ids index mPointersMoveCount directly.
         */
        private const val MAX_POINTER = 25
        private const val MSG_START_ERASER = 1002

        private const val IS_ACTIVE_ERASE = "IS_ACTIVE_ERASE"

        private const val MSG_END_ERASER = 1003

        private const val MSG_GONE_VIEW = 1004

        /**
         * Delay before a lift actually ends the stroke; a new ACTION_DOWN within this window
         * removes the pending end, so the stroke carries on.
         */
        private const val DELAY_TIME_FOR_END_ERASER = 100L
        private const val DELAY_TIME_FOR_ABORT = 100L
    }

    override val mxBoard: MXBoard = mxBoard

    override var eraseAlgorithm: IEraseAlgorithm = NativeEraseAlgorithm(mxBoard)
    /**
     * Reused for each touch position handed to the bitmap engine, to avoid allocating per event.
     */
    private val mTempPoint = Point()
    /**
     * Union of the engine's dirty rectangles over the whole stroke, in screen coordinates; it is
     * converted to canvas coordinates only in endEraserInner.
     */
    private val mTotalDirtyRect = Rect()

    //渲染橡皮擦图层
    private val mBitmapEngine: EraserBitmapEngine = mxBoard.eraserBitmapEngine

    /**
     * Both flags are mirrored into the bitmap engine, which is where they take effect.
     */
    var needRenderAll: Boolean = false
        set(value) {
            field = value
            mBitmapEngine.needRenderAll = value
        }

    var needDrawAll: Boolean = false
        set(value) {
            field = value
            mBitmapEngine.needDrawAll = value
        }

    var customEraserRender: IEraserRender? = null
        set(value) {
            mBitmapEngine.customEraserRender = value    // delegate setter to EraserBitmapEngine
            field = value
        }

    //每根手指移动多少次
    private val mPointersMoveCount = IntArray(MAX_POINTER)

    //橡皮大小
    private var mEraserWidth: Int =
        (mxBoard.config.eraserConfig.minWidth * mxBoard.context.resources.displayMetrics.density).roundToInt()

    private var mEraserHeight: Int =
        (mxBoard.config.eraserConfig.minHeight * mxBoard.context.resources.displayMetrics.density).roundToInt()

    private lateinit var mTempDirtyRect: Rect

    /**
     * True from a successful startErase until endEraserInner; it blocks a second start and makes
     * moves and ends no-ops outside a stroke.
     */
    private var mIsErasing = false

    private val mErasePath = Path()

    /**
     * Replaced at every start; it collects text-erase actions during the stroke and the element
     * action at the end, then goes to the undo stack as one entry.
     */
    private var mMultipleAction = MultipleAction()

    /**
     * Current and previous move positions, used to fill points between moves for the text erase.
     */
    private val mCurMXPoint = MXPoint()

    private val mPreMXPoint = MXPoint()

    /**
     * Set from the start message's bundle; when no GesturesEraseFilter is found the bundle is
     * empty, so getBoolean yields false and the fixed eraser size is used.
     */
    private var mIsActiveErase = false

    /**
     * Created on first use; the no-argument Handler binds to the looper of the thread that first
     * touches it.
     */
    @delegate:SuppressLint("HandlerLeak")
    private val mHandler by lazy(mode = LazyThreadSafetyMode.NONE) {
        object : Handler() {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    MSG_START_ERASER -> {
                        // The copied event is recycled after handling because MotionEvent.obtain
                        // made it for this message only.
                        val copyEvent = msg.obj as MotionEvent
                        mIsActiveErase = msg.data.getBoolean(IS_ACTIVE_ERASE)
                        startErase(msg.obj as MotionEvent)
                        copyEvent.recycle()
                    }

                    MSG_END_ERASER -> {
                        val copyEvent = msg.obj as MotionEvent
                        endEraserInner(msg.obj as MotionEvent)
                        copyEvent.recycle()
                    }
                }
            }
        }
    }

    override fun onTouch(event: MotionEvent): Boolean {
        // When erasing is disabled, listeners still see the event and it is consumed.
        if (!enableErase) {
            mOnEraseListeners.forEach {
                it.onTouchWhenDisabled(event)
            }
            return true
        }

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                /**
                 * 使用延时消息开始擦除，
                 * 结束擦除时会将还未执行的开始擦除任务清除
                 */
                mHandler.removeMessages(MSG_END_ERASER)
                // The delayed start can be dropped by endEraserInner, which removes pending
                // MSG_START_ERASER messages.
                val message = mHandler.obtainMessage()
                message.what = MSG_START_ERASER
                message.obj = MotionEvent.obtain(event)
                // 记录是否处于“双指擦除”模式
                val gesturesEraseFilter =
                    mxBoard.stateHolder.findEventFilter(GesturesEraseFilter::class.java)
                if (gesturesEraseFilter != null) {
                    //说明是双指模式
                    val data = Bundle()
                    data.putBoolean(IS_ACTIVE_ERASE, gesturesEraseFilter.mIsEraseActive)
                    message.data = data
                }

                // Starts 50 ms later; any ACTION_MOVE before the start has run is ignored by
                // continueErase because mIsErasing is still false.
                mHandler.sendMessageDelayed(message, 50)
            }

            MotionEvent.ACTION_MOVE -> {
                continueErase(event)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                endErase(event)
            }

            // Clears the lifted finger's count so a later finger reusing that id does not inherit
            // its lead.
            MotionEvent.ACTION_POINTER_UP -> {
                val pointerIndex = event.actionIndex
                val pointerId = event.getPointerId(pointerIndex)
                mPointersMoveCount[pointerId] = 0
            }
        }

        return true
    }


    override fun finishStateNow() {

    }

    /**
     * Ends with a null event, so onErasing and onEndErase are skipped and listeners get onAbort
     * instead.
     */
    override fun abortState() {
        NLog.d(TAG, "abortState")
        val renderView = mxBoard.boardView.renderView
        renderView?.requestClear(DELAY_TIME_FOR_ABORT)
        endEraserInner(null)
        mOnEraseListeners.forEach {
            it.onAbort()
        }
    }

    override fun startErase(event: MotionEvent) {
        NLog.d(TAG, "startErase, isErasing = $mIsErasing")
        // Also covers a new touch that cancelled a pending end: the stroke is still active, so the
        // start is skipped and the moves continue it.
        if (mIsErasing) {
            return
        }
        // The size must be set before beginErase so the first dirty rectangle uses it.
        setActiveEraserSize(event, mxBoard)
        val boardView = mxBoard.boardView
        val renderView = boardView.renderView
        // Cancels a clear scheduled by the previous end, so the overlay is not wiped during this
        // stroke.
        renderView?.cancelClear()
        mIsErasing = true
        resetPointersMoveCount()
        val pointerIndex = event.actionIndex
        val pointerId = event.getPointerId(pointerIndex)
        // The first finger starts one count ahead, so it wins the first tie in continueErase.
        mPointersMoveCount[pointerId]++
        //将所有的element层的shape画到bitmap上，并记录下开始时候的脏区
        var contentRect = mBitmapEngine.repaintDrawingBitmap()
        toBeErasedInkElements.clear()
        toBeErasedInkElements.addAll(mBitmapEngine.getToBeErasedInkElements())
        //将需要处理的shape隐藏
        hideInkElementList()

        //获取第一根手指所在位置，查找交集像素
        val x = event.getX(pointerIndex)
        val y = event.getY(pointerIndex)
        mTempPoint[x.toInt()] = y.toInt()
        mTempDirtyRect = mBitmapEngine.beginErase(mTempPoint)
        //将第一根手指标记的脏区合并
        mTotalDirtyRect.set(mTempDirtyRect)
        //将原始脏区与其合并
        mTempDirtyRect.union(
            contentRect.left.roundToInt(), contentRect.top.roundToInt(),
            contentRect.right.roundToInt(), contentRect.bottom.roundToInt()
        )

        //单步渲染到renderView
        mBitmapEngine.setDirtyRect(mTempDirtyRect)
        boardView.renderView?.requestRender(mBitmapEngine)
        mOnEraseListeners.forEach {
            it.onStartErase(event)
        }

        //用来记录text擦除的操作
        mMultipleAction = MultipleAction()
        innerTextErase(x, y)
        mPreMXPoint.set(x, y)
    }

    override fun continueErase(event: MotionEvent) {
        if (!mIsErasing) {
            return
        }
        mOnEraseListeners.forEach {
            it.onContinueErase(event)
        }
        //找到移动次数最多的手指
        var maxPointerIndex = 0
        var maxPointCount = 0
        //拿出所有手指的移动次数
        for (index in 0 until event.pointerCount) {
            val pointerId = event.getPointerId(index)
            mPointersMoveCount[pointerId]++
            //获取移动次数最多的手指
            if (mPointersMoveCount[pointerId] > maxPointCount) {
                maxPointCount = mPointersMoveCount[pointerId]
                maxPointerIndex = index
            }
        }

        //获取该手指所在位置，查找交集像素
        val x = event.getX(maxPointerIndex)
        val y = event.getY(maxPointerIndex)
        mTempPoint[x.toInt()] = y.toInt()
        mTempDirtyRect = mBitmapEngine.continueErase(mTempPoint)
        mTotalDirtyRect.union(mTempDirtyRect)
        //单步渲染到renderView
        mBitmapEngine.setDirtyRect(mTempDirtyRect)
        val renderView = mxBoard.boardView.renderView
        renderView?.let {
            it.requestRender(mBitmapEngine)
        }

        //svg 擦除
        mCurMXPoint.set(x, y)
        continueTextErase(mCurMXPoint, mPreMXPoint)
        mPreMXPoint.set(x, y)
    }

    /**
     * The end is deferred rather than run here, so a quick re-touch can cancel it in onTouch.
     */
    override fun endErase(event: MotionEvent) {
        val message = mHandler.obtainMessage()
        message.what = MSG_END_ERASER
        message.obj = MotionEvent.obtain(event)
        mHandler.sendMessageDelayed(message, DELAY_TIME_FOR_END_ERASER)
    }

    fun endEraserInner(event: MotionEvent? = null) {
        NLog.d(TAG, "endErase, mIsErasing = $mIsErasing")
        // Pending starts are dropped even when no stroke is active, so an abort before the delayed
        // start also stops that start.
        mHandler.removeMessages(MSG_GONE_VIEW)
        mHandler.removeMessages(MSG_START_ERASER)
        if (!mIsErasing) {
            return
        }

        //结束bitmap
        mTempDirtyRect = mBitmapEngine.endErase()
        mBitmapEngine.setDirtyRect(mTempDirtyRect)
        mxBoard.boardView.renderView?.requestRender(mBitmapEngine)

        //获取最终总脏区
        mTotalDirtyRect.union(mTempDirtyRect)
        // A float copy is needed for the screen-to-canvas mapping; the rounded result becomes the
        // Region given to the algorithm.
        val dirtyRectF = RectF(mTotalDirtyRect)

        //将当前脏区坐标转换到原始坐标
        TransformUtil.screenToCanvasCoordinatesMapRect(
            dirtyRectF,
            mxBoard.slidesManager.getSlideContentOffsetByClone(),
            mxBoard.slidesManager.getSlideContentScale()
        )
        NLog.d(TAG, "endErase, dirtyRect $dirtyRectF")

        //触发擦除算法，删除擦除的element
        //对于mTempDirtyRect中的element，需要执行删除
        toBeErasedInkElements.clear()
        toBeErasedInkElements.addAll(mBitmapEngine.getToBeErasedInkElements())

        // The first callback re-adds an element at its recorded index and the second removes one,
        // each recorded for undo; the returned pair goes to onErasing.
        val result = eraseAlgorithm.eraseElement(
            Region(dirtyRectF.toRect()),
            toBeErasedInkElements, {
                val slidesManager = mxBoard.slidesManager
                slidesManager.addElement(
                    it.inkElement,
                    it.index,
                    slidesManager.getSlide()
                )
                recordAddElement(it)
            }, {
                mxBoard.slidesManager.removeElement(it.inkElement, mxBoard.slidesManager.getSlide())
                recordRemoveElement(it)
            }
        )

        //优先遍历element
        val recordElementAction = genUndoRedoAction()
        if (!recordElementAction.isEmpty()) {
            mMultipleAction.addAction(recordElementAction)
        }
        if (!mMultipleAction.isEmpty()) {
            mxBoard.undoRedoManager.addActionToUndos(mMultipleAction)
        }
        event?.let {
            mOnEraseListeners.forEach {
                it.onErasing(
                    Point(
                        event.x.toInt(),
                        event.y.toInt()
                    ), result.first, result.second
                )
            }
            mOnEraseListeners.forEach {
                it.onEndErase(event)
            }
        }
        mIsErasing = false
        // Example: 450 elements gives 450/200 = 2, plus 1 is 3, times 100 is 300 ms; with a scale
        // of 2 that is 600 ms, raised to the 1000 ms minimum.
        val delayTime =
            (((mxBoard.slidesManager.getSlide().elements.size / 200) + 1) * 100).toLong()
        // 计算逻辑最少得保留1s的时间，防止插入页面后，又立刻删除。
        val resultDelayTime =
            max((delayTime * mxBoard.config.eraserConfig.renderViewClearTimeScale).toLong(), 1000L)
        NLog.d(
            TAG,
            "endEraserInner: delayTime = $delayTime, resultDelayTime = $resultDelayTime, renderViewClearTimeScale = ${mxBoard.config.eraserConfig.renderViewClearTimeScale}"
        )
        mxBoard.boardView.renderView?.requestClear(resultDelayTime)
        // Hidden ink comes back only after the element changes are applied.
        showInkElementList()
    }

    //设置橡皮擦尺寸
    fun setEraserSize(width: Int, height: Int) {
        // Stored so that later strokes without the gesture mode keep using this size.
        mEraserWidth = width
        mEraserHeight = height
        mBitmapEngine.setEraserSize(width, height)
    }

    //根据触摸面积设置橡皮擦尺寸
    private fun setActiveEraserSize(event: MotionEvent, mxBoard: MXBoard) {
        NLog.i(TAG, "setEraserSize: isEraseActive = $mIsActiveErase")
        // In gesture mode the square eraser follows the touch-area height, doubled when the actual
        // touch area is in use and scaled by config.
        if (mIsActiveErase) {
            val rawTouchSizeScale =
                if (MotionEventManager.isUseActualTouchArea()) 2f else 1f
            val eraseSize =
                (with(MotionEventManager) { event.getTouchAreaHeight() } * rawTouchSizeScale * mxBoard.config.eraserConfig.sizeScale).toInt()
            NLog.i(TAG, "setEraserSize sizeScale = ${mxBoard.config.eraserConfig.sizeScale}, eraserWidth = $eraseSize")
            mBitmapEngine.setEraserSize(eraseSize, eraseSize)
        } else {
            mBitmapEngine.setEraserSize(mEraserWidth, mEraserHeight)
        }
    }

    /**
     * 文字擦除底层是path，由于效率问题，不能每个小点都需要参与运算，先填充中间的点，这样多个点减少了点数
     */
    private fun continueTextErase(curPoint: MXPoint, prePoint: MXPoint) {
        // The first eraseSize value is passed to fillPoints as the spacing radius, while the erase
        // circle itself uses half of it.
        val radius = mBitmapEngine.eraseSize.first.toInt()
        val fillPoints = InkElement.fillPoints(curPoint, prePoint, radius)
        fillPoints?.forEach {
            innerTextErase(it.x, it.y)
        }
        // The current point is always erased, even when fillPoints returns null.
        innerTextErase(curPoint.x, curPoint.y)
    }

    /**
     * Builds a circle at the screen point, maps it into canvas coordinates and records any text
     * erase it causes in the current batch.
     */
    private fun innerTextErase(x: Float, y: Float) {
        mErasePath.reset()
        mErasePath.addCircle(x, y, (mBitmapEngine.eraseSize.first) / 2f, Path.Direction.CW)
        //坐标转换成原始坐标系
        TransformUtil.screenToCanvasCoordinatesMapPath(
            mErasePath,
            mxBoard.slidesManager.getSlideContentOffsetByClone(),
            mxBoard.slidesManager.getSlideContentScale()
        )
        textEraseToRecord(mErasePath, mMultipleAction)
    }

    private fun resetPointersMoveCount() {
        // Called at each start so counts from a previous stroke do not bias finger selection.
        mPointersMoveCount.fill(0)
    }
}
