package com.evrebex.synevel.display

import android.graphics.PointF
import com.evrebex.synevel.log.NLog

/**
 * 点的对象
 * @param x 点x坐标
 * @param y 点y坐标
 * @param pressure 点压力大小
 */
class MXPoint(
    x: Float = 0f,
    y: Float = 0f,
    /**
     * 压力大小
     */
    var pressure: Float = 1f
) : PointF(x, y), Cloneable {

    /**
     * super.clone copies x, y and pressure. The fallback copies the same three fields by hand.
     */
    public override fun clone(): MXPoint {
        return try {
            super.clone() as MXPoint
        } catch (e: CloneNotSupportedException) {
            NLog.e("MXPoint", "clone", e)
            val clone = MXPoint()
            clone.x = x
            clone.y = y
            clone.pressure = pressure
            clone
        }

    }

    override fun toString(): String {
        return "{x = $x, y = $y, pressure = $pressure}"
    }

    /**
     * 重置点的坐标和压力,便于复用对象
     */
    fun reset() {
        // -1 marks the point as unset, and pressure returns to its default of 1.
        x = -1f
        y = -1f
        pressure = 1f
    }
}
