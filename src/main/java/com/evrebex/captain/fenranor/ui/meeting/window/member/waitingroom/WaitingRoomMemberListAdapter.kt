/*
 * Feeds waiting-room members into a RecyclerView. Each entry becomes a WaitingRoomMemberItemView,
 * and its permit and remove clicks go to the delegate with the member's id. An empty list is shown
 * as a single placeholder row instead of nothing. While rows are bound, the adapter also records
 * whether a remove control or a permit button last took focus, and callers can read this through
 * getIsRemoveButtonFocused.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.member.waitingroom

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.waitingroom.WaitingRoomMember
import com.evrebex.captain.fenranor.ui.meeting.window.member.IWaitingRoomItemDelegate
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.statistics.StatisticsSDKProxy

import java.util.ArrayList

/**
 * 等候室成员列表适配器
 */
internal class WaitingRoomMemberListAdapter(
    private val mDataSource: ArrayList<WaitingRoomMember>, // 数据源
    private val mWaitingRoomItemDelegate: IWaitingRoomItemDelegate // 等候室成员列表项委托
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set to true when any row's remove control gains focus and to false when any row's permit
     * button gains focus. Losing focus leaves it unchanged, so it reflects the last of the two
     * controls that was focused.
     */
    private var mIsRemoveButtonFocused = false

    /**
     * Returns the same list the adapter reads, not a copy, so changes made through it appear once
     * the adapter is notified.
     */
    val dataSource get() = mDataSource

    fun getIsRemoveButtonFocused(): Boolean = mIsRemoveButtonFocused

    /**
     * TYPE_EMPTY gets the no-data layout, and every other type gets a new member row view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_EMPTY) {
            EmptyItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_nodata_normal, parent, false))
        } else {
            WaitingRoomMemberItemViewHolder(WaitingRoomMemberItemView(parent.context))
        }
    }

    /**
     * With an empty list every position is TYPE_EMPTY; otherwise all rows use the default type 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mDataSource.size == 0) {
            TYPE_EMPTY
        } else super.getItemViewType(position)
    }

    /**
     * Returns 1 for an empty list so the placeholder row appears. For example, 0 members gives 1
     * row, while 3 members give 3 rows.
     */
    override fun getItemCount(): Int {
        return if (mDataSource.size == 0) {
            1
        } else {
            mDataSource.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The placeholder holder is skipped here, so position is never used to index into an empty
        // list.
        if (holder is WaitingRoomMemberItemViewHolder) {
            val waitingRoomMember = mDataSource[position]
            val waitingRoomMemberItemView = holder.itemView as WaitingRoomMemberItemView
            waitingRoomMemberItemView.waitingMemberId = waitingRoomMember.id // 设置等候室成员ID
            waitingRoomMemberItemView.setNickName(waitingRoomMember.nickname ?: "") // 设置昵称
            waitingRoomMemberItemView.setAvatar("", waitingRoomMember.avatar) // 设置头像
            // 设置permitButton点击事件
            holder.permitButton.setOnClickListener {
                // The listeners are replaced on every bind and capture this member, so a recycled
                // row acts on the member it currently shows.
                ActionLogger.i(
                    TAG, "permit member", "id: ${waitingRoomMember.id}, uid: ${waitingRoomMember.uid}, " +
                            "nickname: ${waitingRoomMember.nickname}"
                )
                // Only permitting posts a statistics event; removing is just logged before the
                // delegate is called.
                StatisticsSDKProxy.postEvent("mh_inMeeting_waitingRoomManage_access")
                mWaitingRoomItemDelegate.onPermitMember(waitingRoomMember.id)
            }
            // 设置removeButton点击事件
            holder.removeButton.setOnClickListener {
                ActionLogger.i(
                    TAG, "remove member", "id: ${waitingRoomMember.id}, uid: ${waitingRoomMember.uid}, " +
                            "nickname: ${waitingRoomMember.nickname}"
                )
                mWaitingRoomItemDelegate.onRemoveMember(waitingRoomMember.id)
            }
            // 设置焦点
            holder.removeButton.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    // hasFocus is always true at this point, so this marks the remove control as
                    // the one focused last.
                    mIsRemoveButtonFocused = hasFocus
                }
            }
            // 设置焦点
            holder.permitButton.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    mIsRemoveButtonFocused = false
                }
            }
        }
    }

    internal class EmptyItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Looks up both buttons once when the holder is created, so each bind reuses them instead of
     * searching the row again.
     */
    internal class WaitingRoomMemberItemViewHolder(itemView: WaitingRoomMemberItemView) :
        RecyclerView.ViewHolder(itemView) {
        val removeButton: AppCompatTextView
        val permitButton: AppCompatButton

        init {
            removeButton = itemView.findViewById(R.id.itemRemoveItem)
            permitButton = itemView.findViewById(R.id.itemPermitButton)
        }
    }

    companion object {
        private const val TAG = "WaitingRoomMemberListAdapter"
        /**
         * Negative so that it cannot clash with the default row type 0.
         */
        const val TYPE_EMPTY = -1
    }
}
