/*
 * Selection box for picture elements. It places a row of crop, move, copy and delete buttons under
 * the dashed frame and runs a crop sub-state through a CropBorderLayout overlay. Button clicks and
 * crop callbacks go to every registered OnPictureSelectBoxClickListener. A crop is applied to the
 * element before listeners receive the old and new clip bounds. The button row is hidden while a
 * transform, corner scale or rotation runs and placed again when it ends. saveState and
 * restoreState work as a pair: saveState leaves crop mode and remembers it, and restoreState
 * enters crop mode again.
 */
package com.evrebex.synevel.display.selectbox.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import com.evrebex.synevel.display.R
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.picture.PictureElement
import com.evrebex.synevel.display.element.select.TransformBean
import com.evrebex.synevel.display.extension.ContentOffset
import com.evrebex.synevel.display.selectbox.BoundsView
import com.evrebex.synevel.display.selectbox.ElementsCanvasView
import com.evrebex.synevel.display.selectbox.crop.CropBorderLayout
import com.evrebex.synevel.display.selectbox.listener.OnSelectBoxClickListener
import com.evrebex.synevel.display.utils.TransformUtil
import com.evrebex.synevel.display.utils.ViewUtil
import com.evrebex.synevel.log.NLog
import kotlin.math.abs
import kotlin.math.ceil

class PictureSelectBoxView @JvmOverloads constructor (
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): AbsDashedSelectBoxView<PictureSelectBoxView.OnPictureSelectBoxClickListener>(context, attrs, defStyleAttr), View.OnClickListener,
    CropBorderLayout.OnCropListener, ISubState {

    companion object {
        private const val TAG = "PictureSelectBoxView"
    }

    /**
     * Set by saveState to whether crop mode was active; restoreState reads it and then resets it
     * to false.
     */
    private var mIsInSaveState = false

    /**
     * Lazy with no locking, so it must only be touched from one thread; the first access is in
     * initView, during construction.
     */
    private val mCropBorderLayout by lazy(LazyThreadSafetyMode.NONE) {
        CropBorderLayout(context)
    }

    init {
        initView()
    }

    @SuppressLint("InflateParams")
    private fun initView() {
        // Inflated with attachToRoot false and then added by hand; the buttons are later found by
        // id through this view.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_select_box_picture_button, this, false)
        addView(view)

        findViewById<TextView>(R.id.btnCrop).setOnClickListener(this)
        findViewById<TextView>(R.id.btnMove).setOnClickListener(this)
        findViewById<TextView>(R.id.btnCopy).setOnClickListener(this)
        findViewById<TextView>(R.id.btnDelete).setOnClickListener(this)

        // Lets crop confirm, cancel, scale and move events from the overlay reach the handlers
        // below, which pass them on to the listeners.
        mCropBorderLayout.addOnCropListener(this)
    }

    /**
     * While cropping, returns false so the base class's move, scale and rotate gesture handling
     * never acts on the frame under the overlay.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // 在截图阶段，不处理更多手势逻辑
        if (isSubState) {
            return false
        }
        return super.onTouch(view, event)
    }

    override fun onCropOk(bounds: RectF) {
        val element = getPictureElement()
        // Both clip regions are copied into new RectFs, so the "old" value stays fixed whatever
        // crop does to clipRegion, and listeners get separate before and after snapshots.
        val oldClipBounds = RectF(element.clipRegion)
        element.crop(bounds)
        val newClipBounds = RectF(element.clipRegion)
        mOnSelectBoxClickListeners.forEach {
            it.onConfirmCrop(newClipBounds, oldClipBounds, element)
        }
    }

    /**
     * isClickType is false when this is reached through exitCrop rather than from the overlay.
     */
    override fun onCropCancel(isClickType: Boolean) {
        val element = getPictureElement()
        mOnSelectBoxClickListeners.forEach {
            it.onCancelCrop(isClickType, element)
        }
    }

    override fun onCropScale() {
        mOnSelectBoxClickListeners.forEach {
            it.onScaleCropBounds()
        }
    }

    override fun onCropMove() {
        mOnSelectBoxClickListeners.forEach {
            it.onMoveCropBounds()
        }
    }

    override val isSubState: Boolean
        get() = mCropBorderLayout.isInCopyState()

    override fun saveState() {
        // Snapshot taken before exitCrop, which hides the overlay and so would turn isSubState
        // false.
        mIsInSaveState = isSubState
        NLog.d(TAG, "saveState mIsInSaveState: $mIsInSaveState")
        if (mIsInSaveState) {
            // Passing false hides the overlay without sending onCancelCrop to listeners.
            exitCrop(false)
        }
    }

    override fun restoreState() {
        NLog.d(TAG, "restoreState mIsInSaveState: $mIsInSaveState")
        if (mIsInSaveState) {
            enterCrop()
        }
        // Reset so that a second restoreState with no saveState before it does nothing.
        mIsInSaveState = false
    }

    /**
     * Always reports the sub-state as exited, even when crop mode was not active.
     */
    override fun exitSubState(isNotifyReselect: Boolean): Boolean {
        exitCrop(isNotifyReselect)
        return true
    }

    override fun onClick(view: View) {
        // Each button is found again by id on every click and compared with the clicked view.
        if (view == findViewById<TextView>(R.id.btnCrop)) {
            mOnSelectBoxClickListeners.forEach {
                it.onCrop(baseSelectBoxPresenter.getSelectElements())
            }
            // Listeners are notified before the overlay is shown.
            enterCrop()
        } else if (view == findViewById<TextView>(R.id.btnMove)) {
            mOnSelectBoxClickListeners.forEach {
                it.onMove(baseSelectBoxPresenter.getSelectElements(), findViewById<BoundsView>(R.id.tvSelectBox).getBounds())
            }
        } else if (view == findViewById<TextView>(R.id.btnCopy)) {
            // The selection is copied into a new list before hide(), so listeners get the elements
            // selected at click time, whatever hide does to the presenter's list.
            val elements = mutableListOf<ElementView<*>>()
            elements.addAll(baseSelectBoxPresenter.getSelectElements())
            hide()
            mOnSelectBoxClickListeners.forEach {
                it.onCopy(elements)
            }
        } else if (view == findViewById<TextView>(R.id.btnDelete)) {
            mOnSelectBoxClickListeners.forEach {
                it.onDelete(baseSelectBoxPresenter.getSelectElements())
            }
        }
    }

    override fun addOnSelectBoxClickListener(listener: OnPictureSelectBoxClickListener) {
        mOnSelectBoxClickListeners.add(listener)
    }

    override fun removeOnSelectBoxClickListener(listener: OnPictureSelectBoxClickListener) {
        mOnSelectBoxClickListeners.remove(listener)
    }

    override fun setColorResource(type: String, @ColorRes res: Int) {
        super.setColorResource(type, res)
        // Builds a solid rounded background for the button row, using the default corner radius.
        if (type == "select_box_button_bg_color") {
            val shape = GradientDrawable()
            shape.setColor(resources.getColor(res))
            shape.cornerRadius = mDefaultBackgroundRadius
            findViewById<LinearLayout>(R.id.ltButton).background = shape
        }
    }

    override fun setDrawableResource(type: String, @DrawableRes res: Int) {
        super.setDrawableResource(type, res)
        // Each key sets the top compound drawable of one button; "edit_button" maps to the crop
        // button. Other keys reach only the superclass.
        when (type) {
            "copy_button" -> {
                findViewById<TextView>(R.id.btnCopy).setCompoundDrawablesWithIntrinsicBounds(0, res, 0, 0)
            }

            "delete_button" -> {
                findViewById<TextView>(R.id.btnDelete).setCompoundDrawablesWithIntrinsicBounds(0, res, 0, 0)
            }

            "move_button" -> {
                findViewById<TextView>(R.id.btnMove).setCompoundDrawablesWithIntrinsicBounds(0, res, 0, 0)
            }

            "edit_button" -> {
                findViewById<TextView>(R.id.btnCrop).setCompoundDrawablesWithIntrinsicBounds(0, res, 0, 0)
            }
        }
    }

    override fun enableEdit(enable: Boolean) {
        // Stored so that later tryEnableEdit calls from show can only narrow this setting, never
        // override it.
        mEnableEdit = enable
        tryEnableEdit(enable)
    }

    /**
     * 是放由编辑功能决定的。如果没有编辑功能，那么隐藏编辑按钮
     */
    private fun tryEnableEdit(enable: Boolean) {
        // The crop button is shown only when both the stored flag and the argument are true. For
        // example, show with two elements passes false and hides it even when editing is enabled.
        // Clearing the click listener keeps the hidden button inert.
        val isRealEnable = if (mEnableEdit) enable else false
        NLog.d(TAG, "tryEnableEdit enable: $enable, isRealEnable: $isRealEnable")
        if (isRealEnable) {
            setViewVisibility(findViewById<TextView>(R.id.btnCrop), View.VISIBLE)
            findViewById<TextView>(R.id.btnCrop).setOnClickListener(this)
        } else {
            setViewVisibility(findViewById<TextView>(R.id.btnCrop), View.GONE)
            findViewById<TextView>(R.id.btnCrop).setOnClickListener(null)
        }
    }

    /**
     * Unlike enableEdit, nothing is stored here, so show does not reapply it.
     */
    override fun enableMove(enable: Boolean) {
        if (enable) {
            setViewVisibility(findViewById<TextView>(R.id.btnMove), View.VISIBLE)
            findViewById<TextView>(R.id.btnMove).setOnClickListener(this)
        } else {
            setViewVisibility(findViewById<TextView>(R.id.btnMove), View.GONE)
            findViewById<TextView>(R.id.btnMove).setOnClickListener(null)
        }
    }

    override fun show(type: String, elements: MutableList<ElementView<*>>) {
        super.show(type, elements)
        // Crop is offered only for exactly one selected element, which matches getPictureElement
        // reading index 0.
        val enable = elements.size == 1
        tryEnableEdit(enable)
        tryPostLayoutButtonView()
        findViewById<ElementsCanvasView>(R.id.tvElementsCanvas).postInvalidate()
    }

    override fun startTransform(bean: TransformBean): Boolean {
        // The row is hidden for the whole gesture so it never floats at a stale position;
        // endTransform places it again.
        setViewVisibility(findViewById<LinearLayout>(R.id.ltButton), View.GONE)
        return super.startTransform(bean)
    }

    override fun endTransform(bean: TransformBean): Boolean {
        val result = super.endTransform(bean)
        tryPostLayoutButtonView()
        return result
    }

    override fun startCornerScale(type: Int) {
        setViewVisibility(findViewById<LinearLayout>(R.id.ltButton), View.GONE)
        super.startCornerScale(type)
    }

    override fun endCornerScale(type: Int) {
        super.endCornerScale(type)
        tryPostLayoutButtonView()
    }

    override fun startRotate() {
        setViewVisibility(findViewById<LinearLayout>(R.id.ltButton), View.GONE)
        super.startRotate()
    }

    override fun endRotate() {
        super.endRotate()
        tryPostLayoutButtonView()
    }

    /**
     * 尝试测量布局按钮位置
     * 布局可能没有初始化，无法获取宽高，延迟调用即可
     */
    private fun tryPostLayoutButtonView() {
        // A width of 0 means the row has not been measured. INVISIBLE keeps it in the layout so it
        // gets a width, and post runs the positioning after the next layout pass. During a
        // transform its visibility is left alone.
        if (findViewById<LinearLayout>(R.id.ltButton).width == 0) {
            // 未进行过初始化
            // 这里一直显示出来占宽度（InVisible），否则我们无法计算它的宽度
            if (!baseSelectBoxPresenter.isTransform()) {
                // 且没有操作缩放框
                findViewById<LinearLayout>(R.id.ltButton).visibility = View.INVISIBLE
            }
            findViewById<LinearLayout>(R.id.ltButton).post {
                layoutButtonView()
            }
        } else {
            layoutButtonView()
        }
    }

    /**
     * 变换过程中隐藏操作按钮，否则按虚线框位置布局操作按钮
     */
    private fun layoutButtonView() {
        // Both branches set visibility, so every call leaves the row either GONE (transforming) or
        // VISIBLE (placed).
        if (baseSelectBoxPresenter.isTransform()) {
            findViewById<LinearLayout>(R.id.ltButton).visibility = View.GONE
            NLog.w(TAG, "layoutButtonView is transform can not to handle, set button gone")
            return
        } else {
            findViewById<LinearLayout>(R.id.ltButton).visibility = VISIBLE
        }

        val rectF = getDashedOffsetBounds()
        // Centres the row on the dashed bounds. For example, left 100, right 300 and row width 80
        // give 200 − 40 = 160. The width is halved with integer division.
        val x = (rectF.right + rectF.left).div(2).minus(
            findViewById<LinearLayout>(R.id.ltButton).width.div(2)
        )
        // 注意，这里拿虚线减去间距的bounds来计算；一定要考虑它的旋转角度，否则可能遮挡控制点
        var degree = findViewById<BoundsView>(R.id.tvSelectBox).rotation % 360
        // Kotlin's % keeps the sign, so −90 becomes 270 and the angle ends up in [0, 360).
        if (degree < 0) {
            // 逆时针转换成顺时针
            degree += 360
        }
        // Gap below the dashed bottom. 180° is checked first and gets 19.4dp. Angles whose
        // remainder mod 90 is under 1 (0, 90, 90.5, 270) get 5.33dp. All others, such as 45 or
        // 89.5, get 19.4dp, so the row clears the rotated control points.
        val y = when {
            degree == 180f -> {
                rectF.bottom.plus(ViewUtil.dpToPx(context, 19.4f))
            }

            abs(degree % 90) < 1f -> {
                rectF.bottom.plus(ViewUtil.dpToPx(context, 5.33f))
            }

            else -> {
                rectF.bottom.plus(ViewUtil.dpToPx(context, 19.4f))
            }
        }
        ViewUtil.setViewXYParams(findViewById<LinearLayout>(R.id.ltButton), x, y)
    }

    private fun enterCrop() {
        // Hides every select-box view, the button row and the element canvas, so only the crop
        // overlay is visible.
        setAllViewVisibility(false)
        setViewVisibility(findViewById<LinearLayout>(R.id.ltButton), View.GONE)
        setViewVisibility(findViewById<ElementsCanvasView>(R.id.tvElementsCanvas), View.GONE)
        mCropBorderLayout.tryAddView(this)
        val bounds = baseSelectBoxPresenter.getElementBounds()
        // On null, the views are already hidden and the overlay has been added, but show is never
        // called.
        if (bounds == null) {
            NLog.e(TAG, "enterCrop bounds is null, can not to crop")
            return
        }
        val element = getPictureElement()

        val originalBounds = RectF()
        // For an element that was cropped before, the outer limit is its uncropped bounds, mapped
        // in place in mapRect from canvas to screen with the presenter's offset and scale. Width
        // and height are rounded up (199.2 becomes 200). Otherwise the current bounds are used.
        if (element.isHasCrop) {
            val contentOffset = ContentOffset()
            contentOffset.x = baseSelectBoxPresenter.contentOffsetX
            contentOffset.y = baseSelectBoxPresenter.contentOffsetY
            val mapRect = element.cropOriginalBounds
            TransformUtil.canvasToScreenCoordinatesMapRect(
                mapRect, contentOffset, baseSelectBoxPresenter.contentScale
            )
            // 考虑缩放，这里再调整一次
            originalBounds.set(
                mapRect.left,
                mapRect.top,
                mapRect.left + ceil(mapRect.width().toDouble()).toFloat(),
                mapRect.top + ceil(mapRect.height().toDouble()).toFloat()
            )
        } else {
            originalBounds.set(bounds)
        }
        // The frame's rotation is passed so the overlay matches the rotated element.
        mCropBorderLayout.show(findViewById<BoundsView>(R.id.tvSelectBox).rotation, element, bounds, originalBounds)
    }

    /**
     * By default, hiding is followed by onCropCancel(false), which tells listeners the crop ended
     * without a click.
     */
    private fun exitCrop(isNotifyReselect: Boolean = true) {
        mCropBorderLayout.hide()
        if (isNotifyReselect) {
            onCropCancel(false)
        }
    }

    private fun getPictureElement(): PictureElement {
        // Throws if the selection is empty or its first entry is not a PictureElement; callers
        // rely on show limiting crop to one element.
        return baseSelectBoxPresenter.getSelectElements()[0] as PictureElement
    }

    /**
     * Callbacks for the four buttons and the crop overlay; crop events carry the element that was
     * being cropped.
     */
    interface OnPictureSelectBoxClickListener: OnSelectBoxClickListener {
        fun onCrop(elements: List<ElementView<*>>)

        fun onCopy(elements: List<ElementView<*>>)

        fun onDelete(elements: List<ElementView<*>>)

        fun onMove(elements: List<ElementView<*>>, bounds: RectF)

        fun onScaleCropBounds()

        fun onMoveCropBounds()

        fun onConfirmCrop(newClipBounds: RectF, oldClipBounds: RectF, element: PictureElement)

        fun onCancelCrop(isClickType: Boolean, element: PictureElement)
    }
}
