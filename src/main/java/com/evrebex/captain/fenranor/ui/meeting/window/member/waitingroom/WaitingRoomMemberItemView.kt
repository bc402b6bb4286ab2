/*
 * Shows one waiting-room member as a row: it inflates the row layout into itself, and callers then
 * fill in the nickname and avatar and can later move focus to one of its two buttons. The only
 * state the view holds is the member id. Every setter looks up its child view by id on each call,
 * so the layout must contain memberNickname, memberAvatar, itemRemoveItem and itemPermitButton.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.member.waitingroom

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.meeting.PlatformType
import com.evrebex.captain.fenranor.utils.CrashReportUtil

/**
 * 等候室成员列表项视图
 */
internal class WaitingRoomMemberItemView(context: Context) : RelativeLayout(context) {

    /**
     * 等候室成员ID
     */
    var waitingMemberId = ""

    init {
        initView(context)
    }

    fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_member_item_waiting_room_member, this)
    }

    fun setNickName(nickName: String) {
        findViewById<TextView>(R.id.memberNickname).text = nickName
    }

    /**
     * Picks the avatar in three steps. A device platform type always gets the PC image and ignores
     * the URL. Otherwise a null or empty URL gets the default image. Any other URL is loaded
     * through Glide and cropped to a circle, with the default image shown until it loads.
     */
    fun setAvatar(platformType: String, avatar: String?) {
        if (PlatformType.isDevicePlatform(platformType)) {
            findViewById<AppCompatImageView>(R.id.memberAvatar).setImageResource(R.drawable.img_avatar_pc)
        } else {
            if (avatar.isNullOrEmpty()) {
                findViewById<AppCompatImageView>(R.id.memberAvatar).setImageResource(R.drawable.img_default_avatar)
            } else {
                try {
                    Glide.with(context).load(avatar)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .placeholder(R.drawable.img_default_avatar)
                        .into(findViewById<AppCompatImageView>(R.id.memberAvatar))
                } catch (e: Exception) {
                    // If starting the Glide request throws, the default image is set so the row
                    // does not keep a picture from an earlier bind, and the exception is logged.
                    findViewById<AppCompatImageView>(R.id.memberAvatar).setImageResource(R.drawable.img_default_avatar)
                    CrashReportUtil.generateCustomLog(e)
                }
            }
        }
    }

    /**
     * True moves focus to the remove control and false to the permit button, which matches the
     * meaning of the adapter's remembered remove-button focus.
     */
    fun restoreFocus(isRemoveButtonFocused: Boolean) {
        if (isRemoveButtonFocused) {
            findViewById<AppCompatTextView>(R.id.itemRemoveItem).requestFocus()
        } else {
            findViewById<AppCompatButton>(R.id.itemPermitButton).requestFocus()
        }
    }

    companion object {
        private const val TAG = "WaitingRoomMemberItemView"
    }
}
