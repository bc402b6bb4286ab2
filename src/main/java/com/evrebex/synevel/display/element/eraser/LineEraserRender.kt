/*
 * Builds the region a round eraser sweeps between two touch points. It does this by placing
 * circles along the segment and turning their combined path into a Region. The render method draws
 * nothing, so no cursor bitmap is shown for this eraser.
 */
package com.evrebex.synevel.display.element.eraser

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Region
import android.util.Log
import com.evrebex.synevel.display.extension.ContentOffset
import kotlin.math.sqrt

/**
 * 线性橡皮擦
 */
class LineEraserRender : IEraser {
    private val radius = 15f

    private val paint: Paint = Paint()

    private val path: Path = Path()

    /**
     * Width and height are both 30 for a radius of 15.
     */
    override fun getWidth() = (radius * 2).toInt()

    override fun getHeight() = (radius * 2).toInt()

    override fun render(canvas: Canvas) {
    }

    init {
        paint.isAntiAlias = true
        paint.color = Color.BLACK
        paint.strokeWidth = 2F
        paint.style = Paint.Style.STROKE
    }


    override fun getTrajectoryRegion(contentOffset: ContentOffset,
                                     contentScale: Float,
                                     lastP: PointF,
                                     currentP: PointF): Region {
        // This time is only used for the log line at the end.
        val time = System.currentTimeMillis()
        // 获取擦除轨迹所覆盖的区域
        val distance = sqrt(((currentP.y - lastP.y) * (currentP.y - lastP.y) + (currentP.x - lastP.x) * (currentP.x - lastP.x)).toDouble())
        // The Path is a shared field and is cleared on each call.
        path.reset()
        // The end circles use radius 13, which is 15 minus the 2px stroke width. The intermediate
        // circles use the full 15.
        path.addCircle(lastP.x, lastP.y, radius - paint.strokeWidth, Path.Direction.CW)
        // For moves of 30 or less, the two end circles already overlap, so no fill-in circles are
        // added.
        if (distance > radius * 2) {
            // For a move from (0,0) to (100,0), count is 6 and each step is about 16.7. The
            // spacing stays below 1.5 times the radius, so the circles overlap.
            val count = (distance / radius).toInt()
            val dxPerPoint = (currentP.x - lastP.x) / count
            val dyPerPoint = (currentP.y - lastP.y) / count
            var tmpX = lastP.x
            var tmpY = lastP.y
            for (i in 0 until count) {
                tmpX += dxPerPoint
                tmpY += dyPerPoint
                // The last step lands on currentP, apart from float rounding.
                path.addCircle(tmpX, tmpY, radius, Path.Direction.CW)
            }
        }
        path.addCircle(currentP.x, currentP.y, radius - paint.strokeWidth, Path.Direction.CW)
        val rectF = RectF()
        path.computeBounds(rectF, true)
        return Region().apply {
            // The region is clipped to the path's bounds, with the edges truncated to ints.
            setPath(path, Region(rectF.left.toInt(), rectF.top.toInt(), rectF.right.toInt(), rectF.bottom.toInt()))
        }.also {
            Log.i("useTime", "getTrajectoryRegion: ${System.currentTimeMillis() - time}")
        }
    }

}
