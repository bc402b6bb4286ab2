/*
 * Matches the red pen head when the reported orientation equals TOUCH_ACTIVE_TO_RED_PEN_HEAD
 * exactly; any other value, however close, is rejected.
 */
package com.evrebex.synevel.business.write

object SP20VRedPenHeadJudger: SP20VPenJudger() {

    private val touchType = TouchType(this::class)

    private const val TOUCH_ACTIVE_TO_RED_PEN_HEAD = -0.00020001226f

    override fun getTouchType(): TouchType {
        return touchType
    }

    override fun isState(type: Float): Boolean = TOUCH_ACTIVE_TO_RED_PEN_HEAD == type
}
