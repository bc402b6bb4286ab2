/*
 * Base class for judgers that tell pen tips apart by orientation. isThisType rejects any tool type
 * other than FINGER, then passes the action pointer's orientation to isState, which each subclass
 * compares with one exact float.
 */
package com.evrebex.synevel.business.write

import android.view.MotionEvent
import com.evrebex.synevel.log.NLog

/**
 * Description: 根据触摸点方向判断笔尖类型
 */
abstract class SP20VPenJudger : TouchTypeJudger() {

    private val TAG: String = "SP20VPenJudger"

    override fun isThisType(event: MotionEvent): Boolean {
        if (event.getToolType(event.actionIndex) != MotionEvent.TOOL_TYPE_FINGER) return false

        val orientation = event.getOrientation(event.actionIndex)
        // getTouchType comes from the subclass, so the log names the concrete judger's class.
        NLog.d(TAG, "touchType = ${getTouchType().type.simpleName} orientation = $orientation")
        return isState(orientation)
    }

    /**
     * 判断是否是当前的状态，一般可以通过触笔的公式来去判断是哪种笔尖，请自行实现
     * @param type
     */
    abstract fun isState(type: Float): Boolean

}
