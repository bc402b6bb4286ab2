/*
 * Shows a strip of add and remove icons beside a table, one strip per orientation: vertical for
 * rows, horizontal for columns. updateView rebuilds the children from the table's element bean.
 * For each row or column, scaled by the slide's content scale, it places an add icon at the edge
 * before it and a remove icon at its middle, then one more add icon after the last. Each icon is
 * recorded in mButtonList with its index and operation, and clicks are forwarded to the row or
 * column listener. onMeasure sizes the strip from the length added up during that build, so
 * updateView must run before layout for the size to be right.
 */
package com.evrebex.synevel.display.selectbox.table

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.evrebex.synevel.display.R
import com.evrebex.synevel.display.element.table.TableElement
import com.evrebex.synevel.display.element.table.bean.TableBean
import com.evrebex.synevel.display.utils.ViewUtil
import com.evrebex.synevel.log.NLog

/**
 * 该类主要作用是构建表格的行列增删结构
 */
class RowColumnView @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    /**
     * The operation codes stored in ButtonInfo.operate and switched on when a click is dispatched;
     * DEFAULT_LIMIT_TIME is in milliseconds.
     */
    companion object {
        private const val TAG = "RowColumnView"
        private const val ADD_ROW = 0
        private const val SUB_ROW = 1
        private const val ADD_COLUMN = 2
        private const val SUB_COLUMN = 3
        private const val DEFAULT_LIMIT_TIME = 1000L
    }

    /**
     * The setter only calls invalidate, so the icons are not rebuilt until updateView is called.
     */
    var mTable: TableElement? = null
        set(value) {
            field = value
            invalidate()
        }

    private
    /**
     * Only one listener of each kind is held; setting a new one replaces the old.
     */
    var mColumnListener: OnAddSubColumnListener? = null
    private var mRowListener: OnAddSubRowListener? = null
    /**
     * mIconNormalSize is the strip's thickness across its direction; mIconHotSize is each icon's
     * length along it and is subtracted from every margin.
     */
    private val mIconNormalSize = ViewUtil.dpToPx(context, 10.67f).toInt()
    private val mIconHotSize = ViewUtil.dpToPx(context, 16f).toInt()
    /**
     * Filled in by addColumnChildView and addRowChildView and read by onMeasure; both are 0 until
     * the first build.
     */
    private var mRealHorizontalWidth = 0
    private var mRealVerticalHeight = 0
    /**
     * Scaled row or column lengths below these hide the add icon (16dp) or the remove icon (32dp).
     */
    private val mAddIconHideMargin = ViewUtil.dpToPx(context, 16f).toInt()
    private val mSubIconHideMargin = ViewUtil.dpToPx(context, 32f).toInt()
    /**
     * Rebuilt on every updateView, in the same order as the child views.
     */
    private val mButtonList = mutableListOf<ButtonInfo>()
    /**
     * One timestamp shared by all buttons, so the throttle spans every icon, not each one
     * separately.
     */
    private var mLastClickTime = 0L

    /**
     * The parent measure runs first, then its result is overridden with the thickness across the
     * strip and the length added up during the last build.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (orientation == VERTICAL) {
            setMeasuredDimension(mIconNormalSize, mRealVerticalHeight)
        } else {
            setMeasuredDimension(mRealHorizontalWidth, mIconNormalSize)
        }
        setBackgroundResource(R.drawable.add_sub_row_column_view_background)
    }

    /**
     * Clearing the list and the child views first keeps repeated calls from stacking duplicate
     * icons.
     */
    fun updateView() {
        mButtonList.clear()
        removeAllViews()
        val tableBean = mTable?.elementBean
        if (tableBean == null) {
            NLog.e(TAG, "updateView: table is null")
            return
        }
        // The !! calls require both the table and its slide to be non-null, or this throws. The
        // scale turns the bean's unscaled sizes into on-screen pixels.
        val roamScale = mTable!!.slide!!.getParentContentScale()
        NLog.i(TAG, "roamScale: $roamScale")
        //1.循环添加增行/列，减行/列按钮
        //2.设置是否隐藏，设置距离，设置监听
        //3.添加增行在第一个，然后减行加在下面，然后循环加完
        if (orientation == VERTICAL) {
            addRowChildView(tableBean, roamScale)
        } else {
            addColumnChildView(tableBean, roamScale)
        }

        // Listeners are attached only after every button has been registered, because this loop
        // walks mButtonList.
        addAllButtonClickListener()
    }

    //增删行
    private fun addRowChildView(tableBean: TableBean, scaleY: Float) {
        // Worked case at density 1 (hot 16, add limit 16, remove limit 32), with scaled rows 100
        // and 40. Row 0 gives add margin 0 and remove margin 34, for a running length of 66. Row 1
        // gives add margin 34 and remove margin 4, for 136. The final add icon takes it to 156,
        // which is the rows' total of 140 plus one icon.
        mRealVerticalHeight = 0
        val rows = tableBean.rows
        if (rows.isNullOrEmpty()) return
        NLog.d(TAG, "start addRowChildView")
        var preRowHeight = 0
        rows.forEachIndexed { index, row ->
            val realRowHeight = (row.height * scaleY).toInt()
            val isSubVisible = isSubBtnVisible(realRowHeight)
            // After an icon of hot size, this margin puts the next icon's top edge on the previous
            // row's midpoint plus half a row, which is the row boundary. It goes negative when
            // half a row is shorter than an icon, pulling the icon back to overlap.
            val preMargin = preRowHeight / 2 - mIconHotSize
            var marginLeftPre = preMargin
            val marginLeftCur = realRowHeight / 2 - mIconHotSize
            var isAddVisible = true

            //首行的添加行按钮的上边距是0
            if (index == 0) {
                marginLeftPre = 0
            } else {
                //前一个和这一个都不隐藏时才显示
                isAddVisible = isAddBtnVisible(preRowHeight) && isAddBtnVisible(realRowHeight)
            }
            NLog.d(
                TAG, "$index(row)-> rowHeight: ${row.height} realRowHeight: $realRowHeight"
            )
            NLog.d(TAG, "$index(row)-> preMargin: $preMargin curMargin: $marginLeftCur")
            NLog.d(TAG, "$index(row)-> add visible: $isAddVisible sub visible: $isSubVisible")
            if (index >= 0) {
                val addRowButton = getAddIconView(marginTop = marginLeftPre)
                addView(addRowButton)
                addAddRowButton(index, addRowButton)
                // INVISIBLE rather than GONE, so hidden icons keep their space and later icons
                // stay aligned with the rows.
                if (!isAddVisible) {
                    invisibleBtn(addRowButton)
                }
                (addRowButton.layoutParams as LayoutParams).let {
                    mRealVerticalHeight += it.height + marginLeftPre
                }
                val subRowButton = getSubIconView(marginTop = marginLeftCur)
                addView(subRowButton)
                addSubRowButton(index, subRowButton)
                if (!isSubVisible) {
                    invisibleBtn(subRowButton)
                }
                (subRowButton.layoutParams as LayoutParams).let {
                    mRealVerticalHeight += it.height + marginLeftCur
                }
            }
            if (index == rows.size - 1) {
                NLog.d(TAG, "最后一行")
                //最后放加按钮
                val lastAddView = getAddIconView(marginTop = marginLeftCur)
                addView(lastAddView)
                // Gets position rows.size, meaning append after the last row. It is never hidden.
                addAddRowButton(index + 1, lastAddView)
                (lastAddView.layoutParams as LayoutParams).let {
                    mRealVerticalHeight += it.height + marginLeftCur
                }
                NLog.d(TAG, "last height = $mRealVerticalHeight")
            }
            preRowHeight = realRowHeight
        }
        // With one row of scaled height h, the length is about h + 16dp, so the whole strip hides
        // when h is at most about 16dp.
        if (mRealVerticalHeight <= mIconHotSize * 2) {
            NLog.d(TAG, "放不下两个ICON隐藏")
            visibility = INVISIBLE
        } else {
            visibility = VISIBLE
        }
    }

    //增删列
    private fun addColumnChildView(tableBean: TableBean, scaleX: Float) {
        // Mirrors addRowChildView along the width, using left margins and the column widths in
        // place of row heights.
        mRealHorizontalWidth = 0
        val columnWidths = tableBean.columnWidths
        if (columnWidths.isNullOrEmpty()) return
        NLog.d(TAG, "start addColumnChildView")
        var preColumnWidth = 0
        // Declared outside the loop, so index 0 keeps its initial true. Each later column
        // overwrites it from its two neighbours.
        var isAddVisible = true
        columnWidths.forEachIndexed { index, columnWidth ->
            val realColumnWidth = (columnWidth * scaleX).toInt()
            val isSubVisible = isSubBtnVisible(realColumnWidth)
            val preMargin = preColumnWidth / 2 - mIconHotSize
            var marginLeftPre = preMargin
            val marginLeftCur = realColumnWidth / 2 - mIconHotSize
            //首列的添加列按钮的左边距是0
            if (index == 0) {
                marginLeftPre = 0
            } else {
                //前一个和这一个都不隐藏时才显示
                isAddVisible = isAddBtnVisible(preColumnWidth) && isAddBtnVisible(realColumnWidth)
            }
            NLog.d(
                TAG, "$index(column)--> columnWidth: ${columnWidth} realWidth: $realColumnWidth"
            )
            NLog.d(TAG, "$index(column) -> preMargin: $preMargin curMargin: $marginLeftCur")
            NLog.d(TAG, "$index(column) -> add visible: $isAddVisible sub visible: $isSubVisible")
            if (index >= 0) {
                val addColumnButton = getAddIconView(marginLeft = marginLeftPre, isColumn = true)
                addView(addColumnButton)
                addAddColumnButton(index, addColumnButton)
                (addColumnButton.layoutParams as LayoutParams).let {
                    mRealHorizontalWidth += it.width + marginLeftPre
                }
                if (!isAddVisible) {
                    invisibleBtn(addColumnButton)
                }
                val subColumnButton = getSubIconView(marginLeft = marginLeftCur, isColumn = true)
                addView(subColumnButton)
                addSubColumnButton(index, subColumnButton)
                (subColumnButton.layoutParams as LayoutParams).let {
                    mRealHorizontalWidth += it.width + marginLeftCur
                }
                if (!isSubVisible) {
                    invisibleBtn(subColumnButton)
                }
            }
            if (index == columnWidths.size - 1) {
                NLog.d(TAG, "最后一列")
                val lastAddView = getAddIconView(marginLeft = marginLeftCur, isColumn = true)
                addView(lastAddView)
                // Gets position columnWidths.size, meaning append after the last column. Its
                // visibility is never tested.
                addAddColumnButton(index + 1, lastAddView)
                (lastAddView.layoutParams as LayoutParams).let {
                    mRealHorizontalWidth += it.width + marginLeftCur
                }
                NLog.d(TAG, "last width = $mRealHorizontalWidth")
            }
            preColumnWidth = realColumnWidth
        }
        if (mRealHorizontalWidth <= mIconHotSize * 2) {
            NLog.d(TAG, "放不下两个ICON隐藏")
            visibility = INVISIBLE
        } else {
            visibility = VISIBLE
        }
    }

    /**
     * The icon is mIconHotSize long along the strip and mIconNormalSize across it. Row strips use
     * only marginTop and column strips only marginLeft. CENTER leaves the drawable unscaled within
     * that box.
     */
    private fun getAddIconView(
        marginTop: Int = 0, marginLeft: Int = 0, isColumn: Boolean = false
    ): ImageView {
        val addIconView = ImageView(context)
        addIconView.setImageResource(R.drawable.selectbox_table_add_selector)
        addIconView.scaleType = ImageView.ScaleType.CENTER
        val lp = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )
        if (isColumn) {
            lp.width = mIconHotSize
            lp.height = mIconNormalSize
        } else {
            lp.width = mIconNormalSize
            lp.height = mIconHotSize
        }
        lp.setMargins(marginLeft, marginTop, 0, 0)
        addIconView.layoutParams = lp
        return addIconView
    }

    /**
     * Same sizing and margins as getAddIconView; only the drawable differs.
     */
    private fun getSubIconView(
        marginTop: Int = 0, marginLeft: Int = 0, isColumn: Boolean = false
    ): ImageView {
        val subIconView = ImageView(context)
        subIconView.setImageResource(R.drawable.selectbox_table_sub_selector)
        subIconView.scaleType = ImageView.ScaleType.CENTER
        val lp = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )
        if (isColumn) {
            lp.width = mIconHotSize
            lp.height = mIconNormalSize
        } else {
            lp.width = mIconNormalSize
            lp.height = mIconHotSize
        }
        lp.setMargins(marginLeft, marginTop, 0, 0)
        subIconView.layoutParams = lp
        return subIconView
    }


    /**
     * Add buttons at index i carry position i, inserting before row or column i. Remove buttons
     * carry the index of the item they delete.
     */
    private fun addAddRowButton(pos: Int, button: ImageView) {
        val buttonInfo = ButtonInfo(pos, ADD_ROW, button)
        mButtonList.add(buttonInfo)
    }

    private fun addSubRowButton(pos: Int, button: ImageView) {
        val buttonInfo = ButtonInfo(pos, SUB_ROW, button)
        mButtonList.add(buttonInfo)
    }

    private fun addAddColumnButton(pos: Int, button: ImageView) {
        val buttonInfo = ButtonInfo(pos, ADD_COLUMN, button)
        mButtonList.add(buttonInfo)
    }

    private fun addSubColumnButton(pos: Int, button: ImageView) {
        val buttonInfo = ButtonInfo(pos, SUB_COLUMN, button)
        mButtonList.add(buttonInfo)
    }

    /**
     * Each click passes the one-second throttle first, then dispatches on the operation code. If
     * the matching listener is null, the click does nothing.
     */
    private fun addAllButtonClickListener() {
        mButtonList.forEach { buttonInfo ->
            buttonInfo.button.setOnClickListener {
                if (!enableClickDelay()) {
                    NLog.d(TAG, "click ${buttonInfo.position} delay 1s, return")
                    return@setOnClickListener
                }
                val position = buttonInfo.position
                NLog.d(TAG, "click $position [mode: ${buttonInfo.operate}]")
                when (buttonInfo.operate) {
                    ADD_ROW -> mRowListener?.onAddRow(position)
                    SUB_ROW -> mRowListener?.onSubRow(position)
                    ADD_COLUMN -> mColumnListener?.onAddColumn(position)
                    SUB_COLUMN -> mColumnListener?.onSubColumn(position)
                }
            }
        }
    }

    fun addColumnListener(listener: OnAddSubColumnListener) {
        this.mColumnListener = listener
    }

    fun addRowListener(listener: OnAddSubRowListener) {
        this.mRowListener = listener
    }

    /**
     * Buttons keep their click handlers, but dispatch becomes a no-op until listeners are set
     * again.
     */
    fun removeListener() {
        mRowListener = null
        mColumnListener = null
    }

    /**
     * The argument is a scaled row height or column width, not a margin. The check is strict, so
     * exactly 16dp still shows the icon.
     */
    private fun isAddBtnVisible(margin: Int): Boolean {
        return if (margin < mAddIconHideMargin) {
            NLog.d(TAG, "margin:$margin super add btn limit $mAddIconHideMargin")
            false
        } else {
            true
        }
    }

    /**
     * Same test as isAddBtnVisible against the 32dp limit, applied to the item's own length.
     */
    private fun isSubBtnVisible(margin: Int): Boolean {
        return if (margin < mSubIconHideMargin) {
            NLog.d(TAG, "margin:$margin super sub btn limit: $mSubIconHideMargin ")
            false
        } else {
            true
        }
    }

    /**
     * Ties a child icon to the index it acts on and one of the four operation codes.
     */
    data class ButtonInfo(
        val position: Int,
        val operate: Int,
        val button: ImageView,
    )

    private fun invisibleBtn(button: ImageView) {
        button.visibility = View.INVISIBLE
    }

    interface OnAddSubColumnListener {
        fun onAddColumn(position: Int)//列宽数组的位置
        fun onSubColumn(position: Int)
    }

    interface OnAddSubRowListener {
        fun onAddRow(position: Int)//行数组的位置
        fun onSubRow(position: Int)
    }

    /**
     * Uses the monotonic clock, so wall-clock changes do not affect it. The timestamp moves only
     * on an accepted click. Example: clicks at 5000 ms, 5600 ms and 6000 ms give accepted,
     * rejected, then accepted, because 6000 − 5000 is not below 1000.
     */
    private fun enableClickDelay(
        delay: Long = DEFAULT_LIMIT_TIME,
    ): Boolean {
        val curTime = SystemClock.elapsedRealtime()
        if (curTime - mLastClickTime < delay) {
            return false
        }
        mLastClickTime = curTime
        return true
    }
}
