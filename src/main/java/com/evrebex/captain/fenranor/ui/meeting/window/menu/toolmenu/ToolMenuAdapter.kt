/*
 * Binds a list of MenuItemInfo to circular item views in a RecyclerView and passes each click to
 * the delegate by item type. It remembers the last focused item and requests focus on it again
 * when items are rebound. The restored position is clamped to the current page of 8 items. Callers
 * set the page with setCurrentPage and refresh through the two notify methods.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenu

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evrebex.captain.fenranor.ui.meeting.window.menu.MainMenuCircleItemView
import com.evrebex.captain.fenranor.ui.meeting.window.menu.MenuItemInfo
import com.synevel.logger.AppLogger

/**
 * 主界面播控 Adapter
 */
class ToolMenuAdapter(
    private val mDataSource: ArrayList<MenuItemInfo>,
    private val mMenuItemDelegate: IToolMenuOptionDelegate
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This focus state is shared across binds: the focus listener records the item, and each bind
     * recomputes its position in the list.
     */
    private var mLastFocusItem: MenuItemInfo? = null
    private var mLastFocusPosition: Int = -1
    private var isNeedRequestFocus = true

    /**
     * Pages count from 1; with 8 items per page, page 2 ends at position 15.
     */
    private var mCurrentPage = 1

    companion object {
        private const val PAGE_ITEM_SIZE = 8
        private const val TAG = "ToolMenuAdapter"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MenuItemViewHolder(
            MainMenuCircleItemView(
                parent.context
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = mDataSource[position]
        (holder.itemView as MainMenuCircleItemView).run {
            setData(item)

            if (isNeedRequestFocus) {
                // No item requests focus while nothing has been focused yet or after focus was
                // cleared, because this block is skipped when mLastFocusItem is null.
                mLastFocusItem?.let {
                    mLastFocusPosition = mDataSource.indexOf(it)
                    // A remembered index past the end of the page is clamped to the page's last
                    // slot: on page 1, index 10 becomes 7. An item no longer in the list gives -1
                    // and is left as is.
                    if(mLastFocusPosition>=mCurrentPage* PAGE_ITEM_SIZE){
                        mLastFocusPosition=mCurrentPage* PAGE_ITEM_SIZE-1
                    }

                    // 默认显示后，焦点落在第一个
                    if ((mLastFocusPosition < 0 && position == 0) || mLastFocusPosition == position) {
                        requestItemFocus()
                    }
                }
            }

            // 控件的单击事件
            setOnMenuItemClickListener {
                AppLogger.infoWithTag(TAG, "click item: $item")
                mMenuItemDelegate.onMenuItemClick(item.type)
            }

            setOnMenuItemFocusedListener {
                // Records the focused item so that later rebinds restore focus to it.
                mLastFocusItem = it
                // 保持聚焦时不退出
                mMenuItemDelegate.onAutoHideMenu(true)
            }
        }
    }

    override fun getItemCount(): Int {
        return mDataSource.size
    }

    /**
     * With isClearFocus, the remembered focus is dropped. Otherwise, if the given item is the one
     * remembered, focus moves to the first item. Either way, all items are rebound.
     */
    fun notifyDataSetChangedWithIsClear(menuItemInfo: MenuItemInfo?, isClearFocus: Boolean) {
        if (isNeedRequestFocus) {
            if (isClearFocus) {
                mLastFocusItem = null
                mLastFocusPosition = -1
            } else {
                menuItemInfo?.run {
                    if (mLastFocusItem == menuItemInfo) {
                        mLastFocusItem = mDataSource[0]
                        mLastFocusPosition = 0
                    }
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Passing false turns off focus restoration for later binds and skips the refresh. Passing
     * true turns it back on and rebinds all items.
     */
    fun notifyDataSetChangeWithRequestFocus(isRequestFocus: Boolean) {
        isNeedRequestFocus = isRequestFocus
        if (isNeedRequestFocus) {
            notifyDataSetChanged()
        }
    }

    fun setCurrentPage(pageNum:Int){
        mCurrentPage = pageNum
    }

    class MenuItemViewHolder(mItemView: MainMenuCircleItemView) : RecyclerView.ViewHolder(mItemView)
}
