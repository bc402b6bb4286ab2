/*
 * Shows a list of background texture choices in a RecyclerView, binding each row from an ItemData
 * in the shared mutable list. Tapping a row sets every item's isSelect so that only the tapped one
 * is selected. It then reports that item to mOnItemSelectListener and redraws all rows. Custom
 * items without a path show placeholder text over a resource image; with a path they load the
 * image through Glide and offer a replace button.
 */
package com.jalnovo.cyderia.menu.v5.setting.writebackground

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.evrebex.synevel.display.extension.TextureType
import com.evrebex.synevel.cyderia.R
import com.jalnovo.cyderia.util.LosslessRoundImageView

class WriteBgTextureAdapter(private val itemDataList: MutableList<ItemData>) : RecyclerView.Adapter<WriteBgTextureAdapter.ViewHolder>() {
    private val TAG = "WriteBgTextureAdapter"

    /**
     * Set by the caller. While it is null, taps still change the selection flags, but no callback
     * is made.
     */
    var mOnItemSelectListener: OnItemSelectListener? = null

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * isSelect is changed in place by the click handler. path is read only for Custom items, where
     * null means no image has been chosen yet.
     */
    data class ItemData(var bgResId: Int, var textureType: TextureType, var isSelect: Boolean, var path: String? = null)

    interface OnItemSelectListener {
        /**
         * isReplace is true only when the call comes from the replace button, and that path leaves
         * the selection flags untouched.
         */
        fun onItemSelect(position: Int, itemData: ItemData, isReplace: Boolean = false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // 加载布局渲染加item
        val mRootView = LayoutInflater.from(parent.context).inflate(R.layout.layout_write_background_texture_item, parent, false)

        val holder = ViewHolder(mRootView)
        holder.itemView.tag = holder
        return holder
    }

    override fun getItemCount(): Int {
        return itemDataList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = itemDataList[position]
        // The click listener keeps the position and item of this bind; the full refresh after each
        // selection rebinds the rows and replaces these listeners.
        holder.itemView.findViewById<LosslessRoundImageView>(R.id.btnWriteBackgroundTextureItem).setOnClickListener {
            if (item.textureType == TextureType.Custom) {
                // A Custom item that has a path and is already selected ignores the tap. Without a
                // path, every tap selects it and fires the callback. For example, tapping index 2
                // of three items gives the flags false, false, true.
                if (item.path == null || !item.isSelect) {
                    itemDataList.forEachIndexed { index, itemData ->
                        itemData.isSelect = (position == index)
                    }

                    mOnItemSelectListener?.onItemSelect(position, item)
                    // Rebinds every row so that each check indicator shows the new flags.
                    notifyDataSetChanged()
                }
            } else {
                itemDataList.forEachIndexed { index, itemData ->
                    itemData.isSelect = (position == index)
                }

                mOnItemSelectListener?.onItemSelect(position, item)
                notifyDataSetChanged()
            }
        }
        holder.itemView.findViewById<ImageView>(R.id.btnWriteBackgroundTextureSelectItem).isSelected = item.isSelect

        if (item.textureType == TextureType.Custom) {
            item.path?.let {
                Glide.with(holder.itemView.context).asDrawable().load(it).into(holder.itemView.findViewById<LosslessRoundImageView>(R.id.btnWriteBackgroundTextureItem))
                holder.itemView.findViewById<TextView>(R.id.btnWriteBgReplace).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.btnWriteBgReplace).setOnClickListener {
                    // Only notifies the listener; selection flags and rows are not refreshed here.
                    mOnItemSelectListener?.onItemSelect(position, item, true)
                }
                holder.itemView.findViewById<TextView>(R.id.tvCustomBgText).visibility = View.GONE
                holder.itemView.findViewById<ImageView>(R.id.btnWriteBackgroundTextureSelectItem).visibility = View.VISIBLE
            } ?: run {
                holder.itemView.findViewById<TextView>(R.id.btnWriteBgReplace).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.tvCustomBgText).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.btnWriteBackgroundTextureSelectItem).visibility = View.GONE
                holder.itemView.findViewById<LosslessRoundImageView>(R.id.btnWriteBackgroundTextureItem).setImageResource(
                    item.bgResId
                )
            }
        } else {
            holder.itemView.findViewById<TextView>(R.id.btnWriteBgReplace).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.tvCustomBgText).visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.btnWriteBackgroundTextureSelectItem).visibility = View.VISIBLE
            val btnWriteBackgroundTextureItem = holder.itemView.findViewById<LosslessRoundImageView>(R.id.btnWriteBackgroundTextureItem)
            // Cancels any Glide load left on this recycled view by a Custom row, so it cannot
            // overwrite the resource image later.
            Glide.with(holder.itemView.context).clear(btnWriteBackgroundTextureItem)
            btnWriteBackgroundTextureItem.setImageResource(
                item.bgResId
            )
            btnWriteBackgroundTextureItem.background = null
        }
    }
}
