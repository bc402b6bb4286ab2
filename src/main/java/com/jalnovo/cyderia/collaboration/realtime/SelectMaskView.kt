/*
 * Draws a translucent rectangle over a group of elements, draws copies of them on top, and adds a
 * tag with the owner text under the group's right edge. setElements locks and hides the real
 * elements and stores them. updateWhenElementChange and transform rebuild the copies and request
 * layout. onMeasure unions the copies' screen bounds, pads them, then sizes and places the view
 * and builds the tag path. onDraw reads the bounds, tag rectangle and path that onMeasure stores,
 * so it relies on a measure pass having run first. onDismiss makes the real elements visible and
 * unlocked again and empties both lists.
 */
package com.jalnovo.cyderia.collaboration.realtime

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.annotation.ColorInt

import com.evrebex.dss.extension.dp2px
import com.evrebex.dss.extension.dp2pxInt
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.picture.PictureElement
import com.evrebex.synevel.display.mask.MaskView
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt

class SelectMaskView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaskView(context, attrs, defStyleAttr) {

    companion object {
        private val TAG = "SelectMaskView"
        private val MASK_SUB_PADDING = 1f.dp2px()
        private val PADDING = 5.33f.dp2pxInt()
        private val TEXT_HEIGHT = 14.67f.dp2pxInt()//角标高度
        private val MAX_TEXT_WIDTH = 120f.dp2px() + PADDING * 2//角标最大宽度
        private val MIN_TEXT_WIDTH = 18.67f.dp2px() + PADDING * 2//角标最小宽度
    }

    /**
     * Only gates the extra log lines in onMeasure and getShowText.
     */
    private var isDebug = false

    /**
     * The setter keeps mTextPaint in step; the initial value reaches the paint through
     * mTextPaint's own initializer.
     */
    @ColorInt
    var subTextColor: Int = context.getColor(R.color.sub_scrip_text)
        set(value) {
            mTextPaint.color = value
            field = value
        }

    /**
     * onDraw also writes this value back into mFramePaint after its stroke pass, which uses
     * subTextColor.
     */
    @ColorInt
    var subFrameColor: Int = context.getColor(R.color.sub_scrip_rect)
        set(value) {
            mFramePaint.color = value
            field = value
        }

    /**
     * Holds the real elements passed to setElements, while mMaskElements holds the copies this
     * view draws.
     */
    private val mElements: MutableList<ElementView<*>> = mutableListOf()

    private val mMaskElements: MutableList<ElementView<*>> = mutableListOf()

    val elements: List<ElementView<*>>
        get() {
            return mElements
        }

    fun clearElements() {
        mElements.clear()
        mMaskElements.clear()
    }

    /**
     * Originals are set to GONE so that only the copies drawn by this view are seen.
     */
    fun setElements(elements: List<ElementView<*>>) {
        NLog.d(TAG, "setElements")
        mElements.clear()
        mElements.addAll(elements)
        mElements.forEach {
            it.isLock = true
            it.visibility = GONE
        }
        updateWhenElementChange()
    }

    private val mMaskBounds = RectF()
    private val mElementBounds = RectF()
    private val mTextRectF = RectF()
    private val mPath = Path()

    private var mTextPaint = TextPaint().also {
        it.isAntiAlias = true
        it.textSize = 9.33f.dp2px()
        it.color = subTextColor
        it.textAlign = Paint.Align.CENTER
    }

    private val mSelectPaint = Paint().also {
        it.color = Color.parseColor("#4D000000")
    }
    private val mFramePaint = Paint().also {
        it.isAntiAlias = true
        it.strokeJoin = Paint.Join.ROUND
        it.style = Paint.Style.STROKE
        it.strokeWidth = 0.67f.dp2px()
        it.color = subFrameColor
    }

    init {
        // width and height are still 0 here; onMeasure overwrites both fields of these params.
        layoutParams = ViewGroup.LayoutParams(width, height)
    }

    fun updateWhenElementChange() {
        NLog.d(TAG, "updateElementBounds")
        copyElementsToMask()
        requestLayout()
    }

    /**
     * Copies are always rebuilt from mElements, so each transform call applies its matrix to fresh
     * copies and not to the copies from the previous call.
     */
    private fun copyElementsToMask() {
        mMaskElements.clear()
        mElements.forEach {
            val copy = it.copy(0f, 0f)
            mMaskElements.add(copy)
        }
    }

    override fun transform(matrix: Matrix) {
        copyElementsToMask()
        mMaskElements.forEach {
            it.onSelect(matrix)
            it.exitSelect(matrix)
        }
        requestLayout()
    }

    override fun onDismiss() {
        // Must run before clearElements, which empties the same list this reads.
        elements.forEach {
            it.isLock = false
            it.visibility = VISIBLE
        }
        clearElements()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Union into an empty RectF takes the first rect as is; with no copies the bounds stay
        // empty and the mask becomes (-PADDING, -PADDING, PADDING, PADDING).
        mElementBounds.setEmpty()
        mMaskElements.forEach {
            mElementBounds.union(it.getScreenBounds())
        }
        mMaskBounds.set(
            mElementBounds.left - PADDING,
            mElementBounds.top - PADDING,
            mElementBounds.right + PADDING,
            mElementBounds.bottom + PADDING
        )
        val text = getShowText()
        val showTextWidth = max(MIN_TEXT_WIDTH, mTextPaint.measureText(text) + PADDING * 2)
        // The view is as wide as the wider of mask and tag: a 200 px mask with an 80 px tag gives
        // 200, and a 50 px mask gives 80.
        layoutParams.width = max(showTextWidth.toInt(), mMaskBounds.width().toInt())
        layoutParams.height =
            mMaskBounds.height().toInt() + TEXT_HEIGHT + MASK_SUB_PADDING.roundToInt()
        // deltaX is the extra width the tag adds; moving x left by it keeps the view's right edge
        // on the mask's right edge. For example, a mask with left 100 and width 50 and a width of
        // 80 give x = 70, so the right edge stays at 150.
        val deltaX = layoutParams.width - mMaskBounds.width()
        x = mMaskBounds.left - deltaX
        y = mMaskBounds.top
        if (isDebug) {
            NLog.d(
                TAG, "onMeasure (x:$x, y:$y) showTextWidth:$showTextWidth, "
                        + "mMaskBounds.width():${mMaskBounds.width()}, "
                        + "(w:${layoutParams.width}, h:${layoutParams.height})"
            )
        }
        setMeasuredDimension(layoutParams.width, layoutParams.height)
        // The tag rectangle is in view coordinates. It is right-aligned and sits MASK_SUB_PADDING
        // below the mask height.
        mTextRectF.set(
            layoutParams.width - showTextWidth,
            mMaskBounds.height() + MASK_SUB_PADDING,
            layoutParams.width.toFloat(),
            mMaskBounds.height() + TEXT_HEIGHT + MASK_SUB_PADDING
        )
        // setFramePath shrinks mTextRectF in place by half the stroke width.
        setFramePath(mTextRectF)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        // mMaskBounds is in parent coordinates, so shifting by -x, -y maps it into this view. The
        // next translate undoes the shift.
        canvas.translate(-x, -y)

        canvas.drawRect(mMaskBounds, mSelectPaint)

        canvas.translate(x, y)
        // The stroke pass draws the outline in the text colour; the fill pass then covers the
        // inner half of the stroke with the frame colour.
        mFramePaint.color = subTextColor
        mFramePaint.style = Paint.Style.STROKE
        canvas.drawPath(mPath, mFramePaint)
        mFramePaint.color = subFrameColor
        mFramePaint.style = Paint.Style.FILL
        canvas.drawPath(mPath, mFramePaint)

        val text = getShowText()
        val showTextWidth = max(MIN_TEXT_WIDTH, mTextPaint.measureText(text) + PADDING * 2)
        val textX = layoutParams.width - showTextWidth / 2
        // TEXT_HEIGHT / 2 is integer division. Adding (|ascent| - descent) / 2 to the tag's
        // vertical centre centres the glyphs on it.
        val textBaseY =
            (layoutParams.height - TEXT_HEIGHT / 2) + abs(mTextPaint.ascent()) / 2 - mTextPaint.descent() / 2
        canvas.drawText(text, textX, textBaseY, mTextPaint)
        canvas.restore()

        mMaskElements.forEach {
            canvas.save()
            // Each copy is drawn at its offset from this view's origin and rotated about its
            // pivot. PictureElement supplies its own pivot; other elements use their bounds
            // centre.
            canvas.translate(it.getX() - x, it.getY() - y)
            mElementBounds.set(it.getBounds())
            val pivotX: Float
            val pivotY: Float
            if (it is PictureElement) {
                pivotX = it.getPivotX()
                pivotY = it.getPivotY()
            } else {
                pivotX = mElementBounds.width() / 2
                pivotY = mElementBounds.height() / 2
            }
            canvas.rotate(it.getRotation(), pivotX, pivotY)
            it.draw(canvas)
            canvas.restore()
        }
    }

    private fun setFramePath(rectF: RectF) {
        // The rect is inset by half the stroke width so the stroke stays inside the tag rectangle.
        val strokeWidth2 = mFramePaint.strokeWidth / 2
        rectF.set(
            rectF.left + strokeWidth2,
            rectF.top + strokeWidth2,
            rectF.right - strokeWidth2,
            rectF.bottom - strokeWidth2
        )
        // h is half the tag height, so the left end becomes a rounded point and the bottom-right
        // corner is curved, while the top-right corner stays square.
        val h = rectF.height() / 2
        mPath.reset()
        with(mPath) {
            moveTo(rectF.right, rectF.top)
            lineTo(rectF.left + h, rectF.top)
            quadTo(
                rectF.left + h * 0.15f, rectF.top + h * 0.15f,
                rectF.left, rectF.centerY()
            )
            quadTo(
                rectF.left + h * 0.15f, rectF.bottom - h * 0.15f,
                rectF.left + h, rectF.bottom
            )
            lineTo(rectF.right - h, rectF.bottom)
            quadTo(
                rectF.right - h * 0.15f, rectF.bottom - h * 0.15f,
                rectF.right, rectF.centerY()
            )
            lineTo(rectF.right, rectF.top)
            close()
        }
    }

    /**
     * A null owner becomes empty. Text wider than MAX_TEXT_WIDTH with padding is cut in the middle
     * to fit MAX_TEXT_WIDTH minus both paddings.
     */
    private fun getShowText(): String {
        val owner: String = owner ?: ""
        var text = owner
        val showTextWidth = mTextPaint.measureText(text) + PADDING * 2
        if (showTextWidth > MAX_TEXT_WIDTH) {
            text = TextUtils.ellipsize(
                owner, mTextPaint,
                MAX_TEXT_WIDTH - PADDING * 2, TextUtils.TruncateAt.MIDDLE
            ).toString()
        }
        if (isDebug) {
            NLog.d(TAG, "getShowText: owner:$owner $text")
        }
        return text
    }
}
