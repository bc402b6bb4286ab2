/*
 * Hosts one floating window as a rounded card that holds a content view, a state view and optional
 * title and tool bars, and turns touches into resize, selection or drag calls on a
 * MainContract.Presenter supplied through start(). Until start() runs, each presenter call is
 * skipped by its safe call. Each touch first goes to dispatchTouchEvent: a press in a 12-unit
 * corner zone sends the whole gesture to handleCornerScale, and other touches go to SelectManager
 * and then to onTouchEvent, which reports window drags. Whenever a child or bar is set, the window
 * size is summed again and cached in mWidth and mHeight, and onLayout reports any change to
 * onLayoutChangedListener. WaterWave is drawn above the children while a selection is running.
 */
package com.jalnovo.window.ui.main

import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.evrebex.dss.extension.dp2px
import com.evrebex.dss.util.DisplayUtil
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.log.NLog
import com.jalnovo.document.PdfView
import com.jalnovo.window.R
import com.jalnovo.window.common.ui.cardview.CardView
import com.jalnovo.window.select.OnSelectListener
import com.jalnovo.window.select.OnTransformListener
import com.jalnovo.window.select.SelectManager
import com.jalnovo.window.select.TransformBean
import com.jalnovo.window.ui.OnLayoutChangedListener
import com.jalnovo.window.ui.bar.IBarView
import com.jalnovo.window.ui.bar.toolbar.ToolBarView
import com.jalnovo.window.ui.state.AbsStateView
import java.util.UUID
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Listens to its own SelectManager for transform and select callbacks and to WaterWave for the end
 * of drawing, passing most of them on to the presenter.
 */
class MainView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr), MainContract.View, OnTransformListener,
    OnSelectListener, WaterWave.OnDrawListener {

    companion object {
        private const val TAG = "MainView"
        /**
         * Radius and margin go through dp2px in init, while the elevation is given to
         * cardElevation as it stands.
         */
        private const val DEFAULT_RADIUS = 2.67f
        private const val DEFAULT_ELEVATION = 15f
        private const val DEFAULT_MARGIN = 2.67f

        /**左上*/
        private const val SCALE_DIRECTION_LEFT_TOP = 0

        /**右上*/
        private const val SCALE_DIRECTION_RIGHT_TOP = 1

        /**左下*/
        private const val SCALE_DIRECTION_LEFT_BOTTOM = 2

        /**右下*/
        private const val SCALE_DIRECTION_RIGHT_BOTTOM = 3
    }

    /**
     * Built on first use with no locking, so it must only be touched from the UI thread; this view
     * registers itself for both the scale and the select callbacks.
     */
    private val mSelectManager by lazy(LazyThreadSafetyMode.NONE) {
        SelectManager().apply {
            onScaleListener = this@MainView
            onSelectListener = this@MainView
        }
    }

    private val mWaterWave by lazy(LazyThreadSafetyMode.NONE) { WaterWave(context) }

    /**是否在错误状态*/
    override var isErrorState = false
    /**
     * When false, dispatchTouchEvent runs tryDispatchTouchEvent before the children see the event;
     * when true, onTouchEvent runs it instead, which only happens if no child consumed the event.
     */
    override var handlerInOnTouchEventMethod = false
    override var onLayoutChangedListener: OnLayoutChangedListener? = null
    private var mHeight: Int = 0
    private var mMainPresenter: MainContract.Presenter? = null
    private var mWidth: Int = 0
    /**
     * Random per instance, and sent with every touch-down so the presenter can tell which window
     * was pressed.
     */
    override val windowId: String = UUID.randomUUID().toString()
    /**
     * The new view is inserted at index 0 so that bars added later are drawn above it; assigning
     * null only clears the field and leaves the old view attached, and removeChildView does the
     * detaching.
     */
    override var contentView: View? = null
        set(value) {
            if (value != null) {
                field?.let { removeView(it) }
                field = value
                setViewRadius(value)
                addView(value, 0, createMarginParams(value))

                measureSize()
            } else {
                field = value
            }
        }
    /**
     * Left, right and bottom start at the init margin and top starts at 0; they are read only when
     * a content or state view is added, so setMargin must run before that assignment to take
     * effect.
     */
    private var mBottomMargin: Int
    private var mCornerRadius: Float
    /**
     * Raw screen coordinates of the previous event; each move delta is measured from here and the
     * field is then overwritten.
     */
    private var mLastX = 0
    private var mLastY = 0
    //边缘热区是否按下
    private var isInCorner = false
    //按下时的坐标轴
    private var mDownLastX = 0
    private var mDownLastY = 0
    // 当前的缩放轴
    private var mScaleDirection = -1
    /**
     * Previous raw position during a corner resize, kept apart from mLastX and mLastY because it
     * holds floats and is updated only in handleCornerScale.
     */
    private var mLastScaleX = 0f
    private var mLastScaleY = 0f
    private var mLeftMargin: Int
    private var mRightMargin: Int

    //attention x y 的内存引用关系
    private var pivot: PointF? = null
    private var mTopMargin: Int = 0

    /**
     * Set on touch-down and kept for the whole gesture, so a press that starts on a bar's blocked
     * area keeps the later moves away from SelectManager.
     */
    private var isTouchInBadArea = false

    /**
     * Passes zero for the first two radii and the card radius for the last two; views of other
     * types keep their own corners.
     */
    private fun setViewRadius(view: View) {
        if(view is PdfView){
            view.setRadius(0f, 0f, mCornerRadius, mCornerRadius)
        }else if (view is AbsStateView){
            view.setRadius(0f, 0f, mCornerRadius, mCornerRadius)
        }
    }

    init {
        DisplayUtil.run {
            val margin = context.dp2px(DEFAULT_MARGIN)
            mLeftMargin = margin
            mRightMargin = margin
            mBottomMargin = margin
            mCornerRadius = context.dp2px(DEFAULT_RADIUS).toFloat()
            mCornerRadius = context.dp2px(DEFAULT_RADIUS).toFloat()
            // The top margin is not set here, so it stays 0 until setMargin is called.
            cardElevation = DEFAULT_ELEVATION
        }
        radius = mCornerRadius
        setBackgroundResource(R.drawable.window_background_shape)
    }

    override var toolBarView: IBarView? = null
        set(value) {
            // Only a bar that is also a View is attached; it is added last, above the content, and
            // the cached size is summed again.
            if (value != null && value is View){
                val old = field
                if (old is View) {
                    removeView(old)
                }
                field = value
                addView(value, createParams(value))
                measureSize()
            } else {
                field = value
            }
        }

    override var stateView: View? = null
        set(value) {
            if (value != null){
                field?.let { removeView(it) }
                field = value
                setViewRadius(value)
                // Shares index 0 with contentView, so whichever of the two was assigned last sits
                // lowest.
                addView(value, 0, createMarginParams(value))
                measureSize()
            } else {
                field = value
            }
        }

    override var titleBarView: IBarView? = null
        set(value) {
            if (value != null && value is View){
                val old = field
                if (old is View) {
                    removeView(old)
                }
                field = value
                addView(value, createParams(value))
                measureSize()
            } else {
                field = value
            }
        }

    override fun onFinishInflate() {
        super.onFinishInflate()
        measureSize()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWaterWave.notifySizeChanged(w, h)
        NLog.d(TAG, "onSizeChanged w: $w, h: $h")
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Both specs are 0, which is size 0 in UNSPECIFIED mode, the same measure that measureSize
        // does; the listener is called only when the summed size differs from the cached one.
        measure(0, 0)
        if (mWidth != getTitleBarWidth() + measuredWidth + getToolBarWidth() ||
            mHeight != getTitleBarHeight() + measuredHeight + getToolBarHeight()) {
            initSize()
            onLayoutChangedListener?.onSizeChanged(mWidth, mHeight)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The wave is drawn after the children so it sits on top; a true result asks for another
        // frame, which keeps the animation running until draw returns false.
        super.dispatchDraw(canvas)
        val result = mWaterWave.draw(canvas)
        if (result){
            invalidate()
        }
    }

    override fun onDrawComplete() {
        mSelectManager.onDrawComplete()
    }

    /**
     * On a press outside the window the selection is cancelled and the event is consumed without
     * going further; every event is reported as handled.
     */
    override fun handleTouch(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            // down notify first
            val isCancel = tryCancelSelect(event.x, event.y)
            if (isCancel) return true
        }
        innerDispatchTouchEvent(event)
        return true
    }

    private fun tryCancelSelect(x: Float, y: Float): Boolean {
        // Built from the view's position in its parent plus its size and tested against the
        // event's own coordinates.
        val bounds = RectF(getX(), getY(), getX()+width, getY()+height)
        if (!bounds.contains(x, y)) {
            mSelectManager.cancel()
            return true
        }
        return false
    }

    private fun innerDispatchTouchEvent(event: MotionEvent): Boolean {
        // SelectManager gets first refusal; only when it does not consume the event is the press
        // position recorded and the move start or end sent to the listener, and its result is
        // returned unchanged.
        val result = mSelectManager.onTouch(event)
        if (!result) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    mLastX = event.rawX.toInt()
                    mLastY = event.rawY.toInt()
                    mDownLastX = mLastX
                    mDownLastY = mLastY
                    onLayoutChangedListener?.onStartMove()
                }
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {

                    onLayoutChangedListener?.onEndMove()
                }
            }
        }
        return result
    }

    /**
     * window 边缘触摸热区判定方案
     */
    private fun isTouchInCornerHotArea(event: MotionEvent): Boolean {
        val x = event.rawX
        val y = event.rawY
        // 计算当前的热区
        val location = IntArray(2)
        getLocationOnScreen(location)
        val bounds = RectF(
            location[0].toFloat(),
            location[1].toFloat(),
            location[0].toFloat() + width,
            location[1].toFloat() + height
        )
        // The four zones are checked in the order left-top, right-top, left-bottom, right-bottom,
        // and the first match sets mScaleDirection, so where zones overlap on a window under 24
        // units wide the earlier one wins.
        val hotPadding = 12.dp2px()
        //左上角热区
        val ltHot = RectF(
            bounds.left,
            bounds.top,
            bounds.left + hotPadding,
            bounds.top + hotPadding
        )
        //右上角热区
        val rtHot = RectF(
            bounds.right - hotPadding,
            bounds.top,
            bounds.right,
            bounds.top + hotPadding
        )
        //左下角热区
        val lbHot = RectF(
            bounds.left,
            bounds.bottom - hotPadding,
            bounds.left + hotPadding,
            bounds.bottom
        )
        //右下角角热区
        val rbHot = RectF(
            bounds.right - hotPadding,
            bounds.bottom - hotPadding,
            bounds.right,
            bounds.bottom
        )
        NLog.d(TAG, "x,y: $x,$y -> $bounds")
        if (ltHot.contains(x, y)) {
            NLog.d(TAG, "contain : lt $ltHot")
            mScaleDirection = SCALE_DIRECTION_LEFT_TOP
            return true
        }
        if (rtHot.contains(x, y)) {
            NLog.d(TAG, "contain : rt $rtHot")
            mScaleDirection = SCALE_DIRECTION_RIGHT_TOP
            return true
        }
        if (lbHot.contains(x, y)) {
            NLog.d(TAG, "contain : lb $lbHot")
            mScaleDirection = SCALE_DIRECTION_LEFT_BOTTOM
            return true
        }
        if (rbHot.contains(x, y)) {
            NLog.d(TAG, "contain : rb $rbHot")
            mScaleDirection = SCALE_DIRECTION_RIGHT_BOTTOM
            return true
        }
        return false
    }

    /**
     * Only the horizontal offset is used: on a left corner a move to the left enlarges, and on a
     * right corner a move to the right enlarges. For example, with content 400 wide, a left-corner
     * move of -20 gives 420/400 = 1.05, while the same move on a right corner gives 380/400 =
     * 0.95. With no corner set, the factor is always the shrinking one.
     */
    private fun onScaleContinue(offsetX: Float, offsetY: Float) {
        NLog.d(TAG, "onDragContinue $offsetX $offsetY")
        val contentBound = mMainPresenter?.getContentBounds() ?: return
        //目前就左右的偏移有效
        val contentViewW = contentBound.width().toFloat()
        val absOffsetX = abs(offsetX)
        var isScaleBig = false //放大缩小
        val direction : Int //移动级
        //判断缩放方向(左右)
        when (mScaleDirection) {
            SCALE_DIRECTION_LEFT_TOP, SCALE_DIRECTION_LEFT_BOTTOM -> {
                //向左移动了
                if (offsetX < 0) {
                    isScaleBig = true
                }
                // The left corners send direction 1, and the right corners and any other value
                // send 0.
                direction = 1
            }
            SCALE_DIRECTION_RIGHT_TOP, SCALE_DIRECTION_RIGHT_BOTTOM -> {
                if (offsetX > 0) {
                    isScaleBig = true
                }
                direction = 0
            }
            else -> {
                direction = 0
            }
        }
        val scaleValue: Float
        scaleValue = if (isScaleBig) {
            (contentViewW + absOffsetX) / contentViewW * 1.0f
        } else {
            (contentViewW - absOffsetX) / contentViewW * 1.0f
        }
        NLog.d(TAG,
            ("mScaleDirection:" + mScaleDirection + " isScaleBig:" + isScaleBig
                    + " " + pivot + ": " + pivot
                 + " sacFactor: " + scaleValue)
        )
        val transformBean = TransformBean().apply {
            this.isCanTransform = true
            this.pivotX = pivot?.x ?: 0f
            this.pivotY = pivot?.y ?: 0f
            this.scaleFactor = scaleValue
            this.direction = direction
        }
        onContinueTransform(transformBean)
    }

    /**
     * Returns the corner opposite the one being dragged, so that corner stays fixed while the
     * window scales; for example, dragging the left-top corner pins right and bottom.
     */
    private fun getPivotPointByScaleDirector(direction: Int) : PointF?{
        val contentBound = mMainPresenter?.getContentBounds() ?: return null
        val left = contentBound.left
        val top = contentBound.top
        val right = contentBound.left + contentBound.width()
        val bottom = contentBound.top + contentBound.height()
        NLog.d(TAG, "contentB: $contentBound right: $right he: $height")
        return when(direction){
            SCALE_DIRECTION_LEFT_TOP ->  {
                PointF(right, bottom)
            }
            SCALE_DIRECTION_RIGHT_TOP -> {
                PointF(left, bottom)
            }
            SCALE_DIRECTION_LEFT_BOTTOM -> {
                PointF(right, top)
            }
            SCALE_DIRECTION_RIGHT_BOTTOM -> {
                PointF(left, top)
            }
            else -> {
                null
            }
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        //不管什么时候，都要判断当前是否按下事件在边缘热区，优先级最高
        if (event.action == MotionEvent.ACTION_DOWN) {
            // Decided only on a down, so isInCorner holds for the whole gesture until
            // handleCornerScale clears it on up or cancel.
            isInCorner = isTouchInCornerHotArea(event)
        }
        //在缩放的时候拦截，保证可以触发缩放
        if (isInCorner){
            // A corner gesture returns here before super, so neither the children nor onTouchEvent
            // see it.
            return handleCornerScale(event)
        }
        if (!handlerInOnTouchEventMethod) {
            tryDispatchTouchEvent(event)
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * On a down it starts the transform, enters select without a window hit test and fixes the
     * pivot. Each move sends the raw delta since the last event, and up or cancel clears
     * isInCorner, exits select and ends the transform. It always reports the event as consumed.
     */
    private fun handleCornerScale(event: MotionEvent): Boolean {
        val x = event.rawX
        val y = event.rawY
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mLastScaleX = x
                mLastScaleY = y
                if (isInCorner) {
                    NLog.d(TAG, "down...handleCornerScale")
                    val transformBean = TransformBean()
                    mMainPresenter?.onStartTransform(transformBean)
                    mMainPresenter?.onEnterSelect(false)
                    pivot = getPivotPointByScaleDirector(mScaleDirection)
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                NLog.d(TAG, "up/cancel...handleCornerScale")
                isInCorner = false
                mMainPresenter?.onExitSelect()
                onEndTransform(TransformBean())
            }

            MotionEvent.ACTION_MOVE -> {
                if (isInCorner) {
                    NLog.d(TAG, "move...handleCornerScale")
                    onScaleContinue(x - mLastScaleX, y - mLastScaleY)
                }
                mLastScaleX = x
                mLastScaleY = y
            }
        }
        return true
    }

    private fun tryDispatchTouchEvent(event: MotionEvent) : Boolean{
        val x = event.rawX
        val y = event.rawY
        // 按下时记录是否落在标题栏或工具栏的坏区
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            // Either bar can block; a bar that is null counts as not blocking.
            isTouchInBadArea = titleBarView?.touchInBadArea(x, y) == true || toolBarView?.touchInBadArea(x, y) == true
            mMainPresenter?.notifyTouchDown(windowId, x, y)
        }
        // In the error state, or after a press on a blocked area, events are not sent to
        // SelectManager and false is returned.
        return if (!isErrorState && !isTouchInBadArea) {
            innerDispatchTouchEvent(event)
        } else false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (handlerInOnTouchEventMethod) {
            //非透传模式，自己需要执行一次
            tryDispatchTouchEvent(event)
        }
        // The drag delta uses raw screen coordinates, so moving the window under the finger does
        // not change it; for example, a last x of 100 and a current x of 112 give an offset of 12.
        val x = event.rawX.toInt()
        val y = event.rawY.toInt()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mLastX = x
                mLastY = y
                mDownLastX = x
                mDownLastY = y
                if (!isInCorner) {
                    mMainPresenter?.onStartMove()
                    onLayoutChangedListener?.onStartMove()
                }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                mMainPresenter?.onEndMove()
                onLayoutChangedListener?.onEndMove()
                // Reported at the end of every drag, including a cancel.
                AnalyzeProxy.onEvent("whiteboard_move_window_tools")
            }
            MotionEvent.ACTION_MOVE -> {
                val offsetX = x - mLastX
                val offsetY = y - mLastY
                if (!isInCorner) {
                    mMainPresenter?.onContinueMove(offsetX.toFloat(), offsetY.toFloat())
                    onLayoutChangedListener?.onContinueMove(offsetX, offsetY)
                }
                mLastX = x
                mLastY = y
            }
        }
        return true
    }

    override fun show(isShow: Boolean, x: Float, y: Float) {
        isVisible = isShow
        // Passing Float.MIN_VALUE for either coordinate keeps the current position and only
        // changes visibility.
        if (x != Float.MIN_VALUE && y != Float.MIN_VALUE){
            setX(x)
            setY(y)
        }
    }

    override fun requestLayout(x: Float, y: Float, width: Int, height: Int) {
        // The position is rounded to whole pixels, so 10.6 becomes 11.0.
        setX(x.roundToInt().toFloat())
        setY(y.roundToInt().toFloat())
        // Resizing is skipped only when both sizes are negative, which includes MATCH_PARENT (-1)
        // and WRAP_CONTENT (-2) for both; a single negative value is still applied.
        if(width < 0 && height < 0) return
        val params = run {
            val p = layoutParams
            // The existing FrameLayout params are changed in place and assigned back, since
            // assigning layoutParams is what requests a new layout; any other params type is
            // replaced, and its margins and gravity are lost.
            if(p != null && p is FrameLayout.LayoutParams) {
                p.width = width
                p.height = height
                p
            }else {
                FrameLayout.LayoutParams(width, height)
            }
        }
        layoutParams = params
    }

    override fun start(presenter: MainContract.Presenter) {
        this.mMainPresenter = presenter
    }

    override fun asView(): View = this

    override val mainWidth: Int
        get() {
            NLog.d(TAG, "getMainWidth mWidth: $mWidth")
            return mWidth
        }

    override val mainHeight: Int
        get() {
            NLog.d(TAG, "getMainHeight mHeight: $mHeight")
            return mHeight
        }

    override fun setMargin(left: Int, top: Int, right: Int, bottom: Int) {
        mLeftMargin = left
        mTopMargin = top
        mRightMargin = right
        mBottomMargin = bottom
    }

    /**
     * The matching property is cleared first, and because its setter does not detach a null value,
     * removeView is then called for every view passed in, matched or not.
     */
    override fun removeChildView(view: View) {
        when(view){
            stateView -> stateView = null
            contentView -> contentView = null
            titleBarView -> titleBarView = null
            toolBarView -> toolBarView = null
        }
        removeView(view)
    }

    override fun onPivotChange(pivotX: Float, pivotY: Float) {
    }

    override fun onStartTransform(bean: TransformBean) {
        mMainPresenter?.onStartTransform(bean)
    }

    /**
     * After each step the tool bar, if it is a ToolBarView, refreshes its window name display.
     */
    override fun onContinueTransform(bean: TransformBean) {
        mMainPresenter?.onContinueTransform(bean)
        if (toolBarView is ToolBarView){
            (toolBarView as ToolBarView).updateWindowNameShow()
        }
    }

    override fun onEndTransform(bean: TransformBean) {
        mMainPresenter?.onEndTransform(true, bean)
    }

    override fun onStartSelect(x: Float, y: Float) {
        // The wave starts from the selection point with this view as its listener, and invalidate
        // starts the redraw loop in dispatchDraw.
        mWaterWave.start(x, y, listener = this@MainView)
        mMainPresenter?.onStartSelect()
        invalidate()
    }

    override fun onEndSelect() {
        mMainPresenter?.onEndSelect()
    }

    override fun onCancelSelect() {
        mWaterWave.cancel()
        mMainPresenter?.onCancelSelect()
    }

    override fun onEnterSelect(isNeedHitWindow: Boolean) {
        mMainPresenter?.onEnterSelect(isNeedHitWindow)
    }

    override fun onExitSelect() {
        mWaterWave.stop()
        mMainPresenter?.onExitSelect()
    }

    /**
     * Gives the bar sizes plus the four margins, which the window needs beyond its content; for
     * example, bars 0 and 48 wide with side margins of 4 each give a width of 56.
     */
    override fun getSizeWithoutContent(): Pair<Int, Int> {
        val width = getTitleBarWidth() + getToolBarWidth() + mLeftMargin + mRightMargin
        val height = getTitleBarHeight() + getToolBarHeight() + mTopMargin + mBottomMargin
        return Pair(width, height)
    }

    private fun measureSize(){
        // Size 0 with UNSPECIFIED lets children report their natural size.
        val matchSpace = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        measure(matchSpace, matchSpace)
        initSize()
    }

    /**
     * Sums title bar, measured body and tool bar on each axis; for example, a title bar 0 wide, a
     * body 300 wide and a tool bar 48 wide give mWidth 348. A bar that is null adds 0.
     */
    private fun initSize(width: Int = measuredWidth, height: Int = measuredHeight){
        mWidth = getTitleBarWidth() + width + getToolBarWidth()
        mHeight = getTitleBarHeight() + height + getToolBarHeight()
        NLog.d(TAG, "initSize mWidth: $mWidth, mHeight: $mHeight, width: $width, height: $height")
    }

    private fun getTitleBarWidth(): Int = titleBarView?.getValidBarWidth() ?: 0

    private fun getTitleBarHeight(): Int = titleBarView?.getValidBarHeight() ?: 0

    private fun getToolBarWidth(): Int = toolBarView?.getValidBarWidth() ?: 0

    private fun getToolBarHeight(): Int = toolBarView?.getValidBarHeight() ?: 0

    /**
     * Changes the params object returned by createParams, which may be the view's own, and applies
     * the margins in effect at this moment.
     */
    private fun createMarginParams(view: View) : FrameLayout.LayoutParams {
        val params = createParams(view)
        params.topMargin = mTopMargin
        params.leftMargin = mLeftMargin
        params.rightMargin = mRightMargin
        params.bottomMargin = mBottomMargin
        params.gravity = Gravity.BOTTOM
        return params
    }

    private fun createParams(view: View) : FrameLayout.LayoutParams {
        // A view that already has FrameLayout params keeps that same object; any other view gets
        // new WRAP_CONTENT params.
        return if(view.layoutParams !is FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }else {
            view.layoutParams as FrameLayout.LayoutParams
        }
    }
}
