/*
 * Keeps two slide-sized ARGB caches for erasing and combines them on screen. The first cache holds
 * only unlocked pencil ink and is handed to the native eraser as its content bitmap. The second
 * cache holds the background, non-ink elements, masks and toolbar, which are drawn only when
 * needDrawAll is set. repaintDrawingBitmap rebuilds the caches only after a content-change
 * callback or a change of state. The begin/continue/end erase calls go to the native eraser, and
 * onRender paints both caches inside the dirty rect supplied through setDirtyRect. destroy
 * releases the native eraser and both bitmaps and unregisters the listener.
 */
package com.evrebex.synevel.business.eraser

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.view.View

import com.evrebex.synevel.business.IState
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.change.ContentChangedManager
import com.evrebex.synevel.display.IRenderable
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.ink.InkElement
import com.evrebex.synevel.display.element.ink.PencilInkElement
import com.evrebex.synevel.display.utils.TransformUtil
import com.evrebex.synevel.graphics.eraser.IEraserRender
import com.evrebex.synevel.graphics.eraser.NativeEraser
import com.evrebex.synevel.log.NLog

import kotlin.math.max
import kotlin.math.min

class EraserBitmapEngine(private val mxBoard: MXBoard) : IRenderable,
    ContentChangedManager.OnContentChangedListener {
    /**
     * 绘制内容
     */
    private val mDrawingBitmap: Bitmap by lazy(LazyThreadSafetyMode.NONE) {
        // Sized from the slide config and created on first access. LazyThreadSafetyMode.NONE adds
        // no locking, so this and the other lazy members must be touched from a single thread.
        Bitmap.createBitmap(
            mxBoard.config.slideConfig.width, mxBoard.config.slideConfig.height, Bitmap.Config.ARGB_8888
        )
    }
    /**
     * 外部可以使用 drawingCanvas 来绘制 dirtyRect
     */
    val drawingCanvas: Canvas by lazy(LazyThreadSafetyMode.NONE) { Canvas(mDrawingBitmap) }

    /**
     * 标记相对于上一次绘制部分，橡皮擦擦除的覆盖范围
     */
    private var mDirtyRect = Rect()
    /**
     * 除笔迹外所有内容的缓存Bitmap
     */
    private val mDrawingContentBitmap: Bitmap by lazy(LazyThreadSafetyMode.NONE) {
        Bitmap.createBitmap(
            mxBoard.config.slideConfig.width, mxBoard.config.slideConfig.height, Bitmap.Config.ARGB_8888
        )
    }

    private val drawingContentCanvas: Canvas by lazy(LazyThreadSafetyMode.NONE) { Canvas(mDrawingContentBitmap) }
    /**
     * Union of the bounds of the pencil ink drawn by the last rebuild, in screen coordinates. It
     * is returned unchanged when no rebuild is needed.
     */
    private val mContentRect = RectF()

    /**
     * Init order: allocate for the maximum eraser size, bind the pencil bitmap, then apply any
     * custom render already set. Next it applies the remembered size, or the minimum size if none
     * was set. Last it raises the init flag so later setters forward directly.
     */
    private val mNativeEraser by lazy(LazyThreadSafetyMode.NONE) {
        NativeEraser.getInstance().apply {
            this.init(
                mxBoard.config.eraserConfig.maxWidth,
                mxBoard.config.eraserConfig.maxHeight
            )
            this.setContentBitmap(mDrawingBitmap)
            this@EraserBitmapEngine.customEraserRender?.let { this.setEraserRender(it) }
            // The size is used only if both stored values are set. For example, width 40 with
            // height -1 makes the chain yield null, so the minimum size from the config is used.
            mPrevEraseWidth.takeIf { w -> w != -1 }?.let { w ->
                mPrevEraseHeight.takeIf { h -> h != -1 }?.let { h ->
                    this.setSize(w, h)
                }
            } ?: this.setSize(
                mxBoard.config.eraserConfig.minWidth,
                mxBoard.config.eraserConfig.minHeight
            )
            mNativeEraserHasInit = true
        }
    }

    /**
     * 是否要画除铅笔外的所有内容
     */
    var needDrawAll = false
    /**
     * When true, onRender overwrites the stored dirty rect with the full bitmap, and that rect
     * stays until setDirtyRect replaces it.
     */
    var needRenderAll = false

    /**
     * State seen at the last rebuild, compared by equality to decide whether the caches are stale.
     */
    private var mPreState: IState? = null

    private var mNativeEraserHasInit = false

    /**
     * -1 means no size has been set yet, so eraseSize reports (-1, -1) until setEraserSize is
     * called.
     */
    private var mPrevEraseWidth = -1
    private var mPrevEraseHeight = -1

    var customEraserRender: IEraserRender? = null
        set(value) {
            field = value
            // Before the native eraser exists, the value is only stored and the lazy initializer
            // picks it up. Checking the flag avoids forcing creation just to set a render.
            if (value != null && mNativeEraserHasInit) {
                mNativeEraser.setEraserRender(value)
            }
        }

    val eraseSize: Pair<Int, Int>
        get() = mPrevEraseWidth to mPrevEraseHeight

    /**
     * Clamps each side into the configured range. With min 10 and max 100, a width of 5 becomes 10
     * and a width of 150 becomes 100.
     */
    fun setEraserSize(width: Int, height: Int) {
        var w = max(width, mxBoard.config.eraserConfig.minWidth)
        w = min(w, mxBoard.config.eraserConfig.maxWidth)
        var h = max(height, mxBoard.config.eraserConfig.minHeight)
        h = min(h, mxBoard.config.eraserConfig.maxHeight)
        NLog.d(TAG, "setEraserSize: eraserWidth = $w， width = $width")
        // Only a change in the clamped size is applied. If the eraser is not yet created, the size
        // is just remembered for its init.
        if (mPrevEraseWidth != w || mPrevEraseHeight != h) {
            if (mNativeEraserHasInit) {
                mNativeEraser.setSize(w, h)
            }
            mPrevEraseWidth = w
            mPrevEraseHeight = h
        }
    }

    /**
     * Accessing the lazy members here creates them if they were never used. The native eraser is
     * released before the bitmap it was given is recycled.
     */
    fun destroy() {
        mPreState = null
        mNativeEraser.recycleContentBitmap()
        mNativeEraser.destroy()
        mDrawingBitmap.recycle()
        mDrawingContentBitmap.recycle()
        mxBoard.contentChangedManager.unRegisterListener(this)
    }

    /**
     * Clears only the clipped dirty area. It then draws the content cache (if needDrawAll) and
     * puts the pencil bitmap on top, both at the origin, so the target canvas must share the
     * bitmap's coordinate space. It returns the live mDirtyRect instance, not a copy.
     */
    override fun onRender(canvas: Canvas): Rect {
        if (needRenderAll) {
            mDirtyRect.set(0, 0, mDrawingBitmap.width, mDrawingBitmap.height)
        }
        if (!mDirtyRect.isEmpty) {
            canvas.clipRect(mDirtyRect)
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            if (needDrawAll) {
                canvas.drawBitmap(mDrawingContentBitmap, 0f, 0f, null)
            }
            canvas.drawBitmap(mDrawingBitmap, 0f, 0f, null)
        }
        return mDirtyRect
    }

    /**
     * Copies the values, so the caller may reuse its Rect.
     */
    fun setDirtyRect(rect: Rect) {
        mDirtyRect.set(rect)
    }

    fun isErased(point: Point): Boolean {
        return mNativeEraser.isErased(point)
    }

    fun setEraseColor(eraseColor: Int) {
        mNativeEraser.erasedColor = eraseColor
    }

    /**
     * These erase calls delegate to the native eraser, creating it on first use, and return its
     * Rect as is.
     */
    fun beginErase(point: Point): Rect {
        return mNativeEraser.beginErase(point)
    }

    fun continueErase(point: Point): Rect {
        return mNativeEraser.continueErase(point)
    }

    fun endErase(): Rect {
        return mNativeEraser.endErase()
    }

    fun getEraseColor(): Int {
        return mNativeEraser.erasedColor
    }

    /**
     * 内容改变是否需要更新绘制的bitmap
     */
    private var mHasContentChange = true

    /**
     * Runs after the property initializers declared above it, so the content-change flag already
     * starts as true.
     */
    init {
        mxBoard.contentChangedManager.registerListener(this)
    }

    companion object {
        private const val TAG = "EraserBitmapEngine"
    }

    /**
     * 监听内容变动，标记需要重新绘制缓冲区
     */
    override fun onContentChanged(
        type: Int,
        source: Int,
        index: Int,
        vararg elements: ElementView<*>
    ) {
        // Arguments are ignored; any change marks the caches stale, and the next repaint rebuilds
        // them in full.
        mHasContentChange = true
    }

    fun repaintDrawingBitmap(): RectF {
        val currentSlide = mxBoard.slidesManager.getSlide()
        // An active state takes priority over the selected one when checking whether the caches
        // are stale.
        val currentState  = mxBoard.stateHolder.curActiveState ?: mxBoard.stateHolder.curSelectedState
        NLog.d(
            TAG, "repaintDrawingBitmap: contentChange($mHasContentChange), " +
                    "preState: $mPreState, currentState: $currentState"
        )
        // If nothing changed and the state is the same, the previous content rect is returned
        // without redrawing.
        if (mHasContentChange || mPreState != currentState) { // 相同的内容不需要频繁刷新
            mContentRect.setEmpty()
        } else {
            NLog.d(TAG, "repaintDrawingBitmap: 不需要更新")
            return mContentRect
        }
        // The pencil bitmap is fully cleared on each rebuild, so erased pixels from before are
        // restored from the ink data.
        drawingCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        val dirtyBounds = RectF(0f, 0f, mDrawingBitmap.width.toFloat(), mDrawingBitmap.height.toFloat())
        // 背景绘制
        val contentOffset = currentSlide.slideExtension.contentOffset
        val contentScale = currentSlide.slideExtension.contentScale
        // The whole bitmap area is mapped from screen into canvas coordinates so it can be tested
        // against element bounds, which the intersects checks below treat as canvas space.
        TransformUtil.screenToCanvasCoordinatesMapRect(dirtyBounds, contentOffset, contentScale)
        val boardView = mxBoard.boardView
        if (needDrawAll) {
            if (boardView is View) {
                boardView.background.draw(drawingContentCanvas)
                boardView.textureBackgroundDrawable?.draw(drawingContentCanvas)
            } else {
                NLog.e(TAG, "boardView is not View, can not draw")
            }
        }
        // 绘制普通元素
        currentSlide.getElementSize().takeIf { it > 0 }?.let { size ->
            for (i in 0 until size) {
                val element = currentSlide.getElement(i)
                // Ink outside the visible area, locked ink and non-pencil ink are drawn to neither
                // cache. Non-ink elements are drawn to the content cache without a visibility test
                // and regardless of needDrawAll.
                if (element is InkElement) {
                    val bounds = element.getBounds()
                    if (RectF.intersects(dirtyBounds, bounds)) {
                        if (!element.isLock) {
                            // 只有铅笔笔迹绘制到可擦除的bitmap
                            drawingCanvas.save()
                            if (element is PencilInkElement) {
                                // Applies the slide offset, then the scale, then the element
                                // position, turning canvas coordinates into bitmap pixels. Unlike
                                // non-ink elements, no rotation is applied here.
                                drawingCanvas.translate(
                                    contentOffset.x,
                                    contentOffset.y
                                )
                                drawingCanvas.scale(contentScale, contentScale)
                                drawingCanvas.translate(element.x, element.y)
                                element.draw(drawingCanvas)
                                // Bounds are collected in canvas coordinates and mapped to the
                                // screen after the loop.
                                mContentRect.union(bounds)
                            }
                            drawingCanvas.restore()
                        }
                    }
                } else {
                    // 非笔迹元素绘制到内容缓存
                    drawingContentCanvas.save()
                    drawingContentCanvas.translate(
                        contentOffset.x,
                        contentOffset.y
                    )
                    drawingContentCanvas.scale(
                        contentScale,
                        contentScale
                    )
                    drawingContentCanvas.translate(
                        element.x,
                        element.y
                    )
                    // Rotates about the element's pivot in its own local space, after the
                    // translation to its position.
                    drawingContentCanvas.rotate(element.rotation, element.pivotX, element.pivotY)
                    element.draw(drawingContentCanvas)
                    drawingContentCanvas.restore()
                }
            }
        }
        // 绘制遮罩
        currentSlide.masks.takeIf { it.isNotEmpty() }?.forEach { mask ->
            if (needDrawAll) {
                drawingContentCanvas.save()
                drawingContentCanvas.translate(contentOffset.x, contentOffset.y)
                drawingContentCanvas.scale(contentScale, contentScale)
                drawingContentCanvas.translate(mask.x, mask.y)
                drawingContentCanvas.rotate(mask.rotation, mask.pivotX, mask.pivotY)
                mask.draw(drawingContentCanvas)
                drawingContentCanvas.restore()
            }
        }
        // 绘制大工具条
        if (needDrawAll) {
            // The toolbar is drawn with no slide offset or scale, in plain view coordinates.
            val toolbarView = boardView.toolbarView
            if (toolbarView != null) {
                drawingContentCanvas.save()
                toolbarView.draw(drawingContentCanvas)
                drawingContentCanvas.restore()
            } else {
                NLog.e(TAG, "toolbarView is not View, can not draw")
            }
        }
        // Clear the flag and record the state only after drawing, so the next call can skip the
        // rebuild if nothing changes.
        mHasContentChange = false
        mPreState = currentState
        // The rect is clipped to the visible area, then mapped back to the screen. An empty rect
        // is left untouched.
        if (!mContentRect.isEmpty) {
            mContentRect.intersect(dirtyBounds)
            TransformUtil.canvasToScreenCoordinatesMapRect(mContentRect, contentOffset, contentScale)
        }
        return mContentRect
    }

    /**
     * Uses the same visibility and lock filters as the rebuild, but takes every ink type, not only
     * pencil. Each element is paired with its slide index, in slide order.
     */
    fun getToBeErasedInkElements(): List<AbsBaseEraseState.InkElementWithIndex> {
        val list = mutableListOf<AbsBaseEraseState.InkElementWithIndex>()
        val currentSlide = mxBoard.slidesManager.getSlide()
        val dirtyBounds = RectF(0f, 0f, mDrawingBitmap.width.toFloat(), mDrawingBitmap.height.toFloat())
        val contentOffset = currentSlide.slideExtension.contentOffset
        val contentScale = currentSlide.slideExtension.contentScale
        TransformUtil.screenToCanvasCoordinatesMapRect(dirtyBounds, contentOffset, contentScale)
        currentSlide.getElementSize().takeIf { it > 0 }?.let { size ->
            for (i in 0 until size) {
                val element = currentSlide.getElement(i)
                if (element is InkElement) {
                    val bounds = element.getBounds()
                    if (RectF.intersects(dirtyBounds, bounds)) {
                        if (!element.isLock) {
                            list.add(AbsBaseEraseState.InkElementWithIndex(element, i))
                        }
                    }
                }
            }
        }
        return list
    }
}
