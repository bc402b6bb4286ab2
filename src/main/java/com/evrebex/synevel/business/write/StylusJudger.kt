/*
 * Classifies the action pointer as a stylus whenever its tool type is STYLUS, using the same event
 * index as the other judgers.
 */
package com.evrebex.synevel.business.write

import android.view.MotionEvent

object StylusJudger : TouchTypeJudger() {

    private val touchType = TouchType(FingerJudger::class)

    override fun getTouchType(): TouchType {
        return touchType
    }

    override fun isThisType(event: MotionEvent): Boolean {
        return event.getToolType(event.actionIndex) == MotionEvent.TOOL_TYPE_STYLUS
    }

}
