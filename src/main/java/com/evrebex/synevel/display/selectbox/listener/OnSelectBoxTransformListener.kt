package com.evrebex.synevel.display.selectbox.listener

import android.graphics.Matrix
import com.evrebex.synevel.display.element.ElementView

/**
 * 选择框变换监听器接口
 */
interface OnSelectBoxTransformListener {

    /**
     * 开始变换元素
     * @param transformType 变换类型
     * @param transformX 变换时的 x 坐标
     * @param transformY 变换时的 y 坐标
     * @param matrix 变换矩阵
     * @param elements 元素列表
     */
    fun onStartTransform(
        transformType: String,
        transformX: Float,
        transformY: Float,
        matrix: Matrix,
        elements: List<ElementView<*>>
    )

    /**
     * 继续变换元素
     * @param transformType 变换类型
     * @param transformX 变换时的 x 坐标
     * @param transformY 变换时的 y 坐标
     * @param matrix 变换矩阵
     * @param elements 元素列表
     */
    fun onContinueTransform(
        transformType: String,
        transformX: Float,
        transformY: Float,
        matrix: Matrix,
        elements: List<ElementView<*>>
    )

    /**
     * 准备继续变换元素
     * @param transformType 变换类型
     * @param elements 元素列表
     */
    fun onPrepareContinueTransform(
        transformType: String,
        elements: List<ElementView<*>>
    )

    /**
     * 完成变换元素
     * @param transformType 变换类型
     * @param transformX 变换时的 x 坐标
     * @param transformY 变换时的 y 坐标
     * @param matrix 变换矩阵
     * @param elements 元素列表
     */
    fun onEndTransform(
        transformType: String,
        transformX: Float,
        transformY: Float,
        matrix: Matrix,
        elements: List<ElementView<*>>
    )

}
