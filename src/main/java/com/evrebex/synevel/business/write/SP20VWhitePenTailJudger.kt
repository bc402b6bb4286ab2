/*
 * Matches the white pen tail when the reported orientation equals TOUCH_ACTIVE_TO_SILVER_PEN_TAIL
 * exactly; any other value, however close, is rejected.
 */
package com.evrebex.synevel.business.write

object SP20VWhitePenTailJudger : SP20VPenJudger() {

    private val touchType = TouchType(this::class)

    private const val TOUCH_ACTIVE_TO_SILVER_PEN_TAIL = -0.00090005517f

    override fun getTouchType(): TouchType {
        return touchType
    }

    override fun isState(type: Float): Boolean = TOUCH_ACTIVE_TO_SILVER_PEN_TAIL == type
}
