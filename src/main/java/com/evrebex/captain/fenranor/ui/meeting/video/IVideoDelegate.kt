/*
 * Declares the services a paged video view needs from its host: share-screen providers and state,
 * the media engine, and meeting, contacts and config data. It adds display info and mode, media
 * config, checks for a fixed item and a shown window, page-change reports and a factory for the
 * local user's own VideoItem, which may return null. The view receives it through
 * IVideoView.setDelegate.
 */
package com.evrebex.captain.fenranor.ui.meeting.video

import android.view.SurfaceView

import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine
import com.evrebex.captain.fenranor.model.contacts.ContactsInfo
import com.evrebex.captain.fenranor.model.display.DisplayInfo
import com.evrebex.captain.fenranor.model.display.DisplayMode
import com.evrebex.captain.fenranor.model.media.mediaconfig.MediaConfig
import com.evrebex.captain.fenranor.model.meeting.MeetingConfig
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.sharescreen.ShareScreenInfo
import com.evrebex.captain.fenranor.model.video.VideoItem

import javax.inject.Provider

import io.reactivex.Observable

/**
 * Stands apart from IBaseVideoDelegate rather than extending it, so a class implementing both
 * declares the shared members once for each.
 */
interface IVideoDelegate {

    val displayInfo: DisplayInfo

    fun getDisplayMode(): DisplayMode

    /**
     * 获取共享者提供者
     */
    fun getSharerProvider(): Provider<String>

    /*
    * 获取共享画面提供者
    * */
    val shareScreenSurfaceViewProvider: Provider<SurfaceView>

    /**
     * 获取共享画面信息
     */
    val shareScreenInfo: ShareScreenInfo

    /**
     * 获取共享状态
     */
    val shareStateObservable: Observable<ShareScreenInfo.State>

    val mediaEngine: IMediaEngine

    /**
     * 获取视频是否处于全屏
     */
    fun isVideoState(): Boolean

    val meetingInfo: MeetingInfo

    val meetingConfig: MeetingConfig

    val contactsInfo: ContactsInfo

    val mediaConfig: MediaConfig

    fun isCustomLayoutAutoFill(): Boolean

    fun setToolMenuBarHide()

    fun hasFixItem(): Boolean

    fun hasWindowShow(): Boolean

    /**
     * Takes the affected item itself rather than a uid as IBaseVideoDelegate does, and null is
     * accepted.
     */
    fun onFixedWindowUpdate(item: VideoItem?)

    fun onShowFixToast(content : String)

    fun pageChange(pageInfo : Pair<Int,Int>)

    /**
     * 填充一个空的VideoItem，用于自定义布局中填充未安排成员位置
     */
    fun createEmptyVideoItem(): VideoItem

    /**
     * 创建一条活动布局的VideoItem，用于自定义布局中呼叫集合
     */
    fun createActiveVideoItem(): VideoItem

    /**
     * 创建自己的会议成员信息
     */
    fun createSelfVideoItem(): VideoItem?

}
