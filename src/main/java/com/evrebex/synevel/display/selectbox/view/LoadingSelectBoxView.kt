/*
 * Shows a selection box that plays a loading animation before it becomes visible, and keeps the
 * inflated tvSelectBox child lined up with the selected elements while they are transformed.
 * loadState goes from "idle" to "loading" in startLoading, to "complete" in onDrawComplete, and
 * back to "idle" in hide or in a stopLoading whose cancel succeeds. mIsNeedShowBoxView is set by
 * show and endTransform and cleared by hide or by a rotation or scale during a gesture. While that
 * flag is false, the box child stays invisible. Layout sizes the child to the selected elements'
 * bounds, padded by the presenter's offset on every side.
 */
package com.evrebex.synevel.display.selectbox.view

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.evrebex.synevel.display.R
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.picture.PictureElement
import com.evrebex.synevel.display.element.select.TransformBean
import com.evrebex.synevel.display.element.text.TextElement
import com.evrebex.synevel.display.selectbox.BoundsView
import com.evrebex.synevel.display.selectbox.SelectElementUtil
import com.evrebex.synevel.display.selectbox.WaterWave
import com.evrebex.synevel.display.utils.MatrixUtil
import com.evrebex.synevel.display.utils.ViewUtil
import com.evrebex.synevel.log.NLog
import kotlinx.android.synthetic.main.layout_select_box_loading.view.*

class LoadingSelectBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CanvasSelectBoxView(context, attrs, defStyleAttr), WaterWave.OnDrawListener, ILoading, IConfig {

    // 只有加载完成且可见时才算显示中
    override var isShowing: Boolean = visibility == View.VISIBLE
        get() = loadState == "complete" && visibility == View.VISIBLE

    // Decides whether the box child may be visible during the current gesture. Once cleared
    // mid-gesture, it stays false until endTransform or show sets it again.
    private var mIsNeedShowBoxView: Boolean = false

    init {
        initView()
    }

    // The setter drops every assignment, so this flag always reads false.
    override var isShadowShowing: Boolean = false
        set(value) {
        }

    // Like isShadowShowing, this flag ignores assignments and always reads false.
    override var isShadowShowingInGesture: Boolean = false
        set(value) {
        }

    private fun initView() {
        // Because attachToRoot is true, tvSelectBox becomes a child of this view and the synthetic
        // accessor can find it.
        LayoutInflater.from(context).inflate(R.layout.layout_select_box_loading, this, true)
    }

    //    注意：不支持编辑
    override fun enableEdit(enable: Boolean) {
        NLog.w(TAG, "enableEdit can not enable edit $enable")
    }

    //    注意：不支持移动
    override fun enableMove(enable: Boolean) {
        NLog.w(TAG, "enableMove can not enable move $enable")
    }

    override fun setColorResource(type: String, res: Int) {
        NLog.d(TAG, "setColorResource type: $type, res: $res")
        // Only these two keys change anything. Any other type is logged and ignored.
        when (type) {
            "long_click_select_box_line_color" -> {
                tvSelectBox.setLineColor(res)
            }

            "long_click_select_box_wave_color" -> {
                tvSelectBox.setWaveColor(res)
            }
        }
    }

    override fun setDrawableResource(type: String, res: Int) {
        NLog.w(TAG, "setDrawableResource can not set drawable resource")
    }


    // Holds one of "idle", "loading" or "complete", and isShowing reads it.
    override var loadState: String = "idle"

    override fun startLoading(x: Float, y: Float): Boolean {
        loadState = "loading"
        NLog.d(TAG, "startLoading loadState: $loadState")
        tvSelectBox.needLoadingState(true)
        // Passing this as the listener sends the box's draw-finished callback to onDrawComplete.
        tvSelectBox.startLoading(x, y, this)
        return true
    }

    override fun stopLoading(): Boolean {
        // If cancelLoading reports failure, the state is left as it was. The new Exception is
        // there only so the log records the call stack.
        return tvSelectBox.cancelLoading().also {
            if (it) {
                loadState = "idle"
            }
            NLog.d(TAG, "stopLoading result: $it, loadState: $loadState", Exception())
        }
    }

    //    ====================== OnDrawListener 回调 ======================
    override fun onDrawComplete() {
        NLog.d(TAG, "onDrawComplete")
        loadState = "complete"
    }

    override fun show(type: String, elements: MutableList<ElementView<*>>) {
        NLog.d(TAG, "show type: $type")
        mIsNeedShowBoxView = true
        // The view is hidden before super.show so the box is not seen at a stale position.
        // tryPostLayoutView makes it visible after layout.
        setViewVisibility(this, View.INVISIBLE)
        super.show(type, elements)
        tryPostLayoutView()
    }

    override fun hide() {
        mIsNeedShowBoxView = false
        super.hide()
        loadState = "idle"
        NLog.d(TAG, "hide loadState: $loadState")
        // The state and the box are reset before the view is set to GONE and the loading mode is
        // turned off.
        tvSelectBox.reset()
        setViewVisibility(this, View.GONE)
        tvSelectBox.needLoadingState(false)
        tvSelectBox.stopLoading()
    }

    override var enableNotifyTransformDirection: Boolean = true

    override fun startTransform(bean: TransformBean): Boolean {
        val result = super.startTransform(bean)

        //  开始变换 -> 先不显示
        if (!mIsNeedShowBoxView) {
            setViewVisibility(tvSelectBox, View.INVISIBLE)
        }
        return result
    }

    override fun continueTransform(bean: TransformBean): Boolean {
        //  发生旋转或缩放后 -> 隐藏选框
        if (mIsNeedShowBoxView) {
            // The presenter's current matrix is read on each move. A nonzero angle, or an x-scale
            // such as 1.2 after a pinch, hides the box for the rest of the gesture.
            val rotation = MatrixUtil.getMatrixAngle(baseSelectBoxPresenter.matrixGenerator.currentMatrix)
            val scale = MatrixUtil.getMatrixScaleX(baseSelectBoxPresenter.matrixGenerator.currentMatrix)
            if (rotation != 0f || scale != 1f) {
                mIsNeedShowBoxView = false
            }
        }
        if (!mIsNeedShowBoxView) {
            setViewVisibility(tvSelectBox, View.INVISIBLE)
        }

        val result = super.continueTransform(bean)
        // When the pivot changes, only the pivot is switched and the method returns true, whatever
        // super returned. tryTransform is skipped for that event.
        if (isPivotChange(bean)) {
            switchPivot(tvSelectBox, bean.pivotX, bean.pivotY)
            return true
        }

        if (result) {
            tryTransform(tvSelectBox, bean)
        }
        return result
    }

    override fun endTransform(bean: TransformBean): Boolean {
        mIsNeedShowBoxView = true
        // Resetting the box first lets layoutView and layoutAllView place it again from the
        // elements' final bounds.
        tvSelectBox.reset()

        val result = super.endTransform(bean)
        layoutView()
        layoutAllView()
        return result
    }

    override fun isHitSelectBox(x: Float, y: Float): Boolean {
        val points = floatArrayOf(x, y)
        // The bounds must be read before mTempMatrix is reused for the point rotation below,
        // because getDashedBounds also writes to that matrix.
        val bounds = getDashedBounds()
        if (tvSelectBox.rotation != 0f) {
            // The touch point is turned back by the box's rotation around the box centre. It is
            // then tested against the unrotated bounds.
            mTempMatrix.setRotate(-tvSelectBox.rotation, tvSelectBox.width / 2f, tvSelectBox.height / 2f)
            mTempMatrix.mapPoints(points)
        }
        return bounds.contains(points[0], points[1])
    }

    private fun tryPostLayoutView() {
        layoutAllView()
        setAllViewVisibility()
    }

    private fun layoutAllView() {
        val elementBounds = baseSelectBoxPresenter.getElementBounds()
        // On either early return, the child keeps its earlier position and size.
        if (elementBounds == null) {
            NLog.e(TAG, "layoutAllView bounds is null, return")
            return
        }
        val selectElements = baseSelectBoxPresenter.getSelectElements()
        if (selectElements.isNullOrEmpty()) {
            NLog.e(TAG, "layoutAllView select element is null or empty, return")
            return
        }
        // For example, element bounds (100,100,300,200) with offset 10 put the child at (90,90)
        // with size 220×120.
        val offset = baseSelectBoxPresenter.defaultOffsetFactor
        val baseSelectBounds = RectF(
            elementBounds.left - offset,
            elementBounds.top - offset,
            elementBounds.right + offset,
            elementBounds.bottom + offset
        )

        val referElement = SelectElementUtil.tryFindContainerElementFromContainers(selectElements)
            ?: selectElements[0]
        val pivotX: Float
        val pivotY: Float
        // For a picture, the pivot is the element's own corner inside the padded box. A text
        // element uses its pivot scaled by contentScale. Anything else uses the centre, which is
        // (110,60) in the example above.
        when (referElement) {
            is PictureElement -> {
                pivotX = offset
                pivotY = offset
            }

            is TextElement -> {
                pivotX = offset + referElement.pivotX * baseSelectBoxPresenter.contentScale
                pivotY = offset + referElement.pivotY * baseSelectBoxPresenter.contentScale
            }

            else -> {
                pivotX = offset + elementBounds.width() / 2f
                pivotY = offset + elementBounds.height() / 2f
            }
        }
        // When the presenter's util says the bounds need rotating, no element rotation is added.
        // The result is added to the child's current rotation.
        val rotation = if (SelectElementUtil.isNeedRotateBounds(selectElements)) 0f else referElement.rotation

        ViewUtil.setViewParams(
            view = tvSelectBox,
            x = baseSelectBounds.left,
            y = baseSelectBounds.top,
            rotation = rotation + tvSelectBox.rotation,
            pivotX = pivotX,
            pivotY = pivotY,
            width = baseSelectBounds.width().toInt(),
            height = baseSelectBounds.height().toInt()
        )
    }

    private fun setAllViewVisibility(isVisible: Boolean = true) {
        val visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        setViewVisibility(tvSelectBox, visibility)
        setViewVisibility(this, visibility)

    }

    // The rectangle is mapped through the child's matrix and its layout position, since x minus
    // translationX is its left edge. The child's rotation is then undone, which gives the
    // axis-aligned box that isHitSelectBox tests against.
    private fun getDashedBounds(isRotateBounds: Boolean = true): RectF {
        val rect = RectF(0f, 0f, tvSelectBox.width.toFloat(), tvSelectBox.height.toFloat())
        mTempMatrix.set(tvSelectBox.matrix)

        mTempMatrix.postTranslate(tvSelectBox.x - tvSelectBox.translationX, tvSelectBox.y - tvSelectBox.translationY)
        if (isRotateBounds && tvSelectBox.rotation != 0f) {
            mTempMatrix.postRotate(
                -tvSelectBox.rotation,
                tvSelectBox.width / 2f,
                tvSelectBox.height / 2f
            )
        }
        mTempMatrix.mapRect(rect)
        return rect
    }

    companion object {
        private const val TAG = "LoadingSelectBoxView"
    }

}
