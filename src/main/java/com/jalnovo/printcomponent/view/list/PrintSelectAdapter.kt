/*
 * Binds a list of PrintBean to grid cells, each showing a preview image that Glide loads from the
 * bean's file path and a select icon whose selected state mirrors mIsChecked. The adapter keeps
 * the list it is given rather than a copy, so the owning grid flips mIsChecked on those same beans
 * and then asks the adapter to rebind. Cell clicks are passed on by position to the registered
 * OnItemClickListener.
 */
package com.jalnovo.printcomponent.view.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.jalnovo.printcomponent.PrintBean
import com.jalnovo.printcomponent.R
import java.io.File

class PrintSelectAdapter: RecyclerView.Adapter<PrintSelectAdapter.VH>() {

    companion object{
        const val TAG = "PrintSelectAdapter"
    }

    inner class VH(v: View): RecyclerView.ViewHolder(v) {
        val ivPrintPreviewBg: ImageView = v.findViewById(R.id.ivPrintPreviewBg)
        val ivPrintSelectIcon: ImageView = v.findViewById(R.id.ivPrintSelectIcon)
    }

    private var mListener: OnItemClickListener? = null

    private var mPrintBeans: List<PrintBean> = ArrayList()

    /**
     * Glide signature key; a new timestamp on each setData makes Glide treat every image as new,
     * so a file rewritten at the same path is reloaded rather than served from cache.
     */
    private var mGlideKey = ObjectKey(System.currentTimeMillis())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(LayoutInflater.from(parent.context).inflate(R.layout.item_print_preview_layout, parent, false))
    }

    override fun getItemCount(): Int {
        return mPrintBeans.size
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.ivPrintSelectIcon.isSelected = mPrintBeans[position].mIsChecked
        Glide.with(holder.itemView.context)
            .load(File(mPrintBeans[position].mFilePath))
            .signature(mGlideKey)
            .into(holder.ivPrintPreviewBg)
        // Reports the position this cell was bound at; clicks do nothing until a listener is set.
        holder.itemView.setOnClickListener {
            mListener?.onItemClick(position)
        }
    }

    fun setData(beans: List<PrintBean>)  {
        mGlideKey = ObjectKey(System.currentTimeMillis())
        mPrintBeans = beans
        notifyDataSetChanged()
    }

    /**
     * Returns the held list itself, so changes made by callers to mIsChecked appear on the next
     * bind.
     */
    fun getDate(): List<PrintBean> {
        return mPrintBeans
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mListener = listener
    }

    interface OnItemClickListener{
        fun onItemClick(position: Int)
    }
}
