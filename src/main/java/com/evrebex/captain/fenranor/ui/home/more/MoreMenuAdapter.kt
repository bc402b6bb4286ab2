/*
 * Binds each MenuItemInfo to a MoreMenuItemView built in code, setting its name, icon, active
 * state and red dot, and passes taps to the registered listener. The item list is held by
 * reference, so callers change items in place and notify positions. Initial focus goes to the
 * first bound item whose type matches the set target, after which the target is cleared. With no
 * target, position 0 takes focus whenever it is bound.
 */
package com.evrebex.captain.fenranor.ui.home.more

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.ui.meeting.window.menu.MenuItemInfo
import com.evrebex.captain.fenranor.ui.meeting.window.menu.MenuItemType
import com.evrebex.captain.fenranor.utils.ActionLogger

/**
 * 更多菜单栏的适配器
 */
class MoreMenuAdapter(private val mMenuItems: ArrayList<MenuItemInfo>) :
    RecyclerView.Adapter<MoreMenuAdapter.MenuItemViewHodler>() {
    companion object {
        private const val TAG = "MoreMenuAdapter"
    }

    private var mOnMenuItemClickListener: OnMenuItemClickListener? = null
    /**
     * If the type is set but absent from the list, no item requests focus until it is cleared.
     */
    private var mInitFocusItemType: MenuItemType? = null

    fun setOnMenuItemClickListener(listener: OnMenuItemClickListener) {
        this.mOnMenuItemClickListener = listener
    }

    fun setInitFocusItem(type: MenuItemType?) {
        mInitFocusItemType = type
    }

    override fun getItemCount(): Int {
        return mMenuItems.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    class MenuItemViewHodler(menuItemView: MoreMenuItemView) :
        RecyclerView.ViewHolder(menuItemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItemViewHodler {
        val menuItemView = MoreMenuItemView(parent.context)

        return MenuItemViewHodler(menuItemView)
    }


    override fun onBindViewHolder(holder: MenuItemViewHodler, position: Int) {
        val menuItemInfo = mMenuItems[position]
        val menuItemView = holder.itemView as MoreMenuItemView
        menuItemView.findViewById<TextView>(R.id.menuItemNameTextView).text = menuItemInfo.name
        menuItemView.findViewById<AppCompatImageView>(R.id.menuItemImageView).setImageResource(
            menuItemInfo.defaultIcon
        )
        menuItemView.findViewById<AppCompatImageView>(R.id.menuItemImageView).isActivated =
            menuItemInfo.isActive
        if (menuItemInfo.isShowRedDot) {
            menuItemView.findViewById<AppCompatImageView>(R.id.redDotImageView).visibility =
                View.VISIBLE
        } else {
            menuItemView.findViewById<AppCompatImageView>(R.id.redDotImageView).visibility =
                View.GONE
        }

        menuItemView.findViewById<LinearLayout>(R.id.menuItemLayout).setOnClickListener {
            ActionLogger.i("${TAG}", "menu item", "type:${menuItemInfo.type}")
            // The listener is read at click time, so one set after binding still receives taps.
            mOnMenuItemClickListener?.onItemClicked(menuItemInfo)
        }

        // With target FEEDBACK at position 2, binding position 2 focuses it and clears the target.
        // From then on the null branch applies, so any later rebind of position 0 also requests
        // focus.
        if (menuItemInfo.type == mInitFocusItemType || (null == mInitFocusItemType && position == 0)) {
            menuItemView.requestFocus()
            mInitFocusItemType = null
        }
    }
}
