/*
 * Moves the whole crop window by treating the given point as its new centre. All four Edge sides
 * shift by the distance from the current centre, and then the window is pushed back inside rectF
 * on each axis.
 */
package com.evrebex.synevel.display.selectbox.crop

import android.graphics.RectF
import com.evrebex.synevel.display.selectbox.crop.Edge.BOTTOM
import com.evrebex.synevel.display.selectbox.crop.Edge.LEFT
import com.evrebex.synevel.display.selectbox.crop.Edge.RIGHT
import com.evrebex.synevel.display.selectbox.crop.Edge.TOP

/**
 * Passes no edges to CropWindowScaleHelper, so only this override moves anything.
 */
class CropWindowMoveHelper : CropWindowScaleHelper(null, null) {
    override fun updateCropWindow(x: Float, y: Float, rectF: RectF) {
        val left: Float = LEFT.coordinate
        val top: Float = TOP.coordinate
        val right: Float = RIGHT.coordinate
        val bottom: Float = BOTTOM.coordinate
        val currentCenterX = (left + right) / 2
        val currentCenterY = (top + bottom) / 2
        // 移动距离
        val offsetX = x - currentCenterX
        val offsetY = y - currentCenterY
        LEFT.offset(offsetX)
        TOP.offset(offsetY)
        RIGHT.offset(offsetX)
        BOTTOM.offset(offsetY)

        // Push the window back inside the margin, keeping its size
        if (LEFT.isOutsideMargin(rectF)) {
            val oldLeft = LEFT.coordinate
            LEFT.initCoordinate(rectF.left, Float.MAX_VALUE)
            RIGHT.offset(LEFT.coordinate - oldLeft)
        } else if (RIGHT.isOutsideMargin(rectF)) {
            val oldRight = RIGHT.coordinate
            RIGHT.initCoordinate(rectF.right, Float.MAX_VALUE)
            LEFT.offset(RIGHT.coordinate - oldRight)
        }
        if (TOP.isOutsideMargin(rectF)) {
            val oldTop = TOP.coordinate
            TOP.initCoordinate(rectF.top, Float.MAX_VALUE)
            BOTTOM.offset(TOP.coordinate - oldTop)
        } else if (BOTTOM.isOutsideMargin(rectF)) {
            val oldBottom = BOTTOM.coordinate
            BOTTOM.initCoordinate(rectF.bottom, Float.MAX_VALUE)
            TOP.offset(BOTTOM.coordinate - oldBottom)
        }
    }
}
