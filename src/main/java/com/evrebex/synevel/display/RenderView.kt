/*
 * Draws queued renderables onto a transparent surface layered above the window, using its own
 * background thread. The thread loops until it is interrupted. Whenever the queue is non-empty, it
 * locks the surface canvas, clears it, takes and empties the queue, calls onRender on each taken
 * item and posts the frame. So a frame shows only what was queued since the previous one. The
 * thread is started when the surface is created and interrupted when it is destroyed.
 */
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
    /**
     * Built unstarted; surfaceCreated, or a request made after the thread has ended, starts it.
     */
    private var mRenderThread = Thread(this::renderInner)

    init {
        setZOrderOnTop(true)
        holder.setFormat(PixelFormat.TRANSLUCENT)
        holder.addCallback(this)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // Sets the interrupted flag that ends the render loop, so a new thread can be built
        // afterwards.
        mRenderThread.interrupt()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        startRender()
    }

    override fun requestRender(renderable: IRenderable) {
        synchronized(mRenderList) {
            if (!mRenderList.contains(renderable)) {
                mRenderList.add(renderable)
            }
        }
        ensureStartRender()
    }

    override fun requestRender(renderableList: Collection<IRenderable>) {
        synchronized(mRenderList) {
            // Every item is added as given, without the duplicate check of the single-item
            // version.
            mRenderList.addAll(renderableList)
        }
        ensureStartRender()
    }

    override fun clear() {
        synchronized(mRenderList) {
            mRenderList.clear()
            // This no-op item keeps the queue non-empty, so the next frame is cleared to
            // transparent and nothing is drawn on it.
            mRenderList.add(object : IRenderable {
                override fun onRender(canvas: Canvas): Rect {
                    return Rect()
                }
            })
        }
    }

    override fun requestClear(delayTime: Long) {
    }

    override fun cancelClear() {
    }

    private fun ensureStartRender() {
        // Only a thread that has ended is replaced and started.
        if (mRenderThread.state == Thread.State.TERMINATED) {
            // A thread that was never started is left alone here, so drawing waits until
            // surfaceCreated starts it.
            mRenderThread = Thread(this::renderInner)
            mRenderThread.start()
        }
    }

    private fun startRender() {
        // A thread flagged by surfaceDestroyed would leave its loop at once, so it is replaced
        // rather than reused.
        if (mRenderThread.isInterrupted || mRenderThread.state == Thread.State.TERMINATED) {
            mRenderThread = Thread(this::renderInner)
        }
        if (mRenderThread.state == Thread.State.NEW) {
            mRenderThread.start()
        }
    }

    private fun renderInner() {
        try {
            while (!Thread.currentThread().isInterrupted) {
                if (synchronized(mRenderList) { mRenderList.size } > 0) {
                    // lockCanvas gives null when the surface is not ready, and the loop then
                    // simply tries again.
                    val canvas: Canvas? = holder.lockCanvas()
                    if (canvas != null) {
                        val paint = Paint()
                        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
                        canvas.drawPaint(paint)
                        val pending = synchronized(mRenderList) {
                            // Copying and clearing the queue under the lock lets onRender run
                            // without holding it; items queued during drawing wait for the next
                            // frame.
                            ArrayList(mRenderList).also { mRenderList.clear() }
                        }
                        val size = pending.size
                        if (size > 0) {
                            var i = 0
                            do {
                                pending[i++].onRender(canvas)
                            } while (i < size)
                        }
                        holder.unlockCanvasAndPost(canvas)
                    }
                }
            }
        } catch (e: InterruptedException) {
            NLog.e(TAG, e)
        }
    }
}
