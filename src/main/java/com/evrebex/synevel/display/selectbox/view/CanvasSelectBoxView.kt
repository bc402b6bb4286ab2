/*
 * Shows a selection of element views as one ElementsCanvasView drawn in their place while they are
 * moved. show hands the elements to the presenter, sizes and reveals the canvas over their rotated
 * bounds, then hides the real elements on a later message-queue pass. Gesture calls flow start,
 * continue, end through the presenter, whose matrixGenerator supplies the matrices applied to the
 * canvas and passed to transform listeners. On end the final matrix is pushed into each element
 * and the canvas is laid out again; hide reverses show and stops the presenter. mIsStart and
 * mIsCanvasRefreshing are shared with posted runnables to drop stale work and hold transforms back
 * during a shadow redraw.
 */
package com.evrebex.synevel.display.selectbox.view

import android.content.Context
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.evrebex.synevel.display.R
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.select.TransformBean
import com.evrebex.synevel.display.element.select.TransformState
import com.evrebex.synevel.display.selectbox.ElementsCanvasView
import com.evrebex.synevel.display.selectbox.SelectElementUtil
import com.evrebex.synevel.display.selectbox.listener.OnSelectBoxClickListener
import com.evrebex.synevel.display.selectbox.listener.OnSelectBoxTransformListener
import com.evrebex.synevel.display.selectbox.listener.OnSelectBoxVisibilityListener
import com.evrebex.synevel.display.selectbox.presenter.BaseSelectBoxPresenter
import com.evrebex.synevel.display.utils.DisplayUtil
import com.evrebex.synevel.display.utils.MatrixUtil
import com.evrebex.synevel.log.NLog

/**
 * Transform and visibility listeners go into the lists held by BaseSelectBoxView, while the
 * click-listener methods accept a listener and keep nothing.
 */
open class CanvasSelectBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    BaseSelectBoxView<OnSelectBoxClickListener>(
        context, attrs, defStyleAttr
    ),
    ISelectBoxView<OnSelectBoxClickListener> {
    /**
     * Built on first use from the inflated layout, so nothing may read it before initView has run
     * in init; NONE mode skips locking, so the first access must come from a single thread.
     */
    override val baseSelectBoxPresenter: BaseSelectBoxPresenter by lazy(LazyThreadSafetyMode.NONE) {
        BaseSelectBoxPresenter(context, findViewById(R.id.tvElementsCanvas))
    }
    /**
     * The getter ignores the backing field and always reflects current visibility, so assigning
     * this property does not change what is read back.
     */
    override var isShowing: Boolean = visibility == VISIBLE
        get() = visibility == VISIBLE
    private val mBoundOffsetPadding: Int
    /**
     * Shadow state requested through isShadowShowing; it only reaches the canvas when
     * isShadowShowingInGesture is next assigned.
     */
    private var mTempShadowShowing = false
    /**
     * True between show and hide; the runnable posted by show checks it so elements are not hidden
     * after the box was already dismissed.
     */
    private var mIsStart = false

    //画布重绘期间为true，此时的变换先缓存，重绘完成后再执行
    private var mIsCanvasRefreshing = false

    /**
     * Reads the canvas's live shadow flag, but writes are only stored in mTempShadowShowing, so a
     * read right after a write can still return the old value.
     */
    override var isShadowShowing: Boolean
        get() = findViewById<ElementsCanvasView>(R.id.tvElementsCanvas).isShowShadow
        set(value) {
            mTempShadowShowing = value
        }

    /**
     * Each assignment pushes the pending shadow state to the canvas; when assigned true it also
     * marks the canvas as refreshing until the runnable posted below runs.
     */
    override var isShadowShowingInGesture: Boolean = false
        set(value) {
            field = value
            NLog.d(TAG, "set value: $value, mTempShadowShowing: $mTempShadowShowing," +
                    " elements canvas isShowShadow: ${findViewById<ElementsCanvasView>(R.id.tvElementsCanvas).isShowShadow}")
            // When the pending state already matches the canvas nothing is redrawn,
            // mIsCanvasRefreshing is left as it was and no runnable is posted.
            if (mTempShadowShowing == findViewById<ElementsCanvasView>(R.id.tvElementsCanvas).isShowShadow) return
            findViewById<ElementsCanvasView>(R.id.tvElementsCanvas).isShowShadow = mTempShadowShowing
            if (value) {
                //true表示当前进入了画布重绘操作绘制阶段
                mIsCanvasRefreshing = value
            }
            findViewById<ElementsCanvasView>(R.id.tvElementsCanvas).invalidate()
//设置监听判断当前的重绘操作是否结束
            if (value) {
                // The runnable runs on a later pass of the view's message queue; it clears the
                // refresh flag and replays any transform that tryTransform cached in the meantime.
                findViewById<ElementsCanvasView>(R.id.tvElementsCanvas).post(Runnable {
                    //false表示当前画布重绘操作完成
                    mIsCanvasRefreshing = false
                    transformForCache()
                })
            }
        }


    /**
     * Does nothing when the presenter has no rotated bounds; otherwise picks the canvas layer type
     * from the bounds size and hands the selected elements and the bounds to the canvas.
     */
    protected fun layoutView() {
        val elementRotateBounds: RectF? = baseSelectBoxPresenter.getElementRotateBounds()
        if (null == elementRotateBounds) {
            return
        }
        val maxViewSize: Int = baseSelectBoxPresenter.maxViewSize
        val layerType: Int
        // Example with maxViewSize 1000: bounds of 1200x300 take the default type on any API
        // level; below API 28, 600x300 also takes the default while 400x300 is drawn in software;
        // from API 28 up the default is used for every size.
        if (elementRotateBounds.width() > maxViewSize || elementRotateBounds.height() > maxViewSize) {
            layerType = findViewById<ElementsCanvasView>(R.id.tvElementsCanvas).defaultLayerType
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            layerType = if (elementRotateBounds.width() > maxViewSize / 2 || elementRotateBounds.height() > maxViewSize / 2) {
                findViewById<ElementsCanvasView>(R.id.tvElementsCanvas).defaultLayerType
            } else {
                View.LAYER_TYPE_SOFTWARE
            }
        } else {
            layerType = findViewById<ElementsCanvasView>(R.id.tvElementsCanvas).defaultLayerType
        }
        findViewById<ElementsCanvasView>(R.id.tvElementsCanvas).show(layerType, baseSelectBoxPresenter.getSelectElements())
        findViewById<ElementsCanvasView>(R.id.tvElementsCanvas).layoutView(elementRotateBounds)
    }

    private fun initView() {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        // Attaching the inflated layout to this view puts the canvas child inside it, which the
        // presenter and every findViewById call here rely on.
        inflater.inflate(R.layout.layout_select_box_canvas, this, true)
        setViewVisibility(visibility = GONE)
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

    override fun addOnSelectBoxClickListener(listener: OnSelectBoxClickListener) {
    }

    override fun removeOnSelectBoxClickListener(listener: OnSelectBoxClickListener) {
    }

    override fun asView(): View {
        return this
    }

    /**
     * Only the "canvas" type is handled; any other type logs and returns after setting mIsStart,
     * without starting the presenter or notifying listeners.
     */
    override fun show(type: String, elements: MutableList<ElementView<*>>) {
        NLog.d(TAG, "show type: $type, elements isEmpty: ${elements.isEmpty()}")
        mIsStart = true
        if ("canvas" != type) {
            NLog.e(TAG, "show type: $type, not need to run")
            return
        }
        baseSelectBoxPresenter.start(elements)
        layoutView()
        setViewVisibility(visibility = VISIBLE)
        // Hiding the real elements is deferred until after the canvas has been made visible; if
        // hide ran in between, mIsStart is false and the elements stay visible.
        findViewById<ElementsCanvasView>(R.id.tvElementsCanvas).post(Runnable post@{
            if (!mIsStart) {
                NLog.i(TAG, "Has hide select box view, can not set element gone")
                return@post
            }
            NLog.e(TAG, "show start set element gone")
            baseSelectBoxPresenter.getSelectElements()
                .forEach { element: ElementView<*> ->
                    setViewVisibility(
                        element,
                        GONE
                    )
                }
        })
        // Visibility listeners receive the list passed in, not the result of getSelectElements.
        mOnSelectBoxVisibilityListeners.forEach { listener: OnSelectBoxVisibilityListener ->
            listener.onShow(
                elements
            )
        }
    }

    /**
     * Clearing mIsStart first cancels the element-hiding runnable if it has not run yet; elements
     * are read before the presenter is stopped so they can be made visible again and handed to
     * onHide.
     */
    override fun hide() {
        NLog.d(TAG, "hide")
        mIsStart = false
        val elements = baseSelectBoxPresenter.getSelectElements()
        elements
            .forEach { element: ElementView<*> ->
                setViewVisibility(
                    element,
                    VISIBLE
                )
            }
        mOnSelectBoxVisibilityListeners.forEach { listener: OnSelectBoxVisibilityListener ->
            listener.onHide(
                elements
            )
        }
        findViewById<ElementsCanvasView>(R.id.tvElementsCanvas).hide()
        setViewVisibility(visibility = GONE)
        baseSelectBoxPresenter.stop()
    }

    override fun reset() {
        NLog.d(TAG, "reset")
        hide()
    }

    override fun isHitSelectBox(motionX: Float, motionY: Float): Boolean {
        val rectF: RectF
        val point: FloatArray = floatArrayOf(motionX, motionY)
        // With a location from the presenter, the touch point and the location array are rotated
        // back around the canvas centre so the test becomes an axis-aligned check; entries 0, 1, 2
        // and 5 supply left, top, right and bottom.
        val location: FloatArray? = baseSelectBoxPresenter.tryGetSingleTypeElementLocationByIncludeInk()
        if (null != location) {
            // The angle is the container element's own rotation plus the rotation in the
            // presenter's final matrix, e.g. 30 plus 15 gives 45, undone by rotating by -45
            // degrees.
            val angle: Float = baseSelectBoxPresenter.getSelectElements()
                .let { SelectElementUtil.findContainerElementFromContainers(it) }.getRotation() + MatrixUtil.getMatrixAngle(
                baseSelectBoxPresenter.matrixGenerator.finalMatrix
            )
            mTempMatrix.setRotate(
                -angle,
                findViewById<ElementsCanvasView>(R.id.tvElementsCanvas).getWidth() / 2.toFloat(),
                findViewById<ElementsCanvasView>(R.id.tvElementsCanvas).getHeight() / 2.toFloat()
            )
            // Both arrays are mapped in place with the same matrix, so point and box share one
            // coordinate space.
            mTempMatrix.mapPoints(location)
            mTempMatrix.mapPoints(point)
            rectF = RectF(
                location[0] - mBoundOffsetPadding,
                location[1] - mBoundOffsetPadding,
                location[2] + mBoundOffsetPadding,
                location[5] + mBoundOffsetPadding
            )
        } else {
            // Without a location the canvas's own frame is used; either box is widened by
            // mBoundOffsetPadding on every side, e.g. an x of 100 with padding 4 gives a left edge
            // of 96.
            rectF = RectF(
                findViewById<ElementsCanvasView>(R.id.tvElementsCanvas).getX() - mBoundOffsetPadding,
                findViewById<ElementsCanvasView>(R.id.tvElementsCanvas).getY() - mBoundOffsetPadding,
                findViewById<ElementsCanvasView>(R.id.tvElementsCanvas).getX() + findViewById<ElementsCanvasView>(R.id.tvElementsCanvas).getWidth() + mBoundOffsetPadding,
                (findViewById<ElementsCanvasView>(R.id.tvElementsCanvas).getY()) + (findViewById<ElementsCanvasView>(R.id.tvElementsCanvas)).getHeight() + mBoundOffsetPadding
            )
        }
        val isHit: Boolean = rectF.contains(point[0], point[1])
        NLog.d(TAG, "isHitSelectBox isHit: $isHit")
        return isHit
    }

    /**
     * Listeners are told the gesture started, with the presenter's current matrix, whether or not
     * the presenter accepted it.
     */
    override fun startTransform(transformBean: TransformBean): Boolean {
        val result: Boolean = baseSelectBoxPresenter.startTransform(transformBean)
        mOnSelectBoxTransformListeners.forEach { listener: OnSelectBoxTransformListener ->
            listener.onStartTransform(
                "Gesture",
                transformBean.motionX,
                transformBean.motionY,
                baseSelectBoxPresenter.matrixGenerator.currentMatrix,
                baseSelectBoxPresenter.getSelectElements()
            )
        }
        NLog.d(TAG, "startTransform result: $result")
        return result
    }

    override fun continueTransform(transformBean: TransformBean): Boolean {
        // A pivot change only moves the canvas pivot; it skips the presenter and listeners and
        // reports true.
        if (isPivotChange(transformBean)) {
            switchPivot(findViewById<ElementsCanvasView>(R.id.tvElementsCanvas), transformBean.pivotX, transformBean.pivotY)
            return true
        }
        val result: Boolean = baseSelectBoxPresenter.continueTransform(transformBean)
        // The canvas is only moved when the presenter accepted the step; listeners are notified
        // either way.
        if (result) {
            tryTransform(findViewById<ElementsCanvasView>(R.id.tvElementsCanvas), transformBean)
        }
        mOnSelectBoxTransformListeners.forEach { listener: OnSelectBoxTransformListener ->
            listener.onContinueTransform(
                "Gesture",
                transformBean.motionX,
                transformBean.motionY,
                baseSelectBoxPresenter.matrixGenerator.currentMatrix,
                baseSelectBoxPresenter.getSelectElements()
            )
        }
        NLog.d(TAG, "continueTransform result: $result")
        return result
    }

    override fun endTransform(transformBean: TransformBean): Boolean {
        val result: Boolean = baseSelectBoxPresenter.endTransform(transformBean)
        // Order matters: the current matrix is written into each element, then the canvas is given
        // the end matrix and reset, and only then does layoutView size the canvas to the new
        // rotated bounds.
        baseSelectBoxPresenter.getSelectElements()
            .forEach { canvas: ElementView<*> ->
                canvas.onSelect(
                    baseSelectBoxPresenter.matrixGenerator.currentMatrix,
                    TransformState.END_STATE
                )
            }
        findViewById<ElementsCanvasView>(R.id.tvElementsCanvas).onEndTransform(
            baseSelectBoxPresenter.matrixGenerator.currentMatrix
        )
        findViewById<ElementsCanvasView>(R.id.tvElementsCanvas).reset()
        layoutView()
        setViewVisibility(visibility = VISIBLE)
        mOnSelectBoxTransformListeners.forEach { listener: OnSelectBoxTransformListener ->
            listener.onEndTransform(
                "Gesture",
                transformBean.motionX,
                transformBean.motionY,
                baseSelectBoxPresenter.matrixGenerator.currentMatrix,
                baseSelectBoxPresenter.getSelectElements()
            )
        }
        NLog.d(TAG, "endTransform result: $result")
        return result
    }


    /**
     * While the canvas redraws after a shadow change the transform is cached for transformForCache
     * and false is returned; otherwise it is applied at once and true is returned.
     */
    protected fun tryTransform(view: View, transformBean: TransformBean): Boolean {
        if (mIsCanvasRefreshing) {
            cacheTransform(transformBean, view)
        } else {
            transform(view, transformBean)
            return true
        }
        return false
    }


    companion object {
        private const val TAG = "CanvasSelectBoxView"
        /**
         * Extra hit area in dp around the select box, converted to pixels once in init.
         */
        private const val BOUND_OFFSET_PADDING = 2f
    }

    /**
     * Runs after the property initializers above; the padding is set before initView inflates the
     * layout and hides this view.
     */
    init {
        mBoundOffsetPadding = DisplayUtil.dp2px(context, BOUND_OFFSET_PADDING)
        initView()
    }

}
