/*
 * Backs the meeting member list with a RecyclerView adapter that turns each IMemberView.MemberInfo
 * in a shared list into a MemberItemView row, or into a single loading placeholder row when the
 * list is empty. Binding sets the row's badges, icons and separator, then wires a click that
 * builds a MoreMenuView popup. The popup's buttons depend on the viewer's role, given through
 * setSelfRole, and on the member's state, and every action is forwarded to IMemberItemDelegate
 * rather than handled here. The uid of the member whose popup opened last, together with a map
 * from uid to popup, lets later binds and dismiss() close that popup.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.member

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine
import com.evrebex.captain.fenranor.ui.meeting.utils.RoleUtils
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.syviza.commons.util.ClickEventDelayUtils
import com.synevel.logger.AppLogger

/**
 * mDataSource is assigned directly rather than copied, so the adapter reads whatever the caller's
 * list holds at each bind. getItemCount and getItemViewType both treat an empty list as one
 * placeholder row.
 */
class MemberListAdapter(
    private val mDataSource: ArrayList<IMemberView.MemberInfo>,
    private val mMemberItemDelegate: IMemberItemDelegate
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    companion object {
        private const val TAG = "MemberListAdapter"

        /**
         * View type returned only for the placeholder row; member rows use the default type from
         * super.getItemViewType, which is 0.
         */
        const val TYPE_EMPTY = -1
    }

    /**
     * Uid of the member whose more-menu popup was opened most recently; it is the key used to find
     * that popup and close it.
     */
    private var lastOperationPopupViewShowAtUid: String = ""
    /**
     * Maps member uid to the MoreMenuView created for it. An entry is added on each more-button
     * click, so a second click for the same uid replaces the earlier entry, and the entry is
     * removed when a later bind or dismiss() closes that popup.
     */
    private val showPopupViewMoreViewMap: HashMap<String, MoreMenuView> = HashMap()

    /**
     * Returns the same list instance the adapter binds from, so changes made through it show up on
     * the next bind.
     */
    val dataSource: ArrayList<IMemberView.MemberInfo>
        get() = mDataSource

    /**
     * Viewer's own role. While it is null, every permission helper below returns false, and checks
     * written as type != 3 pass.
     */
    private var selfRole: IMeetingEngine.RoleInfo? = null

    /**
     * Only stores the role; rows already on screen keep their old more-button visibility and popup
     * rules until they are bound again.
     */
    fun setSelfRole(role: IMeetingEngine.RoleInfo?) {
        selfRole = role
    }

    /**
     * Clearing the tracked uid here means the close step in the binds that follow looks up this
     * cleared key instead of the popup opened last.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 清空状态
        lastOperationPopupViewShowAtUid = ""

        // TYPE_EMPTY comes from getItemViewType only when the list is empty and gets the
        // placeholder layout; any other type builds a MemberItemView in code instead of inflating
        // a layout.
        return if (viewType == TYPE_EMPTY) {
            EmptyItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_empty_list_view_layout, parent, false)
            )
        } else {
            MemberItemViewHolder(
                MemberItemView(parent.context)
            )
        }

    }

    /**
     * Example: an empty list yields one row at position 0 with type TYPE_EMPTY, while a list of
     * three yields positions 0 to 2 with the default type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mDataSource.size == 0) {
            TYPE_EMPTY
        } else {
            super.getItemViewType(position)
        }
    }

    /**
     * Returns 1 rather than 0 for an empty list so the placeholder row chosen in getItemViewType
     * is actually shown.
     */
    override fun getItemCount(): Int {
        return if (mDataSource.size == 0) {
            1
        } else {
            mDataSource.size
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MemberItemViewHolder) {
            val itemData = mDataSource[position]
            val itemView = holder.itemView as MemberItemView
            // Rows are recycled, so each bind overwrites the uid stamped on the view with that of
            // the member now shown.
            itemView.mUid = itemData.uid
            AppLogger.verboseWithTag(
                TAG,
                "bind member item: ${itemData.nickName}  position: $position  type: ${itemData.role.type}"
            )
            // 角色类型为 1 或 2 时显示标签
            if (itemData.role.type == 1 || itemData.role.type == 2) {
                itemView.findViewById<AppCompatImageView>(R.id.memberHostTip).visibility = View.VISIBLE
            } else {
                itemView.findViewById<AppCompatImageView>(R.id.memberHostTip).visibility = View.GONE
            }

            // Both badge states are set explicitly on every bind, because a recycled row may still
            // show the badge of the member it held before.
            if (itemData.isMainVenue) {
                itemView.findViewById<AppCompatImageView>(R.id.memberMainVenueTip).visibility =
                    View.VISIBLE
            } else {
                itemView.findViewById<AppCompatImageView>(R.id.memberMainVenueTip).visibility = View.GONE
            }

            // Among pinned rows, the separator shows only on a row whose next item is unpinned, or
            // on a row with no next item. Example: with topTimestamp values 5, 3, 0, the row at 0
            // hides its line because the next row is pinned, and the row at 1 shows it because the
            // next value is 0.
            if (itemData.topTimestamp > 0) {
                val nextItemData = if (position + 1 < mDataSource.size){
                    mDataSource[position + 1]
                } else {
                    null
                }
                // 下个 Item 的置顶时间戳为 0，就展示分割线
                itemView.findViewById<View>(R.id.separatedLine).visibility = if(nextItemData != null && nextItemData.topTimestamp != 0L){
                    View.GONE
                } else{
                    View.VISIBLE
                }
            } else {
                // 置顶时间戳为 0，表示没有置顶，隐藏分割线
                itemView.findViewById<View>(R.id.separatedLine).visibility = View.GONE
            }

            // A null nickname is passed as an empty string.
            itemView.setNickName(itemData.nickName ?: "", itemData.isSelf)
            itemView.setAudioIcon(itemData.isAudioEnable, itemData.isSpeaking)
            itemView.setVideoIcon(itemData.isVideoEnable)
            itemView.setSpeakerIcon(itemData.isSpeakerEnable)
            itemView.setHandUpIcon(itemData.isHandsUp)
            // Screen-share state is asked of the delegate by uid at bind time rather than read
            // from MemberInfo, so the icon reflects the state at the last bind.
            itemView.setShareScreenStarterIcon(mMemberItemDelegate.isShareScreenStarter(itemData.uid))
            itemView.setAvatar(itemData.platformType, itemData.avatar)

            // 自己的角色类型为 3 时，只在自己的条目上显示更多入口
            if (selfRole?.type != 3 || itemData.isSelf) {
                holder.itemMoreImageView.visibility = View.VISIBLE
            } else {
                AppLogger.verboseWithTag(TAG, "member item: ${itemData.nickName} hide more menu.")
                holder.itemMoreImageView.visibility = View.GONE
            }

            // 先触发上一次弹框关闭事件
            showPopupViewMoreViewMap[lastOperationPopupViewShowAtUid]?.also {
                // This runs on each member-row bind, so binding any row, not only the one that
                // opened the popup, closes the popup opened last and drops its map entry.
                it.dismiss()
                showPopupViewMoreViewMap.remove(lastOperationPopupViewShowAtUid)
            }

            // callOnClick runs the more button's listener even while that button is GONE. So a tap
            // on the row still opens a popup for a member whose callState is not -1; otherwise a
            // tap on a row with a hidden button only logs.
            holder.itemMemberLayout.setOnClickListener {
                ActionLogger.i(
                    TAG,
                    "member item",
                    "nickName:${itemData.nickName}",
                    "uid:${itemData.uid}"
                )
                if (holder.itemMoreImageView.visibility == View.VISIBLE || itemData.callState != -1) {
                    // 更多按钮可见或处于呼叫状态时，交给更多按钮处理
                    holder.itemMoreImageView.callOnClick()
                }
            }
            // Each click builds a new MoreMenuView and records it under this uid. It then sets
            // listeners only for the actions the conditions below allow; when callState is not -1,
            // none of them are set and only the dismiss listener is added.
            holder.itemMoreImageView.setOnClickListener {
                ActionLogger.i(TAG,
                    "item more view",
                    "nickName:${itemData.nickName}",
                    "uid:${itemData.uid}"
                )
                // The delegate is notified before the popup is built. The uid is recorded so that
                // later binds or dismiss() can close this popup.
                mMemberItemDelegate.showMoreMenuWindow()
                lastOperationPopupViewShowAtUid = itemData.uid
                val moreView = itemView.createMoreMenuWindow()
                showPopupViewMoreViewMap[lastOperationPopupViewShowAtUid] = moreView
                if (itemData.callState == -1) {

                    // 自己的角色类型为 1 时的操作
                    if (selfRole?.type == 1) {

                        // For a viewer of role type 1, a member of role type 2 gets
                        // setHostButtonText(true) with a click that sends false. A member of role
                        // type 3 gets the opposite pairing, plus remove and, when the delegate
                        // enables it, move to waiting room.
                        if (itemData.role.type == 2) {
                            moreView.setHostButtonText(true)
                                .setOnSetHostClickListener {
                                    ActionLogger.i(
                                        TAG,
                                        "set host button",
                                        "isSetHost:false",
                                        "uid:${itemData.uid}",
                                        "nickName:${itemData.nickName}"
                                    )
                                    mMemberItemDelegate.onSetHostClicked(itemData.uid, false)
                                }
                        } else if (itemData.role.type == 3) {
                            moreView.setHostButtonText(false)
                                .setOnSetHostClickListener {
                                    ActionLogger.i(
                                        TAG,
                                        "set host button",
                                        "isSetHost:true",
                                        "uid:${itemData.uid}",
                                        "nickName:${itemData.nickName}"
                                    )
                                    mMemberItemDelegate.onSetHostClicked(itemData.uid, true)
                                }
                                .setOnRemoveParticipantClickListener {
                                    ActionLogger.i(
                                        TAG,
                                        "remove participant button",
                                        "uid:${itemData.uid}",
                                        "nickName:${itemData.nickName}"
                                    )
                                    mMemberItemDelegate.onRemoveParticipantClicked(itemData.uid)
                                }

                            // 是否支持会前静候功能
                            if (mMemberItemDelegate?.isWaitingRoomEnable() == true) {
                                moreView.setOnMoveToWaitingRoomClickListener {
                                    ActionLogger.i(
                                        TAG,
                                        "move to waiting room button",
                                        "uid:${itemData.uid}",
                                        "nickName:${itemData.nickName}"
                                    )
                                    mMemberItemDelegate.onMoveToWaitingRoomClicked(itemData.uid)
                                }
                            }
                        }
                    }

                    // 自己的角色类型不为 3 时，才允许处理成员举手
                    if ((selfRole?.type != 3
                                && itemData.isHandsUp)
                    ) {
                        // Both the allow and the refuse listener are set only for a raised hand; a
                        // null selfRole also passes the type != 3 part of the check.
                        moreView.setAllowSpeakerClickListener {
                            ActionLogger.i(
                                TAG,
                                "allow speak button",
                                "uid:${itemData.uid}",
                                "name:${itemData.nickName}"
                            )
                            mMemberItemDelegate.onAllowToSpeakClicked(
                                itemData.uid
                            )
                        }
                        moreView.setRefuseSpeakerClickListener {
                            ActionLogger.i(
                                TAG,
                                "refuse speak button",
                                "uid:${itemData.uid}",
                                "name:${itemData.nickName}"
                            )
                            mMemberItemDelegate.onRefuseToSpeakClicked(
                                itemData.uid
                            )
                        }
                    }

                    // 成员正在共享屏幕时可停止共享
                    if (mMemberItemDelegate.isShareScreenStarter(itemData.uid)) {
                        // The delegate is asked again when the popup is built, so this button can
                        // differ from what the row icon showed at bind time.
                        moreView.setStopShareScreenClickListener {
                            ActionLogger.i(
                                TAG,
                                "stop share screen button",
                                "uid:${itemData.uid}",
                                "name:${itemData.nickName}"
                            )
                            mMemberItemDelegate.onStopShareScreen(itemData.uid)
                        }
                    }

                    AppLogger.verbose("selfRole?.type:${selfRole?.type} self:${itemData.isSelf}")
                    // Same condition as the more-button visibility, so a viewer of role type 3 can
                    // rename only themselves.
                    if (selfRole?.type != 3 || itemData.isSelf) {
                        moreView.setChangeNickNameClickListener {
                            ActionLogger.i(
                                TAG,
                                "change nick name button",
                                "uid:${itemData.uid}",
                                "name:${itemData.nickName}"
                            )
                            mMemberItemDelegate.onChangeNickNameClicked(itemData.uid, itemData.nickName ?: "")
                        }
                    }

                    // 自己的角色类型为 2、成员角色类型为 3 时的操作
                    if ((selfRole?.type == 2
                                && itemData.role.type == 3)
                    ) {
                        // For a viewer of role type 2, a member of role type 3 gets transfer host,
                        // remove and optionally move to waiting room, but no set-host button.
                        moreView
                            .setOnTransferHostClickListener {
                                ActionLogger.i(
                                    TAG,
                                    "transfer host button",
                                    "uid:${itemData.uid}",
                                    "nickName:${itemData.nickName}"
                                )
                                mMemberItemDelegate.onTransferHostClicked(itemData.uid)
                            }
                            .setOnRemoveParticipantClickListener {
                                ActionLogger.i(
                                    TAG,
                                    "remove participant button",
                                    "uid:${itemData.uid}",
                                    "nickName:${itemData.nickName}"
                                )
                                mMemberItemDelegate.onRemoveParticipantClicked(itemData.uid)
                            }

                        // 是否支持会前静候功能
                        if (mMemberItemDelegate?.isWaitingRoomEnable() == true) {
                            moreView.setOnMoveToWaitingRoomClickListener {
                                ActionLogger.i(
                                    TAG,
                                    "remove participant button",
                                    "uid:${itemData.uid}",
                                    "nickName:${itemData.nickName}"
                                )
                                mMemberItemDelegate.onMoveToWaitingRoomClicked(itemData.uid)
                            }
                        }
                    }

                    // 有置顶权限时可以置顶成员
                    selfRole?.also { roleInfo ->
                        if (RoleUtils.canSetMemberTop(roleInfo.permissions)) {
                            // The button text and the flag sent on click both come from
                            // topTimestamp: 0 shows the pin text and sends false, and any other
                            // value shows the unpin text and sends true.
                            if (itemData.topTimestamp == 0L) {
                                // 待置顶
                                val topText = itemView.context.getString(R.string.text_member_top)
                                moreView.setTopBtnText(topText)
                            } else {
                                // 取消置顶
                                val topText = itemView.context.getString(R.string.text_member_cancel_top)
                                moreView.setTopBtnText(topText)
                            }
                            moreView.setTopClickListener {
                                ActionLogger.i(
                                    TAG,
                                    "top button",
                                    "topTimestamp:${itemData.topTimestamp}",
                                    "uid:${itemData.uid}",
                                    "nickName:${itemData.nickName}"
                                )
                                mMemberItemDelegate.onTopClicked(itemData.uid, itemData.topTimestamp != 0L)
                            }
                        }
                    }

                    if (selfRole?.type != 3) {
                        // The button text is set from the current isMainVenue and the click
                        // requests the inverse; for example, a main-venue member shows the text
                        // for true and the click sends false.
                        moreView.setMainVenueButtonText(itemData.isMainVenue)
                            .setOnMainVenueClickListener {
                                ActionLogger.i(
                                    TAG,
                                    "set main venue button",
                                    "before modify isMainVenue:${itemData.isMainVenue}",
                                    "uid:${itemData.uid}",
                                    "nickName:${itemData.nickName}"
                                )
                                mMemberItemDelegate.onSetMainVenueClicked(itemData.uid, !itemData.isMainVenue)
                            }
                    }

                    // 是自己，或者有权限操作他人音频时，才能修改
                    if (itemData.isSelf || canMuteOthers()) {
                        // The text is chosen from isAudioEnable when the popup is built, and that
                        // same text is logged on click.
                        val btnText =
                            itemView.context.getString(if (itemData.isAudioEnable) R.string.mute_audio else R.string.unmute_audio)
                        moreView
                            .setMuteBtnText(btnText)
                            .setMuteClickListener {
                                ActionLogger.i(
                                    TAG,
                                    "set mute audio button",
                                    "btnText:${btnText}",
                                    "uid:${itemData.uid}",
                                    "name:${itemData.nickName}"
                                )
                                // Clicks pass only when ClickEventDelayUtils.enableClickDelay500()
                                // returns true. The role check then runs again, so a viewer of
                                // role type 3 who passed canMuteOthers for another member still
                                // has the click ignored.
                                if (ClickEventDelayUtils.enableClickDelay500()) {
                                    if (itemData.isSelf || selfRole?.type != 3) { // 可以操作自己/无法操作他人
                                        mMemberItemDelegate.onAudioButtonClicked(itemData.isSelf, itemData.uid, !itemData.isAudioEnable)
                                    }
                                }
                            }
                    }

                    // Example: for a member with video off, the button appears only if
                    // canOpenVideoOthers is true; with video on, only if canCloseVideoOthers is
                    // true. The viewer's own row gets it regardless of either permission.
                    val isCanOperateOtherVideo =
                        (canOpenVideoOthers() && !itemData.isVideoEnable || canCloseVideoOthers() && itemData.isVideoEnable)
                    AppLogger.verbose("isVideoEnable: ${itemData.isVideoEnable} isCanOperateOtherVideo: $isCanOperateOtherVideo")
                    if (itemData.isSelf || isCanOperateOtherVideo) {
                        val btnText =
                            itemView.context.getString(if (itemData.isVideoEnable) R.string.mute_video else R.string.unmute_video)
                        moreView
                            .setVideoBtnText(btnText)
                            .setVideoClickListener {
                                ActionLogger.i(
                                    TAG, "set mute video button", "btnText:${btnText}", "uid:${itemData.uid}", "name:${itemData.nickName}"
                                )
                                // Same click gate and role check as the audio button; the delegate
                                // receives the inverse of isVideoEnable.
                                if (ClickEventDelayUtils.enableClickDelay500()) {
                                    if (itemData.isSelf || selfRole?.type != 3) { // 可以操作自己/无法操作他人
                                        mMemberItemDelegate.onVideoButtonClicked(itemData.isSelf, itemData.uid, !itemData.isVideoEnable)
                                    }
                                }
                            }
                    }

                    // Example: if the viewer's own speaker is on, the button needs
                    // canMuteSelfSpeaker; if another member's speaker is off, it needs
                    // canUnMuteOtherSpeaker. No role-type check applies to this button.
                    val isCanSpeakerOperation = if (itemData.isSelf) {
                        //自己可能关闭自身的扬声器也可能是打开扬声器
                        itemData.isSpeakerEnable && canMuteSelfSpeaker() || !itemData.isSpeakerEnable && canUnMuteSelfSpeaker()
                    } else {
                        itemData.isSpeakerEnable && canMuteOtherSpeaker() || !itemData.isSpeakerEnable && canUnMuteOtherSpeaker()
                    }
                    if (isCanSpeakerOperation) {
                        moreView
                            .setSpeakerBtnText(itemData.isSpeakerEnable)
                            .setSpeakerClickListener {
                                ActionLogger.i(
                                    TAG,
                                    "speaking  button",
                                    "before modify isSpeaking:${itemData.isSpeakerEnable}",
                                    "uid:${itemData.uid}",
                                    "name:${itemData.nickName}"
                                )
                                // Only the click gate applies here; unlike the audio and video
                                // clicks, the role check is not repeated.
                                if (ClickEventDelayUtils.enableClickDelay500()) {
                                    mMemberItemDelegate.onSpeakerClicked(itemData.uid, !itemData.isSpeakerEnable)
                                }
                            }
                    }
                }
                // Set on every popup, including ones with no action listeners. It puts back the
                // row background that is cleared below and returns focus to the row.
                moreView
                    .setOnDismissListener {
                        holder.itemMemberLayout.background = ContextCompat.getDrawable(holder.itemMemberLayout.context, R.drawable.shape_item_view_layout_normal_bg)
                        holder.itemMemberLayout.requestFocus()
                    }

                //设置背景
                holder.itemMemberLayout.background = null
                // The row has no background from this point until the dismiss listener restores
                // the normal drawable.
                itemView.showMoreMenuWindow(moreView)
            }
        } else if (holder is EmptyItemViewHolder) {
            // The placeholder shows the loading text, so an empty list reads as still loading
            // rather than as having no members.
            holder.itemEmptyTip.setText(R.string.waitingLoading)
        }
    }

    /**
     * Each permission helper from here down returns false while selfRole is null; otherwise it
     * passes that role's permissions to the matching RoleUtils check.
     */
    private fun canMuteOthers(): Boolean =
        selfRole?.let {
            RoleUtils.isRemoteAudioOperationEnable(it.permissions)
        } ?: false

    private fun canOpenVideoOthers(): Boolean =
        selfRole?.let {
            RoleUtils.isTurnOnVideoOtherEnable(it.permissions)
        } ?: false

    private fun canCloseVideoOthers(): Boolean =
        selfRole?.let {
            RoleUtils.isTurnOffVideoOtherEnable(it.permissions)
        } ?: false

    private fun canMuteSelfSpeaker(): Boolean =
        selfRole?.let {
            RoleUtils.canMuteSelfSpeakerEnable(it.permissions)
        } ?: false

    private fun canUnMuteSelfSpeaker(): Boolean =
        selfRole?.let {
            RoleUtils.canUnMuteSelfSpeakerEnable(it.permissions)
        } ?: false

    private fun canMuteOtherSpeaker(): Boolean =
        selfRole?.let {
            RoleUtils.canMuteOtherSpeakerEnable(it.permissions)
        } ?: false

    private fun canUnMuteOtherSpeaker(): Boolean =
        selfRole?.let {
            RoleUtils.canUnMuteOtherSpeakerEnable(it.permissions)
        } ?: false


    /**
     * Closes the popup opened last, if it is still in the map, and removes its entry; if no popup
     * is recorded, the lookup finds nothing and the call has no effect.
     */
    fun dismiss(){
        showPopupViewMoreViewMap[lastOperationPopupViewShowAtUid]?.dismiss()
        showPopupViewMoreViewMap.remove(lastOperationPopupViewShowAtUid)
    }

    /**
     * The more button and the row layout are looked up once per holder and reused across binds,
     * whereas the badge and separator views are found again on each bind.
     */
    class MemberItemViewHolder(mItemView: MemberItemView) : RecyclerView.ViewHolder(mItemView) {

        var itemMoreImageView: AppCompatImageView =
            mItemView.findViewById(R.id.itemMoreImageView)
        var itemMemberLayout: View = mItemView.findViewById<LinearLayout>(R.id.itemMeetingMemberLayout)
    }

    /**
     * Holds the text view of the placeholder row, which onBindViewHolder fills with the loading
     * text.
     */
    class EmptyItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var itemEmptyTip: TextView = itemView.findViewById(R.id.emptyTip)
    }
}
