/*
 * Backs the drop-down list: it holds the option strings, marks at most one row as selected and
 * reports clicks through a callback. Callers set the data and the callback, then may mark a row by
 * its text with updateSelectItem. A click moves the selection, redraws every row and passes that
 * row's string to the callback.
 */
package com.evrebex.captain.fenranor.ui.home.join.spinner

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.utils.ActionLogger

/**
 * 文本选择适配器
 */
class TextSelectAdapter(private val mContext: Context) :
    RecyclerView.Adapter<TextSelectAdapter.TextItemViewHolder>() {

    companion object {
        private const val TAG = "TextSelectAdapter"
    }

    // 存储数据
    private val mData: ArrayList<String> = arrayListOf()

    // 选中回调
    private var mSelectedCallback: ((String) -> Unit)? = null

    // 当前选中的位置
    private var mSelectedPos: Int = -1

    /**
     * 设置数据
     * @param data 数据
     */
    fun setData(data: List<String>) {
        // Nothing is notified here, so the caller must call notifyDataSetChanged afterwards, as
        // TextSelectSpinner.setData does.
        mData.clear()
        mData.addAll(data)
    }

    /**
     * 设置选中的回调
     * @param callback 回调
     */
    fun setSelectedCallback(callback: (String) -> Unit) {
        mSelectedCallback = callback
    }

    /**
     * 更新选中项
     */
    fun updateSelectItem(text: String) {
        // indexOfFirst gives -1 when the text is not in the list, so then no row is marked; with
        // duplicate strings only the first match is marked.
        mSelectedPos = mData.indexOfFirst { it == text }
        notifyDataSetChanged()
    }

    /**
     * 自定义viewholder
     */
    class TextItemViewHolder(itemView: TextItemView) :
        RecyclerView.ViewHolder(itemView) {
        var rootView: FrameLayout = itemView.findViewById(R.id.textItemLayout)
        var itemTextView: TextView = itemView.findViewById(R.id.itemTextView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextItemViewHolder {
        return TextItemViewHolder(TextItemView(mContext))
    }

    override fun onBindViewHolder(holder: TextItemViewHolder, position: Int) {
        val itemString = mData[position]
        // 设置可获取焦点
        holder.itemView.isFocusable = true
        holder.itemTextView.text = itemString

        holder.itemView.setBackgroundResource(R.drawable.bg_select_item)
        // isSelected is set on every bind, true or false, so a recycled holder cannot keep the
        // previous row's highlight.
        holder.itemView.isSelected = position == mSelectedPos

        // 设置item点击事件
        holder.itemView.setOnClickListener {
            ActionLogger.i(TAG, "item", "text:${itemString}")
            // This is the position captured at bind time; the full refresh rebinds every row, so
            // the old highlight clears and the new one shows.
            mSelectedPos = position
            notifyDataSetChanged()
            // The callback runs after the refresh and is skipped when none has been set.
            mSelectedCallback?.invoke(itemString)
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }
}
