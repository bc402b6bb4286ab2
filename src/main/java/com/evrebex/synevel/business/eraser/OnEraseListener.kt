/*
 * Callback contract through which an erase state reports each phase of an erase gesture, its
 * resulting element changes, aborts and touches received while erasing is disabled.
 */
package com.evrebex.synevel.business.eraser

import android.graphics.Point
import android.view.MotionEvent

interface OnEraseListener {
    fun onStartErase(event: MotionEvent)

    fun onContinueErase(event: MotionEvent)

    fun onEndErase(event: MotionEvent)
    /**
     * Reports the elements removed and inserted by one erase step, with the point where it
     * happened.
     */
    fun onErasing(
        point: Point,
        erasedElements: List<AbsBaseEraseState.InkElementWithIndex>?,
        newElements: List<AbsBaseEraseState.InkElementWithIndex>?
    )

    fun onAbort()

    fun onTouchWhenDisabled(event: MotionEvent)
}
