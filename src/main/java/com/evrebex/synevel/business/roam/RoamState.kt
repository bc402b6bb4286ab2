/*
 * Handles touch in roam mode: each event goes first to the board's pointer view, then to a
 * RoamResizeTransformer whose result is returned; aborting resets only the pointer view.
 */
package com.evrebex.synevel.business.roam

import android.view.MotionEvent
import com.evrebex.synevel.business.IState
import com.evrebex.synevel.business.MXBoard

class RoamState(override val mxBoard: MXBoard): IState {

    val roamResizeTransformer: IRoamResizeTransformer = RoamResizeTransformer(mxBoard)

    override fun onTouch(event: MotionEvent): Boolean {
        mxBoard.boardView.pointerView.onTouchEvent(event)
        return roamResizeTransformer.onTouch(event)
    }

    override fun abortState() {
        mxBoard.boardView.pointerView.reset()
    }

    override fun finishStateNow() {
    }
}
