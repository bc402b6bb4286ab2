/*
 * Draws a block of text centred inside a box whose size starts at density-scaled defaults. The
 * text is laid out by a StaticLayout that is rebuilt whenever the text, font size, width or
 * padding changes. While the element is selected, onSelect reads the scale out of each incremental
 * matrix and grows or shrinks the box, the padding, the view's layout size and the font size.
 * getSaveInfo and setSaveInfo carry the box size, text, colour and font size to and from
 * LabelSaveInfo. Hit testing and path selection never report a match.
 */
package com.evrebex.synevel.display.element.label

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.IContainer
import com.evrebex.synevel.display.element.select.PathRelation
import com.evrebex.synevel.display.element.select.TransformDirection
import com.evrebex.synevel.display.element.select.TransformState
import com.evrebex.synevel.display.utils.MatrixUtil
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.LabelSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.TextFontSaveInfo
import kotlin.LazyThreadSafetyMode
import kotlin.math.roundToInt

class LabelElement @JvmOverloads constructor(
    private var mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ElementView<LabelSaveInfo>(mContext, attrs, defStyleAttr) {
    companion object {
        private const val TAG = "LabelElement"

        /**
         * 默认的 padding
         */
        private const val DEFAULT_PADDING = 12

        /**
         * 默认的宽度
         */
        private const val DEFAULT_WIDTH = 200

        /**
         * 默认的高度
         */
        private const val DEFAULT_HEIGHT = 200

        /**
         * padding 占 mDisplayWidth 的比例
         */
        private const val PADDING_PROPORTION = 0.0618f
    }


    override var container: IContainer? = null


    /**
     * 当前的 Matrix，相较于初始时的变化状态，初始时为 IDENTITY
     */
    private val mCurrentMatrix by lazy {
        Matrix()
    }


    /**
     * 此 LabelElement 展示的文本的尺寸，宽度
     */
    private var mDisplayWidth: Float = 0f

    /**
     * 此 LabelElement 展示的文本的尺寸，高度
     */
    private var mDisplayHeight: Float = 0f

    /**
     * 文本的 padding
     */
    private var mPadding = 0f

    /**
     * 展示的文本，未设置时为空
     */
    var textContent: String = ""
        get() = field
        set(value) {
            field = value
            updateStaticLayout()
        }

    /**
     * 展示文本使用的颜色
     */
    var textColor: Int = Color.WHITE
        get() = field
        set(value) {
            field = value
            // Only the paint changes here and the layout is not rebuilt, because the layout draws
            // with this same paint object.
            mPaint.color = textColor
            NLog.d(TAG, "setTextColor ${mPaint.color}")
        }

    /**
     * 展示文本时的字体大小
     */
    var textSize: Float = 0f
        get() = field
        set(value) {
            field = value
            NLog.d(TAG, "setTextSize $value")
            mPaint.textSize = value

            //因为字体大小变化了，所以需要更新 StaticLayout
            updateStaticLayout()
        }


    /**
     * Created on first access, which happens inside init when the first StaticLayout is built, so
     * it starts with the initial textSize of 0 and white. CENTER alignment makes each line centre
     * on the x origin, which onDraw moves to the middle of the box.
     */
    private val mPaint: TextPaint by lazy(LazyThreadSafetyMode.NONE) {
        TextPaint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
            textSize = this@LabelElement.textSize
            color = this@LabelElement.textColor
        }
    }
    /**
     * Holds a reference to mPaint, so changes to the paint's colour show on the next draw, but any
     * change to text, size, width or padding needs a new layout.
     */
    private var mStaticLayout: StaticLayout

    init {
        //初始化展示文本的尺寸
        mDisplayWidth = DEFAULT_WIDTH * resources.displayMetrics.density
        mDisplayHeight = DEFAULT_HEIGHT * resources.displayMetrics.density
        mPadding = DEFAULT_PADDING * resources.displayMetrics.density

        //做一次初始的 StaticLayout
        mStaticLayout = StaticLayout(
            textContent,
            mPaint,
            (mDisplayWidth - mPadding * 2).toInt(),
            Layout.Alignment.ALIGN_NORMAL,
            1f,
            0f,
            false
        )
    }


    private fun updateStaticLayout() {
        // The layout width is the box width minus padding on both sides, clamped at zero. For
        // example, at density 2 the width is 400 and the padding is 24, giving a layout width of
        // 352.
        val width = Math.max(0f, mDisplayWidth - mPadding.toInt() * 2)
        mStaticLayout = StaticLayout(
            textContent,
            mPaint,
            width.toInt(),
            Layout.Alignment.ALIGN_NORMAL,
            1f,
            0f,
            false
        )
    }

    override fun drawShadowLayer(canvas: Canvas) {
    }

    override fun drawGrayStyle(canvas: Canvas) {
    }


    /**
     * 实现该方法生成一个此参数的一个深拷贝的实例
     * @param [offsetX] 需要偏移的 x 轴偏移量，单位为像素
     * @param [offsetY] 需要偏移的 y 轴偏移量，单位为像素
     */
    override fun copy(offsetX: Float, offsetY: Float): ElementView<LabelSaveInfo> {
        val textElementView = LabelElement(context)
        textElementView.apply {
            // The save info is applied first so the size, padding and text come from the source;
            // the lines after it copy view-level state that save info does not carry.
            setSaveInfo(this@LabelElement.getSaveInfo())
            layoutParams.width = this@LabelElement.layoutParams.width
            layoutParams.height = this@LabelElement.layoutParams.height
            minimumHeight = this@LabelElement.minimumHeight
            minimumWidth = this@LabelElement.minimumWidth
            this.x = this@LabelElement.x + offsetX
            this.y = this@LabelElement.y + offsetY
            rotation = this@LabelElement.rotation
            textContent = this@LabelElement.textContent
            textColor = this@LabelElement.textColor
            textSize = this@LabelElement.textSize
        }
        return textElementView
    }


    /**
     * 该方法返回 LabelElement 在当前窗口中的边界区域
     */
    override fun getBounds(): RectF {
        // Built from the view's position and size in its parent, so rotation is not reflected in
        // these bounds.
        return RectF().apply {
            left = x
            right = x + width
            top = y
            bottom = y + height
        }
    }


    /**
     * Always false, so this element never claims a touch point.
     */
    override fun isHit(x: Float, y: Float): Boolean {
        return false
    }


    /**
     * 当元素被选中时，会进入变换状态，接收 matrix 的变化，每次做一个部分变换数据的累计
     * @param [matrix] 相较于上次接收到时，新增的一个变化
     * @param [state] 当前的变换状态
     * @param [direction]（可选）当前的变换方向
     */
    override fun onSelect(matrix: Matrix, state: TransformState, direction: TransformDirection?) {
        NLog.d(TAG, "onSelect")
        // The incoming matrix holds only the change since the last call; it is copied here and
        // reset at the end, so no scale carries over between calls.
        mCurrentMatrix.set(matrix)

        val x = MatrixUtil.getMatrixScaleX(mCurrentMatrix)
        val y = MatrixUtil.getMatrixScaleY(mCurrentMatrix)
        //只保留三位数位
        val displayX = (x * 1000f).roundToInt() * 0.001f
        val displayY = (y * 1000f).roundToInt() * 0.001f

        //x 轴或者 y 轴有变化了
        if (displayX != 1F || displayY != 1F) {
            //修改展示时所需要的数据
            mDisplayWidth *= x
            mDisplayHeight *= y
            mPadding *= x

            //要同步修改我们的元素的 View 尺寸
            layoutParams.width = (width * x).toInt()
            minimumWidth = (width * x).toInt()
            layoutParams.height = (height * y).toInt()
            minimumHeight = (height * y).toInt()
        }


        // A rounded x scale of 1.5 turns a font size of 20 into 30; the setter then rebuilds the
        // layout.
        textSize *= displayX
        mCurrentMatrix.reset()
        // TODO 有待优化，某些情况下只发生了缩放操作可以不更新 StaticLayout
        updateStaticLayout()
    }


    /**
     * 当该元素即将脱离选中状态时调用，此处只记录日志
     * @param [finalMatrix]
     */
    override fun exitSelect(finalMatrix: Matrix) {
        NLog.d(TAG, "exitSelect")
    }

    override fun getSelectRelation(path: Path): PathRelation {
        return PathRelation.DISSOCIATE
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()

        val height = mStaticLayout.height
        // Centres the layout vertically. For example, a box height of 400 with a layout height of
        // 100 starts drawing at 150; text taller than the box gives a negative offset.
        val drawPadding = (mDisplayHeight - height) / 2f
        //考虑到多行的时候
        canvas.translate(mDisplayWidth / 2, drawPadding)
        mStaticLayout.draw(canvas)

        canvas.restore()
    }


    override fun getSaveInfo(): LabelSaveInfo {
        val labelSaveInfo = LabelSaveInfo()
        labelSaveInfo.apply {
            width = mDisplayWidth.toDouble()
            height = mDisplayHeight.toDouble()
            text = textContent
            // Writes eight hex digits as #AARRGGBB, so white is stored as #FFFFFFFF. This is the
            // form Color.parseColor reads back in setSaveInfo.
            color = String.format("#%08X", textColor and 0xFFFFFFFF.toInt()).uppercase()
            textFont = TextFontSaveInfo().apply {
                fontSize = textSize
            }
        }
        return labelSaveInfo
    }

    override fun setSaveInfo(saveInfo: LabelSaveInfo) {
        // A stored width or height of zero falls back to the density-scaled defaults.
        mDisplayWidth =
            if (saveInfo.width.toFloat() == 0f) DEFAULT_WIDTH * resources.displayMetrics.density else saveInfo.width.toFloat()
        mDisplayHeight =
            if (saveInfo.height.toFloat() == 0f) DEFAULT_HEIGHT * resources.displayMetrics.density else saveInfo.height.toFloat()
        // The padding is recomputed as a proportion of the width rather than restored. For
        // example, a width of 400 gives a padding of 24.72.
        mPadding = mDisplayWidth * PADDING_PROPORTION
        textContent = saveInfo.text
        textColor = Color.parseColor(saveInfo.color)
        textSize = saveInfo.textFont.fontSize
        updateStaticLayout()
    }
}
