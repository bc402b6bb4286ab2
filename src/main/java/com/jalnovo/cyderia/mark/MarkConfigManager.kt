/*
 * Holds the mark module's config, set once in MarkActivity.onCreate, and derives pen thickness
 * from it.
 */
package com.jalnovo.cyderia.mark

import com.jalnovo.cyderia.common.PenConfigBean

object MarkConfigManager {
    /**
     * 批注模块的配置信息
     */
    lateinit var markConfigBean: MarkConfigBean

    /**
     * 当前批注加载设置的笔的粗细/厚度
     */
    fun getDefaultPenThickness(): Float {
        val penThicknessI = markConfigBean.penConfigBean.defaultThicknessIndex
        val penThicknessArray = getPenThicknessArray()
        // The index picks S, M or L, so index 1 gives thicknessM. Values outside 0..2 throw, and
        // calling this before the config is set throws UninitializedPropertyAccessException.
        return penThicknessArray[penThicknessI]
    }

    /**
     * 返回定义的画笔粗细
     */
    fun getPenThicknessArray(): Array<Float> {
        with(markConfigBean.penConfigBean) {
            return arrayOf(
                thicknessS,
                thicknessM,
                thicknessL
            )
        }
    }
}
