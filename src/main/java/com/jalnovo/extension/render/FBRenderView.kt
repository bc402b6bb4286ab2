/*
 * Draws renderables into an off-screen ARGB bitmap and hands the changed area to the accelerator
 * held by RenderTurbo, so RenderTurbo.init must run before construction. The bitmap is registered
 * as a render layer once, in init. Each requestRender clips to the view bounds or a rounded path,
 * draws, maps the dirty rectangle out of the rotated space when in portrait, clamps and offsets
 * it, and passes it to render. Every dirty area is merged into mTotalDirtyRect, so clear can wipe
 * the bitmap and clean exactly that region. Delayed clears go through a Handler, and a pending one
 * runs at once before the next render.
 */
package com.jalnovo.extension.render

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.os.Handler
import android.os.Message
import com.evrebex.dss.business.PlatformUtil
import com.evrebex.dss.util.isDebug
import com.evrebex.synevel.display.IRenderView
import com.evrebex.synevel.display.IRenderable
import com.evrebex.synevel.log.NLog
import com.jalnovo.extension.render.ladb.LadbAccelerator

internal class FBRenderView(
        private val mWidth: Int,
        private val mHeight: Int,
        private var mLeft: Int = 0,
        private var mTop: Int = 0,
        private var mRight: Int = mWidth,
        private var mBottom: Int = mHeight,
        private var mRadius: Float = Float.NaN,
        mRotation: Int = 0
) : IRenderView {

    /**
     * 调试开关
     */
    private var mIsDebug = false;

    /**
     * 绘制与渲染的缓存Bitmap
     */
    private var mDrawingBitmap: Bitmap;

    /**
     * Bitmap缓存的画布
     */
    private var mDrawingCanvas: Canvas;

    /**
     * 渲染脏矩形
     */
    private val mDirtyRect: Rect = Rect();

    /**
     * 旋转用的 Matrix
     */
    private val verticalMatrix: Matrix = Matrix()

    /**
     * 旋转用的矩形
     */
    private val verticalRectF: RectF = RectF()

    /**
     * 是否竖版旋转
     */
    private var isVerticalRotation: Boolean

    /**
     * 旋转用的锚点，当前用的是宽度的一半作为旋转中心点
     */
    private var pivotX: Float = 0f;
    private var pivotY: Float = 0f;

    /**
     * 裁切路径，当 mRadius 不为 NaN 时生效
     * @see updateRadius
     */
    private var clipPath: Path = Path();

    /**
     * 总脏矩形，用于记录多次渲染后的总脏矩形
     */
    private val mTotalDirtyRect: Rect = Rect();

    /**
     * A nonzero mRotation swaps the bitmap's width and height and rotates drawing 90°
     * counter-clockwise about (mWidth/2, mWidth/2); for 1920x1080 the bitmap is 1080x1920, and the
     * point (0,0) lands at (0,1920) while (1920,1080) lands at (1080,0), so the content fills the
     * swapped bitmap.
     */
    init {
        // 初始化录制内存
        if (mRotation != 0) {
            isVerticalRotation = true
            // 竖版：逆时针旋转 90 度
            mDrawingBitmap = Bitmap.createBitmap(mHeight, mWidth, Bitmap.Config.ARGB_8888)
            pivotX = mWidth * 0.5f
            pivotY = pivotX
            // The same rotation as the canvas uses, kept so that dirty rectangles reported in
            // unrotated coordinates can be mapped into bitmap coordinates.
            verticalMatrix.postRotate(-VERTICAL_ROTATE_DEGREES, pivotX, pivotY)
        } else {
            isVerticalRotation = false
            mDrawingBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888)
        }
        mDrawingCanvas = Canvas(mDrawingBitmap)
        updateRadius()

        RenderTurbo.run {
            // 设置录制图层
            if (executor is LadbAccelerator) {
                // The layer index depends on the executor type: 1 for LadbAccelerator, 0 for any
                // other.
                executor.setRenderLayer(1, 0, 0, mDrawingBitmap);
            } else {
                executor.setRenderLayer(0, 0, 0, mDrawingBitmap);
            }
            // 9950 平台默认关闭
            if (PlatformUtil.icName == "9950") {
                // On this platform rendering starts disabled and stays off until enableFB turns it
                // on.
                executor.enableRender(false)
            }
        }
    }

    /**
     * 启用 FB
     * @param enable 是否启用
     * @param invalidate 失效回调
     */
    fun enableFB(enable: Boolean, invalidate: (() -> Unit)? = null) {
        // The size passed is the bitmap's own size, which is swapped in portrait.
        if (isVerticalRotation) {
            RenderTurbo.executor.enableRender(enable, invalidate, mHeight, mWidth)
        } else {
            RenderTurbo.executor.enableRender(enable, invalidate, mWidth, mHeight)
        }
    }

    /**
     * 更新位置
     */
    fun updatePosition(left: Int, top: Int, right: Int = mWidth, bottom: Int = mHeight) {
        // The rounded clip path is built from these bounds, so it is rebuilt after they change;
        // right and bottom default to the full view size, not left plus width.
        mLeft = left
        mTop = top
        mRight = right
        mBottom = bottom
        updateRadius();
    }

    override fun requestRender(renderable: IRenderable) {
        if (isDebug()) {
            NLog.d(TAG, "requestRender")
        }
        // A clear still queued would otherwise fire after this frame is drawn and erase it, so it
        // is run now instead.
        if (mHandler.hasMessages(MSG_RENDER_CLEAR)) {
            mHandler.removeMessages(MSG_RENDER_CLEAR)
            clear()
        }
        try {
            mDrawingCanvas.run {
                save()
                if (mRadius.isNaN()) {
                    if (isVerticalRotation) {
                        // Portrait swaps x and y in the clip to match the swapped bitmap.
                        clipRect(mTop, mLeft, mBottom, mRight);
                    } else {
                        clipRect(mLeft, mTop, mRight, mBottom)
                    }
                } else {
                    clipPath(clipPath)
                }
                translate(mLeft.toFloat(), mTop.toFloat())
                if (isVerticalRotation) {
                    rotate(-VERTICAL_ROTATE_DEGREES, pivotX, pivotY)
                }
            }
            // 渲染API回调脏矩形
            mDirtyRect.set(renderable.onRender(mDrawingCanvas))
            // mapRect returns the bounding box of the rotated rectangle, and toInt truncates; with
            // a 1920x1080 view, a dirty rect of (0,0,1920,1080) becomes (0,0,1080,1920).
            if (isVerticalRotation) {
                verticalRectF.set(mDirtyRect)
                verticalMatrix.mapRect(verticalRectF)
                mDirtyRect.set(verticalRectF.left.toInt(),
                        verticalRectF.top.toInt(),
                        verticalRectF.right.toInt(),
                        verticalRectF.bottom.toInt())
            }
            mDrawingCanvas.restore()

            // 将脏矩形限制在 bitmap 范围内，再偏移到屏幕位置
            val left: Int = Math.max(mDirtyRect.left, 0);
            val top: Int = Math.max(mDirtyRect.top, 0);
            val right: Int = Math.min(mDrawingBitmap.width, mDirtyRect.right);
            val bottom: Int = Math.min(mDrawingBitmap.height, mDirtyRect.bottom);
            // With a 1920x1080 bitmap, a dirty rect of (-10,5,2000,100) clamps to (0,5,1920,100),
            // and with mLeft=100 and mTop=50 it then becomes (100,55,2020,150).
            mDirtyRect.set(left, top, right, bottom)
            mDirtyRect.offset(mLeft, mTop)
            if (mIsDebug) {
                mDrawingCanvas.drawRect(mDirtyRect, Paint().apply {
                    color = Color.GREEN
                    strokeWidth = 10f
                    style = Paint.Style.STROKE
                })
            }

            // 交给渲染引擎执行
            RenderTurbo.executor.render(mDirtyRect)
            // The accumulated area is what clear later passes to cleanRender; a union into an
            // empty rect just takes the other rect.
            mTotalDirtyRect.union(mDirtyRect)
        } catch (e: InterruptedException) {
            // Only InterruptedException is handled here, and any other exception from onRender or
            // the executor propagates to the caller.
            NLog.e(TAG, e)
        }
    }

    // 批量渲染不做处理
    override fun requestRender(renderableList: Collection<IRenderable>) {
    }

    override fun clear() {
        if (isDebug()) {
            NLog.d(TAG, "clear，" + " totalDirtyRect = " + mTotalDirtyRect.toShortString())
        }
        // With nothing rendered since the last clear there is nothing to clean, and the bitmap is
        // left as it is.
        if (mTotalDirtyRect.isEmpty) return
        // The whole bitmap is erased, but the executor is asked to clean only the accumulated
        // region.
        mDrawingCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        RenderTurbo.executor.cleanRender(mTotalDirtyRect)
        mTotalDirtyRect.setEmpty()
    }

    override fun requestClear(delayTime: Long) {
        if (isDebug()) {
            NLog.d(TAG, "requestClear，" + " totalDirtyRect = " + mTotalDirtyRect.toShortString() + ", delayTime =  " + delayTime)
        }
        // delayTime is in milliseconds, and each call queues another message; a later duplicate
        // finds mTotalDirtyRect empty and returns, since any render in between removes all queued
        // clears.
        mHandler.sendEmptyMessageDelayed(MSG_RENDER_CLEAR, delayTime)
    }

    override fun cancelClear() {
        NLog.d(TAG, "cancelClear")
        mHandler.removeMessages(MSG_RENDER_CLEAR)
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this view, and
     * clear runs on that thread.
     */
    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_RENDER_CLEAR -> {
                    clear()
                }
            }
        }
    }

    companion object {
        private const val TAG = "FBRenderView"
        private const val MSG_RENDER_CLEAR = 1
        private const val VERTICAL_ROTATE_DEGREES = 90f
    }

    /**
     * 更新裁切圆角
     */
    private fun updateRadius() {
        // With a NaN radius the path is left as it is and requestRender clips by rectangle
        // instead; in portrait the x and y bounds are swapped, so (0,0,1920,1080) gives a round
        // rect of (0,0,1080,1920).
        if (!mRadius.isNaN()){
            clipPath.reset()
            clipPath.addRoundRect(
                if (isVerticalRotation) mTop.toFloat() else mLeft.toFloat(),
                if (isVerticalRotation) mLeft.toFloat() else mTop.toFloat(),
                if (isVerticalRotation) mBottom.toFloat() else mRight.toFloat(),
                if (isVerticalRotation) mRight.toFloat() else mBottom.toFloat(),
                mRadius,
                mRadius,
                Path.Direction.CW
            )
        }
    }

}
