/*
 * Base class for the line-pattern backgrounds. draw picks the screen area and uses the slide's
 * content offset and scale when isRoamAble is set, or identity values otherwise. It maps that area
 * into canvas coordinates and passes it to drawTexture. drawTexture applies the offset, scale and
 * clip, works out how many lines fit and a start point aligned to the unit lengths, and then calls
 * the subclass's onDrawTexture to draw the lines. Subclasses supply the unit lengths and initial
 * offsets and share the stroke paint set up here.
 */
package com.evrebex.synevel.display

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

import com.evrebex.synevel.display.extension.ContentOffset
import com.evrebex.synevel.display.slide.Slide
import com.evrebex.synevel.display.utils.DisplayUtil
import com.evrebex.synevel.display.utils.TransformUtil
import com.evrebex.synevel.log.NLog

import kotlin.math.abs
import kotlin.math.roundToInt

abstract class TextureDrawable(private val context: Context, private val slide: Slide) : Drawable() {

    private var horizontalLineCount = 0
    private var verticalLineCount = 0
    private var screenPointArray = FloatArray(2) { 0f }
    /**
     * Starts as the screen size. draw replaces it with the window's maximum size whenever the
     * slide size differs from the screen, and it is never set back.
     */
    private var screenRectF = RectF(
        0f,
        0f,
        DisplayUtil.getScreenWidth(context).toFloat(),
        DisplayUtil.getScreenHeight(context).toFloat()
    )

    protected val paint: Paint = Paint()
    protected val density = context.resources.displayMetrics.density
    /**
     * Stroke widths in pixels; at density 3 they are 3.99 and 2.01.
     */
    protected val wideLine = 1.33f * density
    protected val thinLine = 0.67f * density

    abstract var horizontalUnitLength: Float
    abstract var verticalUnitLength: Float
    protected abstract var initialOffsetX: Float
    protected abstract var initialOffsetY: Float

    var isRoamAble = false

    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
    }

    override fun draw(canvas: Canvas) {
        //slide大小与屏幕大小不一致时 使用window的最大尺寸作为屏幕区域
        if (slide.width.toInt() != DisplayUtil.getScreenWidth(context)
            || slide.height.toInt() != DisplayUtil.getScreenHeight(context)
        ) {
            val windowMaxSize = DisplayUtil.getWindowMaxSize(context)
            screenRectF.set(
                0f,
                0f,
                windowMaxSize.first.toFloat(),
                windowMaxSize.second.toFloat()
            )
            NLog.d("TextureDrawable", "slide size != window size: ${screenRectF.width()} sh: ${screenRectF.height()}")
        }
        //可漫游时使用slide的内容偏移和缩放 否则使用默认值
        val cameraPositionParams = if (isRoamAble) slide.slideExtension.contentOffset else ContentOffset()
        val cameraZoomLevel = if (isRoamAble) slide.slideExtension.contentScale else 1f

        //将固定的屏幕区域赋给一个临时区域 避免修改了导致下次绘制时数据不一致
        val tempRectF = RectF(screenRectF)

        //将屏幕的物理像素坐标映射到对应的canvas坐标，因为draw的过程在做相反的矩阵变换，因此这里需要先做变换将屏幕坐标映射到复原在canvas的坐标，然后再做变换平移和缩放
        //这样绘制出来的才是正确的
        TransformUtil.screenToCanvasCoordinatesMapRect(tempRectF , cameraPositionParams, cameraZoomLevel)

        drawTexture(canvas, cameraPositionParams, cameraZoomLevel, tempRectF)
    }

    /**
     * The defaults draw with no offset, a scale of 1 and the unmapped screen area.
     */
    fun drawTexture(
        canvas: Canvas,
        contentOffset: ContentOffset = ContentOffset(),
        contentScale: Float = 1f,
        visibleRect: RectF = screenRectF
    ) {
        val tempRectF = visibleRect
        canvas.save()

        //坐标平移
        canvas.translate(contentOffset.x, contentOffset.y)
        //坐标缩放
        canvas.scale(contentScale, contentScale)
        canvas.clipRect(tempRectF)

        //绘制偏移
        canvas.translate(-initialOffsetX, -initialOffsetY)

        if (horizontalUnitLength != 0f) {
            // The count is the rounded number of cells across, plus one: 1080 / 41.34 ≈ 26.1
            // rounds to 26, giving 27. A zero unit leaves the count from the previous draw in
            // place.
            horizontalLineCount = (tempRectF.width() / horizontalUnitLength).roundToInt() + 1
        }
        if (verticalUnitLength != 0f) {
            verticalLineCount = (tempRectF.height() / verticalUnitLength).roundToInt() + 1
        }

        //垂直水平偏移
        val xOffset: Float
        val yOffset: Float

        // Reset on every call because the mapping below writes its result back into the same
        // array.
        screenPointArray[0] = 0f
        screenPointArray[1] = 0f

        //将屏幕坐标原点映射到canvas坐标 便于计算起始绘制坐标
        TransformUtil.screenToCanvasCoordinatesMapPoints(screenPointArray, contentOffset, contentScale)
        // Snaps the mapped screen origin down to a multiple of the unit, so lines stay at fixed
        // canvas positions while panning. With a unit of 40, 95 gives 80 and -95 gives -120. A
        // negative exact multiple moves one more unit, so -80 gives -120. A zero unit uses the
        // origin unchanged.
        xOffset = if (horizontalUnitLength == 0f) {
            screenPointArray[0]
        } else if (screenPointArray[0] < 0f) {
            screenPointArray[0] - (horizontalUnitLength - (abs(screenPointArray[0]) % horizontalUnitLength))
        } else {
            screenPointArray[0] - screenPointArray[0] % horizontalUnitLength
        }

        yOffset = if (verticalUnitLength == 0f) {
            screenPointArray[1]
        } else if (screenPointArray[1] < 0f) {
            screenPointArray[1] - (verticalUnitLength - (abs(screenPointArray[1]) % verticalUnitLength))
        } else {
            screenPointArray[1] - screenPointArray[1] % verticalUnitLength
        }

        // restore undoes the translations, scale and clip, leaving the caller's canvas as it was.
        onDrawTexture(canvas, tempRectF, horizontalLineCount, verticalLineCount, xOffset, yOffset)
        canvas.restore()
    }

    /**
     * 绘制不同样式
     *
     * @param canvas 画布
     * @param visibleRect 可见区域
     * @param horizontalLineCount 沿水平方向排列的线条数量
     * @param verticalLineCount 沿垂直方向排列的线条数量
     * @param contentOffsetX x偏移
     * @param contentOffsetY y偏移
     */
    abstract fun onDrawTexture(
        canvas: Canvas,
        visibleRect: RectF,
        horizontalLineCount: Int,
        verticalLineCount: Int,
        contentOffsetX: Float,
        contentOffsetY: Float
    )

    /**
     * Alpha and color filters are ignored, and the drawable always reports itself as opaque.
     */
    override fun setAlpha(alpha: Int) {

    }

    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }
}
