/*
 * Adds the shape's key points, empty by default, to the undo/redo container bean.
 */
package com.evrebex.synevel.display.element.shape

import android.graphics.PointF
import com.evrebex.synevel.display.undoredo.bean.ContainerBean

class ShapeContainerBean: ContainerBean() {
    /**
     * 关键点
     */
    var keyPoints: ArrayList<PointF> = ArrayList()
}
