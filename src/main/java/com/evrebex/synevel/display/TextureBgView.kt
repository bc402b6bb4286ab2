/*
 * Shows a solid color with an optional TextureDrawable on a SurfaceView, and does the drawing on
 * its own HandlerThread. requestRender posts a Choreographer frame callback. When that callback
 * fires, doFrame sends one MSG_DO_FRAME to the render handler unless one is already pending, so
 * several requests before a frame collapse into a single redraw. The render handler locks the
 * surface, clears it, fills the color, draws the texture and posts the result. surfaceCreated
 * starts the thread and sets the availability flag; surfaceDestroyed clears the flag and then
 * stops the thread.
 */
package com.evrebex.synevel.display

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.os.Process
import android.util.AttributeSet
import android.view.Choreographer
import android.view.SurfaceHolder
import android.view.SurfaceView

import com.evrebex.synevel.log.NLog

class TextureBgView : SurfaceView, SurfaceHolder.Callback, Choreographer.FrameCallback {

    private lateinit var mRenderThread: HandlerThread
    private lateinit var mRenderHandler: RenderHandler
    private lateinit var mDirtyRect: Rect
    private var mBackgroundDrawable: TextureDrawable? = null
    private var mColorBackground = "#FFFFFF"
    private var isTextureAvailable: Boolean = false

    constructor(context: Context) : super(context) {
        // The transparent format lets pixels cleared each frame show what lies behind.
        // Media-overlay ordering keeps this surface behind the window but above ordinary surfaces.
        setZOrderMediaOverlay(true)
        setZOrderOnTop(false)
        holder.setFormat(PixelFormat.TRANSPARENT)
        holder.addCallback(this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setZOrderMediaOverlay(true)
        setZOrderOnTop(false)
        holder.setFormat(PixelFormat.TRANSPARENT)
        holder.addCallback(this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        setZOrderMediaOverlay(true)
        setZOrderOnTop(false)
        holder.setFormat(PixelFormat.TRANSPARENT)
        holder.addCallback(this)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        NLog.d(TAG, "surfaceCreated")
        // A new thread is made on each creation because surfaceDestroyed quits and joins the
        // previous one.
        mRenderThread = HandlerThread(TAG, Process.THREAD_PRIORITY_DISPLAY)
        mRenderThread.start()
        mDirtyRect = Rect(0, 0, width, height)
        mRenderHandler = RenderHandler(mRenderThread.looper)
        requestRender()
        isTextureAvailable = true
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        NLog.d(TAG, "surfaceChanged: ")
        // The rect is replaced, not mutated. The render thread reads it on its next frame.
        mDirtyRect = Rect(0, 0, width, height)
        requestRender()
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        NLog.d(TAG, "surfaceDestroyed")
        isTextureAvailable = false
        // quit drops any queued messages, and join blocks the caller until the thread has ended.
        mRenderThread.quit()
        mRenderThread.join()
    }

    override fun doFrame(frameTimeNanos: Long) {
        if (!isTextureAvailable) {
            return
        }
        if (!mRenderHandler.hasMessages(MSG_DO_FRAME)) {
            mRenderHandler.sendEmptyMessage(MSG_DO_FRAME)
        }
    }

    /**
     * A null background hides the view by moving it one full width and height up and to the left.
     * A TextureDrawable puts the view back at 0,0 and is kept for rendering. Any other drawable
     * changes nothing but still triggers a redraw.
     */
    override fun setBackground(background: Drawable?) {
        if (background == null) {
            mBackgroundDrawable = null
            x = -width.toFloat()
            y = -height.toFloat()
        }

        if (background is TextureDrawable) {
            x = 0f
            y = 0f
            mBackgroundDrawable = background
        }

        post {
            requestRender()
        }
    }

    override fun getBackground(): Drawable? {
        return mBackgroundDrawable
    }

    /**
     * The string is parsed with Color.parseColor on the render thread at every frame, so it must
     * be in a form that method accepts, such as "#FFFFFF".
     */
    fun setColorBackground(colorString: String) {
        mColorBackground = colorString
        requestRender()
    }

    fun getColorBackground(): String = mColorBackground

    /**
     * Choreographer.getInstance belongs to the calling thread, so this needs a thread with a
     * Looper. The post in setBackground runs it on the UI thread.
     */
    fun requestRender() {
        Choreographer.getInstance().postFrameCallback(this)
    }

    private inner class RenderHandler(looper: Looper) : Handler(looper) {
        val mPaint = Paint()

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_DO_FRAME -> doFrame()
                MSG_REQUEST_CLEAR -> {
                }
                else -> NLog.d("unknown message ${msg.what}")
            }
        }

        private fun doFrame() {
            try {
                val canvas = holder.lockCanvas(mDirtyRect)
                if (canvas != null) {
                    // CLEAR first wipes the surface to transparent, so a translucent color leaves
                    // nothing of the previous frame behind.
                    mPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
                    canvas.drawPaint(mPaint)
                    canvas.drawColor(Color.parseColor(mColorBackground))
                    mBackgroundDrawable?.draw(canvas)
                    holder.unlockCanvasAndPost(canvas)
                }
            } catch (e: InterruptedException) {
                NLog.e(TAG, e)
            }
        }
    }

    companion object {
        private const val TAG = "TextureBgView"

        private const val MSG_DO_FRAME = 1
        private const val MSG_REQUEST_CLEAR = 2
    }
}
