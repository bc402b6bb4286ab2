/*
 * Contract for one participant's video tile. It has setters for what the tile shows about that
 * participant and their audio, video and call state, plus hooks that attach and detach surface
 * callbacks on a SurfaceView tied to a VideoItem.
 */
package com.evrebex.captain.fenranor.ui.meeting.video.layout

import android.view.SurfaceView
import com.evrebex.captain.fenranor.model.video.VideoItem

interface IVideoItemView: com.evrebex.captain.fenranor.ui.IView {
    fun setFirstFrameRendered(rendered: Boolean)
    /**
     * Registration pairs a SurfaceView with its VideoItem, while removal takes only the
     * SurfaceView.
     */
    fun addSurfaceCallbackForView(item: VideoItem, surfaceView: SurfaceView)
    fun removeSurfaceCallbackView(surfaceView: SurfaceView)
    /**
     * 设置是否可见
     */
    fun setVisiable(isVisiable: Boolean)
    // UI设置
    fun setIsFocusable(isFocusable: Boolean)
    fun setIsAudioMutable(isMutable: Boolean)
    fun setUsername(username: String)
    fun setSpeakingState(isSpeaking: Boolean)
    fun setAudioState(isAudioEnabled: Boolean)
    fun setVideoState(isVideoEnabled: Boolean, isLocalPreview: Boolean)
    fun setSpeakerState(speakerEnable: Boolean)
    fun setIsSelf(isSelf: Boolean)
    fun setIsActiveVideo(isActiveVideo: Boolean)
    fun setCallState(callState: Int)
    fun setUserAvatar(avatar: String, platform: String)
    fun setNetworkLevel(level: Int)
    fun showHostTag(isShow: Boolean)
    fun showVideoStatusView(isShow: Boolean)
    fun showCameraOccupied(occupied: Boolean)
    fun showOutsideMeetingTip(isShow: Boolean)
    fun showMainVenueTag(isShow: Boolean)
}
