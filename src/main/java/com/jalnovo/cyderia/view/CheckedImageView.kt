/*
 * Image view that shows a bitmap with rounded corners and, while checked, strokes a
 * square-cornered border over it.
 */
package com.jalnovo.cyderia.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.evrebex.dss.util.DisplayUtil

/**
 * 页面缩略图：图片以圆角显示，选中时画出蓝色边框
 */
class CheckedImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val mPaint = Paint().apply {
        color = Color.argb(255, 3, 141, 255)
        // The 2.67 dp width is converted to pixels once, at construction.
        strokeWidth = DisplayUtil.dp2pxFloat(context, 2.67f)
        isAntiAlias = true
        style = Paint.Style.STROKE
    }

    private var mChecked = false

    fun setChecked(checked: Boolean) {
        mChecked = checked
        invalidate()
    }

    fun setRoundImageBitmap(bitmap: Bitmap) {
        setImageDrawable(RoundedBitmapDrawableFactory.create(resources, bitmap).apply {
            // The 4 dp radius lives on the drawable, so images set by other setters are not
            // rounded.
            cornerRadius = DisplayUtil.dp2pxFloat(context, 4f)
            setAntiAlias(true)
        })
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!mChecked) return
        // A stroke is centred on its path, so insetting by half its width keeps the whole border
        // inside the view; an 8 px stroke gives a rectangle from 4 to width - 4.
        val inset = mPaint.strokeWidth / 2
        canvas.drawRect(inset, inset, width - inset, height - inset, mPaint)
    }
}
