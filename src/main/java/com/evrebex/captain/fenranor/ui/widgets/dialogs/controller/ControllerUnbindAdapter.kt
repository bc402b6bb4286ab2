/*
 * Feeds a RecyclerView with one row per ControllerInfo from a list the caller supplies, which the
 * adapter then changes in place. Each row shows the controller name. Both the unbind text and a
 * focused row click hand that ControllerInfo to the single listener set through
 * setOnItemClickListener. removeItemById, addItem and updateItem find rows by controlId and send
 * the matching notify call, so only the changed row redraws.
 */
package com.evrebex.captain.fenranor.ui.widgets.dialogs.controller

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.pair.ControllerInfo
import com.synevel.logger.AppLogger

class ControllerUnbindAdapter(private val mData: ArrayList<ControllerInfo>) : RecyclerView.Adapter<ControllerUnbindAdapter.ControllerUnbindItemViewHolder>() {

    private var mItemClickListener: ((ControllerInfo) -> Unit)? = null

    companion object {
        private const val TAG = "ControllerUnbindAdapter"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ControllerUnbindItemViewHolder {
        val context = parent.context
        val itemView = ControllerUnbindItemView(context
        )
        return ControllerUnbindItemViewHolder(itemView)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: ControllerUnbindItemViewHolder, position: Int) {
        holder.apply {
            val controller = mData[position]
            (itemView as ControllerUnbindItemView).controlId = controller.controlId
            nameTextView.text = controller.controlName
            unbindTextView.setOnClickListener {
                mItemClickListener?.invoke(controller)
            }
            rootView.setOnClickListener {
                // A click on the row itself reaches the listener only when the row or one of its
                // children has focus; otherwise the click does nothing.
                if(it.hasFocus()){
                    mItemClickListener?.invoke(controller)
                }
            }
        }

    }

    /**
     * Returns the live list rather than a copy, so changes made through it bypass the notify
     * calls.
     */
    fun getDataSource(): ArrayList<ControllerInfo> {
        return mData
    }

    class ControllerUnbindItemViewHolder(itemView: ControllerUnbindItemView) : RecyclerView.ViewHolder(itemView) {
        val rootView: LinearLayout = itemView.findViewById(R.id.itemRootView)
        var nameTextView: AppCompatTextView = itemView.findViewById(R.id.nameTextView)
        var unbindTextView: TextView = itemView.findViewById(R.id.unbindTextView)

    }

    fun setOnItemClickListener(listener: (ControllerInfo) -> Unit) {
        mItemClickListener = listener
    }

    fun removeItemById(id: String) {
        // indexOfFirst gives -1 when no entry has the id, and the range check then skips the
        // removal.
        mData.indexOfFirst { it.controlId == id }.apply {
            AppLogger.infoWithTag(TAG, "removeItemById: $id pos = $this")
            if (this >= 0 && this < mData.size) {
                mData.removeAt(this)
                notifyItemRemoved(this)
            }
        }
    }

    fun addItem(info: ControllerInfo) {
        mData.add(info)
        // The row notified is the first entry with this controlId. With unique ids that is the
        // appended last index, e.g. 3 for a list that held 3 entries.
        mData.indexOfFirst { it.controlId == info.controlId }.apply {
            AppLogger.infoWithTag(TAG, "addItem: $info, pos: $this")
            notifyItemInserted(this)
        }

    }

    fun updateItem(info: ControllerInfo) {
        mData.indexOfFirst { it.controlId == info.controlId }.apply {
            AppLogger.infoWithTag(TAG, "updateItemById: ${info.controlId} pos = $this")
            if (this >= 0 && this < mData.size) {
                mData[this].controlName = info.controlName
                notifyItemChanged(this)
            }
        }
    }

}
