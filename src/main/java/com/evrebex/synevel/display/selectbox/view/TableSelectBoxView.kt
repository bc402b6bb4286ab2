/*
 * Shows a dashed selection frame for a selected table, with a bar of edit, color, move, copy and
 * delete buttons, and turns taps, drags and row or column edits into calls on the registered
 * OnTableSelectBoxClickListener objects. show takes the first TableElement among the presenter's
 * selected elements, connects the row and column views to it and places the button bar under the
 * dashed bounds, waiting for a layout pass if the bar has no width yet. The edit button's selected
 * flag is the edit state: while it is set, a touch down inside the frame is intercepted, dragging
 * a table line resizes the table, and listeners are told on release. Transforms outside edit state
 * and corner scaling hide the bar and lay it out again when they end, and rotation callbacks do
 * nothing.
 */
package com.evrebex.synevel.display.selectbox.view

import android.content.Context
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.GridLayout
import android.widget.LinearLayout

import com.evrebex.synevel.display.R
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.select.TransformBean
import com.evrebex.synevel.display.element.table.TableElement
import com.evrebex.synevel.display.selectbox.color.ColorPickView
import com.evrebex.synevel.display.selectbox.listener.OnSelectBoxClickListener
import com.evrebex.synevel.display.selectbox.listener.OnSelectBoxTransformListener
import com.evrebex.synevel.display.selectbox.listener.OnSelectBoxVisibilityListener
import com.evrebex.synevel.display.selectbox.table.RowColumnView
import com.evrebex.synevel.display.undoredo.bean.ContainerBean
import com.evrebex.synevel.display.utils.ViewUtil
import com.evrebex.synevel.log.NLog
import kotlin.math.abs
import kotlinx.android.synthetic.main.layout_select_box_table_button.view.*

/**
 * 表格编辑框
 */
class TableSelectBoxView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AbsDashedSelectBoxView<TableSelectBoxView.OnTableSelectBoxClickListener>(context, attrs, defStyleAttr),
    IConfig, View.OnClickListener,
    ColorPickView.OnColorPickListener {

    /**
     * last触摸事件的x
     */
    private var mLastX = 0F

    /**
     * last触摸事件的y
     */
    private var mLastY = 0F

    // Container bean read from the table when a drag on a table line starts; on release it goes to
    // onUpdateWidthAndHeight as the state before the drag.
    private var mOldContainerBean: ContainerBean? = null

    /**
     * 表格元素
     */
    private var mTableElement: TableElement? = null

    /**
     * 当前点击的行列线，如果为空说明没有点击到
     */
    private var mHitRowColumnLine: MutableList<Int> = mutableListOf()

    // Selection saved when a line drag starts, so the frame can be shown again for the same
    // elements 50 ms after release; hide(false) keeps this list and hide(true) empties it.
    private val mTempElements by lazy(LazyThreadSafetyMode.NONE) {
        ArrayList<ElementView<*>>()
    }

    /**
     * 添加行和删除行的监听
     */
    private val mOnAddSubRowListener = object : RowColumnView.OnAddSubRowListener {
        // Sends the row position to every listener together with the current table. The row view
        // only gets this listener from initEditRowColumnView, which show calls after it has found
        // a table.
        override fun onAddRow(position: Int) {
            NLog.d(TAG, "onAddRow: add $position row")
            for (listener in mOnSelectBoxClickListeners) {
                listener.onAddRow(mTableElement!!, position)
            }
        }

        override fun onSubRow(position: Int) {
            NLog.d(TAG, "onSubRow: sub $position row")
            for (listener in mOnSelectBoxClickListeners) {
                listener.onSubRow(mTableElement!!, position)
            }
        }
    }

    /**
     * 添加列和删除列的监听
     */
    private val mOnAddSubColumnListener = object : RowColumnView.OnAddSubColumnListener {
        // Same as the row listener, but for column positions coming from the column view.
        override fun onAddColumn(position: Int) {
            NLog.d(TAG, "onAddColumn: add $position column")
            for (listener in mOnSelectBoxClickListeners) {
                listener.onAddColumn(mTableElement!!, position)
            }
        }

        override fun onSubColumn(position: Int) {
            NLog.d(TAG, "onSubColumn sub $position column")
            for (listener in mOnSelectBoxClickListeners) {
                listener.onSubColumn(mTableElement!!, position)
            }
        }
    }

    init {
        // Must run before any button field is used, because the inflate in initView creates those
        // views.
        initView()
    }

    /**
     * 初始化按钮视图
     */
    private fun initView() {
        // attachToRoot is true, so the inflated buttons, color picker and row and column views
        // become children of this view, and the synthetic fields find them here.
        LayoutInflater.from(context).inflate(R.layout.layout_select_box_table_button, this, true)
        btnEdit.setOnClickListener(this)
        btnColor.setOnClickListener(this)
        btnMove.setOnClickListener(this)
        btnCopy.setOnClickListener(this)
        btnDelete.setOnClickListener(this)
        ltColorPick.setColorPickListener(this)
    }

    // Edit and color are toggles driven by their own isSelected flags, and opening one closes the
    // other. Move, copy and delete only pass the current selection on to the listeners.
    override fun onClick(view: View) {
        if (view == btnEdit) {
            NLog.d(TAG, "onClick btnEdit isSelected: ${btnEdit.isSelected}")
            if (!btnEdit.isSelected) {
                showEditRowColumnView()
                // Opening the row and column editor closes the color picker, so only one panel is
                // open at a time.
                showColorPickView(false)
            } else {
                showEditRowColumnView(false)
            }
        } else if (view == btnColor) {
            NLog.d(TAG, "onClick btnColor isSelected: ${btnColor.isSelected}")
            if (!btnColor.isSelected) {
                showColorPickView(true)
                tryLayoutColorPickView() // 重新布局颜色选择框；表格大小可能会改变
                // Closing the editor clears btnEdit.isSelected, which also ends edit state because
                // isInEditState reads that flag.
                showEditRowColumnView(false)

                //更新选中的颜色
                mTableElement?.let {
                    // Marks the swatch that matches the table's current stroke color.
                    ltColorPick.setButtonSelectedByColor(it.strokeColor)
                }
            } else {
                showColorPickView(false)
            }
        } else if (view == btnMove) {
            for (listener in mOnSelectBoxClickListeners) {
                listener.onMove(baseSelectBoxPresenter.getSelectElements(), tvSelectBox.getBounds())
            }
        } else if (view == btnCopy) {
            // Copies the selection into a new list before hide, so listeners get the elements as
            // they were when the button was pressed, even if hiding changes the presenter's list.
            val elements = mutableListOf<ElementView<*>>()
            elements.addAll(baseSelectBoxPresenter.getSelectElements())
            hide()
            for (listener in mOnSelectBoxClickListeners) {
                listener.onCopy(elements)
            }
        } else if (view == btnDelete) {
            for (listener in mOnSelectBoxClickListeners) {
                listener.onDelete(baseSelectBoxPresenter.getSelectElements())
            }
        }
    }

    // Does nothing when no table is set. Otherwise each listener gets the table and the color, and
    // the canvas is asked to redraw after each one.
    override fun colorPicked(color: Int) {
        for (listener in mOnSelectBoxClickListeners) {
            mTableElement?.let {
                listener.onUpdateColor(it, color)
                tvElementsCanvas.postInvalidate()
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

    override fun addOnSelectBoxClickListener(listener: OnTableSelectBoxClickListener) {
        mOnSelectBoxClickListeners.add(listener)
    }

    override fun removeOnSelectBoxClickListener(listener: OnTableSelectBoxClickListener) {
        mOnSelectBoxClickListeners.remove(listener)
    }

    /**
     * 表格处于编辑状态且按下点在编辑框内时拦截事件
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Only a down event that lands inside the frame while in edit state is taken over. Android
        // then sends the rest of that gesture to onTouchEvent instead of to the children.
        return event.actionMasked == MotionEvent.ACTION_DOWN && isInEditState() && isHitSelectBox(
            event.x, event.y
        )
    }

    /**
     * 拦截触摸事件，控制只能拖动特定位置进行表格大小的改变
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        //如果不是编辑状态直接返回，目前没有接入外部的触摸事件，如果表格时旋转状态，那么触摸的裁剪框
        //是不准的，所以我们在按下事件判断是否在编辑状态下，非编辑状态直接返回，也不进行事件拦截消费，所以
        //这里正常情况下不会走进来
        if (!isInEditState()) {
            // Outside edit state, default View handling applies.
            return super.onTouchEvent(event)
        } else {
            if (mTableElement == null) {
                NLog.e(TAG, "onTouchEvent table element is null, can not handle")
                // Returning false on the down event means this view gets no further events for
                // that gesture.
                return false
            }
        }

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                //判断是否在裁剪框范围，不在就直接不管了
                if (!isHitSelectBox(event.x, event.y)) {
                    // A down event outside the frame is not consumed, so the gesture is left to
                    // other views.
                    return false
                }

                //记录按下的位置
                mLastX = event.x
                mLastY = event.y
                NLog.d(TAG, "onTouchEvent down event x: $mLastX, y: $mLastY")

                //获取变化的线
                val hitRowColumnLine = getPointerInCellLinePosition(event.x, event.y)
                //如果没有点击到线就直接返回
                if (hitRowColumnLine[0] == -1 && hitRowColumnLine[1] == -1) {
                    // The hit array holds the row line index first and the column line index
                    // second, with -1 meaning no hit. If both are -1 the gesture is consumed, but
                    // mHitRowColumnLine stays empty, so later move and up events return early.
                    return true
                }
                //如果点击到线，记录行列线
                mHitRowColumnLine = hitRowColumnLine.toMutableList()

                //点击到内容区域隐藏DashedSelectBoxView
                hide(false)
                // hide(false) hides the frame but keeps edit state and mTempElements. It also
                // detaches the row and column listeners, which show adds back after release.
                NLog.d(TAG, "onTouchEvent hitRow: ${mHitRowColumnLine[0]}, hitColumn: ${mHitRowColumnLine[1]}")
                // Saved before any dragTableLineToChangeTableSize call, so it holds the size from
                // before the drag.
                mOldContainerBean = mTableElement!!.containerBean

                // Clear first so a leftover list from an earlier drag cannot add its elements a
                // second time.
                mTempElements.clear()
                mTempElements.addAll(baseSelectBoxPresenter.getSelectElements())
            }
            // Release and cancel are handled the same way. Resizing, snapshots and undo records
            // are left to the listener.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                //up时修改宽高，转快照以及加入撤销的事件交给外面处理
                // 如果没点行列线就不处理
                if (mHitRowColumnLine.isEmpty()) {
                    return true
                }
                // Emptying the hit list ends the drag, so move events after this one are ignored.
                mHitRowColumnLine.clear()

                if (mOldContainerBean != null) {
                    for (listener in mOnSelectBoxClickListeners) {
                        //修改表格宽高，外面处理转快照和撤销撤销
                        listener.onUpdateWidthAndHeight(mTableElement!!, mOldContainerBean!!)
                    }
                }
                // After 50 ms the frame is shown again for the saved elements with the current
                // display type, which also reconnects the row and column listeners. The list is
                // then emptied.
                postDelayed({
                    //编辑完成后更新编辑框大小
                    show(mDisplayType, mTempElements)
                    mTempElements.clear()
                }, 50)

                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // 如果没点行列线就不处理
                if (mHitRowColumnLine.isEmpty()) {
                    return true
                }

                // Offsets are measured from the previous event, not from the down point, so each
                // move applies only the new distance. Example: down at x=100, then moves to 104
                // and 107, give offsets of 4 and then 3.
                val offsetX = event.x - mLastX
                val offsetY = event.y - mLastY

                mTableElement?.elementBean?.let {
                    if (mHitRowColumnLine.isNotEmpty()) {
                        val hitRowLine = mHitRowColumnLine[0]
                        var hitColumnLine = mHitRowColumnLine[1]
                        //同时命中行线和列线
                        if (hitRowLine != -1 && hitColumnLine != -1) {
                            //只处理拖动行线
                            NLog.d(TAG, "onTouchEvent hitRowLine: $hitRowLine, hitColumnLine: $hitColumnLine")
                            // A touch on a point where a row line and a column line cross moves
                            // only the row line. Example: a hit of [2, 3] becomes
                            // dragTableLineToChangeTableSize(2, -1, dx, dy).
                            hitColumnLine = -1
                        }

                        // Moves with no change in position skip the resize call.
                        if (offsetX != 0F || offsetY != 0F) {
                            mTableElement?.dragTableLineToChangeTableSize(hitRowLine, hitColumnLine, offsetX, offsetY)
                        }
                    }
                }

                mLastX = event.x
                mLastY = event.y
                return true
            }
        }
        // Any other action, such as a second pointer going down, is consumed and does nothing.
        return true
    }

    // The base class handles every type. For the button background type, the bar, the normal color
    // grid and the color plate each get a new rounded drawable in that color; the plate uses a
    // fixed 6.67dp radius.
    override fun setColorResource(type: String, res: Int) {
        super.setColorResource(type, res)
        if (type == "select_box_button_bg_color") {
            ltButton.background = GradientDrawable().apply {
                setColor(resources.getColor(res))
                cornerRadius = mDefaultBackgroundRadius
            }

            ltColorPick.findViewById<GridLayout>(R.id.ltNormalColor).background = GradientDrawable().apply {
                setColor(resources.getColor(res))
                cornerRadius = mDefaultBackgroundRadius
            }

            ltColorPick.findViewById<View>(R.id.colorPlateView).background = GradientDrawable().apply {
                setColor(resources.getColor(res))
                cornerRadius = ViewUtil.dpToPx(context, 6.67F)
            }
        }
    }

    // Sets the icon shown above the text of the matching button; any other type only reaches the
    // base class.
    override fun setDrawableResource(type: String, res: Int) {
        super.setDrawableResource(type, res)
        when (type) {
            "copy_button" -> btnCopy.setCompoundDrawablesWithIntrinsicBounds(0, res, 0, 0)
            "delete_button" -> btnDelete.setCompoundDrawablesWithIntrinsicBounds(0, res, 0, 0)
            "edit_table_button" -> btnEdit.setCompoundDrawablesWithIntrinsicBounds(0, res, 0, 0)
            "move_button" -> btnMove.setCompoundDrawablesWithIntrinsicBounds(0, res, 0, 0)
        }
    }

    // Turns the edit and color buttons on or off together, and drops their click listeners when
    // off. mEnableEdit also controls showColorPickView, and isCanOpenColor reads the color
    // button's visibility.
    override fun enableEdit(enable: Boolean) {
        mEnableEdit = enable
        if (enable) {
            setViewVisibility(btnEdit, View.VISIBLE)
            btnEdit.setOnClickListener(this)
            setViewVisibility(btnColor, View.VISIBLE)
            btnColor.setOnClickListener(this)
        } else {
            setViewVisibility(btnEdit, View.GONE)
            btnEdit.setOnClickListener(null)
            setViewVisibility(btnColor, View.GONE)
            btnColor.setOnClickListener(null)
        }
    }

    // Shows or hides the move button and connects or drops its click handling.
    override fun enableMove(enable: Boolean) {
        if (enable) {
            setViewVisibility(btnMove, View.VISIBLE)
            btnMove.setOnClickListener(this)
        } else {
            setViewVisibility(btnMove, View.GONE)
            btnMove.setOnClickListener(null)
        }
    }

    override fun asView(): View {
        return this
    }

    // The base class runs first so the presenter's selection is current. If the selection has no
    // table, the method returns with mTableElement null, the panels are not set up, and
    // onTouchEvent refuses to act in edit state.
    override fun show(type: String, elements: MutableList<ElementView<*>>) {
        super.show(type, elements)
        mTableElement = getTableElement()
        NLog.d(TAG, "show table element: $mTableElement")
        if (mTableElement == null) {
            NLog.e(TAG, "show mTableElement is null, please check error")
            return
        }

        // 初始化rowView和columnView的数据
        initEditRowColumnView()
        mTableElement?.let {
            ltColorPick.setButtonSelectedByColor(it.strokeColor)
        }
        //尝试布局按钮视图
        tryPostLayoutButtonView()
    }

    override fun hide() {
        hide(true)
    }

    // Every hide hides the base frame and detaches the row and column listeners. Only a full hide
    // also leaves edit state and empties the saved selection; a line drag uses the lighter form.
    private fun hide(isResetEditState: Boolean) {
        super.hide()
        ltRowView.removeListener()
        ltColumnView.removeListener()
        NLog.d(TAG, "hide isResetEditState: $isResetEditState")
        if (isResetEditState) {
            showEditRowColumnView(false)
            mTempElements.clear()
        }
    }

    /**
     * 开始拖动
     *
     * @param bean 拖动的bean
     *
     * @return 返回true消费
     */
    override fun startTransform(bean: TransformBean): Boolean {
        // In edit state the transform is consumed without moving anything, so the whole table
        // cannot be dragged while its lines are being edited.
        if (isInEditState()) {
            return true
        }
        //隐藏按钮
        setViewVisibility(ltButton, View.GONE)
        //隐藏取色器
        showColorPickView(false)
        return super.startTransform(bean)
    }

    /**
     * 继续转换
     *
     * @param bean 拖动的bean
     *
     * @return 返回true消费
     */
    override fun continueTransform(bean: TransformBean): Boolean {
        // Matches startTransform: in edit state the move is consumed and the base class is
        // skipped.
        if (isInEditState()) {
            return true
        }
        return super.continueTransform(bean)
    }

    /**
     * 转换结束
     *
     * @param bean 拖动的bean
     *
     * @return 返回true消费
     */
    override fun endTransform(bean: TransformBean): Boolean {
        // The base class always finishes the transform, even in edit state, and then the button
        // bar is placed again.
        val result = super.endTransform(bean)
        //显示按钮
        tryPostLayoutButtonView()
        return result
    }

    // Left empty, so rotating the frame has no effect on a table.
    override fun startRotate() {
        //table不支持旋转布局
    }

    override fun continueRotate(rotation: Float) {
        //table不支持旋转布局
    }

    override fun endRotate() {
    }

    /**
     * 开始拖动
     */
    override fun startCornerScale(type: Int) {
        // Hides the bar and closes both panels before scaling. Closing the editor also ends edit
        // state.
        setViewVisibility(ltButton, View.GONE)
        showEditRowColumnView(false)
        showColorPickView(false)
        super.startCornerScale(type)
    }

    override fun endCornerScale(type: Int) {
        // Places the bar again at the bounds reached after scaling.
        super.endCornerScale(type)
        tryPostLayoutButtonView()
    }

    /**
     * 按id模拟点击对应的按钮
     *
     * @param id
     */
    fun performClick(id: Int) {
        // Compares the id with each button's id; an id that matches no button is ignored. Clicks
        // go through the normal click path, so they toggle state just as a tap would.
        when (id) {
            btnEdit.id -> {
                btnEdit.performClick()
            }
            btnColor.id -> {
                btnColor.performClick()
            }
            btnMove.id -> {
                btnMove.performClick()
            }
            btnCopy.id -> {
                btnCopy.performClick()
            }
            btnDelete.id -> {
                btnDelete.performClick()
            }
        }
    }

    /**
     * 是否处于编辑状态
     */
    private fun isInEditState() = btnEdit.isSelected


    /**
     * 获取表格元素，如果有的话
     */
    private fun getTableElement(): TableElement? {
        // Returns the first TableElement in selection order; any other tables in the selection are
        // not looked at.
        baseSelectBoxPresenter.getSelectElements().forEach {
            if (it is TableElement) {
                NLog.d(TAG, "getTableElement element: $it")
                return it
            }
        }
        return null
    }


    /**
     * 将按钮视图布局到合适的位置，按钮还没有宽度时等它布局后再处理
     */
    private fun tryPostLayoutButtonView() {
        // A width of 0 means the bar has not been measured yet. It is made invisible, unless a
        // transform is running, and placed after the next layout pass.
        if (ltButton.width == 0) {
            if (!baseSelectBoxPresenter.isTransform()) {
                ltButton.visibility = INVISIBLE
            }
            ltButton.post {
                layoutButtonView()
            }
            return
        }
        layoutButtonView()
    }

    /**
     * 将按钮视图布局到合适的位置，在下面居中显示
     */
    private fun layoutButtonView() {
        //如果当前正在变换就不显示按钮视图
        if (baseSelectBoxPresenter.isTransform()) {
            // During a transform the bar is removed from layout. endTransform and endCornerScale
            // call this again when the transform is over.
            ltButton.visibility = GONE
            NLog.w(TAG, "layoutButtonView is transform can not to handle, set button gone")
            return
        }

        ltButton.visibility = VISIBLE
        // The bar is centered under the dashed bounds. Example: left 100, right 300 and a bar 80
        // wide give x = 200 - 40 = 160.
        val dashedOffsetBounds = getDashedOffsetBounds()

        // 计算btnView左上角坐标；横向居中显示
        val buttonViewX = (dashedOffsetBounds.right + dashedOffsetBounds.left) / 2 - ltButton.width / 2
        // 垂直方向：基本水平时距离dashedOffsetBounds 5.33dp，否则19.4dp
        val buttonViewY = dashedOffsetBounds.bottom + if (abs(tvSelectBox.rotation % 90) < 1) {
            // The gap is small when the rotation is within 1 degree of a multiple of 90. Example:
            // 0, 90 and -90.5 (remainder -0.5) give 5.33dp, while 45 gives 19.4dp.
            ViewUtil.dpToPx(context, 5.33F)
        } else {
            ViewUtil.dpToPx(context, 19.4F)
        }
        ViewUtil.setViewXYParams(ltButton, buttonViewX, buttonViewY)

        // The color picker hangs below the bar, so it moves every time the bar moves.
        tryLayoutColorPickView()

        //行列视图与编辑框之间的间距
        val rowColumnDiff = ViewUtil.dpToPx(context, 5.33F)
        // The row view sits 5.33dp to the left of the frame and the column view 5.33dp above it,
        // both measured from the frame's own x and y.
        val tableX = tvSelectBox.x
        val tableY = tvSelectBox.y
        // Half the 5.33dp gap minus the frame stroke. Example: if 2.665dp is 8px and the stroke is
        // 2px, the row and column views start 6px before the frame's edge.
        val offsetY = ViewUtil.dpToPx(context, 2.665F) - tvSelectBox.getStrokeWidth()

        //布局行view
        ViewUtil.setViewParams(
                ltRowView,
                tableX - rowColumnDiff - ltRowView.width,
                tableY - offsetY,
                0F,
                rowColumnDiff + ltRowView.width,
                -rowColumnDiff
        )

        //布局列view
        ViewUtil.setViewParams(
                ltColumnView,
                tableX - offsetY,
                tableY - rowColumnDiff - ltColumnView.height,
                0F,
                -rowColumnDiff,
                rowColumnDiff + ltColumnView.height
        )

        // In edit state, showing the panels again refreshes them from the table through
        // updateView.
        if (isInEditState()) {
            showEditRowColumnView()
        }
    }

    /**
     * 将颜色选择框布局到颜色按钮下方
     */
    private fun tryLayoutColorPickView() {
        // When the color button is hidden there is no anchor, so the picker is not moved.
        if (!isCanOpenColor()) {
            NLog.i(TAG, "tryLayoutColorPickView can not open color, return")
            return
        }

        // Posted, so the sizes below are read after the current layout pass. The normal color grid
        // is centered under the color button. Example: bar x 100, button x 40, grid 200 wide and
        // button 50 wide give 100 + 40 - 100 + 25 = 65.
        ltColorPick.post {
            //颜色pick背景距离父ViewLayout距离
            val colorPickViewDiffX = ltButton.x + btnColor.x - ltColorPick.findViewById<GridLayout>(R.id.ltNormalColor).width / 2f + btnColor.width / 2f
            val colorPickViewDiffY = ltButton.y + ltButton.height + ViewUtil.dpToPx(context, 5.33F)
            ViewUtil.setViewXYParams(ltColorPick, colorPickViewDiffX, colorPickViewDiffY)
        }
    }


    /**
     * 初始化RowColumnView
     */
    private fun initEditRowColumnView() {
        // Rows are listed vertically on the left and columns horizontally on top, both reading
        // from the same table.
        ltRowView.mTable = mTableElement
        ltRowView.setOrientation(LinearLayout.VERTICAL)

        ltColumnView.mTable = mTableElement
        ltColumnView.setOrientation(LinearLayout.HORIZONTAL)

        // Listeners are added on every show and removed on every hide, so each show-hide pair
        // stays balanced.
        ltRowView.addRowListener(mOnAddSubRowListener)
        ltColumnView.addColumnListener(mOnAddSubColumnListener)
    }

    /**
     * 显示RowColumnView
     *
     * @param isShow 是否显示
     */
    private fun showEditRowColumnView(isShow: Boolean = true) {
        // This flag is the edit state itself. onInterceptTouchEvent, onTouchEvent and the
        // transform callbacks all read it through isInEditState.
        btnEdit.isSelected = isShow
        NLog.d(TAG, "showEditRowColumnView btnEdit.isSelected: ${btnEdit.isSelected}")
        if (isShow) {
            ltRowView.visibility = VISIBLE
            ltRowView.updateView()
            ltColumnView.visibility = VISIBLE
            ltColumnView.updateView()
        } else {
            ltRowView.visibility = INVISIBLE
            ltColumnView.visibility = INVISIBLE
        }
    }

    /**
     * 显示ColorPickView
     *
     * @param isShow 是否显示
     */
    private fun showColorPickView(isShow: Boolean = true) {
        // When editing is disabled the picker is neither shown nor hidden, and btnColor.isSelected
        // stays as it was.
        if (!mEnableEdit) {
            NLog.i(TAG, "showColorPickView no enable edit, can not run")
            return
        }

        btnColor.isSelected = isShow
        if (isShow) {
            ltColorPick.visibility = VISIBLE
        } else {
            ltColorPick.visibility = INVISIBLE
        }
    }

    /**
     * 能否打开colorPickViw
     */
    private fun isCanOpenColor(): Boolean {
        // Reads visibility only, so a button turned off by enableEdit cannot be used to place the
        // picker.
        return btnColor.visibility == VISIBLE
    }

    /**
     * 根据屏幕位置获取表格线（行、列）位置
     *
     * @param x 屏幕x坐标
     * @param y 屏幕y坐标
     *
     * @return 允许映射的行列线
     */
    private fun getPointerInCellLinePosition(x: Float, y: Float): Array<Int> {
        //编辑框内容到外边缘的padding，不包含strokeWidth
        val padding = ViewUtil.dpToPx(context, 5.33F)
        //获取strokeWidth
        val boxStrokeWidth = tvSelectBox.getStrokeWidth()
        //获取原始线值
        val tableStrokeWidth = mTableElement!!.strokeThickness
        val strokeThickness = mTableElement!!.strokeThickness
        NLog.d(TAG, "stroke thickness: ${strokeThickness / 2}  padding: $padding bosStrokeWidth: $boxStrokeWidth")

        //命中范围
        val slop = ViewUtil.dpToPx(context, 10.67F) - tableStrokeWidth
        //坐标系切换为tvSelectBox
        val touchX = x - tvSelectBox.x - padding - boxStrokeWidth - tableStrokeWidth / 2
        // Moves the touch into the table's content coordinates by subtracting the frame position,
        // the 5.33dp padding, the frame stroke and half the table stroke. Example: x 200, frame x
        // 50, padding 8, stroke 2 and thickness 4 give 200 - 50 - 8 - 2 - 2 = 138.
        val touchY = y - tvSelectBox.y - padding - boxStrokeWidth - tableStrokeWidth / 2
        //获取缩放比
        val elementsCanvasScale = mTableElement!!.slide!!.getParentContentScale()

        // The hit range is 10.67dp less the table stroke, so thicker lines get a narrower range.
        // Example: 32px less a thickness of 4 is 28. The range is passed with the slide's content
        // scale, and the result holds row then column, with -1 for no hit.
        return mTableElement!!.elementBean.findPointInRowColumnLine(touchX, touchY, slop.toFloat(), elementsCanvasScale)
    }

    // Adds table callbacks to the base listener. onUpdateWidthAndHeight gets the bean saved at the
    // start of a line drag, and the row and column callbacks get the position reported by the row
    // or column view.
    interface OnTableSelectBoxClickListener : OnSelectBoxClickListener {
        /**
         * 编辑表格状态回调
         *
         * @param elements 选择的所有元素
         */
        fun onEdit(elements: List<ElementView<*>>)

        /**
         * 移动状态回调
         *
         * @param elements 选择的所有元素
         * @param bounds box的bounds
         */
        fun onMove(elements: List<ElementView<*>>, bounds: RectF)

        /**
         * 复制状态回调
         *
         * @param elements 选择的所有元素
         */
        fun onCopy(elements: List<ElementView<*>>)

        /**
         * 删除状态回调
         *
         * @param elements 选择的所有元素
         */
        fun onDelete(elements: List<ElementView<*>>)

        /**
         * 添加行
         *
         * @param rowNum 行号
         */
        fun onAddRow(element: TableElement, rowNum: Int)

        /**
         * 减少行
         *
         * @param rowNum 行号
         */
        fun onSubRow(element: TableElement, rowNum: Int)

        /**
         * 添加列
         *
         * @param columnNum 列号
         */
        fun onAddColumn(element: TableElement, columnNum: Int)

        /**
         * 减少列
         *
         * @param columnNum  列号
         */
        fun onSubColumn(element: TableElement, columnNum: Int)

        /**
         * 更新颜色
         *
         * @param element 当前要修改颜色的表格
         * @param color 颜色值
         */
        fun onUpdateColor(element: TableElement, color: Int)

        /**
         * 更新控件宽高
         *
         * @param element 当前要修改宽高的表格
         * @param oldContainerBean 变化前的旧数据
         */
        fun onUpdateWidthAndHeight(element: TableElement, oldContainerBean: ContainerBean)
    }

    companion object {
        private const val TAG = "TableSelectBoxView"
    }
}
