/*
 * Displays content through an off-screen ARGB bitmap that is copied onto this TextureView by a
 * dedicated render thread. Callers draw into the bitmap through requestRender, which then asks
 * Choreographer for a frame callback. The vsync callback posts at most one pending MSG_DO_FRAME to
 * RenderHandler, which clears the view's surface and blits the bitmap onto it. The shared lock
 * keeps callers' drawing into the bitmap and the render thread's copying of it from overlapping.
 * Clearing can happen at once or be scheduled through MSG_REQUEST_CLEAR on the render thread,
 * where it can also be cancelled.
 */
package com.evrebex.synevel.display

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.os.Process
import android.util.AttributeSet
import android.view.Choreographer
import android.view.TextureView

import com.evrebex.synevel.log.NLog

/**
 * 基于框线层的渲染
 */
class TextureRenderView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr), TextureView.SurfaceTextureListener, IRenderView, Choreographer.FrameCallback {

    /**
     * Created and started only in onSurfaceTextureAvailable, so every lateinit field here must not
     * be touched before the surface exists.
     */
    private lateinit var mRenderThread: HandlerThread
    private var mRenderHandler: RenderHandler? = null
    private lateinit var mDrawingCanvas: Canvas
    private var mDrawingBitmap: Bitmap? = null
    private lateinit var mDirtyRect: Rect

    // 绘制位图和渲染位图需要互斥
    private val lock = Any()

    init {
        surfaceTextureListener = this
        alpha = 0.998F
    }

    /**
     * The bitmap, canvas and dirty rect are sized once from the first surface size; later size
     * changes do not resize them.
     */
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        NLog.d(TAG, "onSurfaceTextureAvailable")
        mDrawingBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        mDrawingCanvas = Canvas(mDrawingBitmap!!)
        // THREAD_PRIORITY_DISPLAY runs the render loop at display priority rather than the default
        // background priority.
        mRenderThread = HandlerThread("Texture View Render", Process.THREAD_PRIORITY_DISPLAY)
        mRenderThread.start()
        mRenderHandler = RenderHandler(mRenderThread.looper)
        mDirtyRect = Rect(0, 0, width, height)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        NLog.d(TAG, "on surface texture size changed!")
    }

    /**
     * Quitting the looper drops any queued frame or delayed clear messages; returning true lets
     * the TextureView release the SurfaceTexture itself.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        NLog.d(TAG, "on surface texture destroyed! $surface")
        mRenderThread.quit()
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

    /**
     * Drawing only touches the off-screen bitmap; save/restore keeps a renderable's transforms or
     * clips from leaking into later renderables.
     */
    override fun requestRender(renderable: IRenderable) {
        synchronized(lock) {
            mDrawingCanvas.save()
            renderable.onRender(mDrawingCanvas)
            mDrawingCanvas.restore()
        }
        // Several requests before the next vsync are merged into one frame.
        Choreographer.getInstance().postFrameCallback(this)
    }

    override fun requestRender(renderableList: Collection<IRenderable>) {
        // 暂不需要
        NLog.e(TAG, "requestRender nop")
    }

    /**
     * Pending frames are dropped first so a frame queued before the erase cannot be handled after
     * it; the new frame then pushes the cleared bitmap to the screen.
     */
    override fun clear() {
        mRenderHandler?.removeMessages(MSG_DO_FRAME)
        synchronized(lock) {
            mDrawingBitmap?.eraseColor(Color.TRANSPARENT)
        }
        mRenderHandler?.sendEmptyMessage(MSG_DO_FRAME)
    }

    override fun requestClear(delayTime: Long) {
        NLog.d(TAG, "request clear...")
        mRenderHandler?.sendEmptyMessageDelayed(MSG_REQUEST_CLEAR, delayTime)
    }

    override fun cancelClear() {
        NLog.d(TAG, "cancel  clear...")
        mRenderHandler?.removeMessages(MSG_REQUEST_CLEAR)
    }

    /**
     * Runs on the render thread; a MSG_REQUEST_CLEAR message resolves to the outer clear(), so
     * delayed clears also execute there.
     */
    private inner class RenderHandler(looper: Looper) : Handler(looper) {
        val mPaint = Paint()
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_DO_FRAME -> {
                    doFrame()
                }
                MSG_REQUEST_CLEAR -> {
                    clear()
                }
                else -> {
                    NLog.d("unknown message ${msg.what}")
                }
            }
        }

        /**
         * The surface is wiped with a CLEAR xfermode before the blit, so transparent areas of the
         * bitmap do not keep pixels from the previous frame.
         */
        private fun doFrame() {
            try {
                val canvas = lockCanvas(mDirtyRect)
                if (canvas != null) {
                    // 先清除上一层
                    mPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
                    canvas.drawPaint(mPaint)
                    synchronized(lock) {
                        // 将画布层绘制到自身层
                        mDrawingBitmap?.let {
                            canvas.drawBitmap(it, 0f, 0f, null)
                        }
                    }
                    // 解锁图层 渲染
                    unlockCanvasAndPost(canvas)
                }
            } catch (e: InterruptedException) {
                NLog.e(TAG, e)
            }
        }
    }

    companion object {
        private const val TAG = "TextureRenderView"
        private const val MSG_DO_FRAME = 1
        private const val MSG_REQUEST_CLEAR = 2
    }

    /**
     * Runs on the thread that posted the callback; the hasMessages check keeps at most one
     * MSG_DO_FRAME queued, so bursts of requests do not pile up.
     */
    override fun doFrame(frameTimeNanos: Long) {
        // 如果已经存在渲染 消息 则放弃本次请求 等待之前的帧到达
        if (mRenderHandler?.hasMessages(MSG_DO_FRAME) != true) {
            // 发送渲染命令 并立即执行
            mRenderHandler?.sendEmptyMessage(MSG_DO_FRAME)
        }
    }
}
