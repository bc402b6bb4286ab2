package com.evrebex.synevel.display.undoredo.bean

import android.graphics.PointF

/**
 * 图形需要的扩展字段
 */
class ShapeContainerBean : ContainerBean() {
    /**
     * 关键点
     */
    var keyPoints: List<PointF>? = null
}
