/*
 * Renders a horizontal row of home menu entries from a list of ItemMenu. setUpMenuItems must run
 * before showHomeMenuView, or nothing is drawn because the list starts empty. Each entry view
 * takes its item's id, which lets the click callback, the red dot lookup and focus restore find
 * entries by that id. Entries flagged with a down arrow also report through a separate arrow
 * callback, which fires on touch release over the text area or when the arrow area gains focus.
 */
package com.evrebex.captain.fenranor.ui.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.appcompat.widget.AppCompatImageView
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.dimen
import com.synevel.logger.AppLogger

/**
 *   首页的菜单布局
 */
class HomeMenuView : LinearLayout {

    companion object {
        private const val TAG = "HomeMenuView"
    }

    /**
     * Stores the caller's list itself rather than a copy, so changes the caller makes later appear
     * at the next showHomeMenuView.
     */
    private var mMenuItems: ArrayList<ItemMenu> = ArrayList()

    constructor(context: Context?) : super(context) {
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        initViews()
    }


    private fun initViews() {
        orientation = HORIZONTAL
    }

    @SuppressLint("ClickableViewAccessibility")
    fun showHomeMenuView() {
        // Clears the previous entries so that repeated calls rebuild the row instead of appending
        // duplicates.
        removeAllViews()
        // For an empty list the range 0..-1 is empty, so the row stays blank.
        for (menuItemIndex in 0..mMenuItems.size - 1) {
            // Inflated without a parent, so the root's XML layout attributes are dropped; that is
            // why layout params are set explicitly below.
            val itemMenuView = LayoutInflater.from(context).inflate(
                    R.layout.listview_item_menu, null);

            itemMenuView.findViewById<AppCompatImageView>(R.id.itemMenuImageView)
                    .setImageResource(mMenuItems[menuItemIndex].icon)


            itemMenuView.findViewById<TextView>(R.id.itemMenuTextView).text =
                    context.getString(mMenuItems[menuItemIndex].text)

            // The click listener below passes it.id, so the click callback receives the item's id,
            // not an index.
            itemMenuView.id = mMenuItems[menuItemIndex].id

            val layoutParams = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = dimen(context, R.dimen._23px)
            layoutParams.rightMargin = dimen(context, R.dimen._47px)
            itemMenuView.layoutParams = layoutParams

            itemMenuView.setOnClickListener { mMenuItemClickListener?.invoke(it.id) }
            if (mMenuItems[menuItemIndex].isShowDownArrow) {
                itemMenuView.findViewById<FrameLayout>(R.id.itemDownArrowLayout)
                        .visibility =
                        VISIBLE
                // Fires the arrow callback whenever the arrow area gains focus, for example after
                // pressing D-pad down from the entry.
                itemMenuView.findViewById<FrameLayout>(R.id.itemDownArrowLayout)
                        .setOnFocusChangeListener { v, hasFocus ->
                            if (hasFocus) {
                                ActionLogger.i(TAG,
                                        "item menu focus change listener",
                                        "hasFocus:$hasFocus menuItemIndex=$menuItemIndex")
                                mMenuItemArrowClickListener?.invoke(mMenuItems[menuItemIndex].id, itemMenuView)
                            }
                        }

                // Returning true consumes touches on the text area, so those touches reach the
                // arrow callback rather than the entry's click listener. The arrow image's pressed
                // look follows the finger, and ACTION_CANCEL only clears it without firing.
                itemMenuView.findViewById<LinearLayout>(R.id.itemMenuTextLayout)
                        .setOnTouchListener { v, event ->
                            ActionLogger.i(TAG, "item on touch", "action:${event.action}")
                            when (event.action) {
                                MotionEvent.ACTION_DOWN -> {
                                    itemMenuView.findViewById<AppCompatImageView>(R.id.itemMenuArrowImageView)
                                            .isPressed = true
                                }

                                MotionEvent.ACTION_CANCEL -> {
                                    itemMenuView.findViewById<AppCompatImageView>(R.id.itemMenuArrowImageView)
                                            .isPressed = false
                                }

                                MotionEvent.ACTION_UP -> {
                                    itemMenuView.findViewById<AppCompatImageView>(R.id.itemMenuArrowImageView)
                                            .isPressed =
                                            false
                                    mMenuItemArrowClickListener?.invoke(
                                            mMenuItems[menuItemIndex].id, itemMenuView)
                                }
                            }
                            true
                        }

                // Down from the entry leads to its arrow area and up leads back, which makes the
                // focus-triggered arrow callback reachable by D-pad.
                itemMenuView.findViewById<FrameLayout>(R.id.itemDownArrowLayout)
                        .let {
                            itemMenuView.nextFocusDownId = it.id
                        }

                itemMenuView.findViewById<FrameLayout>(R.id.itemDownArrowLayout)
                        .nextFocusUpId = itemMenuView.id
            }
            addView(itemMenuView)
            //第一个自动获取焦点
            if (menuItemIndex == 0) {
                itemMenuView.requestFocus()
            }
        }
    }

    private var mMenuItemClickListener: ((Int) -> Unit)? = null
    fun setMenuItemClickListener(mMenuItemClickListener: (Int) -> Unit) {
        this.mMenuItemClickListener = mMenuItemClickListener
    }

    private var mMenuItemArrowClickListener: ((Int, View) -> Unit)? = null
    fun setMenuArrowClickListener(mMenuItemArrowClickListener: (Int, View) -> Unit) {
        this.mMenuItemArrowClickListener = mMenuItemArrowClickListener
    }

    fun setUpMenuItems(@NonNull menuItems: ArrayList<ItemMenu>) {
        // Lists with fewer than 3 items are logged and ignored, and the previous list is kept; for
        // example, passing 2 items leaves the old menu in place.
        if (menuItems.size < 3) {
            AppLogger.debugWithTag(TAG, "items size can not Less than 3")
            return
        }

        mMenuItems = menuItems
    }

    /**
     * Scans the direct children and sets the red dot only on the entry whose id equals menuId.
     * When no entry matches, nothing changes.
     */
    fun showMoreMenuRedDot(menuId: Int, isShow: Boolean) {
        val childCount = childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val menuItemView = getChildAt(i)
                if (menuItemView != null) {
                    if (menuItemView.id == menuId) {
                        val menuStatusRedDot = menuItemView.findViewById<AppCompatImageView>(R.id.menuStatusRedDot)
                        menuStatusRedDot.visibility = if (isShow) VISIBLE else GONE
                    }
                }
            }
        }
    }

    fun restoreFocusItem(lastFocusItemId: Int) {
        AppLogger.infoWithTag(TAG, "restore focus")
        // 找不到上次获得焦点的菜单项时，回退到默认菜单项
        val moreMenuId = R.id.more_menu_id
        // Falls back to the entry with more_menu_id when lastFocusItemId is not found. If neither
        // exists, the method does nothing.
        val lastFocusItem = findViewById<View>(lastFocusItemId) ?: findViewById<View>(moreMenuId)
        lastFocusItem?.let { itemView ->
            itemView.post {
                itemView.isFocusable = true
                itemView.requestFocus()
            }
        }

    }
}
