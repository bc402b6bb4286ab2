/*
 * Recognizes the thin pen tip by a small touch height, taken from MotionEventManager, and applies
 * no tool-type check.
 */
package com.evrebex.synevel.business.write

import android.view.MotionEvent
import com.evrebex.synevel.business.utils.MotionEventManager
import com.evrebex.synevel.log.NLog

/**
 * Description: 判断是否轻触笔笔尖
 */
object ThinPenJudger : TouchTypeJudger(){

    const val TAG = "ThinPenJudger"

    private val touchType = TouchType(this::class)

    const val TOUCH_MAJOR_TO_ACTIVE_THIN_PEN = 3.9F

    override fun getTouchType(): TouchType {
        return touchType
    }

    override fun isThisType(event: MotionEvent): Boolean {
        // This value is the scaled pixel height when the board size property is valid, and the raw
        // tool major otherwise.
        val touchMajor = with(MotionEventManager) { event.getTouchAreaHeight() }
        NLog.d(TAG, "touchMajor = $touchMajor")
        // The literal equals TOUCH_MAJOR_TO_ACTIVE_THIN_PEN; a height of 0, as returned when the
        // size cannot be computed, also passes.
        return touchMajor <= 3.9F
    }

}
