/*
 * Contract for shapes with draggable handles: a visibility flag and a color for the handles, the
 * handle list, a lookup from a point to an indexed handle or null, and a setter that does nothing
 * by default.
 */
package com.evrebex.synevel.display.element.shape

import android.graphics.PointF

interface IEditableKeyPoint {

    var isShowEditKeyPoints: Boolean

    var editablePointColor: Int

    val editableKeyPoints: List<PointF>

    /**
     * 设置新的关键点
     */
    fun setNewKeyPoint(index: Int, pointF: PointF) {}

    /**
     * 获取指定的可编辑关键点
     */
    fun getSelectedEditablePoint(pointF: PointF): Pair<Int, PointF>?
}
