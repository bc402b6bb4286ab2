/*
 * Geometry helpers for rotated elements and rectangles. getContainerLeftTop rotates an element's
 * bounds about their centre, takes the axis-aligned box around the result, and passes that box
 * with the same rotation to getBoundsLeftTop. getBoundsLeftTop chooses one of four formulas by
 * which 90-degree range the rotation falls in. getCircumcircle is independent and gives a
 * rectangle's centre and circumscribed radius.
 */
package com.evrebex.synevel.display.utils

import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import com.evrebex.synevel.display.minus
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.mxboard.persistent.saveinfo.base.ElementSaveInfo
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

private const val TAG = "MathExtension"

/**
 * [getBoundsLeftTop] 根据这个返回值，我们可以已知正在旋转的容器在 x 轴或 y 轴上需要扩展的值。结合扩展容器的 overallStyle，可以达到容器扩展以适应内容的效果
 */
fun <T : ElementSaveInfo> ElementView<T>.getContainerLeftTop(): PointF {
    val bounds = getBounds()
    // 将 bounds 绕其中心按 rotation 旋转，得到旋转后的外接矩形
    val matrix = Matrix()
    // postRotate followed by mapRect replaces bounds with the axis-aligned box around the rotated
    // rectangle, so a 10 by 20 box at 90 degrees becomes 20 by 10 about the same centre.
    matrix.postRotate(rotation, bounds.centerX(), bounds.centerY())
    matrix.mapRect(bounds)
    return bounds.getBoundsLeftTop(rotation)
}

/**
 * [getBoundsLeftTop] 返回值为 rotation 变化后的左上角，根据这个返回值，我们可以已知正在旋转的容器在 x 轴或 y 轴上需要扩展的值。
 * 结合扩展容器的 overallStyle，可以达到容器扩展以适应内容的效果
 */
fun RectF.getBoundsLeftTop(rotation: Float): PointF {
    // tanTheta holds the rotation in radians, as sin and cos expect; 90 degrees gives about 1.571.
    val tanTheta = rotation * PI / 180
    val left = PointF(left, top)
    // The else branch covers 270 up to 360, and also any negative rotation or any rotation of 360
    // or more, because only [0, 270) is matched above.
    return when {
        // For example, rotation 30 and height 10 give x = left + 10 * 0.5 = left + 5, with y left
        // at top.
        rotation >= 0f && rotation < 90f -> PointF(
            (left.x + height() * sin(tanTheta)).toFloat(), left.y
        )

        rotation >= 90f && rotation < 180f -> PointF(
            (left.x - width() * cos(tanTheta) + height() * sin(tanTheta)).toFloat(),
            (left.y - width() * cos(tanTheta)).toFloat()
        )

        rotation >= 180f && rotation < 270f -> PointF(
            (left.x - width() * cos(tanTheta)).toFloat(),
            (left.y - width() * sin(tanTheta) - height() * cos(tanTheta)).toFloat()
        )

        else -> PointF(
            left.x, (left.y - width() * sin(tanTheta)).toFloat()
        )
    }
}

/**
 * [getCircumcircle] 返回这个 rectF 的外接圆的中心与半径
 */
fun RectF.getCircumcircle(): Pair<PointF, Float> {
    val center = PointF(centerX(), centerY())
    // The radius is the distance from the centre to the left-top corner, which is half the
    // diagonal; a 6 by 8 rectangle gives 5.
    val radius = (PointF(left, top).minus(center)).length()
    return Pair(center, radius)
}
