/*
 * Builds one row of the callable-participant list by inflating a layout into itself and exposing
 * setters that the list adapter calls on each bind: nickname, avatar, call state and the user id
 * in mUid. The avatar path chooses between a fixed icon for device platforms, a circle-cropped
 * image loaded through Glide with a placeholder, and the default head as a fallback. Each
 * call-state code maps to a text, color and icon in the state layout, or hides that layout. The
 * row also creates a MoreMenuView and decides whether to open it below or above itself from its
 * top offset.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.member

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.meeting.PlatformType
import com.evrebex.captain.fenranor.utils.CrashReportUtil
import com.evrebex.captain.fenranor.utils.dimen
import com.synevel.logger.AppLogger

/**
 * 可呼叫参会人员列表的item
 *
 */
class InviterMemberItemView(context: Context) : RelativeLayout(context) {

    companion object {
        private const val TAG = "InviterMemberItemView"
    }

    /**
     * Id of the member this row shows; it is empty until the adapter sets it on bind, and because
     * row views are reused it reflects the most recent bind.
     */
    var mUid: String = ""

    init {
        // Inflation happens in the constructor, so every findViewById in the setters below relies
        // on the ids of item_inviter_meeting_member_view already being attached to this view.
        initView(context)
    }

    fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.item_inviter_meeting_member_view, this)
    }

    fun setNickName(nickName: String) {
        findViewById<TextView>(R.id.memberNickname).text = nickName
    }

    fun setAvatar(platformType: String, avatar: String?) {
        // Device platforms get the camera icon whatever the avatar holds; a null or empty avatar
        // gets the default head in the last branch.
        if (PlatformType.isDevicePlatform(platformType)) {
            findViewById<AppCompatImageView>(R.id.memberAvatar).setImageResource(
                R.drawable.meeting_ic_camera_unknow
            )
        } else if (!avatar.isNullOrEmpty()) {
            // If building the Glide request throws, the default head is shown and the exception is
            // logged, so a bad avatar does not break binding.
            try {
                Glide.with(context)
                    .load(avatar)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .placeholder(R.drawable.meeting_ic_member_default_head)
                    .into(findViewById(R.id.memberAvatar))
            } catch (e: Exception) {
                findViewById<AppCompatImageView>(R.id.memberAvatar).setImageResource(R.drawable.meeting_ic_member_default_head)
                CrashReportUtil.generateCustomLog(e)
            }
        } else {
            findViewById<AppCompatImageView>(R.id.memberAvatar).setImageResource(R.drawable.meeting_ic_member_default_head)
        }
    }

    fun setCallState(callState: Int) {

        // Codes -1, 1 and 6 share one display, and 0 and 2 each have their own; any other code
        // hides the whole state layout, so a code of 3 leaves only the name and avatar visible.
        when (callState) {
            -1, 1, 6 -> {
                findViewById<TextView>(R.id.callStateText).text = context.getString(R.string.meeting_member_call_state_not_called)
                findViewById<TextView>(R.id.callStateText).setTextColor((Color.parseColor("#FF3F3F")))
                findViewById<AppCompatImageView>(R.id.callStateIcon).setImageResource(R.drawable.meeting_icon_invited)
                findViewById<LinearLayout>(R.id.callStateLayout).visibility = View.VISIBLE
            }
            0 -> {
                findViewById<TextView>(R.id.callStateText).text = context.getString(R.string.meeting_member_call_state_calling)
                findViewById<TextView>(R.id.callStateText).setTextColor((Color.parseColor("#2ADE1B")))
                findViewById<AppCompatImageView>(R.id.callStateIcon).setImageResource(R.drawable.meeting_icon_calling)
                findViewById<LinearLayout>(R.id.callStateLayout).visibility = View.VISIBLE
            }
            2 -> {
                findViewById<TextView>(R.id.callStateText).text = context.getString(R.string.meeting_member_call_state_refuse_call)
                findViewById<TextView>(R.id.callStateText).setTextColor((Color.parseColor("#FF3F3F")))
                findViewById<AppCompatImageView>(R.id.callStateIcon).setImageResource(R.drawable.meeting_icon_invited)
                findViewById<LinearLayout>(R.id.callStateLayout).visibility = View.VISIBLE
            }

            else -> {
                findViewById<LinearLayout>(R.id.callStateLayout).visibility = View.GONE
            }
        }
    }

    fun createMoreMenuWindow(): MoreMenuView {
        return MoreMenuView(context)
    }

    fun showMoreMenuWindow(view: MoreMenuView) {
        // If the row's top within its parent is no more than the menu width dimension, the menu is
        // shown below with a negative vertical offset. Otherwise the vertical offset is dp_90
        // minus the menu's own height, so a taller menu sits further up.
        if (this.top <= dimen(context, R.dimen.meeting_more_menu_width)) {
            AppLogger.verboseWithTag(TAG, "show more menu on bottom.")
            view.show(
                findViewById(R.id.itemInviterMemberLayout),
                dimen(context, R.dimen.dp_20),
                -dimen(context, R.dimen.dp_10)
            )
        } else {
            AppLogger.verboseWithTag(TAG, "show more menu on top.")
            view.show(
                findViewById(R.id.itemInviterMemberLayout),
                dimen(context, R.dimen.dp_20),
                dimen(context, R.dimen.dp_90) - view.getViewHeight()
            )
        }
    }
}
