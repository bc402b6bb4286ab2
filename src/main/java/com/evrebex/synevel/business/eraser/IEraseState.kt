/*
 * Erase input state: an enable flag, start/continue/end steps driven by motion events, and a
 * listener list that implementers supply through mOnEraseListeners.
 */
package com.evrebex.synevel.business.eraser

import android.view.MotionEvent

import com.evrebex.synevel.business.IState

interface IEraseState : IState {
    fun getEnableErase(): Boolean

    fun setEnableErase(enableErase: Boolean)

    fun startErase(event: MotionEvent)

    fun continueErase(event: MotionEvent)

    fun endErase(event: MotionEvent)

    val mOnEraseListeners: MutableList<OnEraseListener>
    fun addEraserListener(listener: OnEraseListener) {
        mOnEraseListeners.add(listener)
    }

    fun removeEraserListener(listener: OnEraseListener) {
        mOnEraseListeners.remove(listener)
    }
}
