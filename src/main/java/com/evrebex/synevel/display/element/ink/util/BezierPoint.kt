/*
 * Holds the start, control and end points of one curve segment as three fixed MXPoint objects that
 * are overwritten in place and never replaced. The setters copy x, y and pressure from the
 * argument rather than keeping its reference, so callers may reuse or change their own point
 * objects afterwards.
 */
package com.evrebex.synevel.display.element.ink.util

import com.evrebex.synevel.display.MXPoint

class BezierPoint {
    //startPoint 点用于标记一笔的开始，endPoint标记一笔的结束（用于计算矩形路径，即颜色填充起点和结束点）
    val startPoint: MXPoint = MXPoint()
    val endPoint: MXPoint = MXPoint()
    val controlPoint: MXPoint = MXPoint()
    fun setStartPoint(point: MXPoint) {
        startPoint.x = point.x
        startPoint.y = point.y
        startPoint.pressure = point.pressure
    }

    fun setControlPoint(point: MXPoint) {
        controlPoint.x = point.x
        controlPoint.y = point.y
        controlPoint.pressure = point.pressure
    }

    fun setEndPoint(point: MXPoint) {
        endPoint.x = point.x
        endPoint.y = point.y
        endPoint.pressure = point.pressure
    }

    /**
     * Makes the last end point the start of the next segment; the control and end points keep
     * their old values until the caller overwrites them.
     */
    fun moveNext() {
        // 将endPoint复制到startPoint
        startPoint.x = endPoint.x
        startPoint.y = endPoint.y
        startPoint.pressure = endPoint.pressure
    }

    fun reset() {
        startPoint.reset()
        endPoint.reset()
        controlPoint.reset()
    }

    override fun toString(): String {
        return "startPoint: $startPoint,controlPoint: $controlPoint,endPoint: $endPoint,"
    }
}
