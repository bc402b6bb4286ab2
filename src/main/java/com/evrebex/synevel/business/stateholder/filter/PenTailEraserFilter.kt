/*
 * Switches a gesture to the native eraser state when the touch type judged at down is one of two
 * pen-tail types. Activation happens only on down and also resets the select state. The flag then
 * routes every event to the eraser until up or cancel. That closing event is also returned to the
 * eraser before the flag clears.
 */
package com.evrebex.synevel.business.stateholder.filter

import android.view.MotionEvent
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.eraser.NativeEraserState
import com.evrebex.synevel.business.write.SP20VRedPenTailJudger
import com.evrebex.synevel.business.write.SP20VWhitePenTailJudger
import com.evrebex.synevel.log.NLog

class PenTailEraserFilter : IEventFilter<NativeEraserState> {

    private var mIsEraseActive = false

    val tag = "PenTailEraserFilter"

    override fun filter(event: MotionEvent, mxBoard: MXBoard): NativeEraserState? {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if (isPenTail(mxBoard)) {
                    NLog.d(tag, "激活笔尾橡皮擦模式: currentTouchType = ${mxBoard.touchTypeJudger.currentTouchType}")
                    mIsEraseActive = true
                    abort(mxBoard)
                }
            }

            MotionEvent.ACTION_UP -> {
                if (mIsEraseActive) {
                    mIsEraseActive = false
                    return mxBoard.stateHolder.eraserState
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                if (mIsEraseActive) {
                    mIsEraseActive = false
                    return mxBoard.stateHolder.eraserState
                }
            }
        }

        // No pen-tail check happens after down, so a gesture that starts with another touch type
        // stays unclaimed here even if the judged type changes later.
        return if (mIsEraseActive) {
            mxBoard.stateHolder.eraserState
        } else {
            null
        }
    }

    /**
     * Keeps no extra state to clear, because up and cancel already clear the active flag.
     */
    override fun reset() {

    }

    private fun abort(mxBoard: MXBoard) {
        mxBoard.stateHolder.selectState.reset()
        mxBoard.stateHolder
    }

    private fun isPenTail(mxBoard: MXBoard): Boolean {
        val touchType = mxBoard.touchTypeJudger.currentTouchType
        return touchType == SP20VRedPenTailJudger.getTouchType() ||
                touchType == SP20VWhitePenTailJudger.getTouchType()
    }
}
