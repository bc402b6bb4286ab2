/*
 * Shows call history records as rows of a RecyclerView and turns row clicks into delegate calls.
 * In single mode a click on a row or on its call button reports onItemClick. Once
 * enableCallMore(true) is set, the same click toggles the record's isChecked and reports
 * onItemSelect or onItemUnSelect instead. Each row view keeps its bound record and its last click
 * time as view tags, and doItemClick reads them back. Records sit in one list that setData and
 * clearData replace, while updateItemData, unSelectItem and the check-clearing methods change
 * records in place and rebind.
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
import com.evrebex.captain.fenranor.utils.TimeUtil
import com.synevel.logger.AppLogger

class CallHistoryAdapter() : RecyclerView.Adapter<CallHistoryAdapter.HistoryCallItemViewHolder>() {
    companion object {
        private const val TAG = "CallHistoryAdapter"
        /**
         * Tag keys on each row view: TAG_ITEM_DATA holds the bound record, and TAG_LAST_CLICK_TIME
         * holds the time in ms of the latest click.
         */
        const val TAG_ITEM_DATA = -100
        const val TAG_LAST_CLICK_TIME = -101
    }

    /**
     * Records in display order, so a row's position is its index here. setData copies references,
     * so the in-place edits below also change the caller's record objects.
     */
    private val mDateList = mutableListOf<CallHistoryRecord>()
    /**
     * True while rows show check boxes for picking several records; only enableCallMore sets it.
     */
    private var mCallMoreEnable = false
    /**
     * Position whose row should take focus on its next bind, with -1 meaning none. focusByPosition
     * sets it and onBindViewHolder clears it once focus is requested.
     */
    private var mFocusItemPosition = -1
    private var mDelegateHistory: CallHistoryAdapterDelegate? = null
    /**
     * Kept so focusByPosition can post work and scroll; it stays null until the adapter is
     * attached.
     */
    private var mRecyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryCallItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.app_item_history_call_item, parent, false)
        return HistoryCallItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mDateList.size
    }

    /**
     * The id is the position itself, so it names a row slot, not a record.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: HistoryCallItemViewHolder, position: Int) {
        // Pressing down on the last row moves focus to cv_call_history_root. Other rows reset to 0
        // because a recycled holder may still carry the last row's value.
        val lastPos = mDateList.size - 1
        if (position == lastPos) {
            holder.itemView.nextFocusDownId = R.id.cv_call_history_root
        } else {
            holder.itemView.nextFocusDownId = 0
        }
        holder.rootView.isFocusable = true
        holder.rootView.nextFocusLeftId = R.id.user_info_page_call
        val data = mDateList[position]
        // Stores the record on the row so doItemClick can find which record was clicked.
        holder.itemView.setTag(TAG_ITEM_DATA, data)
        updateItemUiStatus(mCallMoreEnable, data, holder)

        // Only type 2 with status 2 shows the no-answer label, and only type 1 shows the call-out
        // icon.
        val isCallInAndNoAnswer = data.type == 2 && data.status == 2
        var name = data.endpoint?.name ?: ""
        // A record with a count above 1 adds the count in full-width brackets, e.g. count 3 shows
        // the name followed by （3）. A count of 1 or 0 leaves the name unchanged.
        if (data.count > 1) {
            name += "（${data.count}）"
        }
        holder.tvName.text = name

        // Focus is taken once for the position asked by focusByPosition, then reset so later binds
        // of this row do not steal focus.
        if (mFocusItemPosition == position) {
            mFocusItemPosition = -1
            holder.rootView.requestFocus()
        }
        holder.callOutImageView.visibility = if (data.type == 1) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        holder.noAnswerText.visibility = if (isCallInAndNoAnswer) View.VISIBLE else View.INVISIBLE

        val createTime = data.createdTime
        holder.dataTimeTv.text = TimeUtil.formatTimeWithSlash(createTime)

        val mobile = data.endpoint?.mobile
        val terminalNo = data.endpoint?.terminalNo
        // The text is cleared first so a recycled row never keeps another record's number. A
        // terminal number wins over a mobile, so a record with both shows the terminal number.
        holder.phoneTv.text = ""
        if (!mobile.isNullOrEmpty()) {
            holder.phoneTv.text = mobile
        }
        if (!terminalNo.isNullOrEmpty()) {
            holder.phoneTv.text = terminalNo
        }
    }

    fun clearData() {
        mDateList.clear()
        notifyDataSetChanged()
    }

    /**
     * Finds the record by equals and copies only isChecked and isEnabled onto the stored one; a
     * record not in the list is ignored.
     */
    fun updateItemData(data: CallHistoryRecord) {
        val pos = mDateList.indexOf(data)
        if (pos > -1) {
            mDateList[pos].apply {
                isChecked = data.isChecked
                isEnabled = data.isEnabled
            }
            notifyItemChanged(pos)
        }
    }

    /**
     * Negative positions are ignored. The rebind and scroll are posted to the RecyclerView, so
     * they run on a later main-thread turn. With no attached RecyclerView nothing is posted, but
     * the position stays pending and takes focus on the next bind of that row.
     */
    fun focusByPosition(pos: Int) {
        if (pos < 0) {
            return
        }
        mFocusItemPosition = pos
        mRecyclerView?.post {
            val size = mDateList.size
            if (size > 0) {
                notifyItemChanged(mFocusItemPosition)
                mRecyclerView?.layoutManager?.scrollToPosition(mFocusItemPosition)
            }
        }
    }

    fun setData(dataSet: ArrayList<CallHistoryRecord>) {
        mDateList.clear()
        mDateList.addAll(dataSet)
        notifyDataSetChanged()
    }

    /**
     * Matches by inviteId rather than equals, and unchecks only the first match.
     */
    fun unSelectItem(data: CallHistoryRecord) {
        val size = mDateList.size
        if (size > 0) {
            for (cur in 0 until size) {
                if (mDateList[cur].inviteId == data.inviteId) {
                    mDateList[cur].isChecked = false
                    notifyItemChanged(cur)
                    break
                }
            }
        }
    }

    /**
     * Leaving multi-select unchecks enabled records only, so disabled records keep their isChecked
     * value. The full rebind then swaps check boxes and call buttons on every row.
     */
    fun enableCallMore(enable: Boolean) {
        mCallMoreEnable = enable
        if (!mCallMoreEnable) {
            mDateList.forEach {
                if (it.isEnabled) {
                    it.isChecked = false
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Unchecks every record, enabled or not, without changing the mode.
     */
    fun clearAllChecked() {
        mDateList.forEach { it.isChecked = false }
        notifyDataSetChanged()
    }

    fun setDelegate(delegateHistory: CallHistoryAdapterDelegate) {
        this.mDelegateHistory = delegateHistory
    }

    inner class HistoryCallItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootView: View = itemView.findViewById(R.id.cv_call_history_root)
        val tvName: AppCompatTextView = itemView.findViewById(R.id.tv_name)
        val selectCheck: CustomClickCheckBox = itemView.findViewById(R.id.select_check)
        val btnCall: AppCompatTextView = itemView.findViewById(R.id.tv_btn_call)

        val callOutImageView: AppCompatImageView = itemView.findViewById(R.id.callOutImageView)
        val noAnswerText: TextView = itemView.findViewById(R.id.tvNoAnswer)
        val dataTimeTv: TextView = itemView.findViewById(R.id.dataTimeTv)
        val phoneTv: TextView = itemView.findViewById(R.id.phoneTv)

        init {
            // Pressing left on the row view goes to mdl_setting_back. onBindViewHolder sets a
            // separate left target on rootView.
            itemView.nextFocusLeftId = R.id.mdl_setting_back

            rootView.setOnClickListener {
                doItemClick(itemView)
            }

            itemView.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    mDelegateHistory?.onItemFocus(itemView)
                } else {
                    // Losing focus resets any right-focus target set on the row.
                    itemView.nextFocusRightId = 0
                }
            }

            btnCall.setOnClickListener {
                doItemClick(itemView)
            }
        }
    }

    private fun doItemClick(itemView: View) {
        val curClickTime = System.currentTimeMillis()
        // When no time is stored the last click counts as 0, so the first click on a row always
        // passes.
        val lastClickTime = (itemView.getTag(TAG_LAST_CLICK_TIME) as Long?) ?: 0L
        // Ignore repeated clicks within 500 ms
        if (curClickTime - lastClickTime < 500) {
            // The stamp moves even on an ignored click, so clicks must pause for 500 ms. E.g. with
            // clicks at 0, 300 and 700 ms, the first runs, and both later ones are dropped: 300 is
            // 300 ms after the first, and 700 is 400 ms after 300.
            itemView.setTag(TAG_LAST_CLICK_TIME, curClickTime)
            return
        }
        itemView.setTag(TAG_LAST_CLICK_TIME, curClickTime)
        // A row bound before the click always carries a record. Disabled records are ignored in
        // both modes.
        val data = itemView.getTag(TAG_ITEM_DATA) as CallHistoryRecord? ?: return
        if (!data.isEnabled) {
            return
        }
        if (!mCallMoreEnable) {
            ActionLogger.i(
                TAG,
                "item click",
                "inviteId:${data.inviteId},name:${data.endpoint?.name}"
            )
            mDelegateHistory?.onItemClick(data)
        } else {
            // Multi-select toggles the stored record and reports its new state. The rebind is
            // posted, so it runs after this click handler returns.
            val pos = mDateList.indexOf(data)
            if (pos < 0 || pos >= mDateList.size) return
            data.isChecked = !data.isChecked
            itemView.post {
                notifyItemChanged(pos)
            }
            if (data.isChecked) {
                mDelegateHistory?.onItemSelect(data)
            } else {
                mDelegateHistory?.onItemUnSelect(data)
            }

            val ss = "select:${data.isChecked}" +
                    ", inviteId:${data.inviteId}" +
                    ",name:${data.endpoint?.name}"
            ActionLogger.i(TAG, "item select", ss)
            mDelegateHistory?.onItemFocus(itemView)
        }
    }

    /**
     * Searches for a checked record from lastPosition to the end, then back down to 0. It returns
     * -1 when none is found or when lastPosition is past the end. E.g. with checks at 1 and 5,
     * lastPosition 3 gives 5.
     */
    private fun findNextSelectedPos(lastPosition: Int): Int {
        val dateListSize = mDateList.size
        if (lastPosition >= dateListSize) return -1

        for (i in lastPosition until dateListSize) {
            if (mDateList[i].isChecked) {
                return i
            }
        }
        for (i in lastPosition downTo 0) {
            if (mDateList[i].isChecked) {
                return i
            }
        }
        return -1
    }

    /**
     * In single mode the call button shows and is enabled per record, while the check box is
     * INVISIBLE so it keeps its space. In multi-select the check box mirrors isChecked and
     * isEnabled, and the call button is GONE.
     */
    private fun updateItemUiStatus(
        callMoreEnable: Boolean,
        callHistory: CallHistoryRecord,
        holder: HistoryCallItemViewHolder
    ) {
        AppLogger.verboseWithTag(TAG, "updateItemUiStatus callHistory: $callHistory")
        if (!callMoreEnable) {
            holder.btnCall.isEnabled = callHistory.isEnabled
            holder.btnCall.visibility = View.VISIBLE
            holder.selectCheck.visibility = View.INVISIBLE
        } else {
            holder.selectCheck.isChecked = callHistory.isChecked
            holder.selectCheck.isEnabled = callHistory.isEnabled
            holder.selectCheck.visibility = View.VISIBLE
            holder.btnCall.visibility = View.GONE
        }
    }
}
