/*
 * Drives a whole-stroke erase gesture from touch events. DOWN sizes a square eraser from the touch
 * area and snapshots the visible elements as candidates; MOVE and UP run the erase algorithm at
 * the finger position; CANCEL rolls back. While the finger moves, struck elements are only hidden,
 * collected in mErasedElements and dropped from the candidates. On UP they are removed from the
 * slide in index order and recorded as one undo action. mIsErasing makes MOVE and UP do nothing
 * unless a DOWN started a gesture.
 */
package com.evrebex.synevel.business.eraser.line

import android.graphics.Point
import android.graphics.Region
import android.view.MotionEvent
import android.view.View
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.eraser.AbsBaseEraseState
import com.evrebex.synevel.business.eraser.IEraseAlgorithm
import com.evrebex.synevel.graphics.eraser.IEraserRender
import com.evrebex.synevel.log.NLog
import kotlin.math.roundToInt

class LineEraseState(override val mxBoard: MXBoard) : AbsBaseEraseState(mxBoard) {

    companion object {
        const val TAG = "LineEraseState"
    }

    /**
     * Set only after a DOWN yields a non-empty eraser region; cleared by endErase, abortState and
     * finishStateNow.
     */
    private var mIsErasing: Boolean = false

    private var mEraserRender = LineEraserRender(
        mxBoard.config.eraserConfig.minWidth,
        mxBoard.config.eraserConfig.minWidth
    )
    private var mEraserPoint: Point = Point()
    private var mEraserRegion = Region()

    /**
     * Every element hidden during the current gesture, kept until the gesture ends so it can be
     * removed for good or shown again.
     */
    private val mErasedElements = ArrayList<InkElementWithIndex>()

    /**
     * The eraser is square, using the rounded touch-major diameter for both sides with the
     * configured minimum as a floor. For example, touchMajor 12.4 rounds to 12, and with a minimum
     * of 20 it becomes 20.
     */
    private fun setEraserSize(event: MotionEvent, mxBoard: MXBoard): Region {
        NLog.i(TAG, "setEraserSize: isEraseActive = $mIsErasing")
        var eraserWidth = event.touchMajor.roundToInt()
        NLog.i(TAG, "setEraserSize touchMajor = ${event.touchMajor}, eraserWidth = $eraserWidth")
        if (eraserWidth < mxBoard.config.eraserConfig.minWidth) {
            eraserWidth = mxBoard.config.eraserConfig.minWidth
        }
        return mEraserRender.setEraserSize(eraserWidth, eraserWidth)
    }

    /**
     * Forwarded to the eraser render so a custom drawing is used on the next render request.
     */
    var customEraserRender: IEraserRender? = null
        set(value) {
            mEraserRender.customEraserRender = value
            field = value
        }

    override var eraseAlgorithm: IEraseAlgorithm = LineEraseAlgorithm(mxBoard)

    override fun startErase(event: MotionEvent) {
        NLog.d(TAG, "startErase: $mIsErasing")
        if (mIsErasing) {
            return
        }
        // An empty region leaves mIsErasing false, so the MOVE and UP events that follow in this
        // gesture are ignored.
        mEraserRegion = setEraserSize(event, mxBoard)
        if (mEraserRegion.isEmpty) {
            NLog.e(TAG, "startErase: ${mEraserRegion.isEmpty}")
            return
        }

        mIsErasing = true

        mErasedElements.clear()
        toBeErasedInkElements.clear()

        // Candidates are fixed at touch-down, so elements that appear later are not erased by this
        // gesture.
        toBeErasedInkElements.addAll(getVisitableElement())

        //获取本次触摸事件的编号
        val actionIndex: Int = event.actionIndex

        mEraserPoint.set(
            event.getX(actionIndex).toInt(),
            event.getY(actionIndex).toInt()
        )

        mEraserRender.setEraserPosition(mEraserPoint)

        mxBoard.boardView.renderView?.requestRender(mEraserRender)

        // Listeners hear onStartErase before the first erase pass, whereas continueErase notifies
        // them after its pass.
        mOnEraseListeners.forEach { listener ->
            listener.onStartErase(event)
        }

        handlerErase()

    }

    override fun continueErase(event: MotionEvent) {
        if (!this.mIsErasing) {
            return
        }
        //获取本次触摸事件的编号
        val actionIndex: Int = event.actionIndex

        mEraserPoint.set(
            event.getX(actionIndex).toInt(),
            event.getY(actionIndex).toInt()
        )

        mEraserRender.setEraserPosition(mEraserPoint)

        mxBoard.boardView.renderView?.requestRender(mEraserRender)

        handlerErase()

        mOnEraseListeners.forEach { listener ->
            listener.onContinueErase(event)
        }
    }

    override fun endErase(event: MotionEvent) {
        NLog.d(TAG, "endErase: $mIsErasing")
        if (!this.mIsErasing) {
            return
        }

        val actionIndex: Int = event.actionIndex

        mEraserPoint.set(
            event.getX(actionIndex).toInt(),
            event.getY(actionIndex).toInt()
        )

        mEraserRender.setEraserPosition(mEraserPoint)

        // The overlay is cleared first; the last pass then runs at the lift-off point and commits
        // the removals.
        mxBoard.boardView.renderView?.clear()

        handlerErase(true)

        mOnEraseListeners.forEach { listener ->
            listener.onEndErase(event)
        }

        mIsErasing = false
    }

    override fun onTouch(event: MotionEvent): Boolean {
        // When disabled, the event is still consumed and only reported to listeners.
        if (!enableErase) {
            mOnEraseListeners.forEach { listener ->
                listener.onTouchWhenDisabled(event)
            }
            return true
        }

        // Only DOWN, MOVE, UP and CANCEL drive erasing. Every event is still consumed.
        when (event.actionMasked) {

            MotionEvent.ACTION_DOWN -> {

                startErase(event)

            }

            MotionEvent.ACTION_UP -> {
                endErase(event)
            }

            MotionEvent.ACTION_MOVE -> {
                continueErase(event)
            }

            MotionEvent.ACTION_CANCEL -> {
                abortState()
            }

        }

        return true
    }

    /**
     * Rolls back the gesture: hidden elements become visible again, and nothing is removed or
     * recorded for undo.
     */
    override fun abortState() {
        NLog.d(TAG, "abortState")

        mxBoard.boardView.renderView?.clear()

        mErasedElements.forEach { zipEntry ->
            zipEntry.inkElement.visibility = View.VISIBLE
        }
        mOnEraseListeners.forEach { listener ->
            listener.onAbort()
        }

        mErasedElements.clear()

        mIsErasing = false

    }

    /**
     * Drops the tracked elements and the flag without changing their visibility, removing them or
     * adding an undo action.
     */
    override fun finishStateNow() {
        NLog.d(TAG, "finishStateNow")

        mErasedElements.clear()
        mIsErasing = false
    }

    private fun handlerErase(isEnd: Boolean = false) {

        // Between passes the region stays at its base position; it is moved to the touch point
        // only for this query and moved back afterwards. For example, at (100, 50) it is shifted
        // by +100,+50 and then by -100,-50.
        mEraserRegion.translate(mEraserPoint.x, mEraserPoint.y)

        // 开始擦除
        val eraseResult = eraseAlgorithm.eraseElement(mEraserRegion,
            toBeErasedInkElements,
            onAddElement = { },
            onRemoveElement = { inkElement ->
                // 先隐藏，结束擦除时再真正移除
                inkElement.inkElement.visibility = View.GONE
                NLog.d(TAG, "handlerErase erasedElement index: ${inkElement.index}")
                mErasedElements.add(inkElement)
            })

        mEraserRegion.translate(-mEraserPoint.x, -mEraserPoint.y)

        // Listeners are told only when this pass erased something; with LineEraseAlgorithm the
        // second list is always empty.
        if ((eraseResult.first?.size ?: 0) > 0 || (eraseResult.second?.size ?: 0) > 0) {

            mOnEraseListeners.forEach { listener ->
                listener.onErasing(mEraserPoint, eraseResult.first, eraseResult.second)
            }
        }

        // Dropping hits from the candidates keeps a stroke from being reported again on later MOVE
        // passes.
        eraseResult.first?.forEach { it ->
            toBeErasedInkElements.remove(it)
        }

        if (isEnd) {

            NLog.d(TAG, "handlerErase true")

            // Sorting by original index makes the removals and their undo records follow element
            // order, not the order in which strokes were hit.
            if (mErasedElements.size > 1) {
                // 排序
                mErasedElements.sortBy { it.index }
            }

            // Each element gets VISIBLE back before it leaves the slide, so if it is restored
            // later it is not still GONE.
            mErasedElements.forEach { zipEntry ->
                zipEntry.inkElement.visibility = View.VISIBLE
                mxBoard.slidesManager.removeElement(zipEntry.inkElement)
                NLog.d(TAG, "handlerErase recordRemoveElement index: ${zipEntry.index}")
                recordRemoveElement(zipEntry)
            }

            val action = genUndoRedoAction()

            // A gesture that erased nothing produces an empty action, which adds no undo step.
            if (!action.isEmpty()) {
                mxBoard.undoRedoManager.addActionToUndos(action)
            }

        }

    }
}
