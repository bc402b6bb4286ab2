/*
 * Draws an optional icon bitmap at the top-left and, under it, a name label. The label sits
 * against the right edge inside a frame with a square top-left corner and three rounded corners.
 * onMeasure does the layout work: it measures the name, shortens it in the middle or widens it to
 * a minimum, sets the size and the label rectangle, and rebuilds the frame path. onDraw only
 * paints from that state, so setters that change the size call requestLayout.
 */
package com.jalnovo.cyderia.collaboration.realtime.subview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.evrebex.dss.extension.dp2px
import com.evrebex.dss.extension.dp2pxInt
import com.evrebex.synevel.cyderia.R
import kotlin.math.abs
import kotlin.math.max

class SubscriptView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private companion object {
        @Deprecated("")
        private val IC_BITMAP_PADDING = 2.0f.dp2pxInt()

        @Deprecated("")
        private val TEXT_HORIZONTAL_PADDING = 5.33f.dp2px()

        @Deprecated("")
        private var TEXT_HEIGHT = 14.67f.dp2px()

        /**
         * Both width limits include the two horizontal paddings, so they compare directly with
         * mShowTextWidth.
         */
        @Deprecated("")
        private var MAX_TEXT_WIDTH = 120.0f.dp2px() + 2 * TEXT_HORIZONTAL_PADDING

        @Deprecated("")
        private var MIN_TEXT_WIDTH = 18.67f.dp2px() + 2 * TEXT_HORIZONTAL_PADDING

        @Deprecated("")
        private const val TAG = "SubscriptNameView"
    }

    private var mTextPaint: TextPaint
    private val mFramePaint: Paint
    private val mPath = Path()
    private val mTextRectF = RectF()

    private var mShowTextWidth = 0f
    private var mBitmapWidth = 0
    private var mBitmapHeight = 0

    /**
     * The shown text and its width are derived from name only in onMeasure, so a new name asks for
     * a new layout.
     */
    var name: String = ""
        set(value) {
            requestLayout()
            invalidate()
            field = value
        }

    @ColorInt
    var textColor: Int = context.getColor(R.color.sub_scrip_text)
        set(value) {
            mTextPaint.color = value
            field = value
            invalidate()
        }

    @ColorInt
    var frameColor: Int = context.getColor(R.color.sub_scrip_rect)
        set(value) {
            mFramePaint.color = value
            field = value
            invalidate()
        }

    var icBitmap: Bitmap? = null
        set(value) {
            // Caches the bitmap size, which is zero when the bitmap is cleared; onMeasure and
            // onDraw use it for layout.
            mBitmapWidth = value?.width ?: 0
            mBitmapHeight = value?.height ?: 0
            field = value
            requestLayout()
            invalidate()
        }

    private var mShowText: String = ""

    init {
        mTextPaint = TextPaint().apply {
            isAntiAlias = true
            textSize = 9.33f.dp2px()
            color = textColor
            textAlign = Paint.Align.CENTER
        }
        mFramePaint = Paint().apply {
            isAntiAlias = true
            strokeJoin = Paint.Join.ROUND
            style = Paint.Style.STROKE
            strokeWidth = 0.67f.dp2px()
            color = frameColor
        }
        mShowText = name
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // For example, text 40px wide with 8px of padding on each side gives 56px. Above
        // MAX_TEXT_WIDTH the name is cut in the middle to fit the limit minus padding and is
        // measured again; below MIN_TEXT_WIDTH the label is widened.
        mShowTextWidth = mTextPaint.measureText(name) + 2 * TEXT_HORIZONTAL_PADDING
        if (mShowTextWidth > MAX_TEXT_WIDTH) {
            mShowText = TextUtils.ellipsize(
                name,
                mTextPaint,
                MAX_TEXT_WIDTH - 2 * TEXT_HORIZONTAL_PADDING,
                TextUtils.TruncateAt.MIDDLE
            ).toString()
            mShowTextWidth = mTextPaint.measureText(mShowText) + 2 * TEXT_HORIZONTAL_PADDING
        } else {
            mShowTextWidth = kotlin.math.max(mShowTextWidth, MIN_TEXT_WIDTH)
            mShowText = name
        }
        // The width covers the wider of the label and the bitmap, plus IC_BITMAP_PADDING. The
        // height stacks the text band below the bitmap.
        layoutParams.width = max(mShowTextWidth.toInt(), mBitmapWidth) + IC_BITMAP_PADDING
        layoutParams.height = TEXT_HEIGHT.toInt() + mBitmapHeight
        setMeasuredDimension(layoutParams.width, layoutParams.height)

        // The label rectangle lies below the bitmap, against the right edge, and is as wide as the
        // shown text plus padding.
        mTextRectF[layoutParams.width - mShowTextWidth, mBitmapHeight.toFloat(), layoutParams.width.toFloat()] =
            layoutParams.height.toFloat()

        setFramePath(mTextRectF)
    }

    override fun onDraw(canvas: Canvas) {
        icBitmap?.let {
            canvas.drawBitmap(it, 0f, 0f, null)
        }

        // 只描边的区域
        mFramePaint.color = textColor
        // Both passes share mFramePaint and set its color each time, so the colors the setters put
        // on it are replaced here.
        mFramePaint.style = Paint.Style.STROKE
        canvas.drawPath(mPath, mFramePaint)

        // 填充最终字符的背景颜色
        mFramePaint.color = frameColor
        mFramePaint.style = Paint.Style.FILL
        // The fill is drawn last and covers the inner half of the stroke. Because setFramePath
        // insets the path by half the stroke width, the outer half that stays visible ends at the
        // label rectangle.
        canvas.drawPath(mPath, mFramePaint)

        // Centers the glyphs in the text band: an ascent of -10 and a descent of 3 put the
        // baseline 3.5px below the band's middle. The text is center-aligned, so x is the label
        // rectangle's horizontal center.
        val baseline = mBitmapHeight + TEXT_HEIGHT / 2 + (abs(mTextPaint.ascent()) - mTextPaint.descent()) / 2
        canvas.drawText(
            mShowText,
            layoutParams.width - mShowTextWidth / 2,
            baseline, mTextPaint
        )
    }

    private fun setFramePath(rectF: RectF) {
        // Insetting by half the stroke width keeps the stroke inside the rectangle set in
        // onMeasure.
        val padding = mFramePaint.strokeWidth / 2
        rectF[rectF.left + padding, rectF.top + padding, rectF.right - padding] = rectF.bottom - padding
        // The rounded corners curve by half the height, so a 20px-tall rectangle gives a radius of
        // 10. Each curve's control point lies 0.15 radius in from its corner.
        val radius = rectF.height() / 2
        mPath.reset()
        mPath.moveTo(rectF.right - radius, rectF.top)
        mPath.lineTo(rectF.left, rectF.top)
        mPath.lineTo(rectF.left, rectF.centerY())
        mPath.quadTo(
            rectF.left + 0.15f * radius, rectF.bottom - 0.15f * radius,
            rectF.left + radius, rectF.bottom
        )
        mPath.lineTo(rectF.right - radius, rectF.bottom)
        mPath.quadTo(
            rectF.right - 0.15f * radius, rectF.bottom - 0.15f * radius,
            rectF.right, rectF.centerY()
        )
        mPath.quadTo(
            rectF.right - 0.15f * radius, rectF.top + 0.15f * radius,
            rectF.right - radius, rectF.top
        )
        mPath.close()
    }
}
