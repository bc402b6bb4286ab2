/*
 * Binds a list of toolbar entries to icon items in a RecyclerView. Each item gets its icon
 * background and enabled state from its bean, and a tap is forwarded to an optional listener with
 * the bound position, the bean and the item view.
 */
package com.jalnovo.window.ui.bar.toolbar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.jalnovo.window.R

/**
 * Toolbar工具选项的适配器
 */
internal class ToolbarAdapter(val beans: ArrayList<ToolBarBean>) : RecyclerView.Adapter<ToolbarAdapter.ToolbarHolder>() {

    var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(position: Int, bean: ToolBarBean, view: View)
    }

    internal class ToolbarHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val menuView: ImageView = itemView.findViewById(R.id.ivMenu)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToolbarHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.layout_window_board_toolbar_item, parent, false)
        return ToolbarHolder(inflate)
    }

    override fun getItemCount(): Int = beans.size

    override fun onBindViewHolder(holder: ToolbarHolder, position: Int) {
        var tbf = beans[position]
        (holder.menuView).setBackgroundResource(tbf.resid)
        // The flag goes on both the item view and the icon so the icon's drawable can reflect it.
        // A disabled item view delivers no click, so the listener below only fires for enabled
        // beans.
        holder.itemView.isEnabled = tbf.isEnabled
        holder.menuView.isEnabled = tbf.isEnabled
        holder.itemView.setOnClickListener {
            // The listener is read at tap time, so one set after binding still receives clicks.
            // With no listener set, a tap does nothing.
            onItemClickListener?.onItemClick(position, beans[position], holder.itemView)
        }
    }

}
