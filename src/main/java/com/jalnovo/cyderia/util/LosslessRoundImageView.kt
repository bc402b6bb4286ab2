/*
 * Image view that draws its bitmap pre-scaled to the view's exact size by area sampling and
 * clipped to a rounded rectangle. onDraw does not call the base drawing, so the base class's own
 * drawable is not drawn. A new bitmap or a new view size clears the cached scaled copy. The next
 * onDraw then rebuilds both the copy and the clip path.
 */
package com.jalnovo.cyderia.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.evrebex.dss.extension.dp2px
import com.evrebex.synevel.image.scale.BitmapScaleHelper

class LosslessRoundImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    AppCompatImageView(context, attrs, defStyleAttr) {
    private var bitmap: Bitmap? = null
    private var paint: Paint = Paint()
    private var boundPath: Path = Path()
    /**
     * Holds the bitmap scaled to width by height; null means onDraw must rebuild it.
     */
    private var losslessScaleBitmap: Bitmap? = null
    /**
     * Corner radius in dp, converted to pixels when the clip path is built.
     */
    private var radius = 1.3f

    override fun setImageBitmap(bm: Bitmap?) {
        bitmap = bm
        losslessScaleBitmap = null
        invalidate()
    }

    override fun setImageResource(resId: Int) {
        // Decodes the resource to a bitmap so it goes through the same scaling and clipping as
        // setImageBitmap.
        val srcBitmap = BitmapFactory.decodeResource(context.resources, resId)
        setImageBitmap(srcBitmap)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Dropping the cache makes the next draw rescale and rebuild the clip path for the new
        // bounds.
        losslessScaleBitmap = null
    }

    override fun onDraw(canvas: Canvas) {
        // Scales once per bitmap and view size using area sampling. It also builds the
        // rounded clip for that size, and both are then reused.
        if (bitmap != null && losslessScaleBitmap == null) {
            losslessScaleBitmap =
                BitmapScaleHelper.bitmapScale(bitmap!!, width, height, BitmapScaleHelper.Algo.AREA)
            boundPath.reset()
            val bounds = RectF(0f, 0f, width.toFloat(), height.toFloat())
            boundPath.addRoundRect(bounds, radius.dp2px(), radius.dp2px(), Path.Direction.CW)
        }
        canvas.clipPath(boundPath)
        // Nothing is drawn until a bitmap is set. The scaled copy is drawn at the top-left, and
        // scaleType is not consulted.
        if (losslessScaleBitmap != null)
            canvas.drawBitmap(losslessScaleBitmap!!, 0f, 0f, paint)
    }
}
