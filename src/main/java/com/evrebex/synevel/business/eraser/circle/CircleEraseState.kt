/*
 * Turns a closed lasso stroke into an erase action on the current slide. Touch events are mapped
 * to canvas coordinates and fed to a PencilInkRender, which records and shows the stroke. On UP
 * the stroke is filled onto the eraser bitmap engine's drawing canvas, and the elements the engine
 * then reports are handed to the erase algorithm. The resulting removals and insertions are
 * applied to the slide and bundled into one undo action. mIsErasing gates the DOWN/MOVE/UP
 * sequence, and the engine's erase color is swapped for the lasso color only for the duration of
 * the fill.
 */
package com.evrebex.synevel.business.eraser.circle

import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Region
import android.view.MotionEvent
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.eraser.AbsBaseEraseState
import com.evrebex.synevel.business.eraser.EraserBitmapEngine
import com.evrebex.synevel.business.eraser.IEraseAlgorithm
import com.evrebex.synevel.business.eraser.NativeEraseAlgorithm
import com.evrebex.synevel.business.eraser.OnEraseListener
import com.evrebex.synevel.business.utils.toRect
import com.evrebex.synevel.display.utils.TransformUtil
import com.evrebex.synevel.log.NLog
import kotlin.math.roundToInt

class CircleEraseState(
    override val mxBoard: MXBoard,
) : AbsBaseEraseState(mxBoard) {

    private val TAG = "CircleEraseState"

    /**
     * Holds the stroke in canvas coordinates and is also the renderable that draws it on the
     * render view.
     */
    private val mPathRender = PencilInkRender(mxBoard)

    // 擦除前引擎原有的擦除颜色, 擦除结束后恢复
    private var mDefaultEraseColor = 0

    // 圈选擦除时使用的擦除颜色
    private val circleEraserColor: Int = 0x01000000

    private val mPaint = Paint()

    private val mEraserBitmapEngine: EraserBitmapEngine = mxBoard.eraserBitmapEngine

    override var eraseAlgorithm: IEraseAlgorithm = NativeEraseAlgorithm(mxBoard)

    private var mIsErasing: Boolean = false

    /**
     * SRC writes the fill color as-is over the existing pixels instead of blending with them.
     */
    init {
        mPaint.style = Paint.Style.FILL
        mPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
    }

    /**
     * While disabled the event is still consumed and only forwarded to listeners. Otherwise it is
     * mapped to canvas coordinates first, so the renderer and listeners receive canvas positions.
     */
    override fun onTouch(event: MotionEvent): Boolean {
        if (!enableErase) {
            mOnEraseListeners.forEach {
                it.onTouchWhenDisabled(event)
            }
            return true
        }

        TransformUtil.screenToCanvasCoordinatesMotionEvent(
            event,
            mxBoard.slidesManager.getSlideContentOffsetByClone(),
            mxBoard.slidesManager.getSlideContentScale()
        )

        // DOWN, MOVE and UP drive the stroke; CANCEL aborts it, and pointer actions neither end nor
        // abort the stroke.
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                startErase(event)
            }
            MotionEvent.ACTION_MOVE -> {
                continueErase(event)
            }
            MotionEvent.ACTION_UP -> {
                endErase(event)
            }
            MotionEvent.ACTION_CANCEL -> {
                abortState()
            }
        }
        return true
    }

    override fun startErase(event: MotionEvent) {
        NLog.d(TAG, "startErase: ")

        // A second DOWN during a stroke is ignored, so the stroke in progress is not reset.
        if (mIsErasing) return
        mIsErasing = true

        mPathRender.startWrite(event)

        mOnEraseListeners.forEach {
            it.onStartErase(event)
        }
    }

    override fun continueErase(event: MotionEvent) {
        // MOVE or UP without a preceding DOWN, or after an abort, is dropped.
        if (!mIsErasing) return

        mPathRender.continueWrite(event)

        mOnEraseListeners.forEach {
            it.onContinueErase(event)
        }
    }

    override fun endErase(event: MotionEvent) {
        if (!mIsErasing) return
        NLog.d(TAG, "endErase: ")

        mPathRender.endWrite(event)
        // The whole erase runs before the flag is cleared, and the cleared flag makes any later
        // MOVE or UP a no-op until the next DOWN.
        innerEndErase(event)
        mIsErasing = false
    }

    /**
     * Only the on-screen stroke is cleared; the slide and undo stack are untouched, and the stored
     * path stays until the next startWrite resets it.
     */
    override fun abortState() {
        NLog.d(TAG, "abortState")
        mIsErasing = false
        mxBoard.boardView.renderView?.clear()

        mOnEraseListeners.forEach {
            it.onAbort()
        }
    }

    override fun finishStateNow() {

    }


    /**
     * Sets the dashed outline color used on the next render.
     */
    fun setPenStrokeColor(color: Int) {
        mPathRender.setStrokeColor(color)
    }

    /**
     * Sets the translucent fill color of the lasso area.
     */
    fun setPenRectColor(color: Int) {
        mPathRender.setRectColor(color)
    }

    /**
     * With a null event the erase and undo recording still happen, but no listener is notified.
     */
    private fun innerEndErase(event: MotionEvent? = null) {

        val screenEraserBounds = mPathRender.getScreenBounds()

        // A tap or a straight line has empty bounds: nothing is erased, the stroke is cleared and
        // listeners get onEndErase but not onErasing.
        if (screenEraserBounds.isEmpty) {
            mxBoard.boardView.renderView?.clear()
            if (event != null) {
                mOnEraseListeners.forEach {
                    it.onEndErase(event)
                }
            }
            return
        }

        // step1: 重绘drawingBitmap
        mEraserBitmapEngine.repaintDrawingBitmap()

        val screenPath = mPathRender.getScreenPath()
        // 确保path是封闭的
        screenPath.close()

        NLog.d(
            TAG,
            "innerEndErase: erasedColor = 0x${Integer.toHexString(mEraserBitmapEngine.getEraseColor())}"
        )
        // Saved so that the color can be restored once the fill is done.
        mDefaultEraseColor = mEraserBitmapEngine.getEraseColor()
        mEraserBitmapEngine.setEraseColor(circleEraserColor)

        mPaint.color = circleEraserColor
        mEraserBitmapEngine.drawingCanvas.drawPath(screenPath, mPaint)

        // Bounds are rounded to whole pixels, e.g. left 10.4 becomes 10 and right 120.6 becomes
        // 121.
        mEraserBitmapEngine.setDirtyRect(Rect(
            screenEraserBounds.left.roundToInt(),
            screenEraserBounds.top.roundToInt(),
            screenEraserBounds.right.roundToInt(),
            screenEraserBounds.bottom.roundToInt()
        ))

        // step2: 计算与擦除图形相交的ink
        val canvasEraserBounds = mPathRender.getBounds()
        NLog.d(TAG, "innerEndErase: canvasEraserBounds = $canvasEraserBounds")

        // ink橡皮
        // 存放与擦除区域相交的ink
        toBeErasedInkElements.clear()
        // 加入待擦除的inks
        toBeErasedInkElements.addAll(mEraserBitmapEngine.getToBeErasedInkElements())
        // The region passed in is the rectangle around the canvas bounds, not the lasso shape
        // itself. The insert and remove callbacks change the current slide and record each change
        // for undo, and the returned index lists go to the listeners.
        val (deletedIndexes, addedIndexes) = eraseAlgorithm.eraseElement(
            Region(canvasEraserBounds.toRect()),
            toBeErasedInkElements
        ,{
                // 插入inks
                mxBoard.slidesManager.addElement(it.inkElement, it.index, mxBoard.slidesManager.getSlide())
                recordAddElement(it)
            },
            {
                // 移除inks
                mxBoard.slidesManager.removeElement(it.inkElement, mxBoard.slidesManager.getSlide())
                recordRemoveElement(it)
            })

        // step3: 生成undoredo
        val action = genUndoRedoAction()

        // 保存擦除路径到记录
        val path = mPathRender.getPath()
        // path需要关闭 put to record
        path.close()
        // Records the canvas-coordinate path, not the screen path that was filled.
        textEraseToRecord(path, action)

        // undoRedo不为空才添加进去
        if (!action.isEmpty()) {
            mxBoard.undoRedoManager.addActionToUndos(action)
        }

        // step4 通知外部监听器
        if (event != null) {
            mOnEraseListeners.forEach {
                // The point comes from the UP event, already in canvas coordinates, with its
                // fractions truncated.
                it.onErasing(Point(event.x.toInt(), event.y.toInt()), deletedIndexes, addedIndexes)
            }
            mOnEraseListeners.forEach {
                it.onEndErase(event)
            }
        }

        // step5 清除绘制内容
        mxBoard.boardView.renderView?.clear()

        // recover erase color
        mEraserBitmapEngine.setEraseColor(mDefaultEraseColor)
    }
}
