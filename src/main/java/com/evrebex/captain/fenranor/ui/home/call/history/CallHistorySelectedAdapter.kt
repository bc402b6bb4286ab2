/*
 * Keeps a list of selected call history records and shows each as a focusable row, removing a row
 * when it is clicked. Records are matched by inviteId: addData skips a record whose inviteId is
 * already present, and findDataPosition looks one up the same way. A click goes through
 * doItemClick, which debounces it and finds the record's position. It then has focusNext choose
 * the row to focus next, removes the record and reports it to the delegate. The chosen row gets
 * focus the next time it is bound, through mNextFocusPosition.
 */
package com.evrebex.captain.fenranor.ui.home.call.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.meeting.CallHistoryRecord
import com.evrebex.captain.fenranor.ui.widgets.CustomClickCheckBox
import com.evrebex.captain.fenranor.utils.ActionLogger

class CallHistorySelectedAdapter : RecyclerView.Adapter<CallHistorySelectedAdapter.HistoryCallSelectedItemViewHolder>() {

    companion object {
        const val TAG = "CallHistorySelectedAdapter"
        /**
         * View tag keys: the bound record and the last accepted or rejected click time are stored
         * on each row view, so a recycled holder always acts on the record it currently shows.
         */
        const val TAG_ITEM_DATA = -100
        const val TAG_LAST_CLICK_TIME = -101 //点击时间

    }

    private var mDelegateHistory: CallHistorySelectedAdapterDelegate? = null
    private val mDateList = mutableListOf<CallHistoryRecord>()

    inner class HistoryCallSelectedItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootView: View = itemView.findViewById<View>(R.id.cv_call_history_root)
        val tvName: AppCompatTextView = itemView.findViewById(R.id.tv_name)
        val selectCheck: CustomClickCheckBox = itemView.findViewById(R.id.select_check)
        val btnCall: AppCompatTextView = itemView.findViewById(R.id.tv_btn_call)
        val callOutImageView: AppCompatImageView = itemView.findViewById(R.id.callOutImageView)
        val dataTimeTv: TextView = itemView.findViewById(R.id.dataTimeTv)
        val phoneTv: TextView = itemView.findViewById(R.id.phoneTv)

        init {
            itemView.nextFocusRightId = R.id.cv_call_history_root
            itemView.nextFocusDownId = R.id.btn_home

            // In this list the call button stays hidden but keeps its space (INVISIBLE), while the
            // check box is shown and the call-out icon and time are removed from layout.
            btnCall.visibility = View.INVISIBLE
            selectCheck.visibility = View.VISIBLE
            selectCheck.setBackgroundResource(R.drawable.bg_contact_select)
            callOutImageView.visibility = View.GONE
            dataTimeTv.visibility = View.GONE

            selectCheck.setOnClickListener {
                doItemClick(itemView)
            }
            rootView.setOnClickListener {
                doItemClick(itemView)
            }
            // The root starts unclickable and becomes clickable only while it holds focus, so
            // clicks on it count only for the focused row; the check box listener has no such
            // gate.
            rootView.isClickable = false
            rootView.setOnFocusChangeListener { v, hasFocus ->
                v.isClickable = hasFocus
            }
        }
    }

    /**
     * Position whose row should request focus on its next bind, or -1 for none; focusNext sets it
     * and onBindViewHolder resets it once used.
     */
    private var mNextFocusPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryCallSelectedItemViewHolder {
        return HistoryCallSelectedItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_call_call_history, parent, false))
    }

    override fun getItemCount(): Int {
        return mDateList.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: HistoryCallSelectedItemViewHolder, position: Int) {
        val data = mDateList[position]
        holder.itemView.setTag(TAG_ITEM_DATA, data)
        holder.tvName.text = data.endpoint?.name
        if (position == mNextFocusPosition) {
            mNextFocusPosition = -1
            holder.rootView.requestFocus()
        }
        val mobile: String? = data.endpoint?.mobile
        val terminalNo: String? = data.endpoint?.terminalNo
        // Cleared first because holders are reused; otherwise a record with neither number would
        // show the previous record's number.
        holder.phoneTv.text = ""
        // 终端号优先于手机号显示
        if (mobile?.let { it.isNotEmpty() } == true) {
            holder.phoneTv.text = mobile
        }
        if (terminalNo?.let { it.isNotEmpty() } == true) {
            holder.phoneTv.text = terminalNo
        }
    }

    fun clear() {
        mDateList.clear()
        notifyDataSetChanged()
    }

    /**
     * Linear scan, so each inviteId appears at most once in the list.
     */
    fun addData(data: CallHistoryRecord) {
        val size = mDateList.size

        if (size > 0) {
            for (i in 0 until size) {
                val d = mDateList[i]
                if (d.inviteId == data.inviteId) {
                    return
                }
            }
        }

        mDateList.add(data)
        notifyDataSetChanged()
    }

    /**
     * Returns the backing list itself, so changes made through it skip any notify call.
     */
    fun getData(): MutableList<CallHistoryRecord> {
        return mDateList
    }

    fun removeItem(data: CallHistoryRecord) {
        val size = mDateList.size
        if (size > 0) {
            for (i in 0 until size) {
                val d = mDateList[i]
                if (d.inviteId == data.inviteId) {
                    mDateList.remove(data)
                    notifyDataSetChanged()
                    return
                }
            }
        }
    }

    fun setDelegate(delegateHistory: CallHistorySelectedAdapterDelegate) {
        mDelegateHistory = delegateHistory
    }

    /**
     * Index of the first record with the same inviteId, or -1 when none matches.
     */
    private fun findDataPosition(data: CallHistoryRecord): Int {
        val size = mDateList.size
        if (size > 0) {
            for (i in 0 until size) {
                val d = mDateList[i]
                if (d.inviteId == data.inviteId) {
                    return i
                }
            }
        }

        return -1
    }

    private fun doItemClick(itemView: View) {
        val currTime = System.currentTimeMillis()
        val lastClick = itemView.getTag(TAG_LAST_CLICK_TIME) as Long?
        val delt = currTime - (lastClick ?: 0L)
        // A click within 500 ms of the previous one is dropped, and the timestamp is still
        // refreshed, so taps at 0, 300 and 700 ms leave only the first accepted. The first click
        // has no tag, so its delta is the full current time.
        if (delt < 500L) {
            itemView.setTag(TAG_LAST_CLICK_TIME, currTime)
            return
        }

        itemView.setTag(TAG_LAST_CLICK_TIME, currTime)

        val data = itemView.getTag(TAG_ITEM_DATA) as CallHistoryRecord?
        data ?: return

        val pos = findDataPosition(data)
        if (pos < 0 || pos >= mDateList.size) {
            return
        }

        // Must run before removeItem, since focusNext reads itemCount as it stands before the row
        // is gone.
        focusNext(pos)
        removeItem(data)
        ActionLogger.i(TAG, "delete item ",
                "name:" + data.endpoint?.name,
                "deviceId:" + data.endpoint?.deviceId,
                "userId:" + data.endpoint?.userId)

        mDelegateHistory?.onSelectedListItemDelete(data)
    }

    /**
     * 获取移除后的下一个焦点
     */
    private fun focusNext(deletePos: Int) {
        var size = itemCount
        if (size <= 1) {
            // Deleting the only remaining row; the caller still removes it and sends
            // onSelectedListItemDelete afterwards.
            mDelegateHistory?.onNoneDelete()
            return
        }
        size--

        var next = deletePos
        // Example: with 3 rows, deleting position 2 leaves 2 rows, so next is clamped to 1;
        // deleting position 0 keeps next at 0, which then holds the former second row.
        if (next > size - 1) {
            next = size - 1
        }

        if (next in 0 until size) {
            mNextFocusPosition = next
            notifyItemChanged(next)
        }
    }
}
