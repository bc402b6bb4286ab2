/*
 * Claims every event whose acting pointer is an eraser tool and returns the board's native eraser
 * state for it. Events from other tools return null.
 */
package com.evrebex.synevel.business.stateholder.filter

import android.view.MotionEvent
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.eraser.NativeEraserState

class EraserFilter : IEventFilter<NativeEraserState> {
    override fun filter(event: MotionEvent, mxBoard: MXBoard): NativeEraserState? {
        if (event.getToolType(event.actionIndex) != MotionEvent.TOOL_TYPE_ERASER) {
            return null
        }
        return mxBoard.stateHolder.eraserState
    }

    override fun reset() {

    }
}
