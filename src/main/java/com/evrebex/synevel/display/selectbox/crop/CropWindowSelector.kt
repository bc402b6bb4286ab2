/*
 * Each drag target is bound to a helper object at construction, and updateCropWindow hands the
 * touch point and window rectangle straight to that helper.
 */
package com.evrebex.synevel.display.selectbox.crop

import android.graphics.RectF

/**
 * 裁剪窗口被拖动的部位: a corner moves its two edges, a side one edge, CENTER the whole window.
 */
enum class CropWindowSelector(private val helper: CropWindowScaleHelper) {
    /**
     * The first argument is TOP, BOTTOM or null and the second LEFT, RIGHT or null; the side
     * targets pass null for the axis they lack.
     */
    LEFT_TOP(CropWindowScaleHelper(Edge.TOP, Edge.LEFT)),
    RIGHT_TOP(CropWindowScaleHelper(Edge.TOP, Edge.RIGHT)),
    LEFT_BOTTOM(CropWindowScaleHelper(Edge.BOTTOM, Edge.LEFT)),
    RIGHT_BOTTOM(CropWindowScaleHelper(Edge.BOTTOM, Edge.RIGHT)),
    LEFT(CropWindowScaleHelper(null, Edge.LEFT)),
    TOP(CropWindowScaleHelper(Edge.TOP, null)),
    RIGHT(CropWindowScaleHelper(null, Edge.RIGHT)),
    BOTTOM(CropWindowScaleHelper(Edge.BOTTOM, null)),
    CENTER(CropWindowMoveHelper());

    fun updateCropWindow(x: Float, y: Float, rectF: RectF) {
        helper.updateCropWindow(x, y, rectF)
    }
}
