/*
 * Contract for classifiers that decide whether a motion event matches one touch type.
 */
package com.evrebex.synevel.business.write

import android.view.MotionEvent

abstract class TouchTypeJudger {
    abstract fun isThisType(event: MotionEvent): Boolean

    abstract fun getTouchType(): TouchType
}
