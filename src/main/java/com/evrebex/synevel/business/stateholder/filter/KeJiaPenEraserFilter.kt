/*
 * Sends a whole gesture to the native eraser state when its down event reports button state 32.
 * Routing stops after that gesture's up or cancel.
 */
package com.evrebex.synevel.business.stateholder.filter

import android.view.MotionEvent
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.eraser.NativeEraserState
import com.evrebex.synevel.log.NLog

class KeJiaPenEraserFilter : IEventFilter<NativeEraserState> {
    private var mActiveEraser = false
    private val TAG = "KeJiaPenEraserFilter"
    override fun filter(event: MotionEvent, mxBoard: MXBoard): NativeEraserState? {
        if (event.actionMasked == MotionEvent.ACTION_DOWN && event.buttonState == 32) {
            mActiveEraser = true
            NLog.d(TAG, "filter, mActiveEraser = true")
        }
        // The state is chosen before the flag is cleared below, so the closing up or cancel event
        // still reaches the eraser.
        var eraserState: NativeEraserState? = if (mActiveEraser) {
            mxBoard.stateHolder.eraserState
        } else {
            null
        }
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            mActiveEraser = false
        }
        return eraserState
    }

    /**
     * Clears the flag so an interrupted gesture does not leave later events routed to the eraser.
     */
    override fun reset() {
        mActiveEraser = false
    }
}
