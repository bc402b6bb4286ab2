/*
 * Shows a slide of elements by rendering them into an off-screen bitmap and copying that bitmap to
 * the screen in onDraw. Adding or removing an element only changes the slide and widens a dirty
 * rectangle. Nothing is redrawn until requestRender sets the repaint flag and invalidates, after
 * which onDraw clears and redraws only the elements touching the dirty area. requestRender with a
 * bitmap copies that bitmap in and skips the elements. The mask and bring-to-front calls do
 * nothing here.
 */
package com.evrebex.synevel.display

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.mask.MaskView
import com.evrebex.synevel.display.slide.Slide
import com.evrebex.synevel.log.NLog
import kotlin.math.max
import kotlin.math.min

class QuickContentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IQuickContentView {
    private val TAG = "QuickContentView"
    override var slide: Slide = Slide(context)

    init {
        // A ViewGroup without a background skips onDraw, where the rendered bitmap is drawn.
        setWillNotDraw(false)
    }

    /**
     * Created on first use with the view's size at that moment, so it must not be touched before
     * layout gives a non-zero width and height, and later size changes are not picked up.
     */
    private val mDrawingBitmap: Bitmap by lazy {
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    }
    private val mDrawingCanvas: Canvas by lazy {
        Canvas(mDrawingBitmap)
    }

    override fun getDrawingBitmap(): Bitmap = mDrawingBitmap

    override fun getDrawingCanvas(): Canvas = mDrawingCanvas

    override fun <T : ElementView<*>> addElement(element: T) {
        addElementToLocal(element, -1)
    }

    override fun <T : ElementView<*>> addElement(element: T, index: Int) {
        addElementToLocal(element, index)
    }

    override fun <T : ElementView<*>> addElements(elements: Collection<T>) {
        slide.addElements(elements)
    }

    override fun <T : ElementView<*>> removeElement(element: T) {
        removeElementToLocal(element)
    }

    override fun removeAllElements() {
        slide.clear()
        // Marks the whole view area dirty for the next repaint.
        mDirtyRect.set(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
        mNeedRepaintBitmap = true
        invalidate()
    }

    override fun getElement(index: Int): ElementView<*>? {
        // Any out-of-range index, including a negative one, gives null instead of reaching the
        // slide.
        return if (index in 0 until getElementSize()) {
            slide.getElement(index)
        } else null
    }

    override fun getElementSize(): Int = slide.getElementSize()

    override fun bringChildToFront(element: ElementView<*>) {
    }

    override fun addMask(maskView: MaskView) {
    }

    override fun addMask(maskView: MaskView, index: Int) {
    }

    override fun removeMask(maskView: MaskView) {
    }

    override fun removeAllMask() {}
    override fun requestRender() {
        mNeedRepaintBitmap = true
        invalidate()
    }

    override fun requestRender(bitmap: Bitmap) {
        val requestStartTime = System.currentTimeMillis()
        // The bitmap is cleared first so old content cannot show through transparent pixels of the
        // given bitmap. Clearing the flag stops onDraw from painting the elements over it.
        mDrawingCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        mDrawingCanvas.drawBitmap(bitmap, 0f, 0f, null)
        mNeedRepaintBitmap = false
        invalidate()
        NLog.d(TAG, "requestRender end, use time = " + (System.currentTimeMillis() - requestStartTime))
    }

    /**
     * Union of the bounds of elements added or removed since the last repaint; it is emptied after
     * each repaint.
     */
    private var mDirtyRect = RectF()
    private var mNeedRepaintBitmap = true
    private fun repaintDrawingBitmap(dirtyRect: RectF) {
        NLog.d(TAG, "repaintDrawingBitmap, mDirtyRect: $dirtyRect")
        val startTime = System.currentTimeMillis()
        // With no elements, the whole bitmap is cleared and the pending dirty area is dropped.
        if (slide.elements.isEmpty()) {
            mDrawingCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            dirtyRect.setEmpty()
            return
        }
        val width = mDrawingBitmap.width.toFloat()
        val height = mDrawingBitmap.height.toFloat()
        // Right and bottom are kept inside the bitmap; for a 1080x1920 bitmap, a dirty rectangle
        // (10, 10, 500, 3000) becomes (0, 0, 500, 1920).
        dirtyRect.set(
            max(0f, min(0f, dirtyRect.left)),
            max(0f, min(0f, dirtyRect.top)),
            max(0f, min(width, dirtyRect.right)),
            max(0f, min(height, dirtyRect.bottom))
        )
        if (!dirtyRect.isEmpty) {
            val clip =
                dirtyRect.width() != width || dirtyRect.height() != height
            if (clip) {
                mDrawingCanvas.save()
                mDrawingCanvas.clipRect(dirtyRect)
            }
            mDrawingCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            for (i in slide.elements) {
                // Elements that don't overlap the dirty area are not redrawn; their pixels outside
                // the clip stay as they were.
                if (i.getBounds().intersect(dirtyRect)) {
                    i.draw(mDrawingCanvas)
                }
            }
            if (clip) {
                mDrawingCanvas.restore()
            }
            dirtyRect.setEmpty()
        }
        NLog.d(
            TAG,
            "repaintDrawingBitmap, use time = " + (System.currentTimeMillis() - startTime)
        )
    }

    private fun addElementToLocal(element: ElementView<*>, index: Int) {
        if (index < 0) {
            slide.addElement(element)
        } else {
            slide.addElement(element, index)
        }
        // RectF.union with an empty receiver takes the element's bounds as they are, so the first
        // change after a repaint starts a fresh dirty area.
        mDirtyRect.union(element.getBounds())
    }

    private fun removeElementToLocal(element: ElementView<*>) {
        slide.removeElement(element)
        mDirtyRect.union(element.getBounds())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val startTime = System.currentTimeMillis()
        if (mNeedRepaintBitmap) {
            // The bitmap is repainted once per request; later onDraw calls, such as those caused
            // by layout, only copy the existing bitmap.
            mNeedRepaintBitmap = false
            repaintDrawingBitmap(mDirtyRect)
        }
        canvas.drawBitmap(mDrawingBitmap, 0f, 0f, null)
        NLog.d(TAG, "onDraw, use time = " + (System.currentTimeMillis() - startTime))
    }

}
