/*
 * Declares what a grid video view needs from its host: providers for the sharer id and the
 * shared-screen SurfaceView, share-screen info and an Observable of its share state, the media
 * engine, meeting, contacts and config data, and factories for placeholder VideoItems used in
 * custom layouts. IBaseVideoView receives an implementation through setDelegate and calls back
 * into it, for example onFixedWindowUpdate after a window is pinned or unpinned; toggleMenuShow
 * has an empty default body, so implementers may leave it out.
 */
package com.evrebex.captain.fenranor.ui.meeting.video

import android.view.SurfaceView

import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine
import com.evrebex.captain.fenranor.model.contacts.ContactsInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingConfig
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.sharescreen.ShareScreenInfo
import com.evrebex.captain.fenranor.model.video.VideoItem

import javax.inject.Provider

import io.reactivex.Observable

/**
 * Unlike IVideoDelegate, onFixedWindowUpdate here takes a uid string, and there is no access to
 * display mode or media config.
 */
interface IBaseVideoDelegate {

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

    val contactsInfo: ContactsInfo

    val meetingConfig: MeetingConfig

    fun isCustomLayoutAutoFill(): Boolean

    /**
     * 填充一个空的VideoItem，用于自定义布局中填充未安排成员位置
     */
    fun createEmptyVideoItem(): VideoItem

    /**
     * 填充一条活动布局的VideoItem，用于自定义布局中呼叫集合
     */
    fun createActiveVideoItem(): VideoItem

    /**
     * 固定/解除固定窗口后，更新视图
     */
    fun onFixedWindowUpdate(uid: String)

    /**
     * 显示固定窗口提示
     */
    fun onShowFixToast(content: String)

    /**
     * 设置菜单栏显示状态
     */
    fun toggleMenuShow(){

    }

}
