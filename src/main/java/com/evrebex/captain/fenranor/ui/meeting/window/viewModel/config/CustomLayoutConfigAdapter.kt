/*
 * Binds a list of files into rows of CustomLayoutConfigItemView, showing each file's name and
 * handing its absolute path to the listener set through setOnItemClickListener when a row is
 * tapped. The listener is read at click time rather than captured at bind time, so setting it
 * after rows are bound still takes effect. mData is the same list object the caller passes in.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.viewModel.config

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.utils.ActionLogger

import java.io.File

/**
 * 自定义布局 item view的适配器
 */
class CustomLayoutConfigAdapter(val mData: ArrayList<File>) : RecyclerView.Adapter<CustomLayoutConfigAdapter.CustomLayoutViewHolder>() {
    /**
     * Stays null until setOnItemClickListener is called; taps before that are only logged.
     */
    private var mOnItemClickListener: ((String) -> Unit) ?= null
    companion object {
        private const val TAG = "CustomLayoutConfigAdapter"
    }

    fun setOnItemClickListener(listener : (String) -> Unit) {
        this.mOnItemClickListener = listener
    }

    /**
     * 创建新的RecyclerView.ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomLayoutViewHolder {
        // Every row gets a fresh item view that inflates its own layout, and viewType is ignored
        // because all rows share one look.
        return CustomLayoutViewHolder(CustomLayoutConfigItemView(parent.context))
    }

    /**
     * 更新ViewHolder的视图
     */
    override fun onBindViewHolder(holder: CustomLayoutViewHolder, position: Int) {
        val item = mData[position]
        // Only the name is shown, so "/sdcard/custom/a.json" displays as "a.json", while the click
        // passes the full absolute path.
        holder.itemPathTextView.text = item.name
        // The click handler is replaced on every bind, so a recycled row always reports the file
        // it currently shows.
        holder.itemView.setOnClickListener { v: View ->
            ActionLogger.i(
                TAG,
                "item view",
                "file name:" + item.name,
                "absolutePath:" + item.absolutePath
            )
            // Read on each click, so whatever listener is current at that moment receives the
            // path.
            this.mOnItemClickListener?.let {
                it(item.absolutePath)
            }
        }
    }

    /**
     * 返回RecyclerView的子项数目
     */
    override fun getItemCount(): Int {
        // Row count follows the shared list, so changes to that list need a notify call before the
        // RecyclerView shows them.
        return mData.size
    }

    /**
     * 自定义一个ViewHolder类
     */
    class CustomLayoutViewHolder(itemView: CustomLayoutConfigItemView) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once when the holder is created, which requires the inflated row layout to
         * contain filePathTextView.
         */
        var itemPathTextView : TextView = itemView.findViewById(R.id.filePathTextView)
    }
}
