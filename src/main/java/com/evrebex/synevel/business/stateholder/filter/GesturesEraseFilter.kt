/*
 * Turns a finger gesture into erasing when a finger's touch area is large enough soon after the
 * first finger lands. Down and pointer-down events try to activate erasing. Once it is active,
 * every event returns the eraser state, including the closing up or cancel, which also clears the
 * flag. A touch that hits the selection box of an active select state refuses activation. A
 * successful activation exits the select box sub-state and resets the select state.
 */
package com.evrebex.synevel.business.stateholder.filter

import android.view.MotionEvent
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.eraser.IEraseState
import com.evrebex.synevel.business.utils.MotionEventManager
import com.evrebex.synevel.business.write.FingerJudger
import com.evrebex.synevel.log.NLog

class GesturesEraseFilter : IEventFilter<IEraseState> {
    var mIsEraseActive = false
        private set
    var enable = true
    /**
     * Filled from the board's eraser state on the first filter call and reused after that, because
     * it is only assigned while null.
     */
    var activeEraserState: IEraseState? = null
    private var mActionDownTime = -1L


    override fun filter(event: MotionEvent, mxBoard: MXBoard): IEraseState? {
        if (!enable) {
            return null
        }
        if (activeEraserState == null) {
            activeEraserState = mxBoard.stateHolder.eraserState
        }

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mActionDownTime = System.currentTimeMillis()
                tryToActiveErase(mxBoard, event)
            }

            MotionEvent.ACTION_UP -> {
                if (mIsEraseActive) {
                    mIsEraseActive = false
                    // The state is returned even though the flag was just cleared, so the eraser
                    // still receives the finishing event of the gesture.
                    return activeEraserState
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                if (mIsEraseActive) {
                    mIsEraseActive = false
                    return activeEraserState
                }
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                tryToActiveErase(mxBoard, event)
            }
        }

        return if (mIsEraseActive) activeEraserState else null
    }

    private fun tryToActiveErase(mxBoard: MXBoard, event: MotionEvent) {
        if (isHitSelectBox(event.x, event.y, mxBoard)) {
            NLog.d(TAG, "Hit SelectBox")
            mIsEraseActive = false
            return
        }
        // On pointer-down this is measured from the first finger's down time. For example, a
        // second finger 150 ms later can still activate erasing, but one at 250 ms cannot.
        val activeTime = System.currentTimeMillis() - mActionDownTime
        NLog.d(TAG, "activeTime = $activeTime")
        if (!mIsEraseActive &&
            mxBoard.touchTypeJudger.currentTouchType == FingerJudger.getTouchType() &&
            activeTime < 200
        ) {
            // The touch-area height is scaled by the configured factor before the comparison. For
            // example, a height of 40 with scale 1.5 gives 60, which exceeds 50, so erasing
            // starts.
            val activeSize = with(MotionEventManager) { event.getTouchAreaHeight() } * mxBoard.config.eraserConfig.sizeScale
            NLog.d(TAG, "touch size = $activeSize, sizeScale = ${mxBoard.config.eraserConfig.sizeScale}")
            if (activeSize > ACTIVE_TOUCH_SIZE) {
                abort(mxBoard)
                mIsEraseActive = true
            }
        }
        NLog.d(TAG, "mIsEraseActive = $mIsEraseActive")
    }

    /**
     * Keeps no extra state to clear, because the active flag is already cleared by up or cancel.
     */
    override fun reset() {

    }

    private fun abort(mxBoard: MXBoard) {
        mxBoard.stateHolder.selectState.selectBoxManager.tryExitSubState(false)
        mxBoard.stateHolder.selectState.reset()
    }

    private fun isHitSelectBox(x: Float, y: Float, mxBoard: MXBoard): Boolean {
        return mxBoard.stateHolder.curSelectedState == mxBoard.stateHolder.selectState &&
                mxBoard.stateHolder.selectState.selectBoxManager.isHitSelectBox(x, y)
    }

    companion object {
        const val TAG = "GesturesEraseFilter"
        /**
         * 手掌最小长度
         */
        const val ACTIVE_TOUCH_SIZE = 50
    }
}
