package com.evrebex.synevel.display.selectbox.crop

import android.graphics.PointF
import kotlin.math.abs

/**
 * Finds which part of the crop window a touch grabs, and how far the touch is from it.
 */
object CatchEdgeHelper {

    /**
     * @param isFixedRatio true when only the corners and the centre may be grabbed
     * @param radius how far from a corner or an edge a touch still grabs it
     * @return the grabbed part, or null when the touch is outside the window and its edges
     */
    fun getWindowSelector(
        isFixedRatio: Boolean, x: Float, y: Float,
        left: Float, top: Float, right: Float, bottom: Float, radius: Float
    ): CropWindowSelector? {
        val nearLeft = abs(x - left) <= radius
        val nearRight = abs(x - right) <= radius
        val nearTop = abs(y - top) <= radius
        val nearBottom = abs(y - bottom) <= radius
        val inX = x > left - radius && x < right + radius
        val inY = y > top - radius && y < bottom + radius
        return when {
            nearLeft && nearTop -> CropWindowSelector.LEFT_TOP
            nearRight && nearTop -> CropWindowSelector.RIGHT_TOP
            nearLeft && nearBottom -> CropWindowSelector.LEFT_BOTTOM
            nearRight && nearBottom -> CropWindowSelector.RIGHT_BOTTOM
            !isFixedRatio && nearLeft && inY -> CropWindowSelector.LEFT
            !isFixedRatio && nearRight && inY -> CropWindowSelector.RIGHT
            !isFixedRatio && nearTop && inX -> CropWindowSelector.TOP
            !isFixedRatio && nearBottom && inX -> CropWindowSelector.BOTTOM
            x > left && x < right && y > top && y < bottom -> CropWindowSelector.CENTER
            else -> null
        }
    }

    /**
     * Stores in touchOffset the distance from the touch to the grabbed edges (to the window's
     * centre for CENTER), so that a move keeps that distance.
     */
    fun getOffset(
        selector: CropWindowSelector, x: Float, y: Float,
        left: Float, top: Float, right: Float, bottom: Float, touchOffset: PointF
    ) {
        var offsetX = 0f
        var offsetY = 0f
        when (selector) {
            CropWindowSelector.LEFT_TOP -> { offsetX = left - x; offsetY = top - y }
            CropWindowSelector.RIGHT_TOP -> { offsetX = right - x; offsetY = top - y }
            CropWindowSelector.LEFT_BOTTOM -> { offsetX = left - x; offsetY = bottom - y }
            CropWindowSelector.RIGHT_BOTTOM -> { offsetX = right - x; offsetY = bottom - y }
            CropWindowSelector.LEFT -> offsetX = left - x
            CropWindowSelector.TOP -> offsetY = top - y
            CropWindowSelector.RIGHT -> offsetX = right - x
            CropWindowSelector.BOTTOM -> offsetY = bottom - y
            CropWindowSelector.CENTER -> { offsetX = (left + right) / 2 - x; offsetY = (top + bottom) / 2 - y }
        }
        touchOffset.set(offsetX, offsetY)
    }
}
