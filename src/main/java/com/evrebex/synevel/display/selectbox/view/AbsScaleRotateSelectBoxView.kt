/*
 * A select-box view that inflates a dashed-bounds layout and turns two kinds of gesture into
 * phased callbacks for subclasses. Touches on the edge view go through CornerDrag, which yields a
 * touch type and a scale for start/continue/endCornerScale. Rotate-button events drive
 * start/continue/endRotate. The shared flag mIsInRotateMode is set for the length of a rotation,
 * and onTouch refuses corner drags while it is set. isCanScaleDown lets subclasses refuse
 * shrinking once a box holding tables or pictures is no larger than the minimum size.
 */
package com.evrebex.synevel.display.selectbox.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import com.evrebex.synevel.display.R
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.picture.PictureElement
import com.evrebex.synevel.display.element.table.TableElement
import com.evrebex.synevel.display.selectbox.BoundsView
import com.evrebex.synevel.display.selectbox.SelectElementUtil
import com.evrebex.synevel.display.selectbox.transform.CornerDrag
import com.evrebex.synevel.display.utils.ViewUtil
import com.evrebex.synevel.display.widget.RotateButtonView
import com.evrebex.synevel.log.NLog

abstract class AbsScaleRotateSelectBoxView<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseSelectBoxView<T>(
    context,
    attrs,
    defStyleAttr
), View.OnTouchListener, RotateButtonView.OnRotateListener {

    companion object {
        const val ROTATE_BUTTON_HEIGHT = 21.33f
        const val ROTATE_BOTTOM_LAYOUT_TOP_PADDING = 19.4f

        const val DEFAULT_OFFSET_FACTOR = 5.33f
        const val DEFAULT_BACKGROUND_RADIUS = 2.67f
        const val DEFAULT_BOTTOM_LAYOUT_TOP_PADDING = 5.33f
        private const val MIN_BOUND_SIZE = 60f
        private const val TAG = "AbsScaleRotateSelectBoxView"
    }

    /**
     * Built on first touch without synchronization, so it must only be used from one thread; it
     * keeps drag state between the events of a gesture.
     */
    private val mCornerDrag by lazy(LazyThreadSafetyMode.NONE) { CornerDrag(context) }

    /**
     * 是否处于旋转按钮操作模式
     */
    private var mIsInRotateMode = false

    /**
     * 是否横屏切换选择框角度
     */
    abstract fun isLandscapeChangeSelectBox(): Boolean

    /**
     * 开始角度操作: 手指按下时
     */
    abstract fun startRotate()

    /**
     * 角度改变: 手指按住旋转按钮拖拽操作
     */
    abstract fun continueRotate(rotation: Float)

    /**
     * 结束角度改变: 手指抬起时
     */
    abstract fun endRotate()

    /**
     * 开始缩放操作: 手指按下时
     */
    abstract fun startCornerScale(type: Int)

    /**
     * 缩放改变: 手指按住宽高角拖拽操作
     */
    abstract fun continueCornerScale(type: Int, scale: Float)

    /**
     * 结束缩放操作: 手指抬起时
     */
    abstract fun endCornerScale(type: Int)


    /**
     * The layout is attached to this view, so later findViewById calls find its children. Only
     * tvEdgeTouch gets the touch listener, so corner scaling can only start from touches on that
     * view.
     */
    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_select_box_dashed, this, true)

        val tvSelectBox = findViewById<BoundsView>(R.id.tvSelectBox)
        tvSelectBox.enableDashed()

        findViewById<View>(R.id.tvEdgeTouch).setOnTouchListener(this)

        setViewVisibility(visibility = View.GONE)
    }

    /**
     * 默认缩放圆点的背景按照这个大小来画
     */
    protected var mDefaultBackgroundRadius: Float = ViewUtil.dpToPx(context, DEFAULT_BACKGROUND_RADIUS)

    /**
     * Property initializers and init blocks run in declaration order, so mDefaultBackgroundRadius
     * is already set when the layout is inflated here.
     */
    init {
        initView()
    }

    /**
     * 四边点击
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // 处于按钮旋转模式时，不处理角拖拽
        if (mIsInRotateMode) {
            // Returning false reports the event as unconsumed, which keeps a corner drag from
            // running alongside a button rotation.
            NLog.e(TAG, "onTouch is in button rotate mode, can not handle, return false")
            return false
        }

        val action = event.actionMasked
        // Bounds are reset at the start of every gesture to the touched view's local rectangle;
        // for example, a 300×200 edge view gives 0,0,300,200.
        if (action == MotionEvent.ACTION_DOWN) {
            mCornerDrag.setOriginalBounds(
                isLandscapeChangeSelectBox(),
                0f,
                0f,
                view.width.toFloat(),
                view.height.toFloat()
            )
        }

        // 计算拖拽，touchType 为 -1 表示空闲
        mCornerDrag.handlerEvent(event)
        // Idle means the event did not land on a draggable corner, so none of the scale hooks run
        // for it.
        if (mCornerDrag.touchType == -1) {
            NLog.e(TAG, "onTouch corner drag touchType is idle, return false")
            return false
        }

        when (action) {
            MotionEvent.ACTION_DOWN -> startCornerScale(mCornerDrag.touchType)
            MotionEvent.ACTION_MOVE -> {
                // The scale comes from CornerDrag's calculation for this move. Blocking parent
                // interception keeps scrolling containers from taking over the drag partway
                // through.
                continueCornerScale(mCornerDrag.touchType, mCornerDrag.scale)
                // 移动过程不允许父view拦截
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // Only reached when the up or cancel event still reports a non-idle type.
                // Interception is handed back to the parent afterwards.
                endCornerScale(mCornerDrag.touchType)
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }

        return mCornerDrag.touchType != -1
    }

    /**
     * The flag is set before the hook so that any edge touch arriving during rotation is rejected
     * by onTouch.
     */
    override fun onRotateStart() {
        mIsInRotateMode = true
        startRotate()
    }

    override fun onRotateContinue(rotation: Float) {
        continueRotate(rotation)
    }

    /**
     * The flag is cleared only after endRotate, so corner drags stay blocked until the rotation
     * has fully finished.
     */
    override fun onRotateEnd() {
        endRotate()
        mIsInRotateMode = false
    }

    /**
     * 是否使能旋转按钮
     */
    fun enableRotateButton(enable: Boolean) {
        // A disabled button uses INVISIBLE rather than GONE, so it keeps its layout space. Its
        // listener is also removed, so no rotate callbacks arrive.
        if (enable) {
            findViewById<RotateButtonView>(R.id.btnRotate).visibility = View.VISIBLE
            findViewById<View>(R.id.tvLine).visibility = View.VISIBLE
            findViewById<RotateButtonView>(R.id.btnRotate).setOnRotateListener(this)
        } else {
            findViewById<RotateButtonView>(R.id.btnRotate).visibility = View.INVISIBLE
            findViewById<View>(R.id.tvLine).visibility = View.INVISIBLE
            findViewById<RotateButtonView>(R.id.btnRotate).setOnRotateListener(null)
        }
    }

    /**
     * 当前状态是否可以继续缩小图片，表格元素最小单元只能60*60，不允许继续缩小；
     */
    protected fun isCanScaleDown(elements: List<ElementView<*>>, scale: Float): Boolean {
        // 不是缩小，不阻拦，直接放行
        if (scale >= 1.0f) {
            // A scale of 1 or more, meaning growing or unchanged, is never blocked.
            return true
        }

        val isContainTable =
            SelectElementUtil.isContainElement(TableElement::class.java, elements)
        val isContainPicture =
            SelectElementUtil.isContainElement(PictureElement::class.java, elements)

        val tvSelectBox = findViewById<BoundsView>(R.id.tvSelectBox)

        // This is the box's size before the new scale is applied. With strict comparison, a 61×100
        // box may still shrink while a 60×100 one is refused, but only if the selection holds a
        // table or picture.
        val selectWidth = tvSelectBox.width.toFloat()
        val selectHeight = tvSelectBox.height.toFloat()

        // 表格最小只能缩小到60*60，图片最小也是60*60
        return ((!isContainTable && !isContainPicture)
                || (selectWidth > MIN_BOUND_SIZE && selectHeight > MIN_BOUND_SIZE))
    }

}
