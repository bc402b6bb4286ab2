/*
 * A View that redraws a chosen list of ElementView objects inside its own area, placed against the
 * parent slide's content offset and scale. show copies the list, sets the layer type and reads
 * offset and scale from the first element's slide. After that, onDraw draws each element
 * translated relative to this view's position. hide undoes the layer and cache-size changes and
 * stops drawing. layoutView sizes the view to given bounds plus contentPadding on each side.
 */
package com.evrebex.synevel.display.selectbox

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewConfiguration

import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.ink.PencilInkElement
import com.evrebex.synevel.display.element.picture.PictureElement
import com.evrebex.synevel.display.utils.TransformUtil
import com.evrebex.synevel.display.utils.ViewUtil
import com.evrebex.synevel.log.NLog

import kotlin.math.roundToInt

/**
 * Description： 单个/集合元素的绘制画布视图
 */
internal class ElementsCanvasView : View {
    companion object {
        private const val TAG = "ElementsCanvasView"
    }

    /**
     * 单个/集合元素绘制
     */
    var isDrawElements = false


    /**
     * 是否显示带有阴影的绘制
     */
    var isShowShadow = false

    /**
     * 偏移量
     */
    private var mContentOffsetX = 0f

    /**
     * 偏移量
     */
    private var mContentOffsetY = 0f

    /**
     * 默认的layerType
     */
    val defaultLayerType = layerType

    /**
     * 内容边距
     */
    var contentPadding: Int = 0

    /**
     * 内容缩放
     */
    private var mContentScale: Float = 0f

    /**
     * 选中的元素列表
     */
    private var mSelectElements = ArrayList<ElementView<*>>()

    /**
     * 最终矩阵
     */
    private val mFinalMatrix: Matrix by lazy(LazyThreadSafetyMode.NONE) { Matrix() }

    /**
     * mDefaultCacheSize：默认 MaximumDrawingCacheSize 大小
     */
    private val mDefaultCacheSize: Int

    /**
     * Property initializers run before this body, so defaultLayerType holds the layer type from
     * before the software switch below. hide restores that value.
     */
    constructor(context: Context) : super(context) {
        contentPadding = ViewUtil.dpToPx(context, 15f).toInt()
        mContentScale = 1.0f
        // The default cache limit is kept so show can raise it and hide can put it back.
        mDefaultCacheSize = ViewConfiguration.get(context).scaledMaximumDrawingCacheSize
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        NLog.d(TAG, "layerType: $layerType")
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        contentPadding = ViewUtil.dpToPx(context, 15f).toInt()
        mContentScale = 1.0f
        mDefaultCacheSize = ViewConfiguration.get(context).scaledMaximumDrawingCacheSize
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        NLog.d(TAG, "layerType: $layerType")
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
            context, attrs, defStyleAttr
    ) {
        contentPadding = ViewUtil.dpToPx(context, 15f).toInt()
        mContentScale = 1.0f
        mDefaultCacheSize = ViewConfiguration.get(context).scaledMaximumDrawingCacheSize
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        NLog.d(TAG, "layerType: $layerType")
    }

    override fun onDraw(canvas: Canvas) {
        drawElements(canvas)
    }

    fun show(layerType: Int, elements: List<ElementView<*>>) {
        if (this.layerType != layerType) {
            setLayerType(layerType, null)
        }

        // While a software layer is in use, the maximum drawing cache size is raised to five times
        // the default, for example from 2,000,000 to 10,000,000.
        if (this.layerType == LAYER_TYPE_SOFTWARE) {
            ViewUtil.setMaximumDrawingCacheSize(
                    context, (mDefaultCacheSize * 5f).roundToInt()
            )
        }

        NLog.d(
                TAG,
                "show layerType: $layerType, this.layerType: ${this.layerType}," +
                        "mDefaultCacheSize: $mDefaultCacheSize, SDK_INT: ${Build.VERSION.SDK_INT}"
        )

        visibility = VISIBLE
        // The list is replaced rather than merged, so an empty list turns drawing off.
        mSelectElements.clear()
        mSelectElements.addAll(elements)
        isDrawElements = mSelectElements.isNotEmpty()

        // Must run after the list is filled, because it reads the first element's slide.
        initContentOffsetInfo()
    }

    fun hide() {
        // The layer type is checked before it is reset below, so the cache limit is restored only
        // when a software layer was active.
        if (layerType == LAYER_TYPE_SOFTWARE) {
            ViewUtil.setMaximumDrawingCacheSize(context, mDefaultCacheSize)
        }

        setLayerType(defaultLayerType, null)

        NLog.d(
                TAG,
                "hide mDefaultCacheSize: $mDefaultCacheSize, SDK_INT: ${Build.VERSION.SDK_INT}"
        )

        // With the default argument this stops drawing and clears scale and rotation. The element
        // list itself is kept.
        reset()

        mFinalMatrix.reset()
    }

    fun reset(drawElements: Boolean = false) {
        isDrawElements = drawElements

        scaleX = 1f
        scaleY = 1f
        rotation = 0f
    }

    /**
     * Matrix.set copies the values, so later changes to the caller's matrix do not reach
     * mFinalMatrix.
     */
    fun onEndTransform(matrix: Matrix) {
        mFinalMatrix.set(matrix)
    }

    /**
     * Example: bounds left 100.4, top 50, width 200.6, height 80, padding 15 gives left 85, top
     * 35, width 231 and height 110. Left and top truncate, while the sizes round.
     */
    fun layoutView(bounds: RectF) {
        val left = bounds.left.toInt() - contentPadding
        val top = bounds.top.toInt() - contentPadding
        val width = bounds.width().roundToInt() + (contentPadding * 2)
        val height = bounds.height().roundToInt() + (contentPadding * 2)

        ViewUtil.setViewParams(
                this, left.toFloat(), top.toFloat(), width, height, false
        )
    }

    /**
     * In view-local coordinates; both centers are 0 before the first layout.
     */
    fun getDisplayCenterX(): Float {
        return width / 2f
    }

    fun getDisplayCenterY(): Float {
        return height / 2f
    }

    /**
     * super.onDraw is not called, so nothing is drawn when the flag is false.
     */
    private fun drawElements(canvas: Canvas) {
        if (!isDrawElements) {
            NLog.d(TAG, "drawElements ========> isDrawElements is false, return")
            return
        }

        // 绘制元素
        drawAllElements(canvas)
    }

    private fun drawAllElements(canvas: Canvas) {
        // 全局的缩放还原
        canvas.scale(mContentScale, mContentScale)

        // This view's screen x and y are passed through the current scale and offset. Subtracting
        // the results from each element's x and y places the element relative to this view's
        // top-left.
        val mhbX = TransformUtil.screenToMhbCoordinate(
                x, mContentScale, mContentOffsetX
        )
        val mhbY = TransformUtil.screenToMhbCoordinate(
                y, mContentScale, mContentOffsetY
        )

        // 逐个绘制选中的元素
        mSelectElements.forEach {
            // Each save/restore pair keeps one element's translate and rotate from affecting the
            // next. The scale applied above stays for all elements.
            canvas.save()

            // Example: element x 300 and mhbX 250 give dx 50, so the element is drawn 50 units
            // right of this view's left edge before scaling.
            val dx = it.x - mhbX
            val dy = it.y - mhbY
            canvas.translate(dx, dy)

            val rotation = it.rotation
            // PencilInkElement is never rotated here. Pictures turn about their own pivot; other
            // elements turn about the center of their getBounds size.
            if (rotation != 0f && it !is PencilInkElement) {
                if (it is PictureElement) {
                    val pivotX = it.pivotX
                    val pivotY = it.pivotY
                    canvas.rotate(rotation, pivotX, pivotY)
                } else {
                    // 元素的中间为元素的旋转中心
                    val bounds = it.getBounds()
                    canvas.rotate(rotation, bounds.width() / 2f, bounds.height() / 2f)
                }
            }

            NLog.d(
                    TAG,
                    "drawAllElements isShowShadow: $isShowShadow"
            )

            // Shadow mode replaces normal drawing. Pictures otherwise get this view's current
            // layer type passed in.
            if (isShowShadow) {
                it.drawShadowLayer(canvas)
            } else if (it is PictureElement) {
                it.drawElement(canvas, layerType, false)
            } else {
                it.draw(canvas)
            }

            // 回到初始矩阵
            canvas.restore()
        }
    }

    /**
     * 初始化内容偏移信息
     */
    private fun initContentOffsetInfo() {
        if (mSelectElements.isEmpty()) {
            mContentOffsetX = 0f
            mContentOffsetY = 0f
            mContentScale = 1f
            return
        }

        // 获取幻灯片的偏移量
        val slide = mSelectElements[0].slide
        // Only the first element's slide is read. If it is null, the offset and scale from the
        // previous show remain in use.
        if (slide != null) {
            val contentOffset = slide.getParentContentOffset()
            mContentOffsetX = contentOffset.x
            mContentOffsetY = contentOffset.y
            mContentScale = slide.getParentContentScale()
        }
    }
}
