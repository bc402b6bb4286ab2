/*
 * Recognises this pen from a finger tool type at the action pointer combined with the parity of
 * its scaled pressure, and returns the same TouchType instance every time.
 */
package com.evrebex.synevel.business.write

import android.view.MotionEvent

object WhiteEPenJudger: TouchTypeJudger() {
    private val touchType = TouchType(this::class)

    override fun isThisType(event: MotionEvent): Boolean {
        val toolType = event.getToolType(event.actionIndex)
        if (toolType == MotionEvent.TOOL_TYPE_FINGER) {
            val pressure = event.getPressure(event.actionIndex)
            // Pressure of 1 or more is rejected outright. Below that, 0.5 gives 1023.5 + 0.5 =
            // 1024, even, so it matches; 0.1 gives 204.7 + 0.5 = 205.2, truncated to 205, odd, so
            // it does not.
            if (pressure >= 1) {
                return false
            }
            // Pressure scaled to 11 bits; an even value marks this pen
            return ((pressure * 2047) + 0.5f).toInt() % 2 == 0
        }
        return false
    }

    override fun getTouchType(): TouchType {
        return touchType
    }


}
