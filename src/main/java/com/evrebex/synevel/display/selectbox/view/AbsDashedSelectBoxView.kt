package com.evrebex.synevel.display.selectbox.view

import android.content.Context
import android.graphics.PointF
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.evrebex.synevel.display.R
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.ink.PencilInkElement
import com.evrebex.synevel.display.element.picture.PictureElement
import com.evrebex.synevel.display.element.select.TransformBean
import com.evrebex.synevel.display.element.select.TransformDirection
import com.evrebex.synevel.display.element.select.TransformState
import com.evrebex.synevel.display.element.shape.LineArrowShapeElement
import com.evrebex.synevel.display.element.shape.LineShapeElement
import com.evrebex.synevel.display.element.text.TextElement
import com.evrebex.synevel.display.selectbox.BoundsView
import com.evrebex.synevel.display.selectbox.ElementsCanvasView
import com.evrebex.synevel.display.selectbox.SelectElementUtil
import com.evrebex.synevel.display.selectbox.listener.OnSelectBoxClickListener
import com.evrebex.synevel.display.selectbox.listener.OnSelectBoxTransformListener
import com.evrebex.synevel.display.selectbox.listener.OnSelectBoxVisibilityListener
import com.evrebex.synevel.display.selectbox.presenter.BaseSelectBoxPresenter
import com.evrebex.synevel.display.utils.ViewUtil
import com.evrebex.synevel.display.widget.RotateButtonView
import com.evrebex.synevel.log.NLog
import kotlin.math.roundToInt

/**
 * 虚线选择框父类
 */
abstract class AbsDashedSelectBoxView<T : OnSelectBoxClickListener> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbsScaleRotateSelectBoxView<T>(context, attrs, defStyleAttr), ISelectBoxView<T>, IConfig {

    /**
     * Built on first access by invoking the provider with this view. LazyThreadSafetyMode.NONE
     * takes no lock, so the first access must not race between threads.
     */
    override val baseSelectBoxPresenter: BaseSelectBoxPresenter by lazy(LazyThreadSafetyMode.NONE) {
        DashedBaseSelectBoxPresenterProvider(context, this)()
    }

    /**
     * The getter reads the live visibility on each access, so only VISIBLE counts as showing.
     * While show waits for layout, the view is INVISIBLE and this reports false.
     */
    override var isShowing: Boolean = false
        get() = visibility == View.VISIBLE

    /**
     * The getter returns the canvas's current shadow flag. The setter only records the wanted
     * value in mTempShadowShowing; that value reaches the canvas the next time
     * isShadowShowingInGesture is assigned.
     */
    override var isShadowShowing: Boolean
        get() = tvElementsCanvas.isShowShadow
        set(value) {
            mTempShadowShowing = value
        }

    /**
     * Pending shadow state, applied to tvElementsCanvas by the isShadowShowingInGesture setter.
     */
    private var mTempShadowShowing: Boolean = false

    /**
     * 是否正在重绘当前选中的元素 Bitmap
     */
    private var mIsCanvasRefreshing = false

    /**
     * 是否在 Transform 时向元素回调方向
     */
    override var enableNotifyTransformDirection: Boolean = true

    /**
     * Mode for the current selection. It is set in show and put back to "canvas" in hide. Only
     * "canvas" and "element" are compared in this class.
     */
    protected var mDisplayType: String = "canvas"

    protected var mEnableEdit: Boolean = true

    /**
     * 单次手势过程中，移动缩放的轴心点
     */
    private var mCanvasPivotPoint: PointF? = null

    // 选择框布局中的子控件
    internal val tvElementsCanvas: ElementsCanvasView
        get() = findViewById(R.id.tvElementsCanvas)

    /**
     * Like the other child getters, this looks the view up by id on every access instead of
     * caching it, so it only works once the layout holding these ids is inflated.
     */
    internal val tvSelectBox: BoundsView
        get() = findViewById(R.id.tvSelectBox)

    private val tvLine: View
        get() = findViewById(R.id.tvLine)

    private val tvEdgeTouch: View
        get() = findViewById(R.id.tvEdgeTouch)

    private val ltRotate: RelativeLayout
        get() = findViewById(R.id.ltRotate)

    private val tvRotate: TextView
        get() = findViewById(R.id.tvRotate)

    private val btnRotate: RotateButtonView
        get() = findViewById(R.id.btnRotate)

    private val ivLeftTop: ImageView
        get() = findViewById(R.id.ivLeftTop)

    private val ivRightTop: ImageView
        get() = findViewById(R.id.ivRightTop)

    private val ivLeftBottom: ImageView
        get() = findViewById(R.id.ivLeftBottom)

    private val ivRightBottom: ImageView
        get() = findViewById(R.id.ivRightBottom)

    init {
        isShowing = visibility == View.VISIBLE
        enableRotateButton(true)
    }

    /**
     * The field is always stored, but the canvas changes only when the pending mTempShadowShowing
     * differs from the canvas's flag. Example: isShadowShowing = true while the canvas shows no
     * shadow, then this is set to true: the canvas gets the shadow and is invalidated,
     * mIsCanvasRefreshing becomes true, and a posted runnable clears it and replays cached
     * transforms.
     */
    override var isShadowShowingInGesture: Boolean = false
        set(value) {
            field = value
            NLog.d(
                TAG,
                "set value: $value, " +
                        "mTempShadowShowing: $mTempShadowShowing, " +
                        "elements canvas isShowShadow: ${tvElementsCanvas.isShowShadow}"
            )
            // Nothing to apply. No invalidate happens and the refreshing flag is left as it is.
            if (mTempShadowShowing == tvElementsCanvas.isShowShadow) {
                return
            }
            tvElementsCanvas.isShowShadow = mTempShadowShowing

            // Only a true value raises the flag. Setting false never lowers it; only the posted
            // runnable below does that.
            if (value) {
                mIsCanvasRefreshing = value
            }

            tvElementsCanvas.invalidate()
            if (value) {
                // Posted to the canvas's queue, so the flag stays up after this setter returns.
                // tryTransform caches any transform that arrives meanwhile, and transformForCache
                // replays it here.
                tvElementsCanvas.post {
                    mIsCanvasRefreshing = false
                    transformForCache()
                }
            }
        }

    override fun addOnSelectBoxTransformListener(listener: OnSelectBoxTransformListener) {
        mOnSelectBoxTransformListeners.add(listener)
    }

    override fun removeOnSelectBoxTransformListener(listener: OnSelectBoxTransformListener) {
        mOnSelectBoxTransformListeners.remove(listener)
    }

    override fun addOnSelectBoxVisibilityListener(listener: OnSelectBoxVisibilityListener) {
        mOnSelectBoxVisibilityListeners.add(listener)
    }

    override fun removeOnSelectBoxVisibilityListener(listener: OnSelectBoxVisibilityListener) {
        mOnSelectBoxVisibilityListeners.remove(listener)
    }

    override fun asView(): View {
        return this
    }

    /**
     * Only the "select_box_line_color" key is handled, and it gives the same resource to both the
     * line view's background and the box's line colour. Any other key is ignored without error.
     */
    override fun setColorResource(type: String, res: Int) {
        when (type) {
            "select_box_line_color" -> {
                tvLine.setBackgroundResource(res)
                tvSelectBox.setLineColor(res)
            }
            else -> {

            }
        }
    }

    /**
     * "select_box_scale_button" gives one drawable to all four corner handles, and
     * "select_box_rotate_button" gives one to the rotate button. Any other key is ignored.
     */
    override fun setDrawableResource(type: String, res: Int) {
        when (type) {
            "select_box_scale_button" -> {
                // 设置缩放按钮
                ivLeftTop.setBackgroundResource(res)
                ivRightTop.setBackgroundResource(res)
                ivLeftBottom.setBackgroundResource(res)
                ivRightBottom.setBackgroundResource(res)
            }
            "select_box_rotate_button" -> {
                btnRotate.setBackgroundResource(res)
            }
            else -> {

            }
        }
    }

    /**
     * Order matters. The frame is made INVISIBLE before the presenter computes new bounds, so it
     * does not appear at the old position. It becomes VISIBLE again only in the layoutView
     * callback, which may wait until btnRotate is measured. Listeners' onShow runs at the end of
     * this call and can therefore come before that layout finishes.
     */
    override fun show(type: String, elements: MutableList<ElementView<*>>) {
        NLog.d(TAG, "show type: $type, elements isEmpty: ${elements.isEmpty()}")
        // Turns off the box's loading state and starts loading at zero values; hide ends it with
        // stopLoading.
        tvSelectBox.needLoadingState(false)
        tvSelectBox.startLoading(0F, 0F)
        setViewVisibility(this@AbsDashedSelectBoxView, View.INVISIBLE)
        // Must come before layoutView, because layoutAllView reads the bounds and elements from
        // the presenter.
        baseSelectBoxPresenter.start(elements)
        // Set before layoutView, whose default type argument reads mDisplayType at call time.
        mDisplayType = type
        layoutView {
            setViewVisibility(this@AbsDashedSelectBoxView, View.VISIBLE)
        }
        if (type == "canvas") {
            // Posted, so the real elements turn GONE on a later loop turn and not within show. The
            // list is read from the presenter again at that moment.
            tvElementsCanvas.post {
                NLog.e(TAG, "show start set element gone")
                baseSelectBoxPresenter.getSelectElements().forEach {
                    setViewVisibility(
                        it,
                        View.GONE
                    )
                }
            }
        }
        mOnSelectBoxVisibilityListeners.forEach {
            it.onShow(elements)
        }
    }

    /**
     * Undoes show. In canvas mode the real elements are made visible and the canvas is hidden. In
     * every mode each element gets exitSelect with the final matrix, listeners get onHide, and
     * only then is the presenter stopped. After that the child views' rotations are reset and the
     * frame goes GONE.
     */
    override fun hide() {
        NLog.d(TAG, "hide")
        // Captured once, so exitSelect and onHide both receive the same list that was selected
        // before presenter.stop().
        val elements = baseSelectBoxPresenter.getSelectElements()
        if (mDisplayType == "canvas") {
            elements.forEach {
                setViewVisibility(
                    it,
                    View.VISIBLE
                )
            }
            tvElementsCanvas.hide()
        }
        elements.forEach {
            it.exitSelect(baseSelectBoxPresenter.matrixGenerator.finalMatrix)
        }

        // Back to the default, so any call made after hide and before the next show takes the
        // canvas-mode branches.
        mDisplayType = "canvas"
        mOnSelectBoxVisibilityListeners.forEach {
            it.onHide(elements)
        }
        baseSelectBoxPresenter.stop()
        resetAllView()
        setViewVisibility(this@AbsDashedSelectBoxView, View.GONE)
        tvSelectBox.stopLoading()
    }

    override fun reset() {
        hide()
    }

    /**
     * getDashedBounds returns the box rectangle with its rotation undone. So for a rotated box,
     * the point is first turned by the negative angle about (width / 2, height / 2) in the same
     * frame, and only then tested with contains. Example: for a box at 30°, the touch point is
     * rotated by -30° before the test.
     */
    override fun isHitSelectBox(x: Float, y: Float): Boolean {
        val point = floatArrayOf(x, y)
        val bounds = getDashedBounds()
        if (tvSelectBox.rotation != 0F) {
            // 非 0°角，需要将坐标映射到初始0°的坐标系
            mTempMatrix.setRotate(
                -tvSelectBox.rotation,
                tvSelectBox.width / 2F,
                tvSelectBox.height / 2F
            )
            mTempMatrix.mapPoints(point)
        }
        return bounds.contains(point[0], point[1])
    }

    /**
     * The presenter's result is returned, but hiding the handles, notifying elements and calling
     * the listeners all happen whatever that result is.
     */
    override fun startTransform(bean: TransformBean): Boolean {
        val result = baseSelectBoxPresenter.startTransform(bean)
        // A width of 0 means the rotate button has not been measured yet, so hiding is posted
        // until it has been.
        if (btnRotate.width == 0) {
            btnRotate.post {
                setAllViewVisibility(false)
            }
        } else {
            setAllViewVisibility(false)
        }
        // getTransformDirection always returns null for TYPE_TRANSFORM, so elements get a null
        // direction here.
        tryNotifyElementChange(TransformState.START_STATE, getTransformDirection(TYPE_TRANSFORM))

        mOnSelectBoxTransformListeners.forEach {
            it.onStartTransform(
                "Gesture",
                bean.motionX, bean.motionY,
                baseSelectBoxPresenter.matrixGenerator.currentMatrix, baseSelectBoxPresenter.getSelectElements()
            )
        }
        return result
    }

    /**
     * If isPivotChange reports a new pivot, every view's pivot is moved and true is returned at
     * once. That event is consumed without any transform, element notice or listener call.
     */
    override fun continueTransform(bean: TransformBean): Boolean {
        if (isPivotChange(bean)) {
            switchAllViewPivot(bean.pivotX, bean.pivotY)
            return true
        }
        // The views move only when the presenter accepts the bean. Order: the canvas (canvas mode
        // only), the edge-touch view, the box, then the rotate button and corners, placed from the
        // box's new bounds.
        val result = baseSelectBoxPresenter.continueTransform(bean)
        if (result) {
            if (mDisplayType == "canvas") {
                tryTransform(tvElementsCanvas, bean)
            }
            tryTransform(tvEdgeTouch, bean)
            tryTransform(tvSelectBox, bean)
            tryTransformDashedAssociateView(
                bean.pivotX,
                bean.pivotY,
                bean.rotation,
                tvSelectBox.getBounds()
            )
        }
        // No direction is passed, so elements get null. This notice and the listener calls run
        // even when the presenter rejected the bean.
        tryNotifyElementChange(TransformState.CONTINUE_STATE)
        mOnSelectBoxTransformListeners.forEach {
            it.onContinueTransform(
                "Gesture",
                bean.motionX, bean.motionY,
                baseSelectBoxPresenter.matrixGenerator.currentMatrix, baseSelectBoxPresenter.getSelectElements()
            )
        }
        // With the default false argument this hides the canvas during the gesture in "element"
        // mode, and does nothing in canvas mode.
        trySetCanvasViewVisibility()
        NLog.d(TAG, "continueTransform result: $result")
        return result
    }

    /**
     * A gesture end always relays the frame out and passes no direction.
     */
    override fun endTransform(bean: TransformBean): Boolean {
        return endTransform("Gesture", bean = bean)
    }

    /**
     * Shared finish for all three gesture kinds. type names the gesture for listeners. A null bean
     * gives -1 as the motion coordinates. isLayout chooses whether the views are reset and the
     * frame is rebuilt from the presenter's bounds, or the views are left in their transformed
     * state.
     */
    private fun endTransform(
        type: String,
        isLayout: Boolean = true,
        bean: TransformBean?,
        direction: TransformDirection? = null
    ): Boolean {
        val result = baseSelectBoxPresenter.endTransform(bean)

        val isChange = tryNotifyElementChange(TransformState.END_STATE, direction)
        // tryNotifyElementChange returns false only in canvas mode. So this branch is how
        // canvas-mode elements get their end state, and it uses currentMatrix where the other path
        // uses singleMatrix.
        if (!isChange) {
            // 刷新结束状态
            baseSelectBoxPresenter.getSelectElements().forEach {
                it.onSelect(
                    baseSelectBoxPresenter.matrixGenerator.currentMatrix,
                    TransformState.END_STATE
                )
            }
        }

        if (mDisplayType == "canvas") {
            tvElementsCanvas.onEndTransform(baseSelectBoxPresenter.matrixGenerator.currentMatrix)
        }

        // The order is required: the canvas and the child rotations are cleared before layoutView
        // measures and places everything again. With isLayout false, the views keep their gesture
        // transforms.
        if (isLayout) {
            tvElementsCanvas.reset()
            resetAllView()
            layoutView()
        }
        // Forced visible even if the frame was INVISIBLE while the gesture ran.
        setViewVisibility(this@AbsDashedSelectBoxView, View.VISIBLE)

        mOnSelectBoxTransformListeners.forEach {
            it.onEndTransform(
                type,
                bean?.motionX ?: -1f, bean?.motionY ?: -1f,
                baseSelectBoxPresenter.matrixGenerator.currentMatrix, baseSelectBoxPresenter.getSelectElements()
            )
        }

        NLog.d(
            TAG,
            "endTransform type: $type, result: $result, isChange: $isChange, isLayout: $isLayout"
        )
        return result
    }

    /**
     * True only for exactly one selected element that is a LineShapeElement or
     * LineArrowShapeElement. An empty or multi-element selection gives false.
     */
    override fun isLandscapeChangeSelectBox(): Boolean {
        return baseSelectBoxPresenter.getSelectElements().let {
            if (it.size == 1) {
                it[0] is LineShapeElement ||
                        it[0] is LineArrowShapeElement
            } else {
                false
            }
        }

    }

    /**
     * getCornerScalePivot gives a point in the box's own coordinates. Mapping it through
     * tvSelectBox.matrix makes the shared pivot follow the box's current rotation and scale before
     * every view is switched to it.
     */
    override fun startCornerScale(type: Int) {
        NLog.d(TAG, "startCornerScale")
        baseSelectBoxPresenter.startTransform()
        val center = getCornerScalePivot(type)
        mTempMatrix.set(tvSelectBox.matrix)
        val pivotBuffer1 = floatArrayOf(center.x, center.y)
        val pivotBuffer2 = FloatArray(2)
        mTempMatrix.mapPoints(pivotBuffer2, pivotBuffer1)
        switchAllViewPivot(pivotBuffer2[0], pivotBuffer2[1])
        // 缩放的时候需要先隐藏选择框和操作按钮
        setAllViewVisibility(false)

        if (mDisplayType == "canvas") {
            // The canvas has its own size and padding, so its pivot is worked out separately and
            // kept for the rest of the gesture.
            mCanvasPivotPoint = getCornerScaleCanvasPivot(type)
        }

        tryNotifyElementChange(TransformState.START_STATE, getTransformDirection(type))

        mOnSelectBoxTransformListeners.forEach {
            it.onStartTransform(
                "CornerDrag",
                -1f, -1f,
                baseSelectBoxPresenter.matrixGenerator.currentMatrix, baseSelectBoxPresenter.getSelectElements()
            )
        }
    }

    /**
     * Returns before any notice or listener call when isCanScaleDown refuses, so a blocked shrink
     * consumes the event silently.
     */
    override fun continueCornerScale(type: Int, scale: Float) {
        val canScale = isCanScaleDown(baseSelectBoxPresenter.getSelectElements(), scale)
        if (!canScale) {
            // 当对应元素无法继续缩小，则应该消费该事件
            return
        }
        // An identity current matrix means nothing has been applied yet in this gesture, so
        // listeners first get onPrepareContinueTransform.
        val isIdentity = baseSelectBoxPresenter.matrixGenerator.currentMatrix.isIdentity
        if (isIdentity) {
            mOnSelectBoxTransformListeners.forEach {
                it.onPrepareContinueTransform(
                    "CornerDrag",
                    baseSelectBoxPresenter.getSelectElements()
                )
            }
        }

        NLog.d(TAG, "continueCornerScale type: $type, scale: $scale, isIdentity: $isIdentity")

        // Float.MAX_VALUE fills the fields this gesture does not change.
        // tryTransformDashedAssociateView reads that same marker as "rotation unchanged".
        val center = getCornerScalePivot(type)
        val bean1 = TransformBean()
        bean1.scaleX = scale
        bean1.scaleY = scale
        bean1.translationX = Float.MAX_VALUE
        bean1.translationY = Float.MAX_VALUE
        // The pivot is turned into parent coordinates. Example: a box at x = 100, y = 50, 220×120,
        // offset 10, type 0: the local pivot is (210, 110), so the pivot is (310, 160).
        bean1.pivotX = tvSelectBox.x + center.x
        bean1.pivotY = tvSelectBox.y + center.y
        bean1.rotation = Float.MAX_VALUE
        // A second bean is needed because each view scales about its own pivot. A missing canvas
        // pivot falls back to 0 plus the canvas position.
        if (baseSelectBoxPresenter.continueTransform(bean1)) {
            val bean2 = TransformBean()
            bean2.scaleX = scale
            bean2.scaleY = scale
            bean2.translationX = Float.MAX_VALUE
            bean2.translationY = Float.MAX_VALUE
            bean2.rotation = Float.MAX_VALUE

            if (mDisplayType == "canvas") {
                bean2.pivotX = (mCanvasPivotPoint?.x ?: 0.0f) + tvElementsCanvas.x
                bean2.pivotY = (mCanvasPivotPoint?.y ?: 0.0f) + tvElementsCanvas.y
                tryTransform(tvElementsCanvas, bean2)
            }

            bean2.pivotX = center.x + tvSelectBox.x
            bean2.pivotY = center.y + tvSelectBox.y
            tryTransform(tvSelectBox, bean2)
            // 旋转角度不变，仅更新关联控件的位置
            tryTransformDashedAssociateView(
                0F,
                0F,
                Float.MAX_VALUE,
                tvSelectBox.getBounds()
            )
        }

        // Sent even when the presenter rejected the scale. Only the early isCanScaleDown return
        // skips it.
        tryNotifyElementChange(TransformState.CONTINUE_STATE, getTransformDirection(type))
        mOnSelectBoxTransformListeners.forEach {
            it.onContinueTransform(
                "CornerDrag",
                -1f, -1f,
                baseSelectBoxPresenter.matrixGenerator.currentMatrix, baseSelectBoxPresenter.getSelectElements()
            )
        }
        trySetCanvasViewVisibility()
    }

    /**
     * Hides the angle label first, then finishes with a full relayout and the direction for this
     * corner.
     */
    override fun endCornerScale(type: Int) {
        setViewVisibility(tvRotate, View.INVISIBLE)
        endTransform("CornerDrag", true, null, getTransformDirection(type))
    }

    /**
     * Both the shared pivot and the rotate button's vertex point are the box centre. The pivot is
     * mapped through the box matrix; the vertex uses the box's x/y plus half its size in parent
     * coordinates.
     */
    override fun startRotate() {
        NLog.d(TAG, "startRotate")
        baseSelectBoxPresenter.startTransform()
        mTempMatrix.set(tvSelectBox.matrix)
        val pivotBuffer1 = floatArrayOf(tvSelectBox.width / 2F, tvSelectBox.height / 2F)
        mTempMatrix.mapPoints(pivotBuffer1)
        switchAllViewPivot(pivotBuffer1[0], pivotBuffer1[1])
        btnRotate.setVertexPoint(
            tvSelectBox.x + tvSelectBox.width / 2F,
            tvSelectBox.y + tvSelectBox.height / 2F
        )

        // Shows the angle label at the current rotation before any movement.
        refreshRotateText()
        tryNotifyElementChange(TransformState.START_STATE, getTransformDirection(TYPE_ROTATE))
        mOnSelectBoxTransformListeners.forEach {
            it.onStartTransform(
                "Rotation",
                -1f, -1f,
                baseSelectBoxPresenter.matrixGenerator.currentMatrix, baseSelectBoxPresenter.getSelectElements()
            )
        }
    }

    override fun continueRotate(rotation: Float) {
        val isIdentity = baseSelectBoxPresenter.matrixGenerator.currentMatrix.isIdentity

        if (isIdentity) {
            mOnSelectBoxTransformListeners.forEach {
                it.onPrepareContinueTransform(
                    "Rotation",
                    baseSelectBoxPresenter.getSelectElements()
                )
            }
        }

        // These are parent-space centre coordinates. The width and height are halved as floats
        // before being added to the float position.
        val pivotX = tvSelectBox.x + tvSelectBox.width / 2F
        val pivotY = tvSelectBox.y + tvSelectBox.height / 2F
        val bean1 = TransformBean()
        bean1.scaleX = Float.MAX_VALUE
        bean1.scaleY = Float.MAX_VALUE
        bean1.translationX = Float.MAX_VALUE
        bean1.translationY = Float.MAX_VALUE
        bean1.pivotX = pivotX
        bean1.pivotY = pivotY
        bean1.rotation = rotation
        // bean1.rotation is read back after the presenter call, so whatever value the presenter
        // leaves in the bean is what the views and handles receive.
        val result = baseSelectBoxPresenter.continueTransform(bean1)
        val tempRotate = bean1.rotation
        NLog.d(TAG, "continueRotate result: $result, rotation: $rotation, tempRotate: $tempRotate")
        if (result) {
            val bean2 = TransformBean()
            bean2.scaleX = Float.MAX_VALUE
            bean2.scaleY = Float.MAX_VALUE
            bean2.translationX = Float.MAX_VALUE
            bean2.translationY = Float.MAX_VALUE
            bean2.rotation = tempRotate

            if (mDisplayType == "canvas") {
                bean2.pivotX = tvSelectBox.width / 2F + tvSelectBox.x
                bean2.pivotY = tvSelectBox.height / 2F + tvSelectBox.y
                tryTransform(tvElementsCanvas, bean2)
            }
            // layoutAllView gives the edge-touch view offset more on every side around the same
            // centre. So its own centre is the same pivot as the box's centre.
            bean2.pivotX = tvEdgeTouch.width / 2F + tvEdgeTouch.x
            bean2.pivotY = tvEdgeTouch.height / 2F + tvEdgeTouch.y
            tryTransform(tvEdgeTouch, bean2)
            bean2.pivotX = tvSelectBox.width / 2F + tvSelectBox.x
            bean2.pivotY = tvSelectBox.height / 2F + tvSelectBox.y
            tryTransform(tvSelectBox, bean2)
            // Moves the rotate button and corner handles about the box centre by the same
            // rotation, then updates the angle text.
            tryTransformDashedAssociateView(
                pivotX,
                pivotY,
                tempRotate,
                tvSelectBox.getBounds()
            )
            // 刷新旋转角度
            refreshRotateText()
        }
        tryNotifyElementChange(TransformState.CONTINUE_STATE, getTransformDirection(TYPE_ROTATE))
        mOnSelectBoxTransformListeners.forEach {
            it.onContinueTransform(
                "Rotation",
                -1f, -1f,
                baseSelectBoxPresenter.matrixGenerator.currentMatrix, baseSelectBoxPresenter.getSelectElements()
            )
        }
        trySetCanvasViewVisibility()

    }

    /**
     * isLayout starts as SelectElementUtil.isSingleTypeElement. On P and above it turns false when
     * every selected element is PencilInkElement. Example: two pencil-ink elements on API 28 give
     * true then false, so endTransform keeps the rotated views as they are.
     */
    override fun endRotate() {
        NLog.d(TAG, "endRotate")
        setViewVisibility(tvRotate, View.INVISIBLE)
        var isLayout = SelectElementUtil.isSingleTypeElement(baseSelectBoxPresenter.getSelectElements())
        if (isLayout && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            // P 及以上版本，选中的均为铅笔笔迹时不重新布局
            isLayout = !SelectElementUtil.isSameElement(
                PencilInkElement::class.java,
                baseSelectBoxPresenter.getSelectElements()
            )
        }
        endTransform(
            "Rotation",
            isLayout,
            bean = null,
            direction = getTransformDirection(TYPE_ROTATE)
        )
        // P 以下版本，单个元素旋转结束后重绘 Canvas
        var invalidate = false
        // After endTransform, a selection of exactly one element on a version below P gets an
        // extra canvas invalidate.
        if (baseSelectBoxPresenter.getSelectElements().size == 1) {
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.P) {
                invalidate = true
            }
        }
        if (invalidate) {
            tvElementsCanvas.invalidate()
        }
    }

    /**
     * One pivot goes to the edge-touch view, box, rotate container and four corners, and to the
     * canvas only in canvas mode. tvRotate and btnRotate keep their own pivots.
     */
    protected fun switchAllViewPivot(pivotX: Float, pivotY: Float) {
        if (mDisplayType == "canvas") {
            switchPivot(tvElementsCanvas, pivotX, pivotY)
        }
        switchPivot(tvEdgeTouch, pivotX, pivotY)
        switchPivot(tvSelectBox, pivotX, pivotY)
        switchPivot(ltRotate, pivotX, pivotY)
        switchPivot(ivLeftTop, pivotX, pivotY)
        switchPivot(ivLeftBottom, pivotX, pivotY)
        switchPivot(ivRightTop, pivotX, pivotY)
        switchPivot(ivRightBottom, pivotX, pivotY)
    }

    /**
     * 布局虚线选择框的位置
     */
    private fun layoutView(type: String = mDisplayType, callback: (() -> Unit)? = null) {
        // The callback runs after layoutAllView and setAllViewVisibility in both branches. That is
        // why show's VISIBLE comes only after the handles are placed.
        if (btnRotate.width == 0) {
            // 当前View未绘制完成，直接操作Rotate的View背景和宽高信息，没有的话无法更新View。因此需要等自身View初始化完成
            btnRotate.post {
                layoutAllView(type)
                setAllViewVisibility()
                callback?.invoke()
            }
        } else {
            layoutAllView(type)
            setAllViewVisibility()
            callback?.invoke()
        }
    }

    /**
     * Steps: set up the canvas from the rotated bounds, pad the element bounds, choose the anchor
     * element, pivot and rotation, then place the edge-touch view, box, rotate button, angle label
     * and the four corners. Missing rotated bounds only skip the canvas step; missing bounds or an
     * empty selection stop before the box is laid out.
     */
    private fun layoutAllView(type: String) {
        var rotateBounds = baseSelectBoxPresenter.getElementRotateBounds()
        if (rotateBounds != null) {
            // Shows the canvas before it is set up. The call changes visibility only in "element"
            // mode.
            trySetCanvasViewVisibility(true)
            val max = baseSelectBoxPresenter.maxViewSize
            // Example with max = 4096: a 5000-wide bound uses the default type. On a version below
            // P, 3000×1000 uses the default too (3000 > 2048), while 1500×1000 uses software
            // rendering. On P and above the default is always used.
            val layerType = if (rotateBounds.width() > max || rotateBounds.height() > max) {
                // 宽高超过上限时使用默认的 layer type
                tvElementsCanvas.defaultLayerType
            } else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    if (rotateBounds.width() > max / 2 || rotateBounds.height() > max / 2) {
                        tvElementsCanvas.defaultLayerType
                    } else {
                        // P 以下版本，宽高均未超过上限一半时使用软件渲染
                        View.LAYER_TYPE_SOFTWARE
                    }
                } else {
                    tvElementsCanvas.defaultLayerType
                }
            }
            val selectElements = baseSelectBoxPresenter.getSelectElements()
            tvElementsCanvas.show(layerType, selectElements)
            tvElementsCanvas.layoutView(rotateBounds)
        } else {
            NLog.e(TAG, "layoutAllView rotate bounds is null, return")
        }
        val bounds = baseSelectBoxPresenter.getElementBounds()
        if (bounds == null) {
            NLog.e(TAG, "layoutAllView bounds is null, return")
            return
        }

        val elements = baseSelectBoxPresenter.getSelectElements()
        // The canvas above may already be shown when one of these early returns leaves the box
        // where it was.
        if (elements == null || elements.isEmpty()) {
            NLog.e(TAG, "layoutAllView select element is null or empty, return")
            return
        }

        val offset = baseSelectBoxPresenter.defaultOffsetFactor
        // Example: bounds (100, 100, 300, 200) with offset 10 give (90, 90, 310, 210), that is
        // 220×120. The edge-touch view then gets one more offset on each side, 240×140, with its
        // pivot also shifted by offset, so it turns about the same point as the box.
        val newBounds =
            RectF(
                bounds.left - offset,
                bounds.top - offset,
                bounds.right + offset,
                bounds.bottom + offset
            )

        // Falls back to the first element when no container is found, so elements[0] is safe after
        // the empty check above.
        var firstElement = SelectElementUtil.tryFindContainerElementFromContainers(elements)
        if (firstElement == null) {
            firstElement = elements[0]
        }

        // The pivot is in box-local coordinates. A PictureElement anchors at the padded top-left,
        // a TextElement at its own pivot times contentScale, and any other element at the centre.
        // Example: a width of 200 and offset 10 give newX = 110, half of the padded 220.
        val newX: Float
        val newY: Float
        when (firstElement) {
            is PictureElement -> {
                newX = offset
                newY = offset
            }
            is TextElement -> {
                // 居中基点
                newX = offset + firstElement.pivotX * baseSelectBoxPresenter.contentScale
                newY = offset + firstElement.pivotY * baseSelectBoxPresenter.contentScale
            }
            else -> {
                newX = offset + bounds.width() / 2F
                newY = offset + bounds.height() / 2F
            }
        }

        // The anchor's rotation is added to the current rotation of the edge-touch view and box.
        // resetAllView zeroes both before every relayout in hide and endTransform, so normally the
        // result is just rotate.
        val rotate =
            if (SelectElementUtil.isNeedRotateBounds(elements)) {
                0F
            } else {
                firstElement.rotation
            }

        // 外切 Bounds
        ViewUtil.setViewParams(
            tvEdgeTouch,
            newBounds.left - offset,
            newBounds.top - offset,
            tvEdgeTouch.rotation + rotate,
            newX + offset,
            newY + offset,
            (newBounds.width() + 2 * offset).toInt(),
            (newBounds.height() + 2 * offset).toInt(),
            true
        )

        // 常规 Bounds
        ViewUtil.setViewParams(
            tvSelectBox,
            newBounds.left,
            newBounds.top,
            tvSelectBox.rotation + rotate,
            newX,
            newY,
            newBounds.width().toInt(),
            newBounds.height().toInt(),
            false
        )

        // Pairs in parent coordinates: (0, 1) top-left, (2, 3) top-middle, (4, 5) top-right, (6,
        // 7) bottom-left, (8, 9) bottom-right. The rotate container sits centred on the top-middle
        // point, with its bottom on that point, and its pivot at its bottom centre.
        val allPoints = getSelectBoxPoints(newBounds.width(), newBounds.height())

        // The corner handles are centred on their points and shifted by the stroke width.
        // ltRotate.width / 2 is integer division, so an odd width of 45 shifts by 22.
        val strokeWidth = tvSelectBox.getStrokeWidth()
        // 旋转按钮
        ViewUtil.setViewParams(
            ltRotate,
            allPoints[2] - ltRotate.width / 2,
            allPoints[3] - ltRotate.height,
            rotate,
            ltRotate.width / 2F,
            ltRotate.height.toFloat()
        )
        // 旋转角度文本反向旋转，保持水平
        ViewUtil.setViewRotationParams(tvRotate, -rotate, tvRotate.width / 2F, tvRotate.height / 2F)

        // 左上
        ViewUtil.setViewParams(
            ivLeftTop,
            allPoints[0] - (ivLeftTop.width - strokeWidth) / 2,
            allPoints[1] - (ivLeftTop.height - strokeWidth) / 2,
            rotate,
            ivLeftTop.width / 2F,
            ivLeftTop.height / 2F
        )

        // 右上
        ViewUtil.setViewParams(
            ivRightTop,
            allPoints[4] - (ivRightTop.width + strokeWidth) / 2,
            allPoints[5] - (ivRightTop.width - strokeWidth) / 2,
            rotate,
            ivRightTop.width / 2F,
            ivRightTop.height / 2F
        )

        // 左下
        ViewUtil.setViewParams(
            ivLeftBottom,
            allPoints[6] - (ivLeftBottom.width - strokeWidth) / 2,
            allPoints[7] - ivLeftBottom.width / 2 - strokeWidth,
            rotate,
            ivLeftBottom.width / 2F,
            ivLeftBottom.height / 2F
        )

        // 右下
        ViewUtil.setViewParams(
            ivRightBottom,
            allPoints[8] - (ivRightBottom.width + strokeWidth) / 2,
            allPoints[9] - ivRightBottom.width / 2 - strokeWidth,
            rotate,
            ivRightBottom.width / 2F,
            ivRightBottom.height / 2F
        )

    }

    /**
     * INVISIBLE, not GONE, so the handles keep their measured sizes, which the layout code reads
     * for positioning. The canvas, edge-touch view and angle label are not touched.
     */
    protected fun setAllViewVisibility(isVisible: Boolean = true) {
        val visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        tvSelectBox.visibility = visibility
        ltRotate.visibility = visibility
        ivLeftTop.visibility = visibility
        ivRightTop.visibility = visibility
        ivLeftBottom.visibility = visibility
        ivRightBottom.visibility = visibility
    }

    /**
     * Changes the canvas only in "element" mode; in canvas mode the canvas's visibility is left to
     * show and hide. Example: in element mode, continueTransform hides the canvas and the next
     * layoutAllView shows it again.
     */
    private fun trySetCanvasViewVisibility(isVisible: Boolean = false) {
        val visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        if (tvElementsCanvas.visibility == visibility) {
            // Canvas 是否显示需要手动主动修改visibility，如果过程中无变化，则不需要进行设置
            return
        }

        if (mDisplayType == "element") {
            tvElementsCanvas.visibility = visibility
        }
    }

    /**
     * By default the canvas is left alone; endTransform resets it separately. Rotations are zeroed
     * with pivot (0, 0), except tvRotate, which keeps its centre as pivot. The box is forced
     * visible.
     */
    private fun resetAllView(isResetCanvasView: Boolean = false) {
        if (isResetCanvasView) {
            tvElementsCanvas.isDrawElements = false
            ViewUtil.setViewRotationParams(tvElementsCanvas, 0f, 0f, 0f, true)
        }
        setViewVisibility(tvSelectBox, View.VISIBLE)
        ViewUtil.setViewRotationParams(tvSelectBox, 0f, 0f, 0f, true)
        ViewUtil.setViewRotationParams(tvEdgeTouch, 0f, 0f, 0f, true)
        ViewUtil.setViewRotationParams(ltRotate, 0f, 0f, 0f)
        ViewUtil.setViewRotationParams(ivLeftTop, 0f, 0f, 0f)
        ViewUtil.setViewRotationParams(ivRightTop, 0f, 0f, 0f)
        ViewUtil.setViewRotationParams(ivLeftBottom, 0f, 0f, 0f)
        ViewUtil.setViewRotationParams(ivRightBottom, 0f, 0f, 0f)
        ViewUtil.setViewRotationParams(
            tvRotate,
            0f,
            tvRotate.width / 2F,
            tvRotate.height / 2F
        )
    }

    /**
     * The box's view matrix holds translation, rotation and scale but not its left/top. Adding x -
     * translationX (which is left) moves the mapped points into parent coordinates. Example: an
     * unrotated 220×120 box at left 90, top 90 gives (90, 90), (200, 90), (310, 90), (90, 210),
     * (310, 210).
     */
    private fun getSelectBoxPoints(
        width: Float,
        height: Float
    ): FloatArray {
        mTempMatrix.set(tvSelectBox.matrix)
        mTempMatrix.postTranslate(
            tvSelectBox.x - tvSelectBox.translationX,
            tvSelectBox.y - tvSelectBox.translationY,
        )
        val point = floatArrayOf(
            0f,
            0f,
            width / 2F,
            0f,
            width,
            0f,
            0f,
            height,
            width,
            height
        )
        mTempMatrix.mapPoints(point)
        return point
    }

    /**
     * mapRect returns the axis-aligned rectangle around the mapped box. With isRotateBounds true
     * and a rotated box, the rotation is undone about (width / 2, height / 2) first. With false,
     * the result encloses the rotated box.
     */
    protected fun getDashedBounds(isRotateBounds: Boolean = true): RectF {
        val rect = RectF(0F, 0F, tvSelectBox.width.toFloat(), tvSelectBox.height.toFloat())
        mTempMatrix.set(tvSelectBox.matrix)
        mTempMatrix.postTranslate(
            tvSelectBox.x - tvSelectBox.translationX,
            tvSelectBox.y - tvSelectBox.translationY,
        )
        if (isRotateBounds && tvSelectBox.rotation != 0F) {
            // 将拖动的坐标映射到与旋转角相反相同的坐标系下
            mTempMatrix.postRotate(
                -tvSelectBox.rotation,
                tvSelectBox.width / 2F,
                tvSelectBox.height / 2F
            )
        }
        mTempMatrix.mapRect(rect)
        return rect
    }

    /**
     * Takes the enclosing bounds of the rotated box and grows them by 5.33dp left, right and
     * bottom, and by 5.33dp plus 21.33dp at the top.
     */
    protected fun getDashedOffsetBounds(): RectF {
        val rectF = getDashedBounds(false)
        val height = ViewUtil.dpToPx(context, 21.33f)
        val width = ViewUtil.dpToPx(context, 5.33f)
        rectF.set(
            rectF.left - width,
            rectF.top - width - height,
            rectF.right + width,
            rectF.bottom + width
        )
        return rectF
    }

    /**
     * Returns false with no callbacks in canvas mode. Otherwise each element gets singleMatrix and
     * the state, plus the direction only while enableNotifyTransformDirection is on. Returns true
     * even for an empty selection.
     */
    protected fun tryNotifyElementChange(
        state: TransformState,
        direction: TransformDirection? = null
    ): Boolean {
        if (mDisplayType == "canvas") {
            NLog.d(TAG, "tryNotifyElementChange mDisplayType: $mDisplayType, return")
            return false
        }

        baseSelectBoxPresenter.getSelectElements().forEach {
            if (enableNotifyTransformDirection) {
                it.onSelect(baseSelectBoxPresenter.matrixGenerator.singleMatrix, state, direction)
            } else {
                it.onSelect(baseSelectBoxPresenter.matrixGenerator.singleMatrix, state)
            }
        }
        return true
    }

    /**
     * While the canvas redraws, the bean is cached for this view and replayed later by
     * transformForCache, so the view does not move now.
     */
    private fun tryTransform(view: View, bean: TransformBean): Boolean {
        if (mIsCanvasRefreshing) {
            cacheTransform(bean, view)
            return false
        } else {
            transform(view, bean)
            return true
        }
    }

    /**
     * Returns false and does nothing at all while the canvas redraws. Nothing is cached, so the
     * handles catch up on the next call or relayout.
     */
    private fun tryTransformDashedAssociateView(
        pivotX: Float,
        pivotY: Float,
        rotation: Float,
        bounds: RectF,
    ): Boolean {
        if (mIsCanvasRefreshing) {
            return false
        }

        // ltRotate 需要单独设置位置，不通过 transform 操作
        val newX =
            bounds.left + bounds.width() / 2F - (ltRotate.width).div(2)
        // The rotate container is centred above the bounds, with its bottom on the top edge.
        // (ltRotate.width).div(2) is integer division.
        val newY = bounds.top - (ltRotate.height)
        ViewUtil.setViewXYParams(ltRotate, newX, newY)
        // Float.MAX_VALUE 表示旋转角度无变化
        if (rotation != Float.MAX_VALUE) {
            // pivotX, pivotY: 为中心点坐标，应该减去控件本身的x,y,通过左上角绕某个点旋转
            var newPivotX = pivotX - ltRotate.x
            var newPivotY = pivotY - ltRotate.y
            // Rotation adds up as a delta: with ltRotate at 30° and rotation 5, ltRotate goes to
            // 35°. The label goes from -30° to -35°, so it stays level.
            val newRotation = ltRotate.rotation + rotation
            ViewUtil.setViewRotationParams(ltRotate, newRotation, newPivotX, newPivotY)
            ViewUtil.setViewRotationParams(
                tvRotate,
                tvRotate.rotation - rotation,
                tvRotate.width / 2F,
                tvRotate.height / 2F
            )
        }

        // 更新四个角的缩放按钮
        val points: FloatArray = getSelectBoxPoints(
            tvSelectBox.width.toFloat(),
            tvSelectBox.height.toFloat()
        )
        // The corners use the same placement as layoutAllView, but take the rotation passed in as
        // their angle.
        val strokeWidth = tvSelectBox.getStrokeWidth()
        // leftTop View
        ViewUtil.setViewParams(
            ivLeftTop,
            points[0] - (ivLeftTop.width - strokeWidth) / 2,
            points[1] - (ivLeftTop.height - strokeWidth) / 2,
            rotation,
            ivLeftTop.width / 2F,
            ivLeftTop.height / 2F
        )

        // rightTop View
        ViewUtil.setViewParams(
            ivRightTop,
            points[4] - (ivRightTop.width + strokeWidth) / 2,
            points[5] - (ivRightTop.width - strokeWidth) / 2,
            rotation,
            ivRightTop.width / 2F,
            ivRightTop.height / 2F
        )

        // leftBottom View
        ViewUtil.setViewParams(
            ivLeftBottom,
            points[6] - (ivLeftBottom.width - strokeWidth) / 2,
            points[7] - ivLeftBottom.width / 2 - strokeWidth,
            rotation,
            ivLeftBottom.width / 2F,
            ivLeftBottom.height / 2F
        )

        // rightBottom View
        ViewUtil.setViewParams(
            ivRightBottom,
            points[8] - (ivRightBottom.width + strokeWidth) / 2,
            points[9] - ivRightBottom.width / 2 - strokeWidth,
            rotation,
            ivRightBottom.width / 2F,
            ivRightBottom.height / 2F
        )

        return true
    }

    /**
     * Returns null unless SelectElementUtil.isSingleTypeElement holds. After that, corner types
     * 0–3 map to their scale directions, TYPE_ROTATE maps to the centre rotation, and
     * TYPE_TRANSFORM or any other value gives null.
     */
    private fun getTransformDirection(type: Int): TransformDirection? {
        if (!SelectElementUtil.isSingleTypeElement(baseSelectBoxPresenter.getSelectElements())) {
            return null
        }
        return if (type == TYPE_TRANSFORM) {
            null
        } else {
            when (type) {
                0 -> {
                    TransformDirection.DIRECTION_SCALE_RIGHT_BOTTOM
                }
                1 -> {
                    TransformDirection.DIRECTION_SCALE_LEFT_BOTTOM
                }
                2 -> {
                    TransformDirection.DIRECTION_SCALE_RIGHT_TOP
                }
                3 -> {
                    TransformDirection.DIRECTION_SCALE_LEFT_TOP
                }
                TYPE_ROTATE -> {
                    TransformDirection.DIRECTION_ROTATE_CENTER
                }
                else -> {
                    null
                }
            }
        }
    }

    /**
     * Returns a corner of the element bounds inside the padded box, in the box's own coordinates.
     * Example: for a 220×120 box with offset 10, type 0 gives (210, 110), type 1 gives (10, 110),
     * type 2 gives (210, 10) and type 3 gives (10, 10). Any other type gives (0, 0).
     */
    private fun getCornerScalePivot(type: Int): PointF {
        var x = 0F
        var y = 0F

        when (type) {
            0 -> {
                x = tvSelectBox.width - baseSelectBoxPresenter.defaultOffsetFactor
                y = tvSelectBox.height - baseSelectBoxPresenter.defaultOffsetFactor
            }
            1 -> {
                x = baseSelectBoxPresenter.defaultOffsetFactor
                y = tvSelectBox.height - baseSelectBoxPresenter.defaultOffsetFactor
            }
            2 -> {
                x = tvSelectBox.width - baseSelectBoxPresenter.defaultOffsetFactor
                y = baseSelectBoxPresenter.defaultOffsetFactor
            }
            3 -> {
                x = baseSelectBoxPresenter.defaultOffsetFactor
                y = baseSelectBoxPresenter.defaultOffsetFactor
            }
        }
        return PointF(x, y)
    }

    /**
     * Canvas-local pivot. By default it is worked out from the box size minus both offsets, plus
     * the canvas padding. When the presenter returns a location array, its pairs are used instead,
     * made canvas-local by subtracting the canvas position. The pairs are: type 3 uses 0/1, type 2
     * uses 2/3, type 0 uses 4/5, type 1 uses 6/7. Example: a 220×120 box, offset 10, padding 8,
     * type 0, no location gives (208, 108).
     */
    private fun getCornerScaleCanvasPivot(type: Int): PointF {
        val tempLocation = baseSelectBoxPresenter.tryGetSingleTypeElementLocationByIncludeInk()

        var x = 0F
        var y = 0F
        val padding = tvElementsCanvas.contentPadding.toFloat()
        val offset = baseSelectBoxPresenter.defaultOffsetFactor
        when (type) {
            0 -> {
                x = tvSelectBox.width - offset * 2 + padding
                y = tvSelectBox.height - offset * 2 + padding

                if (tempLocation != null) {
                    x = tempLocation[4] - tvElementsCanvas.x
                    y = tempLocation[5] - tvElementsCanvas.y
                }
            }
            1 -> {
                x = padding
                y = tvSelectBox.height - offset * 2 + padding

                if (tempLocation != null) {
                    x = tempLocation[6] - tvElementsCanvas.x
                    y = tempLocation[7] - tvElementsCanvas.y
                }
            }
            2 -> {
                x = tvSelectBox.width - offset * 2 + padding
                y = padding

                if (tempLocation != null) {
                    x = tempLocation[2] - tvElementsCanvas.x
                    y = tempLocation[3] - tvElementsCanvas.y
                }
            }
            3 -> {
                x = padding
                y = padding

                if (tempLocation != null) {
                    x = tempLocation[0] - tvElementsCanvas.x
                    y = tempLocation[1] - tvElementsCanvas.y
                }
            }
        }
        return PointF(x, y)
    }

    private fun refreshRotateText() {
        setViewVisibility(tvRotate, View.VISIBLE)
        // Kotlin's % keeps the sign, so negative results are lifted by 360. Example: -30.4 rounds
        // to -30 and shows 330; 725.6 rounds to 726 and shows 6.
        var value = tvSelectBox.rotation.roundToInt() % 360
        if (value < 0) {
            value += 360
        }

        tvRotate.text = resources.getString(
            R.string.element_rotate_text,
            value
        )
    }

    companion object {
        private const val TAG = "AbsDashedSelectBoxView"

        /**
         * Both differ from the corner types 0–3, so getTransformDirection and the callers can pass
         * rotate and free transform through the same Int parameter.
         */
        private const val TYPE_ROTATE = 10000
        private const val TYPE_TRANSFORM = 10001
    }

}
