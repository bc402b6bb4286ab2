/*
 * Shows a picture file as a board element that can be cropped, scaled, rotated, copied and saved.
 * setSaveInfo looks up the file path for the source id and reads the file's pixel size into
 * outWidth/outHeight. It stores the crop as displayRegion, in those source pixels.
 * refreshClipRegion scales that crop into clipRegion, in view pixels, and refreshRegion combines
 * clipRegion with the view transform to build the touch region used by isHit and isContain. In
 * onSelect, rotate-center gestures rotate the view directly; every other transform goes into
 * mFinalMatrix, and exitSelect turns it into a new layout size, position and rotation, then resets
 * it. Drawing takes the bitmap from the ImageLoader cache or decodes a size-capped copy, scales it
 * into realWidth by realHeight, and clips it to clipRegion when cropped; when no bitmap is
 * available it paints a placeholder instead.
 */
package com.evrebex.synevel.display.element.picture

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet

import com.evrebex.dss.imageloader.ImageLoader
import com.evrebex.synevel.display.IElementSlide
import com.evrebex.synevel.display.R
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.IContainer
import com.evrebex.synevel.display.element.select.PathRelation
import com.evrebex.synevel.display.element.select.TransformDirection
import com.evrebex.synevel.display.element.select.TransformState
import com.evrebex.synevel.display.storage.ResourceManager
import com.evrebex.synevel.display.undoredo.bean.ContainerBean
import com.evrebex.synevel.display.utils.MatrixUtil
import com.evrebex.synevel.display.utils.TransformUtil
import com.evrebex.synevel.display.utils.ViewUtil
import com.evrebex.synevel.display.utils.getRelationship
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.mxboard.persistent.IResource
import com.evrebex.synevel.mxboard.persistent.saveinfo.ReferenceSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.Item
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.MXUri
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.RectangleRegion
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.PictureSaveInfo
import com.syviza.commons.util.BitmapUtils

import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.UUID

import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * As an IContainer it holds boundElements and selectedElementsID, and its bind and expand
 * callbacks are empty. As an IResource it registers its source id with ResourceManager in
 * onBuildRelationships.
 */
class PictureElement : ElementView<PictureSaveInfo>, IContainer, IResource {

    override var container: IContainer? = null

    /**
     * Set only by setSaveInfo, copy or the clone fallback; reading it before one of those throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sourceId: String
    /**
     * Empty when ResourceManager has no path for sourceId. Besides being the decode path, it is
     * the ImageLoader cache key, so every element with the same path shares one cached bitmap.
     */
    lateinit var sourcePath: String

    //有些图片需要添加白底显示
    var isDrawWhiteBackground = false

    /**
     * outWidth/outHeight come from a bounds-only decode of the file and set the coordinate space
     * of displayRegion and isHasCrop.
     */
    var outWidth = 0 // 原始资源文件的宽度
    var outHeight = 0 // 原始资源文件的高度

    /**
     * Reset and refilled with the clipRegion rectangle on every shadow draw.
     */
    private val shadowPath = Path() // 专门的阴影绘制路径

    /**
     * realWidth/realHeight are the view-pixel box the bitmap is scaled into. They follow the
     * layout size through onSizeChanged → initSize and through innerLayout after a transform.
     */
    var realWidth = 0 // 显示时实际的宽度
    var realHeight = 0 // 显示时实际的高度

    //记录左右裁剪的实际位置
    var displayRegion = DisplayRegion()
    /**
     * A solid black fill. A shadow layer is attached to it only for the length of one shadow draw.
     */
    private var shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).also {
        it.color = Color.BLACK
        it.strokeWidth = 1f
        it.style = Paint.Style.FILL
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * With the pivot at the top-left, View scale and rotation act around the origin that
     * getTargetPosition and innerLayout assume; onSelect moves the pivot only during a
     * rotate-center gesture.
     */
    init {
        pivotX = 0f
        pivotY = 0f
    }

    /**
     * The getter builds a fresh snapshot with realWidth/realHeight as size. The setter restores
     * only x and y; pivot and size in the bean are ignored.
     */
    override var containerBean: ContainerBean
        get() {
            return ContainerBean().apply {
                x = this@PictureElement.getX()
                y = this@PictureElement.getY()
                pivotX = this@PictureElement.pivotX
                pivotY = this@PictureElement.pivotY
                width = realWidth
                height = realHeight
            }
        }
        set(value) {
            this.x = value.x
            this.y = value.y
        }

    override var lastContainerBean = ContainerBean()

    private var mIsCopy = false

    /**
     * A LinkedHashSet keeps insertion order, and getSaveInfo writes the ids in that order.
     */
    override var boundElements: MutableSet<ElementView<*>> = LinkedHashSet()

    /**
     * Filled from the save info by setSaveInfo. getSaveInfo does not read it; it writes ids taken
     * from boundElements.
     */
    override var selectedElementsID: ArrayList<String>? = ArrayList()

    /**
     * Invalidates only on a real change. drawBitmap paints this color with drawColor after the
     * bitmap, inside the same clip, so any non-transparent value lies over the picture.
     */
    override var containerBackground: Int = Color.TRANSPARENT
        set(value) {
            if (value != field) {
                field = value
                postInvalidate()
            }
        }

    /**
     * 640 dp and 360 dp expressed in pixels, e.g. 1280 × 720 at density 2.
     * getTargetSizeFromFilePath uses their product as the largest decoded pixel area.
     */
    private val mMaxDisplayWidth: Float by lazy { context.resources.displayMetrics.density * 640 }

    private val mMaxDisplayHeight: Float by lazy { context.resources.displayMetrics.density * 360 }

    //真正裁剪完图片的实际边界坐标
    val clipRegion: RectF by lazy(LazyThreadSafetyMode.NONE) { RectF() }

    //图片的触控区域
    private val mRegion: Region by lazy(LazyThreadSafetyMode.NONE) { Region() }

    //绘制位图时使用的矩阵
    private val mCanvasMatrix: Matrix by lazy(LazyThreadSafetyMode.NONE) { Matrix() }

    //原始图形的变换矩阵, 保存图片最终绘制的Matrix
    private val mFinalMatrix by lazy(LazyThreadSafetyMode.NONE) { Matrix() }

    /**
     * Decoded from resources on the first placeholder draw and reused afterwards.
     */
    private var mPlaceHolderPictureBitmap: Bitmap? = null

    /**
     * Clears no flags and adds anti-aliasing and bitmap filtering to everything drawn on the
     * canvas it is set on.
     */
    private val mPaintFlagsDrawFilter = PaintFlagsDrawFilter(
        0,
        Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
    )

    companion object {
        private const val TAG = "PictureElement"
        // If both rounded sides fall below this many pixels, exitSelect truncates the size and
        // adds 1 to each side instead of rounding.
        private const val MIN_SIZE = 5
        private const val DEFAULT_MAX_DISPLAY_WIDTH = 640f
        private const val DEFAULT_MAX_DISPLAY_HEIGHT = 360f
        const val DEFAULT_PICTURE_OFFSET = 40f
    }


    /**
     * The order matters here. The source size must be known before refreshDisplayRegion, because
     * refreshClipRegion divides by outWidth/outHeight. realWidth/realHeight must be set before the
     * default view box, which uses them.
     */
    override fun setSaveInfo(saveInfo: PictureSaveInfo) {
        super.setSaveInfo(saveInfo)
        isDrawWhiteBackground = saveInfo.isDrawWhiteBackground
        // rotateOrigin is a fraction of the saved size, e.g. width 200 and rotateOrigin.x 0.5 give
        // pivotX 100, before switchPivot moves the pivot back to 0,0.
        pivotX = (saveInfo.width * rotateOrigin.x).toFloat()
        pivotY = (saveInfo.height * rotateOrigin.y).toFloat()
        ViewUtil.switchPivot(0f, 0f, this) // 将 pivot 切换到 0，0，这样 view 的过程都是以左上角为中心点进行的。
        sourceId = saveInfo.source.id
        sourcePath = ResourceManager.getResourcePath(sourceId) ?: ""
        if (TextUtils.isEmpty(sourcePath)) {
            NLog.d(TAG, "path is null")
        }
        // Only the original pixel size (indices 0 and 1) is kept here; the capped size at indices
        // 2 and 3 is used for decoding.
        val size = getTargetSizeFromFilePath(sourcePath)
        outWidth = size[0]
        outHeight = size[1]
        realWidth = saveInfo.width.toInt()
        realHeight = saveInfo.height.toInt()
        val left: Float
        val top: Float
        val right: Float
        val bottom: Float
        val region = saveInfo.viewBoxRect
        // A saved view box of left 100, top 50, width 400, height 300 becomes displayRegion (100,
        // 50, 500, 350). Without a RectangleRegion the region defaults to the view size, not the
        // source size.
        if (region is RectangleRegion) {
            left = region.left.toFloat()
            top = region.top.toFloat()
            right = left + region.width.toFloat()
            bottom = top + region.height.toFloat()
        } else {
            left = 0f
            top = 0f
            right = realWidth.toFloat()
            bottom = realHeight.toFloat()
        }
        refreshDisplayRegion(left, top, right, bottom)
        refreshRegion()

        // The ids from the save info replace whatever the list held before.
        selectedElementsID?.clear()
        val list = saveInfo.selectedElementsID?.map { it.value }
        list?.let { selectedElementsID?.addAll(it) }

        NLog.d(
            TAG,
            "setSaveInfo =========> sourceId: $sourceId, id: $id, sourcePath: $sourcePath, outWidth: $outWidth, outHeight: $outHeight"
        )
    }

    /**
     * Writes displayRegion back as left, top, width and height, the reverse of how setSaveInfo
     * reads the view box.
     */
    override fun getSaveInfo(): PictureSaveInfo {
        val pictureSaveInfo = PictureSaveInfo()
        pictureSaveInfo.isDrawWhiteBackground = isDrawWhiteBackground
        val selectedElementIds = boundElements.map { Item(it.id) }.toMutableList()
        pictureSaveInfo.selectedElementsID = selectedElementIds
        val mxUri = MXUri(sourceId)
        pictureSaveInfo.source = mxUri
        val viewBoxRect = RectangleRegion()
        viewBoxRect.left = displayRegion.left.toDouble()
        viewBoxRect.top = displayRegion.top.toDouble()
        viewBoxRect.width =
            (displayRegion.right - displayRegion.left).toDouble()
        viewBoxRect.height =
            (displayRegion.bottom - displayRegion.top).toDouble()
        pictureSaveInfo.viewBoxRect = viewBoxRect
        NLog.d(
            TAG,
            "getSaveInfo =========> left: " + viewBoxRect.left + ", top: " + viewBoxRect.top + ", width: " + viewBoxRect.width + ",  height: " + viewBoxRect.height
        )
        // width, height, x and y are assigned after this call, so the values written below are the
        // ones saved, whatever this call put there.
        getElementSaveInfo(pictureSaveInfo)
        // 计算实际的像素数按比例缩放后的像素数
        pictureSaveInfo.width = (layoutParams.width * deScaledDensity).toDouble()
        pictureSaveInfo.height = (layoutParams.height * deScaledDensity).toDouble()
        val position = TransformUtil.getPositionFromStartToCenter(this)
        pictureSaveInfo.x = position[0] * deScaledDensity
        pictureSaveInfo.y = position[1] * deScaledDensity
        return pictureSaveInfo
    }

    /**
     * 返回图片的触控区域
     */
    fun getRegion(): Region {
        // Returns the live region, not a copy: later refreshRegion calls show through it, and any
        // change a caller makes alters hit testing.
        return mRegion
    }

    /**
     * 指的是图片在裁剪过后显示部分的外接矩形在画布中的位置。
     */
    override fun getBounds(): RectF {
        // The top-left is the rotated crop origin from getTargetPosition (indices 2 and 3). Width
        // and height are the unrotated crop size, so the rectangle stays axis-aligned.
        val result = getTargetPosition()
        val left = result[2]
        val top = result[3]
        val right = left + clipRegion.right - clipRegion.left
        val bottom = top + clipRegion.bottom - clipRegion.top
        return RectF(left, top, right, bottom)
    }

    /**
     * Rotates the getBounds rectangle about the view's pivot in parent coordinates; mapRect
     * returns the axis-aligned box around the result, e.g. a 100 × 50 rectangle at 90° becomes 50
     * × 100.
     */
    override fun getScreenBounds(): RectF {
        val rect = getBounds()
        val matrix = Matrix()
        matrix.reset()
        // 矩阵的旋转和平移换转到当前的旋转和平移
        matrix.postRotate(this.rotation, this.x + this.pivotX, this.y + this.pivotY)
        // 变换到矩阵坐标
        matrix.mapRect(rect)
        return rect
    }

    /**
     * With an identity matrix this is the current layout rectangle. Otherwise the size is the real
     * size times the matrix scale, and the top-left either comes from the mapped x,y or is worked
     * out from holderPoint for the active scale direction.
     */
    private fun getOriginalBounds(): RectF {
        // 首先移动到对应的位置
        if (mFinalMatrix.isIdentity) {
            return RectF(x, y, x + realWidth, y + realHeight)
        }
        val scaleX = MatrixUtil.getMatrixScaleX(mFinalMatrix)
        val scaleY = MatrixUtil.getMatrixScaleY(mFinalMatrix)
        val src = floatArrayOf(this.x, this.y)
        val dst = FloatArray(2)
        mFinalMatrix.mapPoints(dst, src)
        var left = dst[0]
        var top = dst[1]
        val width = realWidth * scaleX
        val height = realHeight * scaleY
        // Each scale direction keeps the opposite corner fixed at holderPoint and works back
        // to the top-left through the current rotation. Directions not listed keep the point
        // mapped through mFinalMatrix.
        when (transformDirection) {
            // At rotation 0 this gives top-left (holder.x, holder.y − height), so holderPoint is
            // the bottom-left corner. At 90° the offset becomes (+height, 0).
            TransformDirection.DIRECTION_SCALE_LEFT_BOTTOM -> {
                val deltaX = height * sin(Math.toRadians(rotation.toDouble()))
                val deltaY = height * cos(Math.toRadians(rotation.toDouble()))
                left = (holderPoint.x + deltaX).toFloat()
                top = (holderPoint.y - deltaY).toFloat()
            }

            TransformDirection.DIRECTION_SCALE_LEFT_TOP -> {
                left = holderPoint.x
                top = holderPoint.y
            }

            // At rotation 0 the top-left is (holder.x − width, holder.y), so holderPoint is the
            // top-right corner.
            TransformDirection.DIRECTION_SCALE_RIGHT_TOP -> {
                val deltaX = width * cos(Math.toRadians(rotation.toDouble()))
                val deltaY = width * sin(Math.toRadians(rotation.toDouble()))
                left = (holderPoint.x - deltaX).toFloat()
                top = (holderPoint.y - deltaY).toFloat()
            }

            // Worked case at rotation 0 with width 30 and height 40: atan(0.75) ≈ 36.87°, the
            // diagonal is 50, deltaX = 30 and deltaY = 40, so holderPoint ends up at the
            // bottom-right corner.
            TransformDirection.DIRECTION_SCALE_RIGHT_BOTTOM -> {
                val angle =
                    Math.toDegrees(atan((width / height).toDouble())) - rotation
                val widthAndHeight =
                    sqrt((width * width + height * height).toDouble()).toFloat()
                val deltaX = sin(Math.toRadians(angle)) * widthAndHeight
                val deltaY = cos(Math.toRadians(angle)) * widthAndHeight
                left = (holderPoint.x - deltaX).toFloat()
                top = (holderPoint.y - deltaY).toFloat()
            }

            else -> {}
        }
        return RectF(left, top, left + width, top + height)
    }


    /**
     * 1. 返回基于 X，Y 移动后的偏移位置
     * 2. 返回图形基于当前角度旋转后的偏移位置
     * 3. 返回裁剪矩阵的原点平移位置
     *
     * @return Float[result, result1, left, top]
     */
    private fun getTargetPosition(): FloatArray {
        // Indices 0 and 1 hold x,y mapped through mFinalMatrix, or the raw x,y when it is
        // identity. Indices 2 and 3 hold the clip origin rotated about that point by rotation plus
        // the matrix angle.
        val result = FloatArray(4)
        var displayX = x
        var displayY = y
        NLog.d(
            TAG,
            "getBounds ========> x: $x, y: $y, isIdentity: ${mFinalMatrix.isIdentity}"
        )
        var angle = 0f
        if (!mFinalMatrix.isIdentity) {
            angle = MatrixUtil.getMatrixAngle(mFinalMatrix)
            // 首先获得 x， y 的移动的偏移量
            val result2 = floatArrayOf(x, y)
            mFinalMatrix.mapPoints(result2)
            displayX = result2[0]
            displayY = result2[1]
            NLog.d(TAG, "getBounds ========> displayX: $displayX, displayY: $displayY")
        }
        result[0] = displayX
        result[1] = displayY
        // 然后获得图片旋转后的实际偏移量
        var left: Float
        var top: Float
        // Example: display point (100, 100), rotation 90 and clip origin (10, 0). The translate
        // gives (110, 100), and the clockwise rotation about (100, 100) gives (100, 110). displayX
        // and displayY change here only for the log below, because result[0] and result[1] are
        // already stored.
        if (rotation + angle != 0f) {
            val rotateMatrix = Matrix()
            rotateMatrix.setTranslate(displayX, displayY)
            rotateMatrix.postRotate(rotation + angle, displayX, displayY)
            val result2 = floatArrayOf(clipRegion.left, clipRegion.top)
            rotateMatrix.mapPoints(result2)
            left = result2[0]
            displayX = result2[0]
            top = result2[1]
            displayY = result2[1]
        } else {
            left = displayX + clipRegion.left
            top = displayY + clipRegion.top
        }
        result[2] = left
        result[3] = top
        NLog.d(
            TAG,
            "getBounds ========> displayX: $displayX, displayY: $displayY, left: $left, top: $top"
        )
        return result
    }

    /**
     * The parent handles the gesture only when clipRegion matches the view size, i.e. when the
     * picture is uncropped.
     */
    override fun onSelect(matrix: Matrix, state: TransformState, direction: TransformDirection?) {
        // 图片未被裁剪时才交由父类处理
        if (clipRegion.width() == width.toFloat() && clipRegion.height() == height.toFloat()) {
            super.onSelect(matrix, state, direction)
        }
        if (direction == TransformDirection.DIRECTION_ROTATE_CENTER) {
            when (state) {
                TransformState.START_STATE -> {
                    // Rotation runs around the centre of the visible crop, not the centre of the
                    // whole bitmap, and END_STATE puts the pivot back at 0,0.
                    val pivotX = clipRegion.left + clipRegion.width() / 2
                    val pivotY = clipRegion.top + clipRegion.height() / 2
                    ViewUtil.switchPivot(pivotX, pivotY, this)
                }

                TransformState.END_STATE -> {
                    ViewUtil.switchPivot(0f, 0f, this)
                }

                TransformState.CONTINUE_STATE -> {
                    // 此时图片大小并未发生改变，只是图片本身旋转了，所以直接旋转 View 即可
                    ViewUtil.rotateBy(this, MatrixUtil.getMatrixAngle(matrix))
                }

                else -> {}
            }
        } else {
            // Each change is baked into the layout at once by exitSelect, which resets
            // mFinalMatrix. Since this postConcat is the only place it grows, it is back to
            // identity whenever onSelect returns.
            mFinalMatrix.postConcat(matrix)
            refreshClipRegion()
            exitSelect(matrix)
        }
    }

    /**
     * Does nothing when there is no pending transform. Example: bounds of 2.4 × 3.6 round to 2 ×
     * 4; because max(2, 4) < 5, they become 3 × 4.
     */
    override fun exitSelect(finalMatrix: Matrix) {
        if (mFinalMatrix.isIdentity) {
            return
        }
        val rect = getOriginalBounds()
        var targetWidth = rect.width().roundToInt()
        var targetHeight = rect.height().roundToInt()
        if (max(targetWidth, targetHeight) < MIN_SIZE) {
            targetWidth = rect.width().toInt() + 1
            targetHeight = rect.height().toInt() + 1
        }
        innerLayout(
            rect.left,
            rect.top,
            targetWidth,
            targetHeight,
            MatrixUtil.getMatrixAngle(mFinalMatrix)
        )
        mFinalMatrix.reset()
        refreshRegion()
    }

    /**
     * The passed height is replaced using the source aspect ratio: with outWidth 1600, outHeight
     * 900 and width 320, height becomes 180. The layout is set first, and the rotation is then
     * added about 0,0.
     */
    private fun innerLayout(x: Float, y: Float, width: Int, height: Int, degree: Float) {
        var width = width
        var height = height
        // 高度按原始资源的宽高比例计算
        height = ((outHeight * width).toFloat() / outWidth).roundToInt()
        // realWidth/realHeight are updated only when neither value is -1.
        if (width != -1 && height != -1) {
            realWidth = width
            realHeight = height
        }
        ViewUtil.setViewParams(this@PictureElement, x, y, width, height)
        if (degree != 0f) {
            ViewUtil.rotateBy(this@PictureElement, degree, 0f, 0f)
        }
    }

    /**
     * The fallback copies id, layout size, position, index, selection, source size and source
     * fields only; crop regions, real size and rotation keep their defaults.
     */
    public override fun clone(): PictureElement {
        return try {
            super.clone() as PictureElement
        } catch (e: CloneNotSupportedException) {
            NLog.e(TAG, "clone", e)
            val pictureElement = PictureElement(context)
            pictureElement.id = id
            pictureElement.layoutParams.width = width
            pictureElement.layoutParams.height = height
            pictureElement.x = x
            pictureElement.y = y
            pictureElement.index = index
            pictureElement.isSelected = isSelected
            pictureElement.outWidth = outWidth
            pictureElement.outHeight = outHeight
            pictureElement.sourceId = sourceId
            pictureElement.sourcePath = sourcePath
            pictureElement
        }
    }


    /**
     * Maps the pair from getRelationship: first gives INCLUSION and takes priority, second gives
     * INTERSECT, and neither gives DISSOCIATE.
     */
    override fun getSelectRelation(path: Path): PathRelation {
        val picturePath = getDisplayPath()
        val relation = picturePath.getRelationship(path)
        var relationShip = PathRelation.DISSOCIATE
        // 此处有两套关联关系，如果之前已经有关联的元素，那么元素将会处于拆分状态
        // 如果之前关联的元素已经全部被取消，则元素恢复正常
        val selectElement = boundElements.filter {
            it.isSelected
        }

        // While any bound element is selected, a path that does not satisfy the second relation
        // leaves this picture dissociated.
        if (!relation.second && selectElement.isNotEmpty()) {
            return PathRelation.DISSOCIATE
        }
        NLog.d(
            TAG,
            "getSelectRelation relation first: ${relation.first}, second: ${relation.second}"
        )
        if (relation.first) {
            relationShip = PathRelation.INCLUSION
        } else if (relation.second) {
            relationShip = PathRelation.INTERSECT
        }
        return relationShip
    }

    /**
     * Builds a new unselected element with a random id, placed at x + dx, y + dy and stacked one
     * index higher. isDrawWhiteBackground, containerBackground and boundElements are not copied.
     */
    public override fun copy(dx: Float, dy: Float): PictureElement {
        val pictureElement = PictureElement(context)
        pictureElement.id = UUID.randomUUID().toString()
        pictureElement.mIsCopy = true
        pictureElement.isSelected = false
        pictureElement.pivotX = pivotX
        pictureElement.pivotY = pivotY
        pictureElement.rotation = rotation
        val result = floatArrayOf(x, y)
        mFinalMatrix.mapPoints(result)
        pictureElement.x = x + dx
        pictureElement.y = y + dy
        pictureElement.layoutParams.width = realWidth
        pictureElement.layoutParams.height = realHeight
        pictureElement.realWidth = realWidth
        pictureElement.realHeight = realHeight
        pictureElement.outWidth = outWidth
        pictureElement.outHeight = outHeight
        // displayRegion is cloned and clipRegion's values are copied, so cropping the copy leaves
        // this element unchanged.
        pictureElement.displayRegion = displayRegion.clone()
        pictureElement.clipRegion.set(clipRegion)
        pictureElement.sourceId = sourceId
        pictureElement.sourcePath = sourcePath
        pictureElement.index = index + 1
        return pictureElement
    }

    /**
     * cropRect is in screen pixels of the scaled slide. It is converted to view pixels before
     * becoming the new clipRegion, and the touch region is rebuilt to match.
     */
    fun crop(cropRect: RectF) {
        val rect = screenToCanvasCoordinatesMapRect(cropRect)
        innerCrop(rect)
        refreshRegion()
    }

    /**
     * The rect is taken as already in view coordinates, so there is no screen-scale mapping here.
     */
    fun undoCrop(cropRect: RectF) {
        innerCrop(cropRect)
        refreshRegion()
    }

    fun redoCrop(cropRect: RectF) {
        innerCrop(cropRect)
        refreshRegion()
    }

    /**
     * clipRegion is taken exactly as given and displayRegion is derived from it, the reverse of
     * the usual direction; refreshClipRegion is not called.
     */
    private fun innerCrop(cropRect: RectF) {
        clipRegion.set(cropRect)
        refreshDisplayRegion(clipRegion)
        invalidate()
    }

    /**
     * Draws without a shadow and with needSaveLayer false; passing isOriginal as true skips the
     * crop clip.
     */
    fun drawElement(canvas: Canvas, layerType: Int, isOriginal: Boolean) {
        drawBitmap(canvas, layerType, false, isOriginal)
    }

    /**
     * Every path makes exactly one save or saveLayer, matched by one restore, both on the
     * placeholder return and at the end, so the caller's canvas state comes back unchanged.
     */
    private fun drawBitmap(
        canvas: Canvas,
        layerType: Int,
        needSaveLayer: Boolean = true,
        origin: Boolean = false,
        showShadow: Boolean = false
    ) {
        canvas.drawFilter = mPaintFlagsDrawFilter
        // The shadow is cast by the clipRegion rectangle, offset by 2.67 dp and 6 dp with a 6 dp
        // blur. It is cleared afterwards so later fills with shadowPaint carry no shadow.
        if (showShadow) {
            shadowPath.reset()
            shadowPath.addRect(clipRegion, Path.Direction.CW)
            val dx: Float = ViewUtil.dpToPx(context, 2.67f)
            val dy = ViewUtil.dpToPx(context, 6f)
            val blurRadius = ViewUtil.dpToPx(context, 6f)
            shadowPaint.setShadowLayer(blurRadius, dx, dy, shadowColor)
            canvas.drawPath(shadowPath, shadowPaint)
            shadowPaint.clearShadowLayer()
        }
        // 只有在裁剪过后且确定是最终绘制的时候才执行裁剪逻辑
        if (origin || !isHasCrop) {
            canvas.save()
        } else {
            NLog.d(
                TAG,
                "drawBitmap isSelfDraw: $needSaveLayer, layerType: $layerType, matrix isIdentity: " + canvas.matrix.isIdentity
            )
            // On API 27 and below, outside a software layer, a layer bounded by clipRegion is used
            // only when needSaveLayer and showShadow are both false and the canvas matrix is not
            // identity; every other case clips with clipRect.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1 && layerType != LAYER_TYPE_SOFTWARE) {
                if (needSaveLayer || canvas.matrix.isIdentity || showShadow) {
                    canvas.save()
                    canvas.clipRect(clipRegion)
                } else {
                    canvas.saveLayer(clipRegion, null)
                }
            } else {
                canvas.save()
                canvas.clipRect(clipRegion)
            }
        }
        // 位图加载失败时，直接展示占位图片
        val bitmap = loadOriginalBitmap()
        if (bitmap == null) {
            drawPlaceHolderPicture(context, canvas, realWidth, realHeight)
            //Bitmap为空重置画布
            canvas.restore()
            NLog.e(TAG, "drawBitmap: loadOriginalBitmap fail bitmap is null")
            return
        }
        // The bitmap is fitted into the real size less 4 px and moved in by 2 px, leaving a 2 px
        // margin on each side. Example: realWidth 404 and bitmap width 800 give scaleX 0.5, so the
        // image spans x 2 to 402.
        val scaleX = (realWidth.toFloat() - 4) / bitmap.width.toFloat()
        val scaleY = (realHeight.toFloat() - 4) / bitmap.height.toFloat()
        val matrixScaleX = MatrixUtil.getMatrixScaleX(mFinalMatrix) * scaleX
        val matrixScaleY = MatrixUtil.getMatrixScaleY(mFinalMatrix) * scaleY
        mCanvasMatrix.setTranslate(2f, 2f)
        mCanvasMatrix.postScale(matrixScaleX, matrixScaleY, 2f, 2f)
        canvas.drawBitmap(bitmap, mCanvasMatrix, null)
        canvas.drawColor(containerBackground)
        canvas.restore()
    }

    /**
     * Needs an attached slide; the !! throws otherwise. With a scale of 1 the same rectangle is
     * returned. The right edge works out to rect.right / scale, e.g. scale 2, realWidth 400 and
     * right 600 give an offset of 100 and a right edge of 300.
     */
    private fun screenToCanvasCoordinatesMapRect(rect: RectF): RectF {
        val slide: IElementSlide? = slide
        val canvasScale = slide!!.getParentContentScale()
        if (canvasScale == 1f) {
            return rect
        }
        val left: Float = rect.left / canvasScale
        val top: Float = rect.top / canvasScale
        val rightOffset: Float = (realWidth * canvasScale - rect.right) / canvasScale
        val bottomOffset: Float =
            (realHeight * canvasScale - rect.bottom) / canvasScale
        return RectF(
            left,
            top,
            realWidth - rightOffset,
            realHeight - bottomOffset
        )
    }


    /**
     * 计算bitmap从filePath加载的理论宽高
     *
     * @param filePath 文件路径
     * @return int[originWidth, originHeight, targetWidth, targetHeight]
     */
    private fun getTargetSizeFromFilePath(filePath: String): IntArray {
        // Only the header is read. When the pixel area exceeds the display cap, the longer side is
        // scaled to its limit, and if the area is still too large, the other side is scaled to its
        // limit instead. Example with a 640 × 360 cap: 2000 × 1000 uses 0.32 and becomes 640 ×
        // 320.
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true // 只加载bounds，避免分配内存
        BitmapFactory.decodeFile(filePath, options)
        options.inJustDecodeBounds = false
        val originWidth = options.outWidth
        val originHeight = options.outHeight
        val targetWidth: Float
        val targetHeight: Float
        if (originWidth * originHeight > mMaxDisplayWidth * mMaxDisplayHeight) {
            var scale: Float
            // Square images take this else branch and are scaled by the height limit first.
            if (originWidth > originHeight) {
                scale = mMaxDisplayWidth / originWidth
                if (originWidth * scale * originHeight * scale > mMaxDisplayWidth * mMaxDisplayHeight) {
                    scale = mMaxDisplayHeight / originHeight
                }
            } else {
                scale = mMaxDisplayHeight / originHeight
                if (originWidth * scale * originHeight * scale > mMaxDisplayWidth * mMaxDisplayHeight) {
                    scale = mMaxDisplayWidth / originWidth
                }
            }
            targetWidth = originWidth * scale
            targetHeight = originHeight * scale
        } else {
            targetWidth = originWidth.toFloat()
            targetHeight = originHeight.toFloat()
        }
        NLog.d(
            TAG,
            "getTargetSizeFromFilePath ========> width: $targetWidth, height: $targetHeight"
        )
        return intArrayOf(
            originWidth,
            originHeight,
            targetWidth.toInt(),
            targetHeight.toInt()
        )
    }

    /**
     * 返回原始不裁剪任何数据的 Bitmap
     *
     * @return Bitmap
     */
    private fun loadOriginalBitmap(): Bitmap? {
        // On a cache miss the bitmap is decoded at the capped target size and put in the cache
        // under sourcePath.
        var bitmap = ImageLoader.getInstance().loadBitmap(sourcePath)
        if (bitmap == null) {
            val data = getTargetSizeFromFilePath(sourcePath)
            bitmap = BitmapUtils.decodeSampledBitmap(sourcePath, data[2], data[3])
            if (bitmap != null) {
                NLog.d(TAG, "loadOriginalBitmap isDrawWhiteBackground: $isDrawWhiteBackground")
                // The white-backed copy is what gets cached, so later cache hits return it without
                // checking isDrawWhiteBackground again, even for another element with the same
                // path.
                if (isDrawWhiteBackground) {
                    val whiteBackground = Bitmap.createBitmap(
                        bitmap.width,
                        bitmap.height,
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(whiteBackground)
                    canvas.drawColor(Color.WHITE)
                    canvas.drawBitmap(bitmap, 0f, 0f, null)
                    addBitmapToCache(sourcePath, whiteBackground)
                    bitmap = whiteBackground
                } else {
                    addBitmapToCache(sourcePath, bitmap)
                }
            }
        }
        return bitmap
    }

    /**
     * 返回保存下来时候的 Bitmap
     *
     * @return Bitmap
     */
    private fun loadRegionBitmap(): Bitmap {
        // Decodes the full-size file, with no capping, when the cache misses. When displayRegion
        // is not empty, it then cuts that source-pixel rectangle out of the bitmap.
        var bitmap: Bitmap? = ImageLoader.getInstance().loadBitmap(sourcePath)
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeFile(sourcePath)
            addBitmapToCache(sourcePath, bitmap!!)
        }
        if (displayRegion.isEmpty) {
            return bitmap
        }
        val left = displayRegion.left.toFloat()
        val top = displayRegion.top.toFloat()
        val width = displayRegion.right - displayRegion.left.toFloat()
        val height = displayRegion.bottom - displayRegion.top.toFloat()
        return Bitmap.createBitmap(bitmap, left.toInt(), top.toInt(), width.toInt(), height.toInt())
    }

    /**
     * With an empty key nothing is cached and false is returned.
     */
    private fun addBitmapToCache(key: String, bitmap: Bitmap): Boolean {
        if (TextUtils.isEmpty(key)) {
            return false
        }
        ImageLoader.getInstance().putInCache(key, bitmap)
        return true
    }

    fun removeBitmapFromCache() {
        if (TextUtils.isEmpty(sourcePath)) {
            return
        }
        // ImageLoader's getFromCache takes the bitmap out of the memory cache (it goes through
        // ImageCache.removeBitmapFromMemoryCache), which is the removal this needs.
        ImageLoader.getInstance().getFromCache(sourcePath)
    }

    /**
     * 根据裁剪区域计算 Region（触控区域）
     */
    private fun refreshRegion() {
        // Takes the four corners of clipRegion, or of the whole real size when clipRegion is
        // empty. It maps them through the view's own matrix plus its left/top offset (x minus
        // translationX), so the quad is in parent coordinates, matching what isHit receives.
        val srcPoint: FloatArray = if (clipRegion.isEmpty) {
            floatArrayOf(
                0f,
                0f,
                realWidth.toFloat(),
                0f,
                realWidth.toFloat(),
                realHeight.toFloat(),
                0f,
                realHeight.toFloat()
            )
        } else {
            floatArrayOf(
                clipRegion.left,
                clipRegion.top,
                clipRegion.right,
                clipRegion.top,
                clipRegion.right,
                clipRegion.bottom,
                clipRegion.left,
                clipRegion.bottom
            )
        }
        val dstPoint = FloatArray(8)
        val matrix = Matrix(getMatrix())
        matrix.postTranslate(getX() - getTranslationX(), getY() - getTranslationY())
        matrix.mapPoints(dstPoint, srcPoint)
        val path = Path()
        path.moveTo(dstPoint[0], dstPoint[1])
        path.lineTo(dstPoint[2], dstPoint[3])
        path.lineTo(dstPoint[4], dstPoint[5])
        path.lineTo(dstPoint[6], dstPoint[7])
        path.close()
        // Region.setPath needs a clip region, here the path bounds truncated to ints; a bound of
        // 100.7 becomes 100.
        val rectF = RectF()
        path.computeBounds(rectF, true)
        mRegion.setPath(
            path,
            Region(
                rectF.left.toInt(),
                rectF.top.toInt(),
                rectF.right.toInt(),
                rectF.bottom.toInt()
            )
        )
    }

    /**
     * 获得经过矩阵变换的图片展示路径
     */
    private fun getDisplayPath(): Path {
        // Builds the same parent-coordinate quad as refreshRegion but returns the path, which
        // getSelectRelation compares with the selection path.
        val srcPoint: FloatArray = if (clipRegion.isEmpty) {
            floatArrayOf(
                0F,
                0F,
                realWidth.toFloat(),
                0F,
                realWidth.toFloat(),
                realHeight.toFloat(),
                0F,
                realHeight.toFloat()
            )
        } else {
            floatArrayOf(
                clipRegion.left,
                clipRegion.top,
                clipRegion.right,
                clipRegion.top,
                clipRegion.right,
                clipRegion.bottom,
                clipRegion.left,
                clipRegion.bottom
            )
        }
        val dstPoint = FloatArray(8)
        val matrix = Matrix(getMatrix())
        matrix.postTranslate(getX() - getTranslationX(), getY() - getTranslationY())
        matrix.mapPoints(dstPoint, srcPoint)
        val path = Path()
        path.moveTo(dstPoint[0], dstPoint[1])
        path.lineTo(dstPoint[2], dstPoint[3])
        path.lineTo(dstPoint[4], dstPoint[5])
        path.lineTo(dstPoint[6], dstPoint[7])
        path.close()
        return path
    }

    /**
     * 根据裁剪区域计算原始资源的裁剪，显示部分的坐标系数值属于黑板坐标系, 原始资源的矩形范围与黑板坐标系的空间存在倍数关系
     */
    private fun refreshClipRegion() {
        // Scales the source-pixel crop to the current size. Example: outWidth 1000, outHeight 500,
        // a 400 × 200 size and displayRegion (100, 50, 600, 400) give clipRegion (40, 20, 240,
        // 160).
        val rect = getOriginalBounds()
        val targetWidth = rect.width().roundToInt()
        val targetHeight = rect.height().roundToInt()
        val left = displayRegion.left * targetWidth / outWidth
        val top = displayRegion.top * targetHeight / outHeight
        val right = displayRegion.right * targetWidth / outWidth
        val bottom = displayRegion.bottom * targetHeight / outHeight
        clipRegion.set(left, top, right, bottom)
    }

    /**
     * 根据左上右下的坐标获得裁剪框的属性值
     */
    private fun refreshDisplayRegion(left: Float, top: Float, right: Float, bottom: Float) {
        NLog.d(
            TAG,
            "refreshDisplayRegion ========> left: $left, top: $top, right: $right, bottom: $bottom"
        )
        displayRegion.left = left
        displayRegion.top = top
        displayRegion.right = right
        displayRegion.bottom = bottom
        // 根据 DisplayRegion 生成真正的 ClipRegion
        refreshClipRegion()
    }

    /**
     * 当裁剪图片的时候，需要根据图片的缩放系数得到实际的 DisplayRegion
     */
    private fun refreshDisplayRegion(clipRegion: RectF) {
        // Reverses refreshClipRegion with the scale of mFinalMatrix, which is 1 when it is
        // identity. Example: clip (40, 20, 240, 160), real size 400 × 200 and source 1000 × 500
        // give back (100, 50, 600, 400). The parameter hides the property of the same name;
        // innerCrop passes that property itself.
        val scaleX = MatrixUtil.getMatrixScaleX(mFinalMatrix)
        val left = clipRegion.left * outWidth / (realWidth * scaleX)
        val top = clipRegion.top * outHeight / (realHeight * scaleX)
        val right = clipRegion.right * outWidth / (realWidth * scaleX)
        val bottom = clipRegion.bottom * outHeight / (realHeight * scaleX)
        displayRegion.left = left
        displayRegion.top = top
        displayRegion.right = right
        displayRegion.bottom = bottom
    }

    /**
     * 设置图片的大小，处理图片是否进行过裁剪的问题
     */
    private fun initSize(width: Int, height: Int) {
        NLog.d(
            TAG,
            "initSize width: $width, height: $height, realWidth: $realWidth, realHeight: $realHeight, displayRegion: " + displayRegion.isEmpty + ", clipRegion: " + clipRegion.isEmpty
        )
        if (width != realWidth || height != realHeight) {
            realWidth = width
            realHeight = height
        }
        if (displayRegion.isEmpty || clipRegion.isEmpty) {
            refreshDisplayRegion(0f, 0f, outWidth.toFloat(), outHeight.toFloat())
        }
        refreshRegion()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        initSize(w, h)
    }

    override fun onDraw(canvas: Canvas) {
        drawBitmap(canvas, layerType)
    }

    /**
     * The point is truncated to ints and tested against the parent-coordinate touch region.
     */
    override fun isHit(x: Float, y: Float): Boolean {
        return mRegion.contains(x.toInt(), y.toInt())
    }

    override fun isContain(point: PointF, includeDistance: Boolean): Boolean {
        val contains: Boolean = mRegion.contains(point.x.toInt(), point.y.toInt())
        NLog.d(TAG, "mRegion: $mRegion , result = $contains, Point = $point")
        return contains
    }

    /**
     * The three expand callbacks do nothing for a picture.
     */
    override fun startExpand(
        pointerId: Int,
        x: Float,
        y: Float,
        vararg elements: ElementView<*>
    ) {
    }

    override fun continueExpand(
        pointerId: Int,
        x: Float,
        y: Float,
        vararg elements: ElementView<*>
    ) {
    }

    override fun endExpand(pointerId: Int, x: Float, y: Float, vararg elements: ElementView<*>) {
    }

    /**
     * Goes through View.draw, so it draws the same way onDraw does.
     */
    override fun drawGrayStyle(canvas: Canvas) {
        draw(canvas)
    }

    /**
     * Draws the shadow and then the cropped bitmap, with needSaveLayer false.
     */
    override fun drawShadowLayer(canvas: Canvas) {
        drawBitmap(canvas, layerType, false, false, true)
    }

    override fun onBind(elements: List<ElementView<*>>, bindState: Int, bean: ContainerBean?) {
    }

    /**
     * Both bind callbacks are empty, and onUnbind does not call uiCallback.
     */
    override fun onUnbind(
        elements: List<ElementView<*>>,
        unbindState: Int,
        bean: ContainerBean?,
        uiCallback: (() -> Unit)?
    ) {
    }

    override fun onBuildRelationships(referenceSaveInfo: ReferenceSaveInfo) {
        ResourceManager.tryToAddRelationship(sourceId, referenceSaveInfo)
    }

    /**
     * The comparison is exact: any side that differs from the full source rectangle (0, 0,
     * outWidth, outHeight) counts as cropped, e.g. a right edge of 999.99 against outWidth 1000.
     */
    val isHasCrop: Boolean
        /**
         * 返回 UI 界面上是否有被裁剪过
         *
         * @return Boolean
         */
        get() = displayRegion.left != 0.0f ||
                displayRegion.top != 0.0f ||
                displayRegion.right != outWidth.toFloat() ||
                displayRegion.bottom != outHeight.toFloat()


    /**
     * 获取图片最终的裁剪区域
     */
    val cropOriginalBounds: RectF
        get() {
            // With no pending transform the rectangle starts at the un-rotated clip origin and has
            // the full real size. Otherwise it starts from getTargetPosition and has the real size
            // times the matrix scale, truncated to whole pixels.
            if (mFinalMatrix.isIdentity) {
                val result = getPositionFromStartToTarget(clipRegion.left, clipRegion.top)
                return RectF(
                    result[0],
                    result[1],
                    result[0] + realWidth,
                    result[1] + realHeight
                )
            } else {
                val extra = getTargetPosition()
                val result =
                    getPositionFromStartToTarget(
                        extra[0],
                        extra[1],
                        extra[2],
                        extra[3]
                    )
                val left = result[0]
                val top = result[1]
                val scaleX = MatrixUtil.getMatrixScaleX(mFinalMatrix)
                val scaleY = MatrixUtil.getMatrixScaleY(mFinalMatrix)
                val width = realWidth * scaleX
                val height = realHeight * scaleY
                return RectF(left, top, left + width.toInt(), top + height.toInt())
            }
        }

    /**
     * 返回从起始点到目标点的坐标
     */
    private fun getPositionFromStartToTarget(sx: Float, sy: Float): FloatArray {
        // At rotation 0 this returns x,y whatever sx and sy are. Example: x,y (100, 100), rotation
        // 90 and offset (10, 0): the target (100, 110) is found, then (100, 100) is turned back
        // 90° about it, giving (90, 110).
        val srcPoint = floatArrayOf(x, y)
        if (rotation == 0f) {
            return srcPoint
        }
        val matrix = Matrix()
        matrix.postRotate(rotation, x, y)
        val dstPoint = floatArrayOf(x + sx, y + sy)
        matrix.mapPoints(dstPoint)
        return getPositionFromStartToTarget(x, y, dstPoint[0], dstPoint[1])
    }

    /**
     * Turns (sx, sy) about (tx, ty) by the negative of rotation plus the matrix angle, using the
     * inverse of a pure rotation, which always exists.
     */
    private fun getPositionFromStartToTarget(
        sx: Float,
        sy: Float,
        tx: Float,
        ty: Float
    ): FloatArray {
        val matrixScale = Matrix()
        matrixScale.postRotate(
            rotation + MatrixUtil.getMatrixAngle(mFinalMatrix),
            tx, ty
        )
        val matrixInverse = Matrix()
        matrixScale.invert(matrixInverse)
        val point = floatArrayOf(sx, sy)
        matrixInverse.mapPoints(point)
        return point
    }

    /**
     * @param context 上下文
     * @param canvas 画布
     * @param realWidth 占位图区域宽可用宽度
     * @param realHeight 占位图占位图区域可用高度
     */
    private fun drawPlaceHolderPicture(
        context: Context,
        canvas: Canvas,
        realWidth: Int,
        realHeight: Int
    ) {
        // Fills the whole real size with the background color, then centres a square icon on it.
        NLog.d(TAG, "绘制占位图...width = $realWidth height = $realHeight")
        val placeHolderBgColor = "#2D3338"
        val placeHolderMaxWidth: Int = dp2px(context, 80f)
        val placeHolderMaxHeight: Int = dp2px(context, 80f)
        //计算符合情况下占位图最大尺寸
        var placeHolderWidth: Int
        var placeHolderHeight: Int
        // The placeholder is square. When a side is under the maximum, the smaller side is used.
        when {
            realWidth < placeHolderMaxWidth && realWidth <= realHeight -> {
                placeHolderWidth = realWidth
                placeHolderHeight = realWidth
            }

            realHeight < placeHolderMaxHeight -> {
                placeHolderWidth = realHeight
                placeHolderHeight = realHeight
            }

            else -> {
                placeHolderWidth = placeHolderMaxWidth
                placeHolderHeight = placeHolderMaxHeight
            }
        }
        //占位图
        val resourceId: Int = R.drawable.placeholder_picture
        if (mPlaceHolderPictureBitmap == null) {
            mPlaceHolderPictureBitmap = BitmapFactory.decodeResource(context.resources, resourceId)
        }
        val placeHolderBgRect = Rect(0, 0, realWidth, realHeight)

        //画笔
        val paint = Paint()
        paint.isAntiAlias = true
        paint.isDither = true
        //设置颜色
        paint.color = Color.parseColor(placeHolderBgColor)

        //填充矩形
        canvas.drawRect(placeHolderBgRect, paint)

        //居中绘制占位图
        val left = (realWidth - placeHolderWidth) / 2
        val top = (realHeight - placeHolderHeight) / 2
        val right = left + placeHolderWidth
        val bottom = top + placeHolderHeight
        val placeHolderRect = Rect(left, top, right, bottom)
        canvas.drawBitmap(mPlaceHolderPictureBitmap!!, null, placeHolderRect, null)
    }

    /**
     * Adding 0.5 before truncating rounds half up, e.g. 3 dp at density 1.5 gives 4.5 + 0.5, which
     * is 5 px.
     */
    fun dp2px(context: Context, dpValue: Float): Int {
        val density = context.resources.displayMetrics.density
        return (dpValue * density + 0.5f).toInt()
    }
}
