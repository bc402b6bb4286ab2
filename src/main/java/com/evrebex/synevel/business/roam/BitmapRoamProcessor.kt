/*
 * Gives roaming by caching the slide content in an off-screen bitmap three times the content
 * view's size, then drawing that bitmap through an accumulated matrix while the real content view
 * is hidden. Gesture calls pass through mHandler. A start message waits for the worker, binds
 * transformRenderable and hides the content view. Each step appends its matrix to mTransformMatrix
 * and updates the slide offset and scale through roamContent. A delayed end message shows the
 * content view, requests a render clear and schedules a bitmap redraw, which runs on workLooper
 * under TRANSFORM_MATRIX_LOCK.
 */
package com.evrebex.synevel.business.roam

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.os.Handler
import android.os.Message
import android.view.View
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.change.ContentChangedManager
import com.evrebex.synevel.business.lifecycle.LifecycleListener
import com.evrebex.synevel.business.write.OnWriteListener
import com.evrebex.synevel.display.IRenderable
import com.evrebex.synevel.display.MXPoint
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.extension.ContentOffset
import com.evrebex.synevel.display.slide.Slide
import com.evrebex.synevel.log.NLog

/**
 * 使用bitmap缓存内容视图提供漫游功能
 */
class BitmapRoamProcessor (private val mxBoard: MXBoard) : IRoamProcessor(mxBoard), LifecycleListener, OnWriteListener {

    companion object {
        private const val TAG = "BitmapRoamProcessor"
        private const val MSG_START_ROAM = 1001
        private const val MSG_END_ROAM = 1002
        private const val MSG_DRAW_CONTENT = 1003
        private const val DELAY_TIME_FORM_DRAW_CONTENT = 100L
        private const val DELAY_TIME_FOR_END_ROAM = 100L
        private const val DELAY_TIME_FOR_CLEAR_RENDER_VIEW = 600L
        /**
         * Guards mTransformMatrix and the drawing bitmap, canvas and rects, which the workLooper
         * thread writes in drawContentView and the render callback reads in renderTransform.
         */
        private val TRANSFORM_MATRIX_LOCK = Any()
    }

    private val contentChangedManager = mxBoard.contentChangedManager

    /**
     * Started in init and stopped in onDestroy; every cache redraw is posted here rather than run
     * on the handler's thread.
     */
    private val workLooper = WorkLooper()

    /**
     * Handler() with no looper argument binds to the looper of the thread that constructs this
     * processor, so start, end and redraw messages run there in queue order.
     */
    private val mHandler = object : Handler(){
        override fun handleMessage(msg: Message) {
            when(msg.what) {
                MSG_START_ROAM -> {
                    innerTransformStart()
                }

                MSG_END_ROAM -> {
                    innerTransformEnd()
                }

                MSG_DRAW_CONTENT -> {
                    postDrawContentView(mxBoard.slidesManager.currentIndex)
                }
            }
        }
    }

    // 变换矩阵
    private val mTransformMatrix = Matrix()

    // 变换缓存画布
    private var mDrawingCanvas: Canvas? = null

    // 变换缓存bitmap
    private var mDrawingBitmap: Bitmap? = null

    // 变换缓存物理区域矩形
    private lateinit var mDrawingSrcRect: Rect
    // 变换缓存区域扩张X大小
    private var drawingExpandX = 0
    // 变换缓存区域扩张y大小
    private var drawingExpandY = 0

    // 变换缓存物理区域矩形
    private lateinit var mDrawingInRect: Rect

    // 屏幕绘制区域矩形
    private lateinit var mDrawingDstRect: Rect

    // 是否处于漫游模式
    private var isRoam = false

    // 是否已经通知移除缓存
    private var isRequestClear = false

    init {
        // 启动工作线程
        workLooper.startLoop()
        // 增量更新ContentView，
        contentChangedManager.registerListener(object : ContentChangedManager.OnContentChangedListener{

            override fun onContentChanged(
                type: Int,
                source: Int,
                index: Int,
                vararg elements: ElementView<*>
            ) {
                // Types 1 to 4, 7 and 11 redraw the whole page at once, 6 does so only outside
                // roaming, 9 and 10 redraw just the bounds of the given elements after a short
                // delay, and any other type is ignored.
                when(type) {
                    1 -> postDrawContentView(index)
                    2 -> postDrawContentView(index)
                    3 -> postDrawContentView(index)
                    4 -> postDrawContentView(index)
                    6 -> {
                        if (!isRoam){
                            postDrawContentView(index)
                        }
                    }
                    7 -> {
                        postDrawContentView(index)
                    }

                    9 -> {
                        postDelayDrawContentView(elements.toList(), index, DELAY_TIME_FORM_DRAW_CONTENT)
                    }

                    10 -> {
                        postDelayDrawContentView(elements.toList(), index, DELAY_TIME_FORM_DRAW_CONTENT)
                    }

                    11 -> {
                        postDrawContentView(index)
                    }
                }
                NLog.d(TAG, "onContentChanged: type = $type")
            }
        })


        // Receives onReady and onDestroy; the write listener is attached only in onReady.
        mxBoard.lifecycle.addListener(this)
    }

    /**
     * 开启漫游
     */
    override fun transformStart() {
        // 取消之前的结束漫游任务
        mHandler.removeMessages(MSG_END_ROAM)
        // 取消之前的清除缓存任务
        mxBoard.boardView.renderView?.cancelClear()
        // 取消之前的绘制内容任务
        mHandler.removeMessages(MSG_DRAW_CONTENT)
        // 投递任务，让缩放和开启漫游尽量发生在同一帧里
        mHandler.sendEmptyMessage(MSG_START_ROAM)
    }

    private fun innerTransformStart() {
        // Repeated start messages are ignored while roaming.
        if (isRoam) {
            return
        }
        // 等待数据准备完成
        workLooper.ensureReady()
        // 绑定渲染器，立刻渲染一次，切换到缓存渲染模式
        mxBoard.boardView.renderView?.requestRender(transformRenderable)
        // 隐藏内容视图
        showContentView(false)
        // 设置漫游模式为true
        NLog.d(TAG, "innerTransformStart")
        // Set last, so transforming drops every gesture step that arrives before this message has
        // been handled.
        isRoam = true
    }

    override fun transforming(matrix: Matrix) {
        if (!isRoam) {
            return
        }
        // 执行矩阵变换
        synchronized(TRANSFORM_MATRIX_LOCK) {
            // postConcat composes each incremental gesture matrix after those already applied, so
            // the cache follows the whole gesture since the last redraw, which resets it.
            mTransformMatrix.postConcat(matrix)
        }

        // 请求一次渲染，切换到缓存渲染模式
        mxBoard.boardView.renderView?.requestRender(transformRenderable)

        // A cloned offset is passed because roamContent mutates it before storing it back.
        val offset: ContentOffset = mxBoard.slidesManager.getSlideContentOffsetByClone()
        val scale = mxBoard.slidesManager.getSlideContentScale()
        roamContent(offset, scale, matrix)
    }

    /**
     * The gesture matrix is unused; ending is delayed 100 ms so that a transformStart within that
     * window removes the pending end and roaming continues with the content view still hidden.
     */
    override fun transformEnd(matrix: Matrix) {
        mHandler.sendEmptyMessageDelayed(MSG_END_ROAM, DELAY_TIME_FOR_END_ROAM)
    }

    /**
     * 结束漫游操作
     */
    private fun innerTransformEnd() {
        // 停止发送开启漫游的任务
        mHandler.removeMessages(MSG_START_ROAM)

        // If the start message never ran, only the pending start is removed and nothing else
        // changes.
        if (!isRoam) {
            return
        }
        // 显示内容视图
        showContentView(true)

        // 这里计算一下由于执行了延时操作，需要等待内容视图被重绘之后再切换渲染模式，否则会出现闪屏的现象
        val waitTime: Long = ((mxBoard.slidesManager.getSlide().elements.size / 200 + 1) * 100L).coerceAtLeast(1000L)

        // 请求渲染器延时切换为普通渲染模式
        mxBoard.boardView.renderView?.requestClear(waitTime)
        // Lets onContinuePointerWrite cancel this pending clear once if writing starts before it
        // fires.
        isRequestClear = true
        // 这里投递任务，等待内容视图被重绘之后再重新绘制缓存Bitmap
        mHandler.sendEmptyMessageDelayed(MSG_DRAW_CONTENT, waitTime)
        isRoam = false
        NLog.d(TAG, "innerTransformEnd")
    }

    /**
     * INVISIBLE, unlike GONE, keeps the view's size, so drawContentView still sees a non-zero
     * width and height.
     */
    private fun showContentView(visible: Boolean) {
        val contentView = mxBoard.boardView.contentView
        if (contentView is View) {
            if (visible) {
                contentView.visibility = View.VISIBLE
            } else {
                contentView.visibility = View.INVISIBLE
            }
        }
    }

    override fun onReady() {
        mxBoard.stateHolder.writeState.addWriteListener(this)
    }

    override fun onDestroy() {
        mDrawingBitmap?.recycle()
        workLooper.stopLoop()
        mxBoard.lifecycle.removeListener(this)
        mxBoard.stateHolder.writeState.removeWriteListener(this)
    }

    /**
     * Bounds are measured when the delayed task runs, not when the change is reported, and become
     * the dirty clip of the redraw.
     */
    private fun postDelayDrawContentView(elements: List<ElementView<*>>, pageNum: Int, delayMills: Long) {
        mHandler.postDelayed({
            val dirty = getElementsBounds(elements.toList())
            postDrawContentView(pageNum, dirty)
        }, delayMills)
    }

    /**
     * The slide is copied on the calling thread so the worker draws a snapshot; a null copy posts
     * nothing.
     */
    private fun postDrawContentView(pageNum: Int, dirty: RectF? = null) {
        val copySlide: Slide? = mxBoard.slidesManager.getSlideByCopy(pageNum)
        copySlide?.let {
            workLooper.post {
                drawContentView(it, dirty)
            }
        }
    }

    /**
     * 将内容视图绘制到缓存画布
     */
    private fun drawContentView(slide: Slide, dirty: RectF? = null) {
        val startDrawTime = System.currentTimeMillis()
        val contentView = mxBoard.boardView.contentView
        // The lock is held for the whole redraw, so renderTransform waits rather than drawing a
        // half-updated bitmap or matrix.
        synchronized(TRANSFORM_MATRIX_LOCK) {
        // Gesture changes are already folded into the slide's offset and scale by roamContent, so
        // the matrix restarts from the plain cache alignment.
        mTransformMatrix.reset()
        if (contentView is View) {
            // Returning inside synchronized leaves the whole function, keeping the old bitmap and
            // skipping the timing log.
            if (contentView.width == 0 || contentView.height == 0) {
                NLog.d(TAG, "drawContentView: contentView.width == 0 || contentView.height == 0")
                return
            }
            // Expanding by the view size on each side makes the bitmap three times as wide and
            // high, leaving a full screen of content around the visible part.
            drawingExpandX = contentView.width
            drawingExpandY = contentView.height
            initDrawingBitmap(contentView.width, contentView.height)
            // For a 1000x600 view the source rect starts at (1000,600), so translating by
            // (-1000,-600) puts the visible part of the cache at the screen origin.
            mTransformMatrix.setTranslate(
                -mDrawingSrcRect.left.toFloat(),
                -mDrawingSrcRect.top.toFloat()
            )
            // save and restore undo drawContent's translate and scale while keeping the lasting
            // expand translation set in initDrawingBitmap.
            mDrawingCanvas?.let {
                it.save()
                drawContent(slide, it, dirty)
                it.restore()
            }

       }
        }
        val internal = System.currentTimeMillis() - startDrawTime
        NLog.d(TAG, "drawContentView internal = $internal,  dirty = $dirty")
    }

    private fun drawContent(slide: Slide, canvas: Canvas, dirty: RectF?) {
        // Applied on top of the expand translation; translating before scaling keeps the offset in
        // screen pixels while element coordinates are scaled.
        canvas.translate(
            slide.slideExtension.contentOffset.x,
            slide.slideExtension.contentOffset.y
        )
        canvas.scale(
            slide.slideExtension.contentScale,
            slide.slideExtension.contentScale
        )
        // With a dirty rect, the clear and element drawing below are limited to that clip.
        dirty?.let {
            canvas.clipRect(it)
            canvas.drawColor(Color.BLUE)

        }
        // CLEAR erases every pixel inside the current clip, the whole bitmap when there is no
        // dirty rect.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        for (element in slide.elements) {
            // Each element gets its own save, so its translate and rotate do not carry over to the
            // next.
            val mCount = canvas.save()
            canvas.translate(element.x, element.y)
            canvas.rotate(element.rotation, element.pivotX, element.pivotY)
            element.draw(canvas)
            canvas.restoreToCount(mCount)
        }
    }

    /**
     * Reuses the bitmap while it is unrecycled and the same size; otherwise it rebuilds the
     * bitmap, canvas and all three rects together.
     */
    private fun initDrawingBitmap(width: Int, height: Int) {
        val bitmapWidth = drawingExpandX * 2 + width
        val bitmapHeight = drawingExpandY * 2 + height

        if (mDrawingBitmap != null && !mDrawingBitmap!!.isRecycled
            && mDrawingBitmap!!.width == bitmapWidth
            && mDrawingBitmap!!.height == bitmapHeight
        ) {
            return
        }
        mDrawingBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        mDrawingCanvas = Canvas(mDrawingBitmap!!)
        // 变换绘制物理区域在扩充绘制缓存大小
        mDrawingCanvas!!.translate(drawingExpandX.toFloat(), drawingExpandY.toFloat())
        mDrawingSrcRect = Rect(
            drawingExpandX, drawingExpandY,
            drawingExpandX + width, drawingExpandY + height
        )
        mDrawingDstRect = Rect(0, 0, width, height)
        // For a 1000x600 view with equal expansion this becomes (-1000,-600,2000,1200), the
        // bitmap's extent in content-view coordinates.
        mDrawingInRect = Rect(0, 0, bitmapWidth, bitmapHeight)
        mDrawingInRect.offset(-drawingExpandX, -drawingExpandY)
    }

    private fun renderTransform(canvas: Canvas) {
        synchronized(TRANSFORM_MATRIX_LOCK) {
            val contentView = mxBoard.boardView.contentView
            if (contentView is View) {
                initDrawingBitmap(contentView.width, contentView.height)
            }

            val toolbarView: View? = mxBoard.boardView.toolbarView

            val matrix = Matrix(mTransformMatrix)

            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

            // Turns on anti-aliasing and bitmap filtering so the scaled cache is smoothed.
            canvas.drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

            // Before any gesture the matrix is only the cache translation, so the bitmap's middle
            // region lines up with the content view.
            canvas.drawBitmap(mDrawingBitmap!!, matrix, null)

            toolbarView?.draw(canvas)
        }
    }
    
    /**
     * Starts from an empty RectF, which union replaces with the first bounds; an empty list gives
     * an empty rect. A container that is itself an element is added too.
     */
    private fun getElementsBounds(elements: List<ElementView<*>>): RectF {
        val bounds = RectF()

        for (element in elements) {
            bounds.union(element.getScreenBounds())
            val elementParent = element.container
            if (elementParent is ElementView<*>) {
                bounds.union(elementParent.getScreenBounds())
            }
        }
        return bounds
    }

    /**
     * 绘制变换
     * 主线程回调这个方法绘制
     */
    private val transformRenderable = object : IRenderable {
        // Reports a copy of the content-sized screen rect as the rendered area.
        override fun onRender(canvas: Canvas): Rect {
            renderTransform(canvas)
            return Rect(mDrawingDstRect)
        }
    }

    override fun onStartWrite() {
    }

    /**
     * Pointer movement while writing cancels the delayed clear; resetting the flag stops later
     * points from cancelling again.
     */
    override fun onContinuePointerWrite(inkId: String, point: MXPoint) {
        if (isRequestClear) {
            mxBoard.boardView.renderView?.cancelClear()
            isRequestClear = false
        }
    }

    override fun onEndWrite() {
    }

    override fun abortWrite() {
    }

}
