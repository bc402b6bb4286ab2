/*
 * Binds one video tile to a VideoItem: binding fills the tile's labels, then either follows the
 * in-meeting member's live state and renders video, or shows the call state of a tile outside the
 * meeting. mSurfaceView and mRenderingItem record the renderer currently added to the media
 * engine; render() sets them, and stopRender() or onSurfaceViewDestroyed() clear them and remove
 * the video, so each added stream is removed once. Member subscriptions live in mMemberDisposable,
 * which is replaced on each rebind and disposed on unbind.
 */
package com.evrebex.captain.fenranor.ui.meeting.video.layout

import android.content.Context
import android.view.SurfaceView
import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine
import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine
import com.evrebex.captain.fenranor.model.app.LayoutType
import com.evrebex.captain.fenranor.model.contacts.ContactsInfo
import com.evrebex.captain.fenranor.model.display.DisplayInfo
import com.evrebex.captain.fenranor.model.display.DisplayMode
import com.evrebex.captain.fenranor.model.media.mediaconfig.MediaConfig
import com.evrebex.captain.fenranor.model.meeting.MeetingConfig
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingMember
import com.evrebex.captain.fenranor.model.video.VideoItem
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.fenranor.maxme.model.MaxResolution
import com.synevel.logger.AppLogger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * 一个视频格子的 Presenter：按 [VideoItem] 设置名称、音视频状态等标签，视频打开时创建渲染视图并加入本地或远端视频，
 * 渲染视图销毁时移除视频。不在会的格子显示呼叫状态。
 */
open class VideoItemPresenter(
    protected val mContext: Context,
    protected var item: VideoItem,
    protected val layoutType: LayoutType,
    protected val displayMode: DisplayMode,
    protected val displayInfo: DisplayInfo,
    protected val mMeetingInfo: MeetingInfo,
    protected val mContactInfo: ContactsInfo,
    protected val mMeetingConfig: MeetingConfig,
    protected val mMediaConfig: MediaConfig,
    protected val mVideoSDK: IMediaEngine,
    protected val delegate: IVideoItemDelegate? = null,
    displayResolution: MaxResolution = MaxResolution.RESOLUTION_AUTO
) : ReactivePresenter<IVideoItemView>() {

    companion object {
        private const val TAG = "VideoItemPresenter"
    }

    /**
     * Non-null only between onBind and onUnbind; every view update is skipped while it is null.
     */
    protected var mView: IVideoItemView? = null
    private var mResolution = displayResolution
    private var mSurfaceView: SurfaceView? = null
    /**
     * The item whose video is attached to mSurfaceView; render() compares it with item to decide
     * whether a new renderer is needed.
     */
    private var mRenderingItem: VideoItem? = null
    /**
     * Identifies the renderer to the engine: set from the surface view's hashCode when video is
     * added and passed again when it is removed; -1 before the first render.
     */
    private var mViewId = -1
    /**
     * Subscriptions of the current member; replaced in bindMember and disposed when the tile
     * leaves the meeting or the view unbinds.
     */
    private var mMemberDisposable: CompositeDisposable? = null

    override fun onBind(view: IVideoItemView) {
        mView = view
        updateVideoItem(item, mResolution)
    }

    override fun onUnbind(view: IVideoItemView) {
        // Rendering stops while mView is still set, so the tile's surface callback and first-frame
        // flag are cleared.
        stopRender()
        mMemberDisposable?.dispose()
        mMemberDisposable = null
        mView = null
    }

    /**
     * 换成显示另一个 item
     */
    protected fun updateVideoItem(newItem: VideoItem, resolution: MaxResolution) {
        // A different item needs the old renderer torn down first; render() only skips work for
        // the same item, so without this a second renderer would be added and the old stream left
        // attached.
        if (mRenderingItem != null && mRenderingItem != newItem) {
            stopRender()
        }
        item = newItem
        mResolution = resolution
        // isInMeeting picks the tile mode; e.g. false shows only name, avatar and call state, with
        // video off.
        if (item.isInMeeting) initItemViewInMeeting() else initItemViewOutsideMeeting()
    }

    /**
     * 按在会成员的状态显示格子，并跟随成员状态变化
     */
    protected fun initItemViewInMeeting() {
        val view = mView ?: return
        view.showOutsideMeetingTip(false)
        view.setVisiable(true)
        view.setIsSelf(item.isSelf)
        view.setUsername(item.name)
        view.setUserAvatar(item.avatar, item.platformType)
        view.setAudioState(item.isAudioEnable)
        view.setSpeakerState(item.isSpeakerEnable)
        view.setSpeakingState(item.isSpeaking)
        view.setNetworkLevel(item.networkSignalLevel)
        view.setIsActiveVideo(item.isActiveVideo)
        view.showHostTag(item.role?.type == IMeetingEngine.RoleType.HOST)
        view.showMainVenueTag(item.isMainVenue)
        view.showCameraOccupied(item.isCameraOccupied)
        // Labels are set before bindMember, whose subscriptions then keep them updated with the
        // member's live values.
        view.setVideoState(item.isVideoEnable, item.isLocal)
        bindMember(item.member)
        // Rendering comes last, after the view already has the video state.
        render()
    }

    /**
     * 不在会（呼叫中）的格子
     */
    protected fun initItemViewOutsideMeeting() {
        val view = mView ?: return
        // A tile outside the meeting never shows video, so any renderer and member subscriptions
        // left from in-meeting use are dropped.
        stopRender()
        mMemberDisposable?.dispose()
        mMemberDisposable = null
        view.setUsername(item.name)
        view.setUserAvatar(item.avatar, item.platformType)
        view.setVideoState(false, false)
        view.setCallState(item.callState)
        view.showOutsideMeetingTip(true)
    }

    private fun bindMember(member: MeetingMember?) {
        // Disposes the previous member's subscriptions first, so an old member cannot write into
        // the new item; a null member leaves no subscriptions.
        mMemberDisposable?.dispose()
        mMemberDisposable = null
        member ?: return
        val disposable = CompositeDisposable()
        mMemberDisposable = disposable
        disposable.add(member.nameObservable.observeOn(AndroidSchedulers.mainThread()).subscribe({
            // Each update is written into item as well as the view, so a later rebind of the same
            // item shows the latest value.
            item.name = it
            mView?.setUsername(it)
        }, { AppLogger.errorWithTag(TAG, it.toString()) }))
        disposable.add(member.isAudioEnableObservable.observeOn(AndroidSchedulers.mainThread()).subscribe({
            item.isAudioEnable = it
            mView?.setAudioState(it)
        }, { AppLogger.errorWithTag(TAG, it.toString()) }))
        disposable.add(member.isSpeakerEnableObservable.observeOn(AndroidSchedulers.mainThread()).subscribe({
            item.isSpeakerEnable = it
            mView?.setSpeakerState(it)
        }, { AppLogger.errorWithTag(TAG, it.toString()) }))
        disposable.add(member.networkSignalLevelObservable.observeOn(AndroidSchedulers.mainThread()).subscribe({
            item.networkSignalLevel = it
            mView?.setNetworkLevel(it)
        }, { AppLogger.errorWithTag(TAG, it.toString()) }))
        disposable.add(member.isMainVenueObservable.observeOn(AndroidSchedulers.mainThread()).subscribe({
            item.isMainVenue = it
            mView?.showMainVenueTag(it)
        }, { AppLogger.errorWithTag(TAG, it.toString()) }))
        // skip(1) drops the first emission, so it never starts or stops rendering; later emissions
        // act only when they differ from item.isVideoEnable.
        disposable.add(member.isVideoEnableObservable.skip(1).observeOn(AndroidSchedulers.mainThread()).subscribe({
            if (item.isVideoEnable != it) {
                item.isVideoEnable = it
                mView?.setVideoState(it, item.isLocal)
                if (it) render() else stopRender()
            }
        }, { AppLogger.errorWithTag(TAG, it.toString()) }))
    }

    /**
     * 视频打开时创建渲染视图并加入视频
     */
    private fun render() {
        val view = mView ?: return
        // Video renders when either flag is true; e.g. isVideoEnable false with isActiveVideo true
        // still creates a renderer.
        if (!item.isVideoEnable && !item.isActiveVideo) {
            view.setFirstFrameRendered(false)
            return
        }
        // This item already has a renderer, so the stream is not added a second time.
        if (mSurfaceView != null && mRenderingItem == item) return
        val surfaceView = mVideoSDK.createVideoRenderer(mContext, item.isLocal)
        mSurfaceView = surfaceView
        mRenderingItem = item
        view.addSurfaceCallbackForView(item, surfaceView)
        // Captured so the log callbacks name the item that was rendered, even if item changes
        // before they run.
        val rendering = item
        // The same id is passed later to removeLocalVideo or removeRemoteVideo, so it must stay
        // unchanged while this renderer is attached.
        mViewId = surfaceView.hashCode()
        if (item.isLocal) {
            mVideoSDK.addLocalVideo(surfaceView, mViewId) {
                AppLogger.verboseWithTag(TAG, "addLocalVideo ${rendering.id} ret: $it")
            }
        } else {
            // Remote video needs the member id, stream index and requested resolution; the
            // resolution is the one last stored by updateVideoItem.
            mVideoSDK.addRemoteVideo(surfaceView, item.id, item.streamIndex, mResolution) {
                AppLogger.verboseWithTag(TAG, "addRemoteVideo ${rendering.id} ret: $it")
            }
        }
        // Set right after the add call, without waiting for the engine's result callback.
        view.setFirstFrameRendered(true)
    }

    private fun stopRender() {
        // With no renderer there is nothing to stop, so repeated calls do nothing.
        val surfaceView = mSurfaceView ?: return
        val rendering = mRenderingItem
        // Clearing the fields first makes a later onSurfaceViewDestroyed return early, so the
        // stream is removed only once.
        mSurfaceView = null
        mRenderingItem = null
        mView?.removeSurfaceCallbackView(surfaceView)
        mView?.setFirstFrameRendered(false)
        // Removes the stream with the item it was added for, which may differ from the current
        // item.
        if (rendering != null) removeVideo(rendering)
        // The renderer context is released last, after the video has been detached from it.
        mVideoSDK.releaseVideoRendererContext(surfaceView)
    }

    private fun removeVideo(rendering: VideoItem) {
        if (rendering.isLocal) {
            // Uses mViewId from render(); the field is never reset, so it still matches the last
            // renderer added.
            mVideoSDK.removeLocalVideo(mViewId) {
                AppLogger.verboseWithTag(TAG, "removeLocalVideo ${rendering.id} ret: $it")
            }
        } else {
            mVideoSDK.removeRemoteVideo(rendering.id, mViewId, rendering.streamIndex) {
                AppLogger.verboseWithTag(TAG, "removeRemoteVideo ${rendering.id} ret: $it")
            }
        }
    }

    /**
     * 渲染视图已销毁（或视频关闭且没有渲染视图）：移除视频
     */
    fun onSurfaceViewDestroyed() {
        // Returns early once stopRender has cleared mRenderingItem.
        val rendering = mRenderingItem ?: return
        val surfaceView = mSurfaceView
        mSurfaceView = null
        mRenderingItem = null
        removeVideo(rendering)
        // With no surface view only the engine video is removed; otherwise its renderer context is
        // released too.
        if (surfaceView != null) mVideoSDK.releaseVideoRendererContext(surfaceView)
    }
}
