/*
 * Stores start, control and end coordinates as plain floats, using -1 to mean unset, which is the
 * value reset restores.
 */
package com.evrebex.synevel.display.element.ink.util

class BezierPointFloat {
    //startPoint 点用于标记一笔的开始，endPoint标记一笔的结束（用于计算矩形路径，即颜色填充起点和结束点）
    var startPointX = -1f
    var startPointY = -1f
    var endPointX = -1f
    var endPointY = -1f
    var controlPointX = -1f
    var controlPointY = -1f

    /**
     * A start point counts as present only if neither coordinate is -1, so a real coordinate of
     * exactly -1 also reads as unset.
     */
    fun hasStartPoint(): Boolean {
        return startPointX != -1f && startPointY != -1f
    }

    fun reset() {
        startPointX = -1f
        startPointY = -1f
        endPointX = -1f
        endPointY = -1f
        controlPointX = -1f
        controlPointY = -1f
    }

    override fun toString(): String {
        return "startPoint = ($startPointX, $startPointY), controlPoint = ($controlPointX, $controlPointY), endPoint = ($endPointX, $endPointY), "
    }
}
