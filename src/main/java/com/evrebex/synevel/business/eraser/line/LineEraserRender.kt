/*
 * Draws an eraser shape at a movable point and reports the screen area each frame touches.
 * setEraserSize redraws the shape into an offscreen bitmap through the optional custom render and
 * returns its region shifted by half its size. setEraserPosition stores the point. onRender clears
 * last frame's rectangle, draws the bitmap centred on the point, and returns the union of the old
 * and new rectangles as the dirty area.
 */
package com.evrebex.synevel.business.eraser.line

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Region

import com.evrebex.synevel.display.IRenderable
import com.evrebex.synevel.graphics.eraser.IEraserRender
import com.evrebex.synevel.log.NLog

/**
 * 笔线擦渲染
 */
internal class LineEraserRender(mDefaultEraserWidth: Int ,mDefaultEraserHeight: Int): IRenderable {

    var customEraserRender: IEraserRender? = null

    private var mPoint = Point()

    private var mEraserRegion: Region = Region()

    private var mEraserWidth = mDefaultEraserWidth

    private var mEraserHeight = mDefaultEraserHeight

    private var mEraserTempRect = Rect()

    private var mPrevEraserRect = Rect()

    private val mPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    /**
     * Created at the default size, so onRender can draw it before any setEraserSize call; until a
     * custom render draws into it, it stays transparent.
     */
    private var mDrawingBitmap = Bitmap.createBitmap(mEraserWidth, mEraserHeight, Bitmap.Config.ARGB_8888)

    private val mDrawingCanvas by lazy (LazyThreadSafetyMode.NONE) {
        Canvas(mDrawingBitmap)
    }

    /**
     * Non-positive sizes, and unchanged sizes once a region is drawn, keep the current bitmap and
     * return the existing region as is.
     */
    fun setEraserSize(width: Int, height: Int): Region {
        if (width <= 0 || height <= 0 ||
            (width == mEraserWidth && height == mEraserHeight && !mEraserRegion.isEmpty)
        ) {
            NLog.i(TAG, "unUseful size, set($width, $height), old($mEraserWidth, $mEraserHeight)")
            return mEraserRegion
        }
        mEraserWidth = width
        mEraserHeight = height
        mDrawingBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // The lazy canvas is created on first access and then rebound to the new bitmap, so the
        // custom render draws into the current one.
        mDrawingCanvas.setBitmap(mDrawingBitmap)
        mEraserRegion.setEmpty()
        customEraserRender?.run {
            mEraserRegion = render(mDrawingCanvas, mEraserWidth, mEraserHeight)
        }
        // 将矩形左上角移动到中心位置
        mEraserRegion.translate(-mEraserRegion.bounds.width() / 2, -mEraserRegion.bounds.height() / 2)
        return mEraserRegion
    }

    fun setEraserPosition(point: Point) {
        mPoint = point
    }

    override
    fun onRender(canvas: Canvas): Rect {
        val x: Int = mPoint.x
        val y: Int = mPoint.y

        if (x < 0 || y < 0 ||
            mEraserWidth < 0 || mEraserHeight < 0) {
            NLog.d(TAG, "onRender but something < 0")
            return Rect()
        }

        // Odd sizes put the extra pixel right and below: width 5 at x=10 gives left 8 and right
        // 13.
        mEraserTempRect.set(x - mEraserWidth / 2, y - mEraserHeight / 2,
            x + (mEraserWidth + 1) / 2, y + (mEraserHeight + 1) / 2)

        if (!mPrevEraserRect.isEmpty) {
            // The CLEAR xfermode wipes the area drawn last frame, so the old eraser image does not
            // linger after a move.
            canvas.drawRect(mPrevEraserRect, mPaint)
        }
        canvas.drawBitmap(mDrawingBitmap, mEraserTempRect.left.toFloat(), mEraserTempRect.top.toFloat(), null)

        // Copying before the union leaves mPrevEraserRect free to take this frame's rectangle. On
        // the first frame the empty previous rectangle yields just the new one.
        Rect(mPrevEraserRect).let {
            it.union(mEraserTempRect)
            mPrevEraserRect.set(mEraserTempRect)
            return Rect(it)
        }

    }

    private companion object {
        private const val TAG = "LineEraserEngine"
    }

}
