/*
 * Keeps its own list of entries and binds each one to a row with a check mark. A tap on a row is
 * first debounced, then looks up the bean stored in the row's tag and selects it. Selecting marks
 * each entry whose id matches as checked, notifies the delegate and redraws all rows. Each row
 * view carries two tags: its bound bean and its last click time.
 */
package com.evrebex.captain.fenranor.ui.widgets.spinner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.utils.ActionLogger

class CustomSpinnerAdapter : RecyclerView.Adapter<CustomSpinnerAdapter.ItemViewHolder>() {
    /**
     * setData copies references into this list, so selection changes the caller's beans in place.
     */
    private val mDataList: MutableList<SpinnerItemBean> = ArrayList()
    private var mDelegate: OnItemSelectedListener? = null

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootView: View
        val tvName: AppCompatTextView
        val imgCheck: AppCompatImageView

        init {
            rootView = itemView.findViewById(R.id.cl_root)
            tvName = itemView.findViewById(R.id.tv_name)
            imgCheck = itemView.findViewById(R.id.img_icon)
            // Hidden until onBindViewHolder sets it from isChecked.
            imgCheck.visibility = View.INVISIBLE
            rootView.setOnClickListener { doItemClick(itemView) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_custom_spinner, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun getItemId(position: Int): Long {
        // Ids follow position, so they only stay tied to an entry while the list is unchanged.
        return position.toLong()
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val data = mDataList[position]
        // A focus id of 0 means no override is applied.
        if (data.nextFocusLeftId != 0) {
            holder.rootView.nextFocusLeftId = data.nextFocusLeftId
        }
        if (data.nextFocusRightId != 0) {
            holder.rootView.nextFocusRightId = data.nextFocusRightId
        }
        // Storing the bean on the view lets a click find its entry without asking for the adapter
        // position.
        holder.itemView.setTag(TAG_ITEM_DATA, data)
        holder.tvName.text = data.name
        if (data.isChecked) {
            holder.imgCheck.visibility = View.VISIBLE
        } else {
            holder.imgCheck.visibility = View.INVISIBLE
        }
    }

    fun clear() {
        mDataList.clear()
        notifyDataSetChanged()
    }

    fun setData(data: List<SpinnerItemBean>) {
        mDataList.clear()
        mDataList.addAll((data))
        notifyDataSetChanged()
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    fun getData(): List<SpinnerItemBean> {
        return mDataList
    }

    fun setDelegate(delegate: OnItemSelectedListener) {
        mDelegate = delegate
    }

    /**
     * Example: taps at 1000 ms and 1300 ms; the second is dropped but still saves 1300, so taps
     * kept under 500 ms apart are all dropped.
     */
    private fun doItemClick(itemView: View) {
        var lastTime = itemView.getTag(TAG_LAST_CLICK_TIME) as Long?
        if (null == lastTime) {
            lastTime = 0L
        }
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastTime < 500) {
            itemView.setTag(TAG_LAST_CLICK_TIME, currentTime)
            return
        }
        itemView.setTag(TAG_LAST_CLICK_TIME, currentTime)

        val data = itemView.getTag(TAG_ITEM_DATA) as SpinnerItemBean? ?: return
        val logStr = "name:${data.name}"
        ActionLogger.i(TAG, "item", logStr)
        // indexOf uses data-class equality on id, name and isChecked; a bean that setData has
        // replaced is not found, and the click is ignored.
        val pos = mDataList.indexOf(data)
        if (pos < 0 || pos >= mDataList.size) {
            return
        }
        selectItem(data, true)
    }

    /**
     * Each entry that shares the id is checked and notifies the delegate, so duplicate ids cause
     * several callbacks; an empty list gives no callback but still refreshes.
     */
    private fun selectItem(data: SpinnerItemBean, isClick: Boolean) {
        val size = mDataList.size
        if (size > 0) {
            for (i in 0 until size) {
                val d = mDataList[i]
                d.isChecked = (d.id == data.id)
                if (d.isChecked) {
                    mDelegate?.onItemSelected(i, d, isClick)
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Out-of-range positions are ignored without any callback.
     */
    fun selectItem(pos: Int, isClick: Boolean) {
        if (pos < 0) {
            return
        }
        if (pos >= mDataList.size) {
            return
        }
        val data = mDataList[pos]
        selectItem(data, isClick)
    }

    companion object {
        /**
         * Keys for setTag and getTag on each row view.
         */
        val TAG_LAST_CLICK_TIME = -101
        val TAG_ITEM_DATA = -100
        private const val TAG = "CustomSpinnerAdapter"
    }
}
