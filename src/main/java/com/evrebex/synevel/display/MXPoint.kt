package com.evrebex.synevel.display

import android.graphics.PointF
import com.evrebex.synevel.log.NLog
import android.graphics.RectF
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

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

/**
 * 向量相加（和）
 * @param other 另一个点
 * @return 相加后的新点
 */
operator fun PointF.plus(other: PointF): PointF {
    return PointF(x + other.x, y + other.y)
}

/**
 * 向量相减（该端点 - 对端点）
 * @param other 另一个点
 * @return 向量的点
 */
operator fun PointF.minus(other: PointF): PointF {
    return PointF(x - other.x, y - other.y)
}

/**
 * 计算斜率
 * @param other 另一个点
 * @return 斜率
 */
operator fun PointF.div(other: PointF): Float {
    // Returns dy/dx. Equal x values give infinity or NaN from float division rather than an
    // exception.
    return (y - other.y) / (x - other.x)
}

/**
 * 点绕某个点旋转指定角度（正值：顺时针）
 * @param center 旋转中心点
 * @param angle 弧度
 */
fun PointF.pointRotateToPoint(center: PointF, angle: Float): PointF {
    val cos = cos(angle)
    val sin = sin(angle)
    // Standard 2D rotation about center. For example, (2,1) rotated about (1,1) by pi/2 gives
    // (1,2).
    val pointX = (x - center.x) * cos - (y - center.y) * sin + center.x
    val pointY = (x - center.x) * sin + (y - center.y) * cos + center.y
    return PointF(pointX, pointY)
}

/**
 * 点归一化
 */
fun PointF.normalize() {
    // A zero vector gives mod 0, so x and y become NaN. Unlike the operators, this changes the
    // point in place.
    val mod = sqrt(x * x + y * y)
    x /= mod
    y /= mod
}

/**
 * 点缩放（向量的数乘）
 * @param length 缩放倍数
 */
operator fun PointF.times(length: Float): PointF {
    return PointF(x * length, y * length)
}

/**
 * 计算到另一个点的距离（向量模）
 * @param point 另一个点
 */
fun PointF.calculateDistance(point: PointF): Float {
    val vectorPoint = point - this
    return sqrt(vectorPoint.x * vectorPoint.x + vectorPoint.y * vectorPoint.y)
}

/**
 * 判断点是否在矩形中
 * @param rectF 矩形
 */
fun PointF.isHitPoint(rectF: RectF): Boolean {
    return rectF.contains(x, y)
}

/**
 * 判断两个点的夹角
 * @param vector 另一个点的向量
 * @return 夹角（角度）
 */
fun PointF.angleBetween(vector: PointF): Double {
    val sin = x * vector.y - vector.x * y
    val cos = x * vector.x + y * vector.y
    // 弧度转角度
    return atan2(sin, cos) * 57.29577951308232
}
