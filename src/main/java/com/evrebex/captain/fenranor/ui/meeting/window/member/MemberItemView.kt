/*
 * Renders one row of the meeting member list: the constructor inflates the row layout into this
 * RelativeLayout, and each setter looks up one child by id on every call and changes its icon,
 * visibility or text. The row also creates a MoreMenuView and places it below or above itself
 * depending on how far down the row sits.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.member

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.meeting.PlatformType
import com.evrebex.captain.fenranor.utils.dimen
import com.synevel.logger.AppLogger

class MemberItemView : RelativeLayout {
    companion object {
        private const val TAG = "MemberItemView"
    }

    /**
     * Empty until a caller assigns it; nothing in this class reads it.
     */
    var mUid = ""

    constructor(context: Context) : super(context) {
        initView(context)
    }

    fun initView(context: Context) {
        // Inflating with a non-null root attaches the layout's children to this view, which is
        // what lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_member_item_view, this)
    }


    /**
     * Three outcomes: audio on and speaking shows the level_1 icon; audio on but silent keeps that
     * icon set but invisible, so the row keeps its space; audio off shows the closed-mic icon.
     * mutate() gives this row its own drawable state instead of sharing it with other users of the
     * resource.
     */
    fun setAudioIcon(audioEnable: Boolean, speaking: Boolean) {
        var icon = R.drawable.ic_menu_mic_level_1
        if (audioEnable) {
            if (speaking) {
                findViewById<AppCompatImageView>(R.id.memberAudioState).visibility =
                    View.VISIBLE
            } else {
                findViewById<AppCompatImageView>(R.id.memberAudioState).visibility =
                    View.INVISIBLE
            }
        } else {
            findViewById<AppCompatImageView>(R.id.memberAudioState).visibility =
                View.VISIBLE
            icon = R.drawable.ic_menu_mic_level_close
        }
        findViewById<AppCompatImageView>(R.id.memberAudioState).setImageDrawable(
            AppCompatResources.getDrawable(context, icon)?.mutate()
        )

    }

    fun setVideoIcon(videEnable: Boolean) {
        val videoRes = if (videEnable) {
            R.drawable.drawable_2131166166
        } else {
            R.drawable.drawable_2131166139
        }
        findViewById<AppCompatImageView>(R.id.memberCameraState).setImageResource(videoRes)
    }

    fun setSpeakerIcon(speakEnable: Boolean) {
        AppLogger.verboseWithTag(TAG, "MemberItemView setSpeakerIcon setSpeakerIcon: $speakEnable")
        // Inverted: the speaker-state icon is shown when speakEnable is false and removed from
        // layout (GONE) when it is true.
        findViewById<AppCompatImageView>(R.id.memberSpeakerState).visibility =
            if (speakEnable) View.GONE else View.VISIBLE
    }

    fun setIsMainVenue(isMainVenue: Boolean) {
        AppLogger.verboseWithTag(TAG, "MemberItemView setIsMainVenue isMainVenue: $isMainVenue ")
        if (isMainVenue) {
            findViewById<AppCompatImageView>(R.id.memberMainVenueTip).visibility = View.VISIBLE
        } else {
            findViewById<AppCompatImageView>(R.id.memberMainVenueTip).visibility = View.GONE
        }
    }

    fun setHandUpIcon(isHandUp: Boolean) {
        AppLogger.verboseWithTag(TAG, "MemberItemView setHandUpIcon isHandUp: $isHandUp ")
        findViewById<AppCompatImageView>(R.id.handsUpIcon).visibility =
            if (isHandUp) View.VISIBLE else View.GONE
    }

    fun setShareScreenStarterIcon(isStarter: Boolean) {
        AppLogger.verboseWithTag(TAG, "setShareScreenStarterIcon isHandUp: $isStarter ")
        findViewById<AppCompatImageView>(R.id.shareScreenStarterIcon).visibility =
            if (isStarter) View.VISIBLE else View.GONE
    }

    fun setNickName(nickName: String, isSelf: Boolean) {
        val spannableStringBuilder = SpannableStringBuilder(nickName)
        if (isSelf) {
            //追加自身标记
            val selfTag = context.getString(R.string.string_2131690264)
            spannableStringBuilder.append(selfTag)
            // The grey span runs from the end of the name for exactly three characters, e.g. name
            // "Ann" colors indices 3 to 6, so the self tag must be at least three characters long
            // or setSpan throws.
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(Color.parseColor("#999999")),
                nickName.length,
                nickName.length + 3,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        findViewById<TextView>(R.id.memberNickname).text = spannableStringBuilder
    }

    fun setAvatar(platformType: String, avatar: String?) {
        // A non-empty URL is loaded by Glide with a circle crop, showing the same default drawable
        // while loading and on failure; with no URL the image is a static drawable chosen by
        // whether PlatformType counts the platform as a device.
        if (!avatar.isNullOrEmpty()) {
            Glide.with(context).load(avatar)
                .apply(RequestOptions.bitmapTransform(CircleCrop())).placeholder(R.drawable.drawable_2131166195)
                .error(R.drawable.drawable_2131166195).into(findViewById<AppCompatImageView>(R.id.memberAvatar))
        } else {
            if (PlatformType.isDevicePlatform(platformType)) {
                findViewById<AppCompatImageView>(R.id.memberAvatar).setImageResource(R.drawable.drawable_2131165956)
            } else {
                findViewById<AppCompatImageView>(R.id.memberAvatar).setImageResource(R.drawable.drawable_2131166195)
            }
        }
    }

    /**
     * 创建更多菜单窗口
     */
    fun createMoreMenuWindow(): MoreMenuView {
        // Returns a new MoreMenuView on each call; the caller keeps it and hands it to
        // showMoreMenuWindow.
        return MoreMenuView(context)
    }

    /**
     * 显示更多菜单窗口
     */
    fun showMoreMenuWindow(view: MoreMenuView) {
        // top is the row's offset within its parent, so rows at or above the threshold dimension
        // open the menu below them with a negative y offset, while lower rows pass an offset
        // reduced by the menu's own height to place it above.
        val moreBtnBottom = top
        if (moreBtnBottom <= dimen(context, R.dimen.dimen_2131101268)) {
            //对话框在下方
            AppLogger.verboseWithTag(TAG, "show more menu on bottom.")
            view.show(
                findViewById<LinearLayout>(R.id.itemMeetingMemberLayout),
                dimen(context, R.dimen.dimen_2131101269),
                -dimen(context, R.dimen.dimen_2131101270)
            )
        } else {
            //对话框在上方
            AppLogger.verboseWithTag(TAG, "show more menu on top.")
            view.show(
                findViewById<LinearLayout>(R.id.itemMeetingMemberLayout),
                dimen(context, R.dimen.dimen_2131101269),
                dimen(context, R.dimen.dimen_2131101271) - view.getViewHeight()
            )
        }
    }
}
