/*
 * Helpers that lay out a ViewGroup at a fixed size without a parent and render a View into a
 * white-filled ARGB_8888 bitmap; the view should be laid out before it is converted.
 */
package com.evrebex.synevel.business.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup

object ViewUtils {
    /**
     * 布局View
     * @param v 所要布局的View
     * @param width 布局的宽度
     * @param height 布局的高度
     */
    fun layoutView(v: ViewGroup, width: Int, height: Int) {
        /* 整个View的大小 参数是左上角 和右下角的坐标 */
        v.layout(0, 0, width, height)
        // 将尺寸转换为尺寸规格
        val measuredWidth =
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        val measuredHeight =
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        // 设置尺寸规格，重新测量视图的宽度、高度
        v.measure(measuredWidth, measuredHeight)
        // 再次布局

        /* 可见的大小 */
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)
    }

    /**
     * Expects the view already laid out, such as by layoutView, at the same width and height;
     * areas the view leaves transparent come out white.
     */
    fun convertViewToBitmap(view: View, width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        return bitmap
    }
}
