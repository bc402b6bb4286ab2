/*
 * Shows conference members in a RecyclerView, one row per member with avatar, name, host badge and
 * microphone icon. The update methods change ConferenceMember objects inside the caller's mMembers
 * list in place, then call notifyItemChanged with a PayloadItem. The payload-aware
 * onBindViewHolder then refreshes only the microphone or host badge, plus the avatar, instead of
 * rebinding the whole row. A bind without a payload first reorders mMembers so hosts and temporary
 * hosts come first, and then binds from the reordered list. Callers holding the same list
 * therefore see both the field changes and the new order.
 */
package com.jalnovo.cyderia.collaboration.window.conference.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.evrebex.synevel.log.NLog
import com.jalnovo.collaboration.R
import com.jalnovo.collaboration.api.bean.ConferenceMember
import com.jalnovo.collaboration.api.bean.RoleType

class ConferenceMemberAdapter(private var mContext: Context, private var mMembers: MutableList<ConferenceMember>) :
    RecyclerView.Adapter<ConferenceMemberAdapter.UserViewHolder>() {

    companion object {
        private const val TAG = "ConferenceMemberAdapter"
        /**
         * The two tags tell the partial bind which part of the row a PayloadItem refreshes.
         */
        private const val MICROPHONE_CHANGE_TAG = "microphone_change_tag"
        private const val ROLE_TYPE_CHANGE_TAG = "role_change_tag"
    }

    inner class UserViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rivAvatar: ImageView = view.findViewById(R.id.rivAvatar)
        val tvMemberName: TextView = view.findViewById(R.id.tvMemberName)
        val ivMicrophone: WaveMicrophoneView = view.findViewById(R.id.ivMicrophone)
        val tvHost: TextView = view.findViewById(R.id.tvHost)
    }

    /**
     * 每个会议成员对应的麦克风音量改变
     */
    fun updateMemberMicrophoneVolume(memberUid: String, volume: Int) {
        // The loop does not stop at the first match, so every member with that uid is updated and
        // notified. An unknown uid changes nothing.
        for (member in mMembers.indices) {
            val item = mMembers[member]
            if (item.uid == memberUid) {
                item.microphoneVolume = volume
                val payloads = PayloadItem(item, MICROPHONE_CHANGE_TAG)
                notifyItemChanged(member, payloads)
            }
        }
    }

    /**
     * 自己麦克风状态变化
     */
    fun updateSelfMicrophoneState(isMuted: Boolean, isOccupied: Boolean) {
        // 更新自己的麦克风状态
        NLog.d(TAG, "updateSelfMicrophoneState is $isOccupied" + "member is $mMembers")
        // Every member flagged isSelf gets both flags and a microphone refresh. All other members
        // are only logged.
        for (member in mMembers.indices) {
            val item = mMembers[member]
            if (mMembers[member].isSelf) {
                item.isMicrophoneOccupied = isOccupied
                item.isMicrophoneMuted = isMuted
                val payloads = PayloadItem(item, MICROPHONE_CHANGE_TAG)
                notifyItemChanged(member, payloads)
            } else {
                NLog.d(TAG, "${item.name} is not self")
            }
        }
    }

    /**
     * 其他人麦克风静音状态变化
     */
    fun updateOtherMemberMicrophoneState(memberUid: String, isMuted: Boolean) {
        for (member in mMembers.indices) {
            val item = mMembers[member]
            if (item.uid == memberUid) {
                item.isMicrophoneMuted = isMuted
                NLog.d(TAG, "${item.name} is $isMuted")
                val payloads = PayloadItem(item, MICROPHONE_CHANGE_TAG)
                notifyItemChanged(member, payloads)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_participant_layout, parent, false)
        return UserViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mMembers.size
    }

    override fun onBindViewHolder(
        holder: UserViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // An empty payload list means a full rebind, for example after notifyDataSetChanged or on
        // first display.
        if (payloads.isEmpty()) {
            // 更新排序
            sortMemberByRoleType()
            onBindViewHolder(holder, position)
        } else {
            // Only the first payload is read, and it is cast without a check, so every payload
            // posted to this adapter must be a PayloadItem. Any further payloads in the same bind
            // are not applied.
            val item = payloads[0] as PayloadItem
            val member = item.member
            val tag = item.changeTag
            if (tag == MICROPHONE_CHANGE_TAG) {
                setMicrophoneState(member, holder.ivMicrophone)
            }
            if (tag == ROLE_TYPE_CHANGE_TAG) {
                NLog.d(TAG, "tag + $tag")
                setMemberRoleType(member, holder.tvHost)
            }
            // 头像的加载逻辑
            setMemberAvatar(member, holder.rivAvatar)
        }
    }

    private fun setMemberRoleType(member: ConferenceMember, textView: TextView) {
        NLog.d(TAG, "set role type..." + member.name + " type is " + member.roleType)
        // Both HOST and TEMP_HOST show the badge. GONE removes the badge from the layout rather
        // than leaving an empty gap.
        if (member.roleType == RoleType.HOST || member.roleType == RoleType.TEMP_HOST) {
            textView.visibility = View.VISIBLE
        } else {
            textView.visibility = View.GONE
        }
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        val item = mMembers[position]
        setMemberAvatar(item, holder.rivAvatar)
        holder.tvMemberName.text = item.name
        setMemberRoleType(item, holder.tvHost)
        setMicrophoneState(item, holder.ivMicrophone)
    }

    /**
     * 设置麦克风显示状态
     */
    private fun setMicrophoneState(item: ConferenceMember, ivMicrophone: WaveMicrophoneView) {
        // 麦克风音量和麦克风是否被占用
        if (item.microphoneVolume == 0 && item.isMicrophoneOccupied) {
            // The disabled icon wins only when the volume is exactly 0 and the microphone is
            // occupied. For example, an occupied microphone at volume 30 falls through to the mute
            // check and the volume display.
            NLog.d(TAG, "${item.name} microphone is occupied")
            ivMicrophone.setImageResource(R.drawable.ic_microphone_disabled)
        } else {
            // 根据麦克风音量更新麦克风动态图
            if (item.isMicrophoneMuted) {
                ivMicrophone.setImageResource(R.drawable.ic_microphone_press_mute)
            } else {
                // The raw volume goes to WaveMicrophoneView unchanged, and that view decides how
                // to draw it.
                ivMicrophone.setMicrophoneVolume(item.microphoneVolume)
            }
        }
    }

    /**
     * 设置头像的
     */
    private fun setMemberAvatar(item: ConferenceMember, rivAvatar: ImageView) {
        // 加载头像
        if (TextUtils.isEmpty(item.avatarUrl)) {
            // Clearing the tag makes any load still running for an earlier URL fail the tag check
            // in onResourceReady. The late bitmap then cannot replace the default avatar.
            rivAvatar.tag = null
            rivAvatar.setImageResource(R.drawable.conference_member_default_avatar)
        } else {
            val avatarUrl = item.avatarUrl
            // The tag records which URL this recycled view currently expects, and onResourceReady
            // compares against it.
            rivAvatar.tag = avatarUrl
            Glide.with(mContext).asBitmap().load(avatarUrl)
                .into(object : CustomTarget<Bitmap>() {

                    // Left empty, so the view keeps whatever drawable it last received.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // The view was bound to another avatar since this load started.
                        if (rivAvatar.tag != avatarUrl) {
                            return
                        }
                        // The bitmap is wrapped in a circular, anti-aliased drawable, so the
                        // avatar appears round without a special ImageView.
                        val roundBitmap: RoundedBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(mContext.resources, resource)
                        roundBitmap.isCircular = true
                        roundBitmap.setAntiAlias(true)
                        rivAvatar.setImageDrawable(roundBitmap)
                    }
                })
        }
    }

    /**
     * Used as a notifyItemChanged payload that carries the changed member together with the tag
     * for the part to redraw.
     */
    data class PayloadItem(val member: ConferenceMember, val changeTag: String)

    /**
     * 更新成员角色类型
     */
    fun updateMemberRoleType(roleList: Map<String, RoleType>) {
        NLog.d(TAG, "role list $roleList")
        /**
         * Each uid in the map updates at most one member, because of the break below. Uids not
         * present in mMembers are ignored.
         */
        for (role in roleList) {
            val memberUId = role.key
            for (member in mMembers.indices) {
                val item = mMembers[member]
                if (memberUId == item.uid) {
                    NLog.d(TAG, "member " + item.name + " is type " + role.value)
                    item.roleType = role.value
                    val payloads = PayloadItem(item, ROLE_TYPE_CHANGE_TAG)
                    notifyItemChanged(member, payloads)
                    break
                }
            }
        }
        /**
         * Role changes can move hosts to the front, so the list is re-sorted and fully refreshed.
         * The per-item notifications above used the positions from before the sort.
         */
        sortMemberByRoleType()

        notifyDataSetChanged()
    }

    private fun sortMemberByRoleType() {
        // 主持人和临时主持人排在其他人之前
        if (mMembers.size > 1) {
            // Descending on a Boolean puts true first, and the sort is stable. For example, [A
            // member, B host, C member, D temp host] becomes [B, D, A, C].
            mMembers.sortByDescending { it.roleType == RoleType.HOST || it.roleType == RoleType.TEMP_HOST }
        }
    }
}
