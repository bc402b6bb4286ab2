package com.evrebex.synevel.display.selectbox.crop

import android.graphics.RectF

/**
 * 用于更新缩放背景线
 * @param verticalEdge 垂直方向背景线
 * @param horizontalEdge 水平方向背景线
 */
open class CropWindowScaleHelper (private val horizontalEdge: Edge?, private val verticalEdge: Edge?) {
    /**
     * 更新裁剪窗口
     * @param x 移动后的横坐标
     * @param y 移动后的纵坐标
     * @param rectF 安全边距
     */
    open fun updateCropWindow(x: Float, y: Float, rectF: RectF) {
        // Null edges are skipped. CropWindowMoveHelper passes none and overrides this.
        horizontalEdge?.updateCoordinate(x, y, rectF)
        verticalEdge?.updateCoordinate(x, y, rectF)
    }
}
