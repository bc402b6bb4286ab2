/*
 * Static helpers that place, scale, rotate and resize Android views through their x/y,
 * translation, pivot, scale and rotation properties, plus two reflection-based tweaks. The
 * combined setViewParams overloads call the rotation helper and the position or size helper in a
 * fixed order, and most setters can first reset scale to 1 and round x and y to whole pixels.
 * switchPivot and convertPivotByView both build the view's full transform by appending its layout
 * offset (x minus translationX, i.e. left) to view.matrix. This lets them map points between the
 * parent's space and the view's own space. refreshText walks a view tree and re-applies each
 * TextView's stored text resource.
 */
package com.evrebex.synevel.display.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.TextView
import com.evrebex.synevel.display.element.IElement
import com.evrebex.synevel.log.NLog
import java.lang.reflect.Field
import kotlin.math.roundToInt

class ViewUtil {
    companion object {

        private const val TAG = "ViewUtil"

        /**
         * Sets an absolute position; roundToInt rounds halves upward, so x = 10.5 becomes 11 and
         * 10.4 becomes 10.
         */
        fun setViewXYParams(view: View, x: Float, y: Float, isResetScale: Boolean = false) {
            if (isResetScale) {
                //---------------- x, y
                // 取消缩放变量应用，不然setX值会有误差
                view.scaleX = 1f
                view.scaleY = 1f
            }
            // 四舍五入
            view.x = x.roundToInt().toFloat()
            view.y = y.roundToInt().toFloat()
        }

        /**
         * Scale is relative: the given factors multiply the current scale, while the pivot is
         * absolute. For example, current scaleX 1.5 with scaleX 1.2 gives 1.8 before the
         * BigDecimalUtil rounding with 3 as its second argument.
         */
        fun setViewScaleParams(
            view: View,
            pivotX: Float,
            pivotY: Float,
            scaleX: Float,
            scaleY: Float
        ) {

            val px = BigDecimalUtil.round(pivotX)
            val py = BigDecimalUtil.round(pivotY)
            var sx = view.scaleX * scaleX
            var sy = view.scaleY * scaleY
            sx = BigDecimalUtil.round(sx, 3)
            sy = BigDecimalUtil.round(sy, 3)
            NLog.d(TAG, "setViewScaleParams pivotX: $pivotX, pivotY: $pivotY, scaleX: $scaleX, scaleY: $scaleY, px: $px, py: $py, sx: $sx, sy: $sy")

            //---------------- scale params
            view.pivotX = px
            view.pivotY = py
            view.scaleX = sx
            view.scaleY = sy
        }

        /**
         * Rotation here replaces any earlier angle, unlike rotateBy, and the pivot is given in the
         * view's own coordinates.
         */
        fun setViewRotationParams(
            view: View,
            rotation: Float,
            pivotX: Float,
            pivotY: Float,
            isResetScale: Boolean = false
        ) {
            if (isResetScale) {
                //---------------- x, y
                // 取消缩放变量应用，不然setX值会有误差
                view.scaleX = 1f
                view.scaleY = 1f
            }
            view.pivotX = pivotX
            view.pivotY = pivotY
            view.rotation = rotation
        }

        /**
         * 使用view的x，y属性设置View的位置和旋转
         * @param rotation 旋转角度（顺时针）
         * @param pivotX Changes this view's pivot by an absolute value
         * @param pivotY Changes this view's pivot by an absolute value
         * @param isResetScale 重置缩放
         */
        fun setViewParams(
            view: View,
            x: Float,
            y: Float,
            rotation: Float,
            pivotX: Float,
            pivotY: Float,
            isResetScale: Boolean = true
        ) {
            // 先设置旋转角度
            setViewRotationParams(view, rotation, pivotX, pivotY, false)
            NLog.d(
                TAG,
                "setViewParams x: $x, y: $y, rotation: $rotation, pivotX: $pivotX, pivotY: $pivotY, isResetScale: $isResetScale"
            )
            if (isResetScale) {
                //---------------- x, y
                // 取消缩放变量应用，不然setX值会有误差
                view.scaleX = 1f
                view.scaleY = 1f
            }
            // 重置translationX、translationY，会影响setX、setY结果
            view.translationX = 0f
            view.translationY = 0f
            // 四舍五入
            view.x = x.roundToInt().toFloat()
            view.y = y.roundToInt().toFloat()
        }

        /**
         * Sets position and, when both sizes are given, size, without touching rotation or pivot.
         */
        fun setViewParams(
            view: View,
            x: Float,
            y: Float,
            width: Int,
            height: Int,
            isResetScale: Boolean = true
        ) {
            NLog.d(
                TAG,
                "setViewParams x: $x, y: $y, width: $width, height: $height, isResetScale: $isResetScale"
            )
            if (isResetScale) {
                //---------------- x, y
                // 取消缩放变量应用，不然setX值会有误差
                view.scaleX = 1f
                view.scaleY = 1f
            }
            // 四舍五入
            view.x = x.roundToInt().toFloat()
            view.y = y.roundToInt().toFloat()
            // Both sizes must be positive, so 0, MATCH_PARENT (-1) or WRAP_CONTENT (-2) leave the
            // current size alone.
            if (width > 0 && height > 0) {
                // The view must already have layout params; a view with none fails here.
                val layoutParams = view.layoutParams
                layoutParams.width = width
                layoutParams.height = height
                // requestLayout不会立即刷新，先直接layout一次
                view.layout(view.left, view.top, view.left + width, view.top + height)
                // layout keeps the current left and top, so the frame grows right and down;
                // because x was stored as translation from left, the view stays at the rounded x
                // and y.
                view.requestLayout()
            }
        }

        /**
         * 使用view的x，y属性设置View的位置、大小和旋转
         * @param rotation 旋转角度（顺时针）
         * @param pivotX Changes this view's pivot by an absolute value
         * @param pivotY Changes this view's pivot by an absolute value
         * @param isResetScale 重置缩放
         */
        fun setViewParams(
            view: View,
            x: Float,
            y: Float,
            rotation: Float,
            pivotX: Float,
            pivotY: Float,
            width: Int,
            height: Int,
            isResetScale: Boolean = true
        ) {
            // Rotation is applied after position and size with isResetScale false, so scale is
            // reset at most once, by the position step.
            NLog.d(
                TAG,
                "setViewParams x: $x, y: $y, width: $width, height: $height"
            )
            // 先设置x、y和大小
            setViewParams(view, x, y, width, height, isResetScale)
            // 再设置rotation, pivotX, pivotY
            setViewRotationParams(view, rotation, pivotX, pivotY, false)
        }

        /**
         * 重新布局，轴心按view当前位置与bounds左上角的偏移调整
         */
        fun relayout(bounds: RectF, view: View) {
            // 更新轴心位置
            val offsetPivotX = view.x - bounds.left
            // Example: view.x = 120 and bounds.left = 100 give an offset of 20. The delegate moves
            // the view left by 20, so adding 20 to the pivot keeps it at the same parent point
            // while unscaled and unrotated.
            val offsetPivotY = view.y - bounds.top
            relayout(bounds, view, offsetPivotX, offsetPivotY)
        }

        /**
         * 重新布局
         * @param offsetPivotX Changes this view's pivot by a relative value
         * @param offsetPivotY Changes this view's pivot by a relative value
         */
        fun relayout(bounds: RectF, view: View, offsetPivotX: Float, offsetPivotY: Float) {
            // Steps run in this order: shift pivot, clear scale, move to the bounds' corner, then
            // resize. Width and height are truncated, so 99.8 becomes 99. Unlike setViewParams, x
            // and y are not rounded here, and the resize waits for the next layout pass.
            NLog.d(
                TAG,
                "relayout ========> pivotX: ${view.pivotX}, pivotY: ${view.pivotY}, offsetPivotX: $offsetPivotX, offsetPivotY: $offsetPivotY"
            )
            // 更新轴心位置
            view.pivotX += offsetPivotX
            view.pivotY += offsetPivotY
            // 重置缩放
            view.scaleX = 1f
            view.scaleY = 1f
            // 调整x和y轴
            view.x = bounds.left
            view.y = bounds.top
            // 调整布局
            val layoutParams = view.layoutParams
            layoutParams.width = bounds.width().toInt()
            layoutParams.height = bounds.height().toInt()
            view.requestLayout()
        }

        /**
         * 重新布局，width或height为-1时不修改大小
         */
        fun relayout(view: View, x: Float, y: Float, width: Int, height: Int) {
            NLog.d(
                TAG,
                "relayout ========> x: $x, y: $y, width: $width, height: $height"
            )
            // 取消缩放变量应用，不然setX值会有误差
            view.scaleX = 1f
            view.scaleY = 1f
            view.x = x
            view.y = y

            // Only -1 on either side skips the resize; other negative values such as -2 are
            // written into the layout params as given.
            if (width != -1 && height != -1) {
                val layoutParams = view.layoutParams
                layoutParams.width = width
                layoutParams.height = height
                view.requestLayout()
            }
        }

        /**
         * 将view的轴心切到指定位置
         * @param pivotX Changes this view's pivot by an absolute value
         * @param pivotY Changes this view's pivot by an absolute value
         */
        fun switchPivot(pivotX: Float, pivotY: Float, view: View) {
            // Exact float comparison, so a pivot that differs only by rounding still goes through
            // the adjustment below.
            if (view.pivotX == pivotX && view.pivotY == pivotY) {
                return
            }
            // 设置轴心点变化，view会发生偏移，调整translationX和translationY抵消偏移
            val src = floatArrayOf(pivotX, pivotY, view.pivotX, view.pivotY)
            val dst = FloatArray(4)
            // The copy keeps view.matrix itself unchanged. view.matrix already holds translation,
            // rotation and scale about the old pivot, and adding left and top turns it into a
            // view-to-parent mapping.
            val viewMatrix = Matrix(view.matrix)
            // view的坐标系
            viewMatrix.postTranslate(view.x - view.translationX, view.y - view.translationY)
            // dst[0] and dst[1] are where the new pivot point currently sits in parent
            // coordinates.
            viewMatrix.mapPoints(dst, src)
            // A pivot point always lands at x + pivot, since rotation and scale leave it fixed. So
            // translation must shift by dst - (x + pivot) to keep the content still. Example:
            // scale 2 about (0,0) at x = 0 maps a new pivot of 10 to 20, which gives an offset of
            // 20 - 0 - 10 = 10.
            val offsetPivotX = dst[0] - view.x - pivotX
            val offsetPivotY = dst[1] - view.y - pivotY
            // 调整偏移
            view.translationX += offsetPivotX
            view.translationY += offsetPivotY


            view.pivotX = pivotX
            view.pivotY = pivotY
        }

        /**
         * 将给定轴心点转换到element所在view的坐标系下，element不是View时原样返回
         */
        fun convertPivot(
            pivotX: Float,
            pivotY: Float,
            element: IElement<*>
        ): PointF {
            if (element !is View) {
                return PointF(pivotX, pivotY)
            } else {
                return convertPivotByView(pivotX, pivotY, element)
            }
        }

        fun convertPivotByView(
            pivotX: Float,
            pivotY: Float,
            view: View
        ): PointF {
            // Inverse of switchPivot's mapping: it converts a point in parent coordinates into the
            // view's own coordinates. Example: an unrotated, unscaled view at x = 100, y = 20
            // turns (130, 40) into (30, 20).
            val viewMatrix = Matrix(view.matrix)
            // view的坐标系
            viewMatrix.postTranslate(view.x - view.translationX, view.y - view.translationY)
            // 计算给定轴心点，在相应的坐标系下的坐标值
            val inverse = Matrix()
            // When the matrix cannot be inverted, for example at scale 0, invert returns false and
            // leaves inverse as identity, so the input point is returned unchanged.
            val result = viewMatrix.invert(inverse)
            val src = floatArrayOf(pivotX, pivotY)
            val dst = FloatArray(2)
            inverse.mapPoints(dst, src)
            NLog.d(
                TAG,
                "convertPivot ========> result: $result, pivotX: $pivotX, pivotY: $pivotY, inverse pivotX: ${dst[0]}, inverse pivotY: ${dst[1]}"
            )
            return PointF(dst[0], dst[1])
        }

        /**
         * Absolute move through x and y, which Android stores as translation relative to left and
         * top.
         */
        fun translate(view: View, x: Float, y: Float) {
            val filterX = BigDecimalUtil.round(x)
            val filterY = BigDecimalUtil.round(y)
            NLog.d(
                TAG,
                "translate ========> x: $x, y: $y, filterX: $filterX, filterY: $filterY"
            )
            view.x = filterX
            view.y = filterY
        }

        /**
         * Relative move that adds straight to translation, with no rounding.
         */
        fun translateBy(view: View, x: Float, y: Float) {
            NLog.d(
                TAG,
                "translate ========> x: $x, y: $y"
            )
            view.translationX += x
            view.translationY += y
        }

        /**
         * Same steps as setViewScaleParams: the pivot is absolute and the scale factors multiply
         * the current scale.
         */
        fun scaleBy(
            view: View,
            pivotX: Float,
            pivotY: Float,
            scaleX: Float,
            scaleY: Float
        ) {
            val px = BigDecimalUtil.round(pivotX)
            val py = BigDecimalUtil.round(pivotY)
            var sx = view.scaleX * scaleX
            var sy = view.scaleY * scaleY
            sx = BigDecimalUtil.round(sx, 3)
            sy = BigDecimalUtil.round(sy, 3)
            NLog.d(
                TAG,
                "scaleBy pivotX: $pivotX, pivotY: $pivotY, scaleX: $scaleX, scaleY: $scaleY, px: $px, py: $py, sx: $sx, sy: $sy"
            )

            //---------------- scale params
            view.pivotX = px
            view.pivotY = py
            view.scaleX = sx
            view.scaleY = sy
        }

        fun rotate(view: View, rotation: Float, pivotX: Float, pivotY: Float) {
            view.pivotX = pivotX
            view.pivotY = pivotY
            view.rotation = rotation
        }

        /**
         * Relative rotation that is never wrapped, so 350 + 20 leaves rotation at 370.
         */
        fun rotateBy(view: View, rotation: Float) {
            view.rotation += rotation
        }

        fun rotateBy(view: View, rotation: Float, pivotX: Float, pivotY: Float) {
            view.pivotX = pivotX
            view.pivotY = pivotY
            view.rotation += rotation
        }

        /**
         * Clears only scale and rotation; pivot, translation, position and size stay as they are.
         */
        fun reset(view: View) {
            view.scaleX = 1f
            view.scaleY = 1f
            view.rotation = 0f
        }

        /** 根据手机的分辨率从 dp 的单位 转成于 px(像素) */
        fun dpToPx(context: Context, dipValue: Float): Float {
            // Multiplies by the screen density, so 16 dp at density 2.0 gives 32 px.
            val metrics = context.resources.displayMetrics
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics)
        }

        /**
         * 设置最大绘制缓存大小
         */
        @SuppressLint("SoonBlockedPrivateApi")
        fun setMaximumDrawingCacheSize(context: Context, size: Int) {
            // Writes the private field on the ViewConfiguration instance returned for this
            // context. Only the two reflection exceptions below are logged and swallowed; any
            // other exception reaches the caller.
            try {
                val viewClass: Class<*> = ViewConfiguration::class.java
                val filed: Field = viewClass.getDeclaredField("mMaximumDrawingCacheSize")
                filed.isAccessible = true
                filed.set(ViewConfiguration.get(context), size)
                filed.isAccessible = false
            } catch (e: NoSuchFieldException) {
                NLog.e(TAG, "NoSuchFieldException", e)
            } catch (e: IllegalAccessException) {
                NLog.e(TAG, "IllegalAccessException", e)
            }
        }

        /**
         * 刷新文字
         */
        @Throws(IllegalAccessException::class, NoSuchFieldException::class)
        fun refreshText(view: View) {
            // Walks the tree depth first, and the reflection exceptions from refreshTextView
            // propagate to the caller.
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    val child = view.getChildAt(i)
                    if (child is ViewGroup) {
                        refreshText(child)
                    } else {
                        refreshTextView(child)
                    }
                }
            } else {
                refreshTextView(view)
            }
        }

        /**
         * 刷新TextView文字
         */
        @SuppressLint("SoonBlockedPrivateApi")
        @Throws(IllegalAccessException::class, NoSuchFieldException::class)
        fun refreshTextView(view: View) {
            if (view is TextView) {
                val field = TextView::class.java.getDeclaredField("mTextId")
                field.isAccessible = true
                val resID = field.getInt(view)
                // A stored id of 0 is never a valid resource, so such views keep their current
                // text. Otherwise setText re-reads the string from the view's current resources.
                if (resID != 0) {
                    view.setText(resID)
                }
            }
        }
    }
}
