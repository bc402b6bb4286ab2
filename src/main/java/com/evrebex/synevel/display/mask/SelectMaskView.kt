/*
 * Draws a selection overlay for a group of ElementViews. The originals are locked and hidden, and
 * copies of them are drawn over a translucent rectangle, with an outlined label under its
 * bottom-right corner showing the owner text. setElements and transform rebuild the copies.
 * onMeasure sizes and positions the view from their screen bounds, and onDraw paints the shade,
 * label and copies. onDismiss restores the originals.
 */
package com.evrebex.synevel.display.mask

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ViewGroup
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.picture.PictureElement
import com.evrebex.synevel.log.NLog
import kotlin.math.max
import kotlin.properties.Delegates

class SelectMaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaskView(context, attrs, defStyleAttr) {

    /**
     * Originals given to setElements; they stay locked and GONE until onDismiss.
     */
    val elements: MutableList<ElementView<*>> = mutableListOf()

    /**
     * Copies that onMeasure sizes from and onDraw paints, so they must be rebuilt after the
     * originals change.
     */
    private val mMaskElements: MutableList<ElementView<*>> = mutableListOf()
    private val mMaskBounds = RectF()
    private val mElementBounds = RectF()
    private val mSelectPaint: Paint
    private val mFramePaint: Paint

    private val mTextPaint: TextPaint

    private val mTextRectF = RectF()
    private val mFrameRectF = RectF()

    /**
     * Shared by all instances and rewritten by each init from that view's density; as notNull
     * delegates, reading them before any instance exists throws.
     */
    companion object {
        private const val TAG = "SelectMaskView"
        // dp 转 px 后的内边距
        private var PADDING by Delegates.notNull<Int>()
        // 文本高度 居底部
        private var TEXT_HEIGHT by Delegates.notNull<Int>()
        // 文本框最大宽度 居底部
        private var MAX_TEXT_WIDTH by Delegates.notNull<Int>()
    }

    init {
        mTextPaint = TextPaint().apply {
            isAntiAlias = true
            textSize = dp2px(context, 6.67f).toFloat() //12 / 1.8f
            color = Color.parseColor("#038DFF")
            textAlign = Paint.Align.CENTER
        }
        mSelectPaint = Paint().apply {
            color = Color.parseColor("#4D000000")
        }
        mFramePaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = dp2px(context, 0.67f).toFloat()
            color = Color.parseColor("#038DFF")
        }

        // width and height are still 0 during construction, so these are 0×0 params that onMeasure
        // later overwrites.
        layoutParams = ViewGroup.LayoutParams(width, height)

        PADDING = dp2px(context, 3.33f)//6
        TEXT_HEIGHT = dp2px(context, 10.67f)
        // dp2px rounds half up: at density 2, PADDING is 3.33×2+0.5=7.16 → 7, TEXT_HEIGHT 21,
        // MAX_TEXT_WIDTH 208+14=222.
        MAX_TEXT_WIDTH = dp2px(context, 104f) + (2 * PADDING)
    }

    fun clearElements() {
        elements.clear()
        mMaskElements.clear()
    }

    fun setElements(elements : List<ElementView<*>>) {
        NLog.d(TAG, "setElements")
        this.elements.clear()
        this.elements.addAll(elements)
        this.elements.forEach {
            it.isLock = true
            it.visibility = GONE
        }
        updateWhenElementChange()
    }

    fun updateWhenElementChange() {
        NLog.d(TAG, "updateElementBounds")
        copyElementsToMask()
        requestLayout()
    }

    private fun copyElementsToMask() {
        mMaskElements.clear()
        elements.forEach {
            val element = it.copy(0f, 0f)
            mMaskElements.add(element)
        }
    }

    /**
     * Copies are rebuilt first, so anything an earlier transform did to old copies is dropped,
     * then the matrix goes through onSelect and exitSelect on each new copy.
     */
    override fun transform(matrix: Matrix) {
        copyElementsToMask()
        mMaskElements.forEach {
            it.onSelect(matrix)
            it.exitSelect(matrix)
        }
        requestLayout()
    }

    override fun onDismiss() {
        elements.forEach {
            it.isLock = false
            it.visibility = VISIBLE
        }
        clearElements()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Starting empty matters because RectF.union takes the first rect as is; with no copies,
        // the mask is just the padding square around the origin.
        mElementBounds.setEmpty()
        mMaskElements.forEach {
            mElementBounds.union(it.getScreenBounds())
        }
        mMaskBounds.set(mElementBounds.left - PADDING, mElementBounds.top - PADDING, mElementBounds.right + PADDING, mElementBounds.bottom + PADDING)

        val text = getShowText()
        val showTextWidth = mTextPaint.measureText(text) + 2f * PADDING
        layoutParams.width = max(showTextWidth.toInt(), mMaskBounds.width().toInt())
        layoutParams.height = mMaskBounds.height().toInt() + TEXT_HEIGHT

        // The view is as wide as the wider of label and padded mask, and any extra width extends
        // to the left so the right edge stays on the mask's: mask left 100, width 50, label 80
        // gives width 80 and x 70.
        val offsetX = layoutParams.width - mMaskBounds.width()
        x = mMaskBounds.left - offsetX
        y = mMaskBounds.top
        NLog.d(TAG, "onMeasure (x:$x, y:$y) showTextWidth:${showTextWidth}, mMaskBounds.width():${mMaskBounds.width()}, (w:${layoutParams.width}, h:${layoutParams.height})")
        setMeasuredDimension(layoutParams.width, layoutParams.height)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        // Mask bounds are in the parent's coordinates, so shifting by -x,-y draws them at the
        // matching spot; the label then uses view coordinates.
        canvas.translate(-x, -y)
        canvas.drawRect(mMaskBounds, mSelectPaint)
        canvas.translate(x, y)

        val text = getShowText()
        val showTextWidth = mTextPaint.measureText(text) + 2f * PADDING
        // owner must be non-null here. Centre alignment puts the text mid-label, with its baseline
        // TEXT_HEIGHT/4.5 above the bottom, about 4.7 px when TEXT_HEIGHT is 21.
        canvas.drawText(text!!, layoutParams.width - showTextWidth / 2f, layoutParams.height - TEXT_HEIGHT / 4.5f, mTextPaint)
        mTextRectF.set(layoutParams.width - showTextWidth, mMaskBounds.height() + dp2px(context, 1f), layoutParams.width.toFloat(), mMaskBounds.height() + TEXT_HEIGHT)
        drawTextFrame(canvas, mTextRectF, PADDING)
        canvas.restore()

        mMaskElements.forEach {
            canvas.save()
            // Each copy is placed at its own x,y relative to this view and rotated about its pivot
            // if it is a picture, or about its bounds' centre otherwise.
            canvas.translate(it.x - x, it.y - y)
            mElementBounds.set(it.getBounds())
            val px: Float
            val py: Float
            if (it is PictureElement) {
                px = it.pivotX
                py = it.pivotY
            } else {
                px = mElementBounds.width() / 2f
                py = mElementBounds.height() / 2f
            }
            canvas.rotate(it.rotation, px, py)
            it.draw(canvas)
            canvas.restore()
        }
    }

    /**
     * Outlines rectF after shrinking it in place by the stroke width: a rounded left end, a square
     * top-right corner and a quarter-round bottom-right, drawn with ovals 2×radius wide.
     */
    private fun drawTextFrame(canvas: Canvas, rectF: RectF, radius: Int) {
        val w = mFramePaint.strokeWidth
        rectF.set(rectF.left + w, rectF.top + w, rectF.right - w, rectF.bottom - w)

        canvas.drawLine(rectF.right, rectF.top, rectF.left + radius, rectF.top, mFramePaint)
        mFrameRectF.set(rectF.left, rectF.top, rectF.left + 2 * radius, rectF.bottom)
        canvas.drawArc(mFrameRectF, -90f, -180f, false, mFramePaint)

        canvas.drawLine(rectF.left + radius, rectF.bottom, rectF.right - radius, rectF.bottom, mFramePaint)
        mFrameRectF.set(rectF.right - 2 * radius, rectF.top, rectF.right, rectF.bottom)
        canvas.drawArc(mFrameRectF, 0f, 90f, false, mFramePaint)

        canvas.drawLine(rectF.right, rectF.top, rectF.right, rectF.centerY(), mFramePaint)
    }

    private fun getShowText(): String? {
        // Text wider than 104 dp after padding is ellipsized in the middle to fit 104 dp; at
        // density 2, a 250 px owner gives 264 > 222 and is cut to 208 px.
        val maxWidth = MAX_TEXT_WIDTH - 2 * PADDING
        var showTxt = owner
        val textWidth = mTextPaint.measureText(owner) + 2f * PADDING
        if (textWidth > MAX_TEXT_WIDTH) {
            showTxt = TextUtils.ellipsize(owner, mTextPaint, maxWidth.toFloat(), TextUtils.TruncateAt.MIDDLE).toString()
        }
        NLog.d(TAG, "getShowText: owner:${owner} $showTxt")
        return showTxt
    }

    private fun dp2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }
}
