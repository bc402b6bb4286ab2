/*
 * Rotation helpers for table geometry that all share one lazily created Matrix. Each function
 * resets the matrix with setRotate before mapping, so no rotation carries over between calls. Each
 * returns a new object without changing its input, except that empty bounds are returned as the
 * same instance.
 */
package com.evrebex.synevel.display.element.table.util

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF

class Util {

    companion object {

        private val mTempMatrix by lazy(LazyThreadSafetyMode.NONE) {
            Matrix()
        }

        fun getRotatePoint(point: PointF, rotation: Float): PointF {
            val pointArray =
                floatArrayOf(
                    point.x,
                    point.y
                )
            // Rotates about the origin by the negated angle; for example, (1, 0) with rotation 90
            // becomes (0, -1).
            mTempMatrix.setRotate(-rotation)
            mTempMatrix.mapPoints(pointArray)
            return PointF(pointArray[0], pointArray[1])
        }

        fun getRotatePathBounds(path: Path, rotation: Float): RectF {
            // The path is copied so that the caller's path is not transformed.
            val rotatePath = Path(path)
            mTempMatrix.setRotate(-rotation)
            rotatePath.transform(mTempMatrix)
            val bounds = RectF()
            rotatePath.computeBounds(bounds, false)
            return bounds
        }

        /**
         * 根据坐标系旋转角，将原的bounds旋转到指定坐标系，并转成能确定describedRect边界的外接矩形
         *
         * @param rotation 旋转角
         * @return 指定旋转角下的矩形
         */
        fun getBoundsInRotateCoordinate(bounds: RectF, rotation: Float): RectF {
            if (bounds.isEmpty) {
                return bounds
            }
            val pivotX = bounds.left + bounds.width() / 2
            val pivotY = bounds.top + bounds.height() / 2
            // First rotates the four corners about the rectangle's centre by rotation, then maps
            // them about the origin by -rotation.
            mTempMatrix.setRotate(rotation, pivotX, pivotY)
            val pointArray =
                floatArrayOf(
                    bounds.left,
                    bounds.top,
                    bounds.left + bounds.width(),
                    bounds.top,
                    bounds.left + bounds.width(),
                    bounds.top + bounds.height(),
                    bounds.left,
                    bounds.top + bounds.height()
                )
            mTempMatrix.mapPoints(pointArray)
            mTempMatrix.setRotate(-rotation)
            mTempMatrix.mapPoints(pointArray)
            // Left and top come from the first mapped corner, right from the second corner's x,
            // and bottom from the third corner's y. With rotation 0 both steps are identity, so
            // the input bounds come back unchanged.
            return RectF(pointArray[0], pointArray[1], pointArray[2], pointArray[5])
        }
    }
}
