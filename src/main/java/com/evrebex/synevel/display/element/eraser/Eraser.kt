/*
 * Draws an eraser cursor and tracks its last two positions. The cursor shape comes from an IEraser
 * and is painted once into an offscreen bitmap at construction. onRender clears the canvas, draws
 * that bitmap centred on the current point, and returns the area that needs repainting.
 * setCurrentPoint must be called first, and getTrajectoryRegion asks the IEraser for the area
 * swept between the previous and current points.
 */
package com.evrebex.synevel.display.element.eraser

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.Region
import com.evrebex.synevel.display.IRenderable
import com.evrebex.synevel.display.extension.ContentOffset

class Eraser(val eraserRender: IEraser) : IRenderable {
    var paint: Paint = Paint()

    private val mPrePointF = PointF()

    private val mCurrentPointF = PointF()

    /**
     * Sized from the IEraser. createBitmap throws if either size is zero or negative.
     */
    private val mEraserBitmap: Bitmap =
            Bitmap.createBitmap(eraserRender.getWidth(), eraserRender.getHeight(), Bitmap.Config.ARGB_4444)

    /**
     * This must come after mEraserBitmap, because property initializers and init blocks run in
     * declaration order.
     */
    init {
        val eraserCanvas = Canvas(mEraserBitmap)
        this.eraserRender.render(eraserCanvas)
    }

    private val mCurrentRect = Rect()

    private val mDirtyRect = Rect()

    override fun onRender(canvas: Canvas): Rect {
        mDirtyRect.setEmpty()
        // For LineEraserRender no cursor is drawn and an empty dirty rect is returned.
        if (eraserRender is LineEraserRender) return mDirtyRect

        // This uses integer division. Width 30 at x 100 gives a left of 85 and a right of 115.
        val left = mCurrentPointF.x - eraserRender.getWidth() / 2
        val top = mCurrentPointF.y - eraserRender.getHeight() / 2
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        canvas.drawBitmap(mEraserBitmap, left, top, paint)
        // The rect starts from the previous cursor area, so the old cursor position is repainted
        // as well.
        mDirtyRect.set(mCurrentRect)
        mCurrentRect.set(left.toInt(), top.toInt(), (eraserRender.getWidth() + left).toInt(),
                (eraserRender.getHeight() + top).toInt())
        mDirtyRect.union(mCurrentRect)
        return mDirtyRect
    }

    /**
     * The old current point becomes the previous point, which gives getTrajectoryRegion a segment
     * to cover.
     */
    fun setCurrentPoint(x: Float, y: Float) {
        mPrePointF.set(mCurrentPointF.x, mCurrentPointF.y)
        mCurrentPointF.set(x, y)
    }

    fun getTrajectoryRegion(contentOffset: ContentOffset, contentScale: Float): Region {
        return eraserRender.getTrajectoryRegion(contentOffset, contentScale, mPrePointF, mCurrentPointF)
    }
}
