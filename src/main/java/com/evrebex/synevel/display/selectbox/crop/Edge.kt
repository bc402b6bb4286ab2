package com.evrebex.synevel.display.selectbox.crop

import android.graphics.RectF

/**
 * 裁剪窗口的四条边. Each edge holds its coordinate (x for LEFT and RIGHT, y for TOP and BOTTOM);
 * a dragged edge stays inside the safe margin and keeps the window at least MIN_CROP_LENGTH and at
 * most the length given to initCoordinate.
 */
enum class Edge {
    LEFT, TOP, RIGHT, BOTTOM;

    var coordinate = 0f
        private set

    private var maxLength = Float.MAX_VALUE

    fun initCoordinate(coordinate: Float, maxLength: Float) {
        this.coordinate = coordinate
        this.maxLength = maxLength
    }

    fun offset(distance: Float) {
        coordinate += distance
    }

    fun isOutsideMargin(rect: RectF): Boolean = when (this) {
        LEFT -> coordinate < rect.left
        TOP -> coordinate < rect.top
        RIGHT -> coordinate > rect.right
        BOTTOM -> coordinate > rect.bottom
    }

    /**
     * Moves this edge to the touch point (x for a vertical edge, y for a horizontal one).
     */
    fun updateCoordinate(x: Float, y: Float, rect: RectF) {
        coordinate = when (this) {
            LEFT -> x.coerceAtLeast(rect.left).coerceAtLeast(RIGHT.coordinate - maxLength)
                .coerceAtMost(RIGHT.coordinate - MIN_CROP_LENGTH)
            TOP -> y.coerceAtLeast(rect.top).coerceAtLeast(BOTTOM.coordinate - maxLength)
                .coerceAtMost(BOTTOM.coordinate - MIN_CROP_LENGTH)
            RIGHT -> x.coerceAtMost(rect.right).coerceAtMost(LEFT.coordinate + maxLength)
                .coerceAtLeast(LEFT.coordinate + MIN_CROP_LENGTH)
            BOTTOM -> y.coerceAtMost(rect.bottom).coerceAtMost(TOP.coordinate + maxLength)
                .coerceAtLeast(TOP.coordinate + MIN_CROP_LENGTH)
        }
    }

    companion object {
        /**
         * 裁剪窗口的最小边长
         */
        const val MIN_CROP_LENGTH = 40f
    }
}
