/*
 * Holds one selection session for a select box view: start() copies the chosen elements and reads
 * the content scale and offset of their container, and every later call checks that a session has
 * started. startTransform, continueTransform and endTransform pass the gesture to MatrixGenerator
 * and keep the mIsTransform flag current. continueTransform refuses scales that would push the box
 * past maxViewSize, and writes the generator's rotation back into the bean. stop and reset clear
 * the element list and leave the generator's transform. The bounds helpers go through
 * SelectElementUtil, and the corner-point helper rotates those bounds around the container pivot.
 */
package com.evrebex.synevel.display.selectbox.presenter

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Build
import android.view.View
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.select.TransformBean
import com.evrebex.synevel.display.selectbox.SelectElementUtil
import com.evrebex.synevel.display.selectbox.transform.MatrixGenerator
import com.evrebex.synevel.display.utils.MatrixUtil
import com.evrebex.synevel.display.utils.ViewUtil
import com.evrebex.synevel.log.NLog
import kotlin.math.max

/**
 * 选择元素基类，目前实现的是选择开始，变换中，变换结束，变换重置
 *
 * @param mContext Context
 * @param mView View，当前变化的 SelectBox View
 */
open class BaseSelectBoxPresenter(private val mContext: Context, private val mView: View) {

    /**
     * DEFAULT_OFFSET_FACTOR is in dp; defaultOffsetFactor holds its pixel value for the given
     * context.
     */
    companion object {
        private const val TAG = "BaseSelectBoxPresenter"

        /**
         * 默认的偏移系数
         */
        const val DEFAULT_OFFSET_FACTOR = 5.33F
    }

    /**
     * 元素提供的最大宽高
     */
    var maxViewSize = 3840

    /**
     * 缩放比例
     */
    var contentScale = 1F

    /**
     * 内容偏移量 x
     */
    var contentOffsetX = 0F

    /**
     * 内容偏移量 y
     */
    var contentOffsetY = 0F

    /**
     * 偏移系数
     */
    var defaultOffsetFactor = ViewUtil.dpToPx(mContext, DEFAULT_OFFSET_FACTOR)

    /**
     * 矩阵生成器，缩放移动等处理
     */
    val matrixGenerator by lazy(LazyThreadSafetyMode.NONE) { MatrixGenerator() }

    /**
     * 临时 matrix
     */
    protected val mTempMatrix by lazy(LazyThreadSafetyMode.NONE) { Matrix() }

    /**
     * 要执行操作的元素列表
     */
    protected val mElements by lazy(LazyThreadSafetyMode.NONE) { ArrayList<ElementView<*>>() }

    /**
     * Only start sets mIsStart and only stop clears it; while it is false most methods log an
     * error and return false, null or an empty result.
     */
    private var mIsStart: Boolean = false
    private var mIsTransform: Boolean = false

    /**
     * This always replaces the initial 3840: the longer screen side times 4 on API 28 and above,
     * otherwise times 2. For example, a 1080x2400 screen gives 9600, or 4800 on older releases.
     */
    init {
        val displayMetrics = mContext.resources.displayMetrics
        maxViewSize = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            max(displayMetrics.widthPixels, displayMetrics.heightPixels) * 4
        } else {
            max(displayMetrics.widthPixels, displayMetrics.heightPixels) * 2
        }
    }

    /**
     * 开始执行旋转等操作
     * 调用这个方法后，后续基类方法才不会抛出警告
     */
    fun start(elements: List<ElementView<*>>) {
        // The flag must be set before initContentInfo, which checks it. Calling start again
        // without stop replaces the list and reads the content info again.
        mIsStart = true
        mElements.clear()
        mElements.addAll(elements)
        initContentInfo()
        NLog.d(TAG, "start elements size: ${elements.size}")
    }

    /**
     * 是否正在变换
     * @return true 正在变换 false 不在变换中
     */
    fun isTransform(): Boolean {
        return mIsTransform
    }

    /**
     * 停止执行旋转等操作
     */
    fun stop() {
        // reset runs while mIsStart is still true, so its guard passes and the elements and
        // generator are cleared before the session ends.
        reset()
        mIsStart = false
        mIsTransform = false
    }

    /**
     * 重置
     */
    fun reset() {
        NLog.d(TAG, "reset")
        // The transform flag is cleared even when no session exists; in that case nothing else is
        // touched.
        mIsTransform = false
        if (mIsStart.not()) {
            NLog.e(TAG, "can not run reset method, please run start method first")
            return
        }

        // 清空原本的元素
        mElements.clear()
        // 清空生成器
        matrixGenerator.onExitTransform()
    }

    /**
     * 开始旋转
     */
    fun startTransform(bean: TransformBean? = null): Boolean {
        if (mIsStart.not()) {
            NLog.e(TAG, "can not run startTransform method, please run start method first")
            return false
        }
        // After this succeeds, isTransform reports true until endTransform, reset or stop.
        mIsTransform = true
        matrixGenerator.onStartTransform()
        return true
    }

    /**
     * 继续变换，返回值为是否继续，又或者变换是否超出限制
     * @param bean 变换信息 bean 类
     * @return 是否继续变换，运行失败的情况下会返回 false
     */
    fun continueTransform(bean: TransformBean): Boolean {
        if (mIsStart.not()) {
            NLog.e(TAG, "can not run continueTransform method, please run start method first")
            return false
        }
        // The limit is checked on the select box view itself, not on the elements. On rejection
        // the generator is not advanced and mIsTransform keeps its value.
        if (checkScaleViewIfOutOfBorder(mView, bean.scaleX)) {
            NLog.i(TAG, "continueTransform view: $mView out of border, return false")
            return false
        }
        val rotation = matrixGenerator.onContinueTransform(
            contentScale = contentScale, contentOffsetX = contentOffsetX, contentOffsetY = contentOffsetY,
            rotation = getDisplayRotation(), bean = bean
        )
        // The bean carries the generator's rotation back to the caller.
        bean.rotation = rotation

        mIsTransform = true
        NLog.i(TAG, "continueTransform rotation: $rotation")
        return true
    }

    /**
     * 结束旋转
     */
    fun endTransform(bean: TransformBean? = null): Boolean {
        // Cleared before the guard, so this call always leaves the presenter not transforming,
        // even without a session.
        mIsTransform = false
        if (mIsStart.not()) {
            NLog.e(TAG, "can not run endTransform method, please run start method first")
            return false
        }
        matrixGenerator.onEndTransform()
        return true
    }

    /**
     * 得到单一元素的位置和大小，不包含多层选择
     * @return 单一元素的位置和大小
     */
    fun tryGetSingleTypeElementLocationByIncludeInk(): FloatArray? {
        if (mIsStart.not()) {
            NLog.e(
                TAG,
                "can not run tryGetSingleTypeElementLocationByIncludeInk method, " +
                        "please run start method first"
            )
            return null
        }

        // 多类型选择不实现
        val isSingleType = SelectElementUtil.isSingleTypeElement(mElements)
        // Selections that mix element types get null.
        if (isSingleType.not()) {
            NLog.i(TAG, "tryGetSingleTypeElementLocationByIncludeInk isSingleType false")
            return null
        }

        // 需要旋转边界时不处理
        val isNeedRotate = SelectElementUtil.isNeedRotateBounds(mElements)
        // Elements that need rotated bounds also get null.
        if (isNeedRotate) {
            NLog.i(TAG, "tryGetSingleTypeElementLocationByIncludeInk not need rotate")
            return null
        }

        // 查找最外层父容器，试着获得缩放点和角度
        val container = SelectElementUtil.tryFindContainerElementFromContainers(mElements)
        // Without a container there is no pivot or rotation to apply.
        if (container == null) {
            NLog.e(TAG, "tryGetSingleTypeElementLocationByIncludeInk container is null, please check")
            return null
        }
        // 获得最小正矩形边界
        val bounds = getElementBounds()
        if (bounds == null) {
            NLog.e(TAG, "tryGetSingleTypeElementLocationByIncludeInk bounds is null, please check")
            return null
        }

        // 包装成点数组，方便后面旋转
        val result = floatArrayOf(
            bounds.left, bounds.top, // 左上角
            bounds.left + bounds.width(), bounds.top, // 右上角
            bounds.left + bounds.width(), bounds.top + bounds.height(), // 右下角
            bounds.left, bounds.top + bounds.height() // 左下角
        )
        // 选框是最小正矩形，元素可能有缩放处理，需要判断原有坐标点在选框的位置
        val scaleX = MatrixUtil.getMatrixScaleX(matrixGenerator.finalMatrix)

        // 计算旋转中心点
        val scale = scaleX
        // The container pivot is scaled by the final matrix's x scale and by contentScale, then
        // offset from the top-left of the bounds. Example: left 100, pivotX 50, scale 2 and
        // contentScale 1.5 give 100 + 150 = 250. The x scale is also used for y.
        val pivotX = bounds.left + container.pivotX * scale * contentScale
        val pivotY = bounds.top + container.pivotY * scale * contentScale

        // 进行旋转处理，得到正确的边界点数据
        mTempMatrix.setRotate(container.rotation, pivotX, pivotY)
        mTempMatrix.mapPoints(result)

        return result
    }

    /**
     * 获得元素显示的旋转角度
     * @return Float 旋转角度
     */
    fun getDisplayRotation(): Float {
        return mView.rotation
    }

    /**
     * 获得选择元素
     * @return 选择的元素列表
     */
    fun getSelectElements(): MutableList<ElementView<*>> {
        // The live list is returned even when no session exists, so a caller that changes it
        // changes the presenter's elements.
        if (mIsStart.not()) {
            NLog.e(TAG, "please run start method first, result is empty list")
        }
        return mElements
    }

    /**
     * 得到当前元素的位置
     * @return 元素位置
     */
    fun getElementBounds(): RectF? {
        if (mIsStart.not()) {
            NLog.e(TAG, "can not run getElementBounds method, please run start method first")
            return null
        }
        // The false flag asks for the unrotated bounds; getElementRotateBounds passes true.
        return SelectElementUtil.getElementBounds(mElements, false)
    }

    /**
     * 得到当前元素的旋转后的位置
     * @return 元素位置
     */
    fun getElementRotateBounds(): RectF? {
        if (mIsStart.not()) {
            NLog.e(TAG, "can not run getElementRotateBounds method, please run start method first")
            return null
        }
        return SelectElementUtil.getElementBounds(mElements, true)
    }

    /**
     * 判断元素是否超过边界，超过返回值为 true
     * 判断视图放大后的宽高是否超出边界
     * @param view 元素视图
     * @return true 超出边界，false 未超出边界
     */
    fun checkScaleViewIfOutOfBorder(view: View, scale: Float): Boolean {
        // A scale of 1 or Float.MAX_VALUE is never treated as out of border.
        if (scale == 1F || scale == Float.MAX_VALUE) {
            return false
        }
        // 判断宽高
        val parentWidth = view.width * view.scaleX * scale
        val parentHeight = view.height * view.scaleY * scale
        // 最大宽高在初始化时根据屏幕尺寸计算
        NLog.d(
            TAG, "checkScaleViewIfOutOfBorder width: $parentWidth, height: $parentHeight, " +
                    "scale: $scale, maxViewSize: $maxViewSize"
        )
        val maxSize = this.maxViewSize
        // Only growth is refused: a scale of 1 or less passes even when the size is already over
        // the limit. Example: width 1000, scaleX 2 and scale 2.5 give 5000, which is at least
        // 4800, so the result is true.
        if ((parentWidth >= maxSize || parentHeight >= maxSize) && scale > 1) {
            return true
        }
        return false
    }

    /**
     * 初始化内容
     */
    private fun initContentInfo() {
        if (mIsStart.not()) {
            NLog.e(TAG, "can not run initContentInfo method, please run start method first")
            return
        }

        // An empty list or a missing slide leaves contentScale and the offsets at their previous
        // values rather than resetting them.
        if (mElements.isEmpty()) {
            return
        }
        // 获取第一个元素所在容器的信息
        val fe = mElements[0]
        // Only the first element's slide is read; the other elements are assumed to share its
        // container values.
        val slide = fe.slide ?: return

        // 获取容器的内容缩放系数
        contentScale = slide.getParentContentScale()

        // 获取容器偏移
        contentOffsetX = slide.getParentContentOffset().x
        contentOffsetY = slide.getParentContentOffset().y
    }

}
