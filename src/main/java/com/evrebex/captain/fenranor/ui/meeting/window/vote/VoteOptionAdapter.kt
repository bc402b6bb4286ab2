/*
 * Backs a RecyclerView of vote options, each row a check box and a label. setData replaces the
 * rows along with the single or multi-choice mode and the voted flag, which disables clicks and
 * boxes. A click finds the row's option through a view tag, flips isCheck, clears the other
 * options in single mode, refreshes the changed rows and notifies the callback.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.vote

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.meeting.VoteOption
import com.evrebex.captain.fenranor.ui.widgets.CustomClickCheckBox
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.synevel.logger.AppLogger

class VoteOptionAdapter(val mContext: Context) : RecyclerView.Adapter<VoteOptionAdapter.OptionItemViewHolder>() {

    companion object {
        /**
         * Key for the view tag that carries each row's VoteOption to the click handler.
         */
        const val TAG_ITEM_DATA = -300
        private const val TAG = "VoteOptionAdapter"
    }

    /**
     * 对应的数据
     */
    private val mDataList = mutableListOf<VoteOption>()

    /**
     * 是否是多选模式
     */
    private var mIsCanMultiCheck: Boolean = false

    /**
     * 会议是否都投票过
     */
    private var mIsMeetingVoted = false

    /**
     * Set by setVoteOptionCallback; while null, checks still change but nothing is notified.
     */
    private var mCallBack: VoteOptionCallback? = null

    inner class OptionItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)  {
        var optionTextView: AppCompatTextView = itemView.findViewById(R.id.optionText)

        var optionCheckBox: CustomClickCheckBox = itemView.findViewById(R.id.optionCheckBox)

        var optionName: AppCompatTextView = itemView.findViewById(R.id.optionText)

        init {
            // Picked from the mode when the holder is created; set again on every bind.
            optionCheckBox.background =
                if (mIsCanMultiCheck) ContextCompat.getDrawable(mContext, R.drawable.ic_meeting_vote_multi_check_selector)
                else ContextCompat.getDrawable(mContext, R.drawable.ic_meeting_vote_single_check_selector)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionItemViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_meeting_vote_option, parent, false)
        return OptionItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    override fun onBindViewHolder(holder: OptionItemViewHolder, position: Int) {
        val data = mDataList[position]
        // Stored on the row so doItemCheck reads the bound item rather than a position captured at
        // bind time.
        holder.itemView.setTag(TAG_ITEM_DATA, data)

        // Once the meeting has voted, listeners are removed so rows cannot be toggled.
        if (mIsMeetingVoted) {
            holder.optionCheckBox.setOnClickListener(null)
            holder.optionTextView.setOnClickListener(null)
        } else {
            holder.optionCheckBox.setOnClickListener { doItemCheck(holder.itemView) }
            holder.optionTextView.setOnClickListener { doItemCheck(holder.itemView) }
        }
        // Set again on every bind because a recycled holder may have been created under the other
        // mode.
        holder.optionCheckBox.background =
            if (mIsCanMultiCheck) ContextCompat.getDrawable(mContext, R.drawable.ic_meeting_vote_multi_check_selector)
            else ContextCompat.getDrawable(mContext, R.drawable.ic_meeting_vote_single_check_selector)
        holder.optionCheckBox.isChecked = data.isCheck
        holder.optionCheckBox.isEnabled = !mIsMeetingVoted
        holder.optionName.text = data.text
    }

    /**
     * 设置数据
     */
    fun setData(list: ArrayList<VoteOption>, isCanMultiCheck: Boolean, isMeetingVoted: Boolean) {
        // Mode flags are set before notifyDataSetChanged, so the rebind uses them.
        mDataList.clear()
        AppLogger.infoWithTag(TAG, "size = ${list.size}, isCanMultiCheck:$isCanMultiCheck")
        mIsCanMultiCheck = isCanMultiCheck
        mIsMeetingVoted = isMeetingVoted
        mDataList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * 传递全量数据
     */
    fun getData(): MutableList<VoteOption> {
        // Returns the live backing list, not a copy; edits made through it skip the notify calls.
        return mDataList
    }

    /**
     * 获取选中的数据
     */
    fun getCheckedOptionIds() : ArrayList<Int>{
        val checkedList = ArrayList<Int>()
        // Keeps list order: options with seqNum 3, 5 and 7, with 5 and 7 checked, give [5, 7].
        mDataList.filter { it.isCheck }
                .forEach { checkedList.add(it.seqNum) }
        return checkedList
    }


    fun setVoteOptionCallback(callBack: VoteOptionCallback) {
        mCallBack = callBack
    }

    private fun doItemCheck(itemView: View) {
        // Returns quietly if the row carries no option tag.
        val data = itemView.getTag(TAG_ITEM_DATA) as VoteOption? ?: return
        ActionLogger.i(TAG, "doItemCheck"
            , "data:$data", "before modify isCheck:${data.isCheck}")
        // Looks the option up by equality; if it is no longer in the list, for example after
        // setData, nothing changes.
        val pos = mDataList.indexOf(data)
        if (pos in mDataList.indices) {

            data.isCheck = !data.isCheck
            notifyItemChanged(pos)

            // Only checking clears the others, and unchecking leaves them alone. With 2 checked,
            // clicking 4 checks 4 and unchecks 2.
            if (data.isCheck && !mIsCanMultiCheck) {
                unCheckOtherOption(data.seqNum)
            }

            // Runs after the others are cleared, so the callback sees the final state.
            mCallBack?.onItemCheckedChange(data)

        }

    }

    /**
     * Any option that shares excludeId as its seqNum also stays checked.
     */
    private fun unCheckOtherOption(excludeId: Int) {
        mDataList.forEachIndexed { pos, option ->
            if (option.isCheck && option.seqNum != excludeId) {
                option.isCheck = false
                notifyItemChanged(pos)
            }
        }
    }
}
