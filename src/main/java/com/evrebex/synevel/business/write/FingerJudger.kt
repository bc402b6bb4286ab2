/*
 * Classifies the action pointer as a finger whenever its tool type is FINGER; its TouchType key
 * wraps FingerJudger's class.
 */
package com.evrebex.synevel.business.write

import android.view.MotionEvent

object FingerJudger : TouchTypeJudger() {

    private val touchType = TouchType(FingerJudger::class)

    override fun getTouchType(): TouchType {
        return touchType
    }

    override fun isThisType(event: MotionEvent) : Boolean {
        return event.getToolType(event.actionIndex) == MotionEvent.TOOL_TYPE_FINGER
    }

}
