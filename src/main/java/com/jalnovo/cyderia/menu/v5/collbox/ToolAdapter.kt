/*
 * Binds each WindowBean to a grid item that shows its title and, loaded through Glide, its bitmap.
 * The adapter reads the list it was given at construction. Taps on the image go to
 * onItemClickListener when one is set.
 */
package com.jalnovo.cyderia.menu.v5.collbox

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evrebex.synevel.cyderia.R
import com.jalnovo.cyderia.toolbar.view.WindowBean
import com.makeramen.roundedimageview.RoundedImageView

class ToolAdapter(private val mContext: Context, private val mInfos: ArrayList<WindowBean>) :
    RecyclerView.Adapter<ToolAdapter.MyHolder>() {

    var onItemClickListener: OnItemClickListener? = null

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val titleView: TextView = itemView.findViewById(R.id.tvToolTitle)
        val contentView: RoundedImageView = itemView.findViewById(R.id.ivToolContent)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_coll_box_tool_item, parent, false)
        return MyHolder(view)
    }

    override fun getItemCount(): Int {
        return mInfos.size
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val info = mInfos[position]

        holder.titleView.text = info.title
        Glide.with(mContext).load(info.bitmap).into(holder.contentView)

        // A new listener is set on every bind, so a recycled holder always reports the entry it
        // currently shows.
        holder.contentView.setOnClickListener {
            // Passes the position and entry captured when this holder was last bound. The
            // fragment's notifyDataSetChanged call rebinds every holder.
            onItemClickListener?.onSingleClick(position, info, holder.itemView)
        }
    }

    interface OnItemClickListener {

        fun onSingleClick(position: Int, info: WindowBean, view: View?)
    }
}
