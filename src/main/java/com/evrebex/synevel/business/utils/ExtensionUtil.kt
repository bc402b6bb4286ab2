/*
 * Converts between integer and float rectangles. The float-to-integer direction rounds each edge
 * to the nearest whole number, so 1.5 becomes 2 and 1.4 becomes 1.
 */
package com.evrebex.synevel.business.utils

import android.graphics.Rect
import android.graphics.RectF
import kotlin.math.roundToInt

/**
 * 转换为RectF
 */
fun Rect.toRectF(): RectF {
    return RectF(
        left.toFloat(),
        top.toFloat(),
        right.toFloat(),
        bottom.toFloat()
    )
}

/**
 * 转换为Rect
 */
fun RectF.toRect(): Rect {
    return Rect(
        left.roundToInt(),
        top.roundToInt(),
        right.roundToInt(),
        bottom.roundToInt()
    )
}
