package com.evrebex.synevel.display

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView

import com.evrebex.synevel.log.NLog

class RenderView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : SurfaceView(context, attributeSet, defStyleAttr), SurfaceHolder.Callback, IRenderView {
    companion object {
        val TAG = "RenderView"
    }

    private var mRenderList = ArrayList<IRenderable>()
    private var mRenderThread = Thread(this::renderInner)

    init {
        // Placed above the window with a translucent format, so cleared pixels show what lies
        // beneath.
        setZOrderOnTop(true)
        holder.setFormat(PixelFormat.TRANSLUCENT)
        holder.addCallback(this)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // Sets the interrupted flag that ensureStartRender and startRender check before building a
        // new thread.
        mRenderThread.interrupt()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        startRender()
    }

    override fun requestRender(renderable: IRenderable) {
        // The single add skips duplicates. The collection overload below does not.
        if (!mRenderList.contains(renderable)) {
            mRenderList.add(renderable)
        }
        ensureStartRender()
    }

    override fun requestRender(renderableList: Collection<IRenderable>) {
        mRenderList.addAll(renderableList)
        ensureStartRender()
    }

    override fun clear() {
        mRenderList.clear()
        // The list keeps one renderable that draws nothing, so the loop still locks the canvas
        // once and clears it.
        mRenderList.add(object : IRenderable {
            override fun onRender(canvas: Canvas): Rect {
                return Rect()
            }
        })
    }

    override fun requestClear(delayTime: Long) {
    }

    override fun cancelClear() {
    }

    private fun ensureStartRender() {
        // Only an interrupted thread is replaced and started.
        if (mRenderThread.isInterrupted) {
            mRenderThread = Thread(this::renderInner)
            mRenderThread.start()
        }
    }

    private fun startRender() {
        if (mRenderThread.isInterrupted) {
            mRenderThread = Thread(this::renderInner)
        }
        // A Thread can be started only once, so only one in NEW state is started.
        if (mRenderThread.state == Thread.State.NEW) {
            mRenderThread.start()
        }
    }

    private fun renderInner() {
        try {
            while (true) {
                // A frame is drawn only while requests are pending.
                if (mRenderList.size > 0) {
                    val canvas: Canvas? = holder.lockCanvas()
                    if (canvas != null) {
                        val paint = Paint()
                        // The CLEAR paint wipes the previous frame to transparent before
                        // rendering.
                        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
                        canvas.drawPaint(paint)
                        val size = mRenderList.size
                        if (size > 0) {
                            var i = 0
                            do {
                                mRenderList[i++].onRender(canvas)
                            } while (i < size)
                        }
                        // Each renderable draws once per request. The list is emptied before the
                        // frame is posted.
                        mRenderList.clear()
                        holder.unlockCanvasAndPost(canvas)
                    }
                }
            }
        } catch (e: InterruptedException) {
            NLog.e(TAG, e)
        }
    }
}
