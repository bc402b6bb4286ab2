/*
 * RecyclerView adapter that shows each WidgetItem's icon and name and keeps at most one item
 * selected. Clicking an item's icon frame clears the selection on the previously clicked view,
 * marks this icon selected, reports the item id to the listener, and remembers the position and
 * view. Every bind sets the selected state from the remembered position, so recycled views show
 * the selection correctly.
 */
package com.jalnovo.cyderia.menu.v5.smalltools

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evrebex.synevel.cyderia.R
import com.jalnovo.cyderia.menu.v5.smalltools.widget.WidgetItem

class ThirdPartyToolsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    companion object {
        const val TAG = "ThirdPartyToolsAdapter"
    }

    private var mToolList: List<WidgetItem>
    /**
     * -1 means no item has been selected.
     */
    private var mLastSelectedPosition: Int = -1

    private var mOnToolSelectedListener: OnToolSelectedListener? = null

    /**
     * Kept so the old selection can be cleared at once without rebinding.
     */
    private var mLastSelectedView: View? = null

    interface OnToolSelectedListener {
        fun onToolSelected(id: String)
    }

    constructor(mToolList: List<WidgetItem>) {
        this.mToolList = mToolList
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.quick_entrance_tool_item, viewGroup, false)
        return SmallToolHolder(view)
    }

    override fun getItemCount(): Int {
        return mToolList.size
    }

    fun updateList(list: List<WidgetItem>) {
        mToolList = list
        // The selected position is kept, so after the update it points at the same index in the
        // new list.
        notifyDataSetChanged()
    }

    @SuppressLint("ResourceAsColor")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        if (holder is SmallToolHolder) {
            val toolIcon: Drawable? = mToolList[pos].drawable
            val toolName: String? = mToolList[pos].name

            holder.ivToolIcon.setImageDrawable(toolIcon)
            holder.tvToolName.text = toolName
            holder.ltToolIcon.setOnClickListener {
                //将原选中置为取消选中状态
                mLastSelectedView?.let { lastView ->
                    lastView.findViewById<ImageView>(R.id.ivToolIcon)!!.isSelected = false
                }
                holder.ivToolIcon.isSelected = true
                // A null id is reported as an empty string.
                mOnToolSelectedListener?.onToolSelected(mToolList[pos].id ?: "")
                mLastSelectedPosition = pos
                mLastSelectedView = holder.itemView
            }

            // Runs on every bind so a recycled holder does not keep a stale selected state.
            holder.ivToolIcon.isSelected = mLastSelectedPosition == pos
        }
    }

    fun setOnToolSelectedListener(mOnToolSelectedListener: OnToolSelectedListener) {
        this.mOnToolSelectedListener = mOnToolSelectedListener
    }

    inner class SmallToolHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivToolIcon: ImageView = view.findViewById(R.id.ivToolIcon)
        val tvToolName: TextView = view.findViewById(R.id.tvToolName)
        val ltToolIcon: FrameLayout = view.findViewById(R.id.ltToolIcon)
    }
}
