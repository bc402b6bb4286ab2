/*
 * Base FrameLayout for slide elements that maps saved coordinates to screen pixels and reports
 * rotated bounds, points and paths. Loading multiplies saved values by density / 1.5, and saving
 * divides by it again. A corner resize runs as onSelect with START_STATE, which stores the corner
 * named by the direction in parent coordinates. Calls to tryGetFixDisplayLocation then derive the
 * top-left from that corner, and onSelect with END_STATE clears it. Equality and hashing use only
 * id.
 */
package com.evrebex.synevel.display.element

import android.content.Context
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.evrebex.synevel.display.IElementSlide
import com.evrebex.synevel.display.R
import com.evrebex.synevel.display.element.select.ISelectable
import com.evrebex.synevel.display.element.select.PathRelation
import com.evrebex.synevel.display.element.select.TransformDirection
import com.evrebex.synevel.display.element.select.TransformState
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.mxboard.persistent.saveinfo.base.ElementSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.Point
import java.lang.Math.toRadians
import java.util.UUID
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * description: 在这个project中，需要操作的元素的基类
 */
abstract class ElementView<T : ElementSaveInfo>(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IElement<T>, ISelectable, Cloneable {

    override var id: String = UUID.randomUUID().toString()
    override var selectedElementsID: ArrayList<String> ?= null

    override var slide: IElementSlide ?= null
    override var isLock: Boolean = false

    /**
     * The index is read from the owning slide each time and is -1 when the element is not on a
     * slide; assignments are dropped.
     */
    override var index: Int
        get() = slide?.getSlideIndexOf(this) ?: -1
        set(value) {
            // 位置由所在的slide决定，忽略设置
        }

    /**
     * 记录元素旋转的中心位置
     */
    var rotateOrigin : Point = Point()

    protected val mRotateCoordinate = Matrix()
    /**
     * Factor from saved units to pixels: a density of 3 gives 2, so a saved x of 100 loads as 200.
     */
    protected var scaledDensity = resources.displayMetrics.density / 1.5f
    /**
     * Inverse of scaledDensity, used when saving, so 200 pixels at density 3 save back as 100.
     */
    protected var deScaledDensity = 1.5f / resources.displayMetrics.density
    protected var shadowColor = resources.getColor(R.color.element_shadow_color)

    /**
     * Holds the corner captured at resize start, in parent coordinates; it is set to -1, -1 when
     * the resize ends.
     */
    protected val holderPoint by lazy(LazyThreadSafetyMode.NONE) { PointF() }

    /**
     * 存储坐标矩阵
     */
    protected val mTempMatrix by lazy(LazyThreadSafetyMode.NONE) {
        Matrix()
    }

    init {
        // FrameLayout skips onDraw by default; turning drawing on and clipping off lets children
        // draw past the element's bounds.
        setWillNotDraw(false)
        setClipChildren(false)
        setClipToPadding(false)
        // The view is not laid out yet, so width and height are 0 here; setSaveInfo fills in the
        // real size.
        layoutParams = ViewGroup.LayoutParams(width, height)
        rotateOrigin.setX(0.5)
        rotateOrigin.setY(0.5)
    }


    override fun getSelectRelation(path: Path): PathRelation {
        return PathRelation.INTERSECT
    }


    override fun setSaveInfo(saveInfo: T) {
        // Scales the caller's save info in place, so passing the same object twice scales it
        // twice.
        saveInfo.width *=  scaledDensity
        saveInfo.height *= scaledDensity
        saveInfo.x *= scaledDensity
        saveInfo.y *= scaledDensity
        id = saveInfo.id
        x = saveInfo.x
        y = saveInfo.y
        // Pixel sizes are truncated to whole pixels, so 150.7 becomes 150.
        layoutParams.width = saveInfo.width.toInt()
        layoutParams.height = saveInfo.height.toInt()
        rotation = saveInfo.rotation.toFloat()
    }

    /**
     * 将元素的位置和尺寸按密度还原后写入[saveInfo]
     */
    protected fun getElementSaveInfo(saveInfo: ElementSaveInfo) {
        saveInfo.id = id
        saveInfo.x = x * deScaledDensity
        saveInfo.y = y * deScaledDensity
        saveInfo.width = width.toDouble() * deScaledDensity
        saveInfo.height = height.toDouble() * deScaledDensity
        saveInfo.rotation = rotation.toDouble()
        saveInfo.rotateOrigin = rotateOrigin
        NLog.d(TAG,"getElementSaveInfo ========> x: $x, y: $y, saveInfo x: ${saveInfo.x}, saveInfo y: ${saveInfo.y}, rotation: $rotation")
    }

    /**
     * 获得元素旋转之后的[RectF]边界，相对于元素的位置
     */
    fun getRotateBounds(): RectF {
        // Rotates the top-left and bottom-right corners by rotation about the centre, then rotates
        // both by -rotation about the origin, and builds the rectangle from just those two mapped
        // points.
        val bounds = getBounds()
        val rotateCoordinate = Matrix()
        rotateCoordinate.reset()
        rotateCoordinate.postRotate(rotation, bounds.centerX(), bounds.centerY())
        val points =
                floatArrayOf(bounds.left, bounds.top, bounds.right, bounds.bottom)
        rotateCoordinate.mapPoints(points)
        mRotateCoordinate.reset()
        mRotateCoordinate.postRotate(-rotation)
        mRotateCoordinate.mapPoints(points)
        bounds.set(points[0], points[1], points[2], points[3])
        return bounds
    }

    open fun getScreenBounds(): RectF {
        val bounds = getBounds()
        val rotateCoordinate = Matrix()
        rotateCoordinate.reset()
        rotateCoordinate.postRotate(rotation, bounds.centerX(), bounds.centerY())
        // mapRect returns the axis-aligned box around the rotated rectangle, so a 100 by 100 box
        // at 45 degrees grows to about 141 by 141 around the same centre.
        rotateCoordinate.mapRect(bounds)
        return bounds
    }

    /**
     * 获得[point]旋转后的[PointF]，相对于元素的位置 ，如果返回相对于屏幕的位置，还需要加上[x]和[y]
     */
    fun getRotatePoint(point: PointF): PointF {

        val points = floatArrayOf(point.x, point.y)
        mRotateCoordinate.reset()
        // Rotation is about the element origin (0, 0), not its centre.
        mRotateCoordinate.postRotate(-rotation)
        mRotateCoordinate.mapPoints(points)
        return PointF(points[0], points[1])
    }

    /**
     * 获得[path]旋转后的[RectF]边界，相对于元素的位置
     */
    fun getRotatePathBounds(path: Path): RectF {
        val rotatePath = Path(path)
        mRotateCoordinate.reset()
        mRotateCoordinate.postRotate(-rotation)
        rotatePath.transform(mRotateCoordinate)
        val bounds = RectF()
        rotatePath.computeBounds(bounds, false)
        return bounds
    }

    /**
     * 获得[path]旋转后的[Path]，相对于元素的位置
     */
    fun getRotatePath(path: Path): Path {
        val rotatePath = Path(path)
        mRotateCoordinate.reset()
        mRotateCoordinate.postRotate(-rotation)
        rotatePath.transform((mRotateCoordinate))
        return rotatePath
    }

    /**
     * Non-null only between START_STATE and END_STATE of a corner resize; when it is null,
     * tryGetFixDisplayLocation returns x and y unchanged.
     */
    protected var transformDirection: TransformDirection? = null

    override fun hashCode(): Int {
        return id.hashCode()
    }

    public override fun clone(): ElementView<T> {
        return super.clone() as ElementView<T>
    }

    override fun equals(other: Any?): Boolean {
        return if (other is ElementView<*>) {
            id == other.id
        } else false
    }

    /**
     * 复制出一个按[offsetX]、[offsetY]偏移的新元素
     */
    abstract fun copy(offsetX: Float = COPY_OFFSET, offsetY: Float = COPY_OFFSET): ElementView<T>

    companion object {
        private const val TAG = "ElementView"
        const val SHADOW_RADIUS = 2.67f
        const val SHADOW_DX = 6f
        const val SHADOW_DY = 6f
        /**
         * 复制元素时相对源元素的偏移
         */
        val COPY_OFFSET = 60f
    }

    override fun onSelect(matrix: Matrix, state: TransformState, direction: TransformDirection?) {
        if (state == TransformState.START_STATE) {
            val tempPoint = PointF()
            this.transformDirection = direction
            // Directions that are not corner scales leave tempPoint at (0, 0), so the top-left is
            // captured.
            when (direction) {
                TransformDirection.DIRECTION_SCALE_LEFT_TOP -> {
                    // 左上
                    tempPoint.set(0f, 0f)
                }
                TransformDirection.DIRECTION_SCALE_LEFT_BOTTOM -> {
                    // 左下
                    tempPoint.set(0f, height.toFloat())
                }
                TransformDirection.DIRECTION_SCALE_RIGHT_TOP -> {
                    // 右上
                    tempPoint.set(width.toFloat(), 0f)
                }
                TransformDirection.DIRECTION_SCALE_RIGHT_BOTTOM -> {
                    // 右下
                    tempPoint.set(width.toFloat(), height.toFloat())
                }
                else -> {
                }
            }

            // 这里之所以加上this.x，this.y，是因为这个元素就是自己这个父布局，TranslationX、TranslationY就是相对于itself
            // 但是本身应该相对于父布局减去TranslationX、TranslationY
            mTempMatrix.set(this.matrix)
            // this.matrix already holds the translation, and x minus translationX equals left, so
            // the net offset is the layout position and the corner lands in parent coordinates.
            mTempMatrix.postTranslate(this.x - this.translationX, this.y - this.translationY)

            val floats = floatArrayOf(tempPoint.x, tempPoint.y)
            mTempMatrix.mapPoints(floats)
            holderPoint.x = floats[0]
            holderPoint.y = floats[1]
        } else if (state == TransformState.END_STATE) {
            holderPoint.x = -1f
            holderPoint.y = -1f
            this.transformDirection = null
        }
    }


    override fun tryGetFixDisplayLocation(x: Float, y: Float, width: Int, height: Int): PointF {
        var currx = x
        var curry = y
        if (transformDirection != null) {
            when (transformDirection) {
                TransformDirection.DIRECTION_SCALE_LEFT_TOP -> {
                    currx = holderPoint.x
                    curry = holderPoint.y
                }
                TransformDirection.DIRECTION_SCALE_LEFT_BOTTOM -> {
                    // 左下
                    currx = (holderPoint.x + (sin(toRadians(rotation.toDouble())) * height).toFloat())
                    curry = (holderPoint.y - (cos(toRadians(rotation.toDouble())) * height).toFloat())
                }
                TransformDirection.DIRECTION_SCALE_RIGHT_TOP -> {
                    // 右上
                    currx = (holderPoint.x - (cos(toRadians(rotation.toDouble())) * width).toFloat())
                    curry = (holderPoint.y - (sin(toRadians(rotation.toDouble())) * width).toFloat())
                }
                TransformDirection.DIRECTION_SCALE_RIGHT_BOTTOM -> {
                    // 右下
                    val degrees = Math.toDegrees(atan(width.toDouble() / height)) - rotation
                    val length = sqrt((width * width + height * height).toDouble())
                    currx = (holderPoint.x - (sin(toRadians(degrees)) * length).toFloat())
                    curry = (holderPoint.y - (cos(toRadians(degrees)) * length).toFloat())
                }
                else -> {
                }
            }
        }

        // The computed point is the top-left of the rotated shape, but x and y place the unrotated
        // view, which then rotates about its centre, so the point is rotated back by -rotation
        // about that centre.
        if (rotation % 360 != 0f && transformDirection != null) {
            // 求新的中心点 然后求左上角旋转回去的位置
            // 新左上角
            val newleft = currx

            val newtop = curry

            // 求新的中心点坐标
            val forpx = newleft + cos(toRadians(rotation.toDouble())) * width
            // The centre below subtracts half the rotated diagonal, so centX works out to left +
            // (width·cos - height·sin)/2 and centY to top + (width·sin + height·cos)/2.
            val forpy = newtop + sin(toRadians(rotation.toDouble())) * width + cos(toRadians(rotation.toDouble())) * height
            // 求中心点
            val centX = forpx - (cos(toRadians(rotation.toDouble())) * width + sin(toRadians(rotation.toDouble())) * height) / 2
            val centY = forpy - (sin(toRadians(rotation.toDouble())) * width + cos(toRadians(rotation.toDouble())) * height) / 2

            // 先让这个view的坐标变换回去转成水平的 然后设置他的位置
            mTempMatrix.setRotate(-rotation, centX.toFloat(), centY.toFloat())
            val floats = floatArrayOf(currx, curry)
            mTempMatrix.mapPoints(floats)
            currx = floats[0]
            curry = floats[1]
        }
        // 返回修正后的位置
        return PointF(currx, curry)
    }
}
