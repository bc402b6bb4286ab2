/*
 * Declares a touch-driven roam transformer that takes MotionEvents, holds a replaceable
 * roamProcessor and keeps OnRoamListeners.
 */
package com.evrebex.synevel.business.roam

import android.view.MotionEvent

/**
 * 漫游缩放变换器
 */
interface IRoamResizeTransformer {
    val mOnRoamListeners: List<OnRoamListener>
    var roamProcessor: IRoamProcessor

    fun onTouch(event: MotionEvent): Boolean

    fun addRoamListener(listener: OnRoamListener)

    fun removeRoamListener(listener: OnRoamListener)
}
