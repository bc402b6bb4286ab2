/*
 * Recognizes the black pen tip among finger-type pointers by the parity of the quantized pressure
 * of the action pointer.
 */
package com.evrebex.synevel.business.write

import android.view.MotionEvent
import com.evrebex.synevel.log.NLog

/**
 * Description: 判断是否黑笔笔尖
 */
object BlackEPenJudger : TouchTypeJudger() {

    private val touchType = TouchType(this::class)

    override fun getTouchType(): TouchType {
        return touchType
    }

    /**
     * Pressure is scaled to 0..2047 and rounded: 0.5 gives 1024 (even, false), while 0.5005 gives
     * 1025 (odd, true). Any pressure of 1.0 or more is rejected.
     */
    override fun isThisType(event: MotionEvent) : Boolean {
        if (event.getToolType(event.actionIndex) != MotionEvent.TOOL_TYPE_FINGER) return false
        val pressure = event.getPressure(event.actionIndex)
        NLog.d("testPen", "black pen pressure is $pressure")
        if(pressure >= 1.0f) return false

        return ((pressure * 2047 + 0.5f).toInt() % 2) == 1
    }

}
