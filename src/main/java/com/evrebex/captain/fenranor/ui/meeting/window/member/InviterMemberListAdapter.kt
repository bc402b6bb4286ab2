/*
 * Feeds the callable-participant RecyclerView from a caller-owned list, binding each InviterMember
 * into an InviterMemberItemView and showing a single empty-state row when the list has no entries.
 * Tapping a row builds a fresh MoreMenuView whose one action depends on the member's absentReason:
 * cancel when it is 0, request a call otherwise, each forwarded to the IHandsUpItemDelegate. The
 * adapter keeps a reference only to the most recently created menu, which bind and dismiss()
 * close. It clears the row background while the menu is open and restores it when the menu is
 * dismissed.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.member

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.meeting.InviterMember
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.statistics.StatisticsSDKProxy

import java.util.ArrayList

/**
 * 可呼叫参会人员列表的adapter
 *
 * @property mDataSource 可呼叫人员列表
 * @property mHandsUpItemDelegate 呼叫与取消呼叫的回调
 */
class InviterMemberListAdapter(private val mDataSource: ArrayList<InviterMember>, private val mHandsUpItemDelegate: IHandsUpItemDelegate)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val TAG = "InviterMemberListAdapter"
        /**
         * Returned by getItemViewType for the single placeholder row; member rows use the default
         * type from super.
         */
        const val TYPE_EMPTY = -1
    }

    /**
     * Last menu created by a row click; the reference is replaced on every click.
     */
    private var mMoreMenuView: MoreMenuView? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_EMPTY) {
            EmptyItemViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_empty_member_list,
                    parent,
                    false))
        } else {
            InviterMemberItemViewHolder(InviterMemberItemView(parent.context))
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (mDataSource.size == 0) {
            TYPE_EMPTY
        } else {
            super.getItemViewType(position)
        }
    }

    /**
     * An empty source still reports one item so the placeholder row can be bound; three members
     * give a count of three.
     */
    override fun getItemCount(): Int = if (mDataSource.size == 0) { 1 } else { mDataSource.size }

    fun getDataSource(): ArrayList<InviterMember> {
        return mDataSource
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The empty-state holder has nothing to bind, so this returns before mDataSource is
        // indexed, which would fail on an empty list.
        holder as? InviterMemberItemViewHolder ?: return
        val inviterMember: InviterMember = mDataSource[position]
        val itemView = holder.itemView as InviterMemberItemView
        itemView.mUid = inviterMember.id
        itemView.setNickName(inviterMember.nickname)
        itemView.setAvatar("", inviterMember.avatar)
        itemView.setCallState(inviterMember.absentReason)

        // Binding closes any menu still open, so a menu is not left showing over a row that has
        // just been rebound.
        mMoreMenuView?.dismiss()

        holder.itemLayout.setOnClickListener {
            ActionLogger.i(TAG,
                "item view",
                "nickname:" + inviterMember.nickname,
                "deviceId:" + inviterMember.deviceId,
                "userId:" + inviterMember.userId)
            // A new menu is built on every click and replaces the previous reference; the
            // listeners below capture the inviterMember of this bind.
            mMoreMenuView = itemView.createMoreMenuWindow()
            //已呼叫
            if (inviterMember.absentReason == 0) {
                mMoreMenuView?.setOnCancelCallClickListener {
                    ActionLogger.i(TAG,
                        "cancel call button",
                        "deviceId:" + inviterMember.deviceId,
                        "userId:" + inviterMember.userId,
                        "name:" + inviterMember.nickname)
                    mHandsUpItemDelegate.onCancelRequest(inviterMember)
                }
                // 未呼叫
            } else {
                mMoreMenuView?.setOnRequestCallClickListener {
                    ActionLogger.i(TAG,
                        "request call button",
                        "deviceId:" + inviterMember.deviceId,
                        "userId:" + inviterMember.userId,
                        "name:" + inviterMember.nickname)
                    // The delegate takes a list, so the single member is wrapped in a one-element
                    // list.
                    val requestList = ArrayList<InviterMember>()
                    requestList.add(inviterMember)
                    mHandsUpItemDelegate.onRequestCall(requestList)
                    StatisticsSDKProxy.postEvent("mh_inMeeting_userlist_call")
                }
            }
            mMoreMenuView?.setOnDismissListener {
                // 恢复默认背景
                holder.itemLayout.background = ContextCompat.getDrawable(holder.itemLayout.context, R.drawable.selector_invitermember_item_background_transparent)
                holder.itemLayout.requestFocus()
            }
            // The background is cleared while the menu shows and is restored by the dismiss
            // listener above, which also returns focus to the row.
            holder.itemLayout.background = null
            itemView.showMoreMenuWindow(mMoreMenuView!!)
        }
    }

    fun getInviterMemberDataSource(): ArrayList<InviterMember> {
        return mDataSource
    }

    /**
     * 消失对应的弹出
     */
    fun dismiss() {
        mMoreMenuView?.dismiss()
    }

    /**
     * Caches the clickable inner layout that both the click listener and the background swap use.
     */
    class InviterMemberItemViewHolder(itemView: InviterMemberItemView) : RecyclerView.ViewHolder(itemView) {
        var itemLayout: View
        init {
            itemLayout = itemView.findViewById(R.id.itemInviterMemberLayout)
        }
    }

    class EmptyItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
