/*
 * Converts coordinates between a canvas space and the screen, where screen equals canvas times
 * contentScale plus contentOffset, for points, paths, rectangles and motion events. The two matrix
 * builders hold that rule and its inverse. Every map helper builds a fresh matrix from them and
 * changes its argument in place. Separate helpers apply a plain scale about the origin and return
 * new objects, convert an element's position between a rotate-about-top-left and a
 * rotate-about-center form, and compute the bounding box of a packed x,y array.
 */
package com.evrebex.synevel.display.utils

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF
import android.view.MotionEvent
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.extension.ContentOffset

/**
 * 坐标转换工具类
 */
class TransformUtil {
    companion object {

        /**
         * 把mhb的坐标转换成屏幕坐标
         */
        fun mhbToScreenCoordinate(value: Float, scale: Float, translate: Float): Float {
            // Inverse of screenToMhbCoordinate: value 10, scale 2 and translate 5 give 25, and (25
            // - 5) / 2 returns 10.
            return value * scale + translate
        }

        /**
         * 把屏幕坐标转换成mhb的坐标
         */
        fun screenToMhbCoordinate(value: Float, scale: Float, translate: Float): Float {
            // A scale of 0 gives Infinity or NaN, since float division does not throw.
            return (value - translate) / scale
        }

        /**
         * 转换Path
         */
        fun transformPath(path: Path,scale: Float): Path {
            val matrix = Matrix()
            matrix.postScale(scale, scale)
            // Copies the path so the caller's path is left unchanged; scaling is about the origin.
            val newPath = Path(path)
            newPath.transform(matrix)
            return newPath
        }

        /**
         * 转换点
         */
        fun transformPoint(x: Float, y: Float, scale: Float): FloatArray {
            val matrix = Matrix()
            matrix.postScale(scale, scale)

            val point = floatArrayOf(x, y)
            val transformedPoint = FloatArray(2)
            // Scaling is about the origin, so (3, 4) with scale 2 becomes (6, 8) in a new array.
            matrix.mapPoints(transformedPoint, point)

            return transformedPoint
        }

        /**
         * Canvas坐标系与实际元素坐标系转换，并更新到path上
         */
        fun canvasToScreenCoordinatesMapPath(
            path: Path,
            contentOffset :ContentOffset,
            contentScale : Float
        ){
            // Transforms the caller's path in place rather than returning a copy.
            val matrix =
                getCanvasToScreenCoordinatesMatrix(contentOffset = contentOffset, contentScale = contentScale)
            //转换path
            path.transform(matrix)
        }

        /**
         * 屏幕坐标系和Canvas坐标系转换，并更新到path上
         */
        fun screenToCanvasCoordinatesMapPath(
            path: Path,
            contentOffset :ContentOffset,
            contentScale : Float
        ){
            val matrix =
                getScreenToCanvasCoordinatesMatrix(contentOffset = contentOffset, contentScale = contentScale)
            //转换path
            path.transform(matrix)
        }

        /**
         * Canvas坐标系与实际元素坐标系转换，并更新到points上
         */
        fun canvasToScreenCoordinatesMapPoints(
            pts: FloatArray,
            contentOffset :ContentOffset,
            contentScale : Float
        ){
            // mapPoints overwrites pts, which holds packed x,y pairs.
            val matrix =
                getCanvasToScreenCoordinatesMatrix(contentOffset = contentOffset, contentScale = contentScale)
            //转换点
            matrix.mapPoints(pts)
        }

        /**
         * 屏幕坐标系和Canvas坐标系转换，并更新到points上
         */
        fun screenToCanvasCoordinatesMapPoints(
            pts: FloatArray,
            contentOffset :ContentOffset,
            contentScale : Float
        ){
            val matrix =
                getScreenToCanvasCoordinatesMatrix(contentOffset = contentOffset, contentScale = contentScale)
            //转换点
            matrix.mapPoints(pts)
        }

        /**
         * Canvas坐标系与实际元素坐标系转换，并更新到Rect上
         */
        fun canvasToScreenCoordinatesMapRect(
            rectF: RectF,
            contentOffset :ContentOffset,
            contentScale : Float
        ){
            // mapRect replaces the rect with the bounds of its mapped corners; with only scale and
            // translate, the result is the exact mapped rect.
            val matrix =
                getCanvasToScreenCoordinatesMatrix(contentOffset = contentOffset, contentScale = contentScale)
            //转换Rect
            matrix.mapRect(rectF)
        }

        /**
         * 屏幕坐标系和Canvas坐标系转换，并更新到Rect上
         */
        fun screenToCanvasCoordinatesMapRect(
            rectF: RectF,
            contentOffset :ContentOffset,
            contentScale : Float
        ){
            val matrix =
                getScreenToCanvasCoordinatesMatrix(contentOffset = contentOffset, contentScale = contentScale)
            //转换Rect
            matrix.mapRect(rectF)
        }

        /**
         * Canvas坐标系与实际元素坐标系转换，并更新到motionEvent上
         */
        fun canvasToScreenCoordinatesMotionEvent(
            event: MotionEvent,
            contentOffset :ContentOffset,
            contentScale : Float,
        ){
            // MotionEvent.transform changes the coordinates of every pointer in the event itself,
            // so any code reading the event afterwards sees screen values.
            val matrix =
                getCanvasToScreenCoordinatesMatrix(contentOffset = contentOffset, contentScale = contentScale)
            //转换事件
            event.transform(matrix)
        }

        /**
         * 屏幕坐标系和Canvas坐标系转换，并更新到motionEvent上
         */
        fun screenToCanvasCoordinatesMotionEvent(
            event: MotionEvent,
            contentOffset :ContentOffset,
            contentScale : Float,
        ){
            val matrix =
                getScreenToCanvasCoordinatesMatrix(contentOffset = contentOffset, contentScale = contentScale)
            //转换事件
            event.transform(matrix)
        }

        /**
         * 获取Canvas坐标系转换实际元素坐标系的Matrix
         */
        fun getCanvasToScreenCoordinatesMatrix(
            contentOffset: ContentOffset,
            contentScale: Float
        ): Matrix {
            val matrix = Matrix()
            // Scale comes before the offset, so the offset is in screen units: with scale 2 and
            // offset (100, 50), canvas (10, 20) maps to (120, 90).
            matrix.postScale(contentScale, contentScale)
            matrix.postTranslate(contentOffset.x, contentOffset.y)
            return matrix
        }

        /**
         * 获取屏幕坐标系转换Canvas的Matrix
         */
        fun getScreenToCanvasCoordinatesMatrix(
            contentOffset: ContentOffset,
            contentScale: Float
        ): Matrix {
            val matrix = Matrix()
            // Undoes the steps in reverse order, offset first and then 1 / contentScale, so (120,
            // 90) maps back to (10, 20); a contentScale of 0 makes deScale infinite.
            matrix.postTranslate(-contentOffset.x, -contentOffset.y)
            val deScale = 1 / contentScale
            matrix.postScale(deScale, deScale)
            return matrix
        }

        /**
         * 把实际XY转换成中心点XY
         */
        fun getPositionFromStartToCenter(element: ElementView<*>): FloatArray {
            //没有旋转，无需转换，直接返回数据
            val pts = floatArrayOf(element.x, element.y)
            // Reads only x, y, width, height and rotation, and never changes the element.
            if (element.rotation == 0f) {
                return pts
            }
            //旋转Matrix
            val matrix = Matrix()
            //以元素XY为旋转点
            matrix.postRotate(element.rotation, element.x, element.y)
            //这里中心点数据
            val centerPts = floatArrayOf(
                element.x + element.width / 2f,
                element.y + element.height / 2f
            )
            //通过Matrix转换数据
            matrix.mapPoints(centerPts)
            //新的Matrix,同样角度
            val matrixNew = Matrix()
            //新中心点XY作为旋转点,计算一下matrix数据
            matrixNew.postRotate(element.rotation, centerPts[0], centerPts[1])
            //创建一个逆矩阵(后面逆向转换用)
            val inverseMatrix = Matrix()
            //计算逆矩阵值
            matrixNew.invert(inverseMatrix)
            //把当前数据用逆矩阵转换
            inverseMatrix.mapPoints(pts)
            // The result is the top-left of an unrotated box centered where the element's center
            // lands after rotating about (x, y); e.g. x = y = 0, size 100 × 100 and rotation 90
            // move the center to (-50, 50), giving (-100, 0).
            return pts
        }

        /**
         * 根据点数组数据，计算容器的范围矩阵
         * @param array 按x、y两个一组的坐标数组
         */
        fun arrayToRectF(array: FloatArray): RectF {
            val rectF = RectF()
            val length = array.size
            // Fewer than two values returns an empty RectF at (0, 0, 0, 0).
            if (length < 2) {
                return rectF
            }
            var left = array[0]
            var right = array[0]
            var top = array[1]
            var bottom = array[1]

            // In an odd-length array, the last value is counted only as an x.
            for (i in 0 until length step 2) {
                val currentX = array[i]
                // else-if is enough because left never exceeds right, so no value can beat both.
                if (right < currentX) {
                    right = currentX
                } else if (left > currentX) {
                    left = currentX
                }
            }
            for (i in 1 until length step 2) {
                val currentY = array[i]
                if (bottom < currentY) {
                    bottom = currentY
                } else if (top > currentY) {
                    top = currentY
                }
            }
            // Example: [3, 4, 1, 8, 5, 2] gives left 1, top 2, right 5 and bottom 8.
            rectF.set(left, top, right, bottom)
            return rectF
        }
    }
}
