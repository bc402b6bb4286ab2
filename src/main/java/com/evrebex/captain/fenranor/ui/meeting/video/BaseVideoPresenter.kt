/*
 * Builds and keeps up to date the ordered list of video tiles that the bound video view draws
 * during a meeting, and acts as the view's delegate for engine, meeting, contact and share-screen
 * data. onBind gives the view its list and subscribes, on the main thread, to member join/leave,
 * call-record, camera-toggle, main-venue and view-mode streams. Each event either rebuilds the
 * whole list through updateDataSource or makes a single insert or removal and reports the affected
 * range to the view. The view reads the same list instance, so each change is followed by one of
 * its onDataSource notifications. A pinned item replaces the normal layout with one tile, and
 * subclasses supply the tag, display mode and layout mode.
 */
package com.evrebex.captain.fenranor.ui.meeting.video

import android.content.Context
import android.view.SurfaceView

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine
import com.evrebex.captain.fenranor.model.app.LayoutMode
import com.evrebex.captain.fenranor.model.app.ViewModeInfo
import com.evrebex.captain.fenranor.model.contacts.CallRecordUpdateModel
import com.evrebex.captain.fenranor.model.contacts.ContactsInfo
import com.evrebex.captain.fenranor.model.display.DisplayInfo
import com.evrebex.captain.fenranor.model.display.DisplayMode
import com.evrebex.captain.fenranor.model.functionconfig.FunctionConfigModel
import com.evrebex.captain.fenranor.model.media.mediaconfig.MediaConfig
import com.evrebex.captain.fenranor.model.meeting.MeetingConfig
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingMember
import com.evrebex.captain.fenranor.model.meeting.MeetingUID
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo
import com.evrebex.captain.fenranor.model.sharescreen.ShareScreenInfo
import com.evrebex.captain.fenranor.model.video.VideoItem
import com.evrebex.captain.fenranor.service.persistent.TempPersistent
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast
import com.evrebex.captain.fenranor.utils.UserHelper

import javax.inject.Provider

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import com.synevel.logger.AppLogger
import com.synevel.remoteboard.utils.PlatformUtils

/**
 * description：视频业务 Presenter
 */
abstract class BaseVideoPresenter(private val mContext: Context,
                                  private val mViewModeInfo: ViewModeInfo,
                                  private val mVideoSDK: IMediaEngine,
                                  private val mMeetingInfo: MeetingInfo,
                                  private val mContactInfo: ContactsInfo,
                                  private val mMeetingConfig: MeetingConfig,
                                  private val mTempPersistent: TempPersistent,
                                  private val mShareScreenInfo: ShareScreenInfo,
                                  private val mMemberLeaveObservable: Observable<MeetingMember>,
                                  private val mMemberJoinObservable: Observable<MeetingMember>,
                                  private val mStateObservable: Observable<ShareScreenInfo.State>,
                                  private val mSharerProvider: Provider<String>,
                                  private val mMediaConfig: MediaConfig,
                                  private val mMenuInfo: MenuInfo,
                                  private val mShareScreenSurfaceViewProvider: Provider<SurfaceView>,
                                  private val mCallRecordUpdateObservable: Observable<CallRecordUpdateModel>,
                                  private val mFunctionConfig: FunctionConfigModel,
                                  @MeetingUID private val mSelfUid: Provider<String>,
                                  private val mDisplayInfo: DisplayInfo) : ReactivePresenter<IVideoView>(), IVideoDelegate {

    // The view receives this same instance in onBind and reads it directly, so a change made here
    // that is not followed by an onDataSource call leaves the view out of step with its data.
    private val mDataSource: ArrayList<VideoItem> = ArrayList()
    // Set only between onBind and onUnbind; every notification goes through a safe call, so events
    // that arrive while unbound change only the list.
    private var mVideoView: IVideoView? = null

    /**
     * 固定窗口的视频项
     */
    protected var mFixedVideoItem: VideoItem? = null

    // The delegate and data source are handed over before updateDataSource runs, so the first
    // refresh notification reaches a view that already holds the list; every subscription observes
    // on the main thread, so the list is only mutated there.
    override fun onBind(view: IVideoView) {
        // When is811Chip returns true the bottom list is capped at 3; otherwise the function
        // configuration's speaker_window_limit is used.
        val speakerWindowLimit: Int = if (PlatformUtils.is811Chip()) 3 else mFunctionConfig.configuration.speaker_window_limit
        view.setBottomListSize(speakerWindowLimit)
        mVideoView = view
        view.setDelegate(this)
        view.setDataSource(mDataSource)
        view.onDisplayModeChanged(getDisplayMode())
        view.switchLayoutMode(getLayoutMode())
        updateDataSource()
        view.updateCustomLayout(mViewModeInfo.customLayout)

        // skip(1) drops the first emission, so only later values can trigger a rebuild, and only a
        // true value does.
        addBinder(mMeetingInfo.isReconnectMemberUpdateObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .skip(1)) {
            AppLogger.infoWithTag(tag(), "isReconnectMemberUpdate = $it ")
            if (it) {
                updateDataSource()
            }
        }

        addBinder(mCallRecordUpdateObservable
                .observeOn(AndroidSchedulers.mainThread())) {
            handleCallRecordUpdate(it)
        }

        addBinder(mMemberJoinObservable
                .observeOn(AndroidSchedulers.mainThread())) {
            AppLogger.verboseWithTag(tag(), "onMemberJoin name = ${it.name}")
            handleMemberJoin(it)
        }

        addBinder(mMemberLeaveObservable
                .observeOn(AndroidSchedulers.mainThread())) {
            handleMemberLeave(it)
        }

        // The first emission is skipped; later changes rebuild only when there is no custom
        // layout, no pinned item and no double display, otherwise the list is left as is.
        addBinder(mViewModeInfo.isOnlyShowCameraOpenObservable
                .observeOn(AndroidSchedulers.mainThread())
                .skip(1)) {
            AppLogger.infoWithTag(tag(), "isOnlyShowCameraOpenObservable $it")
            if (!mViewModeInfo.isOpenCustomLayout && mFixedVideoItem == null && !mDisplayInfo.isDoubleDisplay) {
                updateDataSource()
            }
        }

        // With the custom layout open, camera changes are ignored. In only-camera mode on a single
        // display with more than one member, turning a camera on is handled like a join and
        // turning it off like a leave, except for the pinned member, whose tile stays. Example:
        // with four members, B turning the camera off removes B's tiles unless B is pinned.
        addBinder(mMeetingInfo.getMemberVideoChangeObservable()
                .observeOn(AndroidSchedulers.mainThread())){
            AppLogger.infoWithTag(tag(), "member ${it.name} video change to ${it.isVideoEnable}, isOpenCustomLayout: ${mViewModeInfo.isOpenCustomLayout}," +
                    " isOnlyShowCustomLayout: ${mViewModeInfo.isOnlyShowCameraOpen}")
            when{
                //自定义
                mViewModeInfo.isOpenCustomLayout -> return@addBinder
                //仅显示摄像头
                mViewModeInfo.isOnlyShowCameraOpen && !mDisplayInfo.isDoubleDisplay -> {
                    // With self as the only member nothing changes here.
                    if (mMeetingInfo.memberList.size > 1) {
                        if (it.isVideoEnable) {
                            handleMemberJoin(it)
                        } else if (it.uid != mFixedVideoItem?.id) {
                            handleMemberLeave(it)
                        }
                        return@addBinder
                    }
                }
            }

        }


        addBinder(mViewModeInfo.isAutoLoopVideoObservable.observeOn(AndroidSchedulers.mainThread())) {
            mVideoView?.onAutoLoopVideoStateChanged(it)
        }
        // Page control is forwarded to the view in every display mode except MAIN_SCREEN.
        addBinder(mViewModeInfo.pageControlObservable.observeOn(AndroidSchedulers.mainThread())) {
            AppLogger.infoWithTag(tag(), "pageControlObservable: $it")
            if (getDisplayMode() != DisplayMode.MAIN_SCREEN) {
                mVideoView?.onPageControl(it)
            }
        }

        // The pin is dropped only when the new main venue uid is non-empty and differs from the
        // own uid; an empty uid or the own uid keeps it.
        addBinder(mMeetingInfo.getMainVenueUidObservable().observeOn(AndroidSchedulers.mainThread())) {
            AppLogger.infoWithTag(tag(), "mainVenueUidObservable VenueUid: $it ViewMode:${mViewModeInfo.viewMode} " +
                    "mSelfUid: ${mSelfUid.get()} isHost: ${UserHelper.isHost(mSelfUid.get())}")
            //原来是固定大窗，后来主会场用户变化了，取消固定大窗
            if (mFixedVideoItem != null) {
                if (it.isNotEmpty() && it != mSelfUid.get()) {
                    mFixedVideoItem = null
                    updateDataSource()
                }
            }
        }
    }

    // The list is cleared without a notification because the view is already detached; the next
    // onBind rebuilds it.
    override fun onUnbind(view: IVideoView) {
        mVideoView = null
        mDataSource.clear()
    }

    /**
     * 通知视频列表刷新数据
     */
    protected fun updateDataSource() {
        var hasMultiVideoMember = false
        AppLogger.infoWithTag(tag(), "updateDataSource displayMode: ${getDisplayMode()}")
        mDataSource.clear()
        mMeetingInfo.memberList.forEach {
            if (it.isMultiVideo()) {
                hasMultiVideoMember = true
            }
        }
        if (getDisplayMode() == DisplayMode.MAIN_SCREEN) {
            mainScreenDataSourceRefresh(hasMultiVideoMember)
        } else if (mFixedVideoItem != null) {
            fixedDataSourceRefresh()
        } else if (getDisplayMode() == DisplayMode.EXTEND_SCREEN) {
            extendScreenDataSourceRefresh(hasMultiVideoMember)
        } else {
            defaultDataSourceRefresh(hasMultiVideoMember)
        }
    }

    // Self alone with no call records gives an empty list. Without multi-video members and with
    // exactly two parties, the other party is shown: the call record when there is one, otherwise
    // the other member's tiles. Any other case shows a single active tile. Example: 1 member
    // (self) plus 1 call record gives callItemSize 1, so that call item alone is shown.
    private fun mainScreenDataSourceRefresh(hasMultiVideoMember: Boolean) {
        AppLogger.infoWithTag(tag(), "mainScreenDataSourceRefresh hasMultiVideoMember: $hasMultiVideoMember")
        val memberItemSize = mMeetingInfo.memberList.size
        val callItemSize = mContactInfo.callRecords.values.size
        if (memberItemSize == 1 && callItemSize == 0) //只有自己，不显示内容
        {
            mVideoView?.onDataSourceRefreshed()
        } else if (!hasMultiVideoMember && memberItemSize + callItemSize == 2) //有本机+任意一路，呼叫状态，将对端窗口显示
        {
            if (callItemSize == 1) {
                for (callRecord in mContactInfo.callRecords.values) {
                    mDataSource.add(VideoItemFactory.createCallItem(callRecord))
                }
            } else {
                mMeetingInfo.memberList.filter { !it.isSelf }.forEach {
                    mDataSource.addAll(VideoItemFactory.createVideoItems(it))
                }
            }
        } else {
            mDataSource.add(createActiveVideoItem())
        }
        mVideoView?.onDataSourceRefreshed()
    }

    // In video state with self plus exactly one other party and no multi-video member, the
    // extended screen shows only the own tiles; every other case falls back to the default layout.
    private fun extendScreenDataSourceRefresh(hasMultiVideoMember: Boolean) {
        AppLogger.infoWithTag(tag(), "extendScreenDataSourceRefresh hasMultiVideoMember: $hasMultiVideoMember")
        val memberItemSize = mMeetingInfo.memberList.size
        val callItemSize = mContactInfo.callRecords.values.size
        //视频通话状态，本机+一路，扩展屏只显示自己
        if (isVideoState() && !hasMultiVideoMember && memberItemSize + callItemSize == 2) {
            val localMember = mMeetingInfo.memberList.find { it.isSelf }
            localMember?.let {
                mDataSource.addAll(VideoItemFactory.createVideoItems(it))
            }
            mVideoView?.onDataSourceRefreshed()
        } else {
            defaultDataSourceRefresh(hasMultiVideoMember)
        }
    }

    // Shows one tile for the pinned member with its streamIndex, or 0 if that is null. If the
    // pinned uid is no longer among the members, the list stays cleared and the view gets no
    // notification.
    private fun fixedDataSourceRefresh() {
        AppLogger.infoWithTag(tag(), "fixedDataSourceRefresh")
        //有固定窗口显示
        val fixedWindowMember = mMeetingInfo.memberList.find { it.uid == mFixedVideoItem?.id }
        if (fixedWindowMember != null) {
            mDataSource.add(VideoItemFactory.createVideoItem(fixedWindowMember, mFixedVideoItem?.streamIndex
                    ?: 0))
            mVideoView?.onDataSourceRefreshed()
        }
    }

    private fun defaultDataSourceRefresh(hasMultiVideoMember: Boolean) {
        AppLogger.infoWithTag(tag(), "defaultDataSourceRefresh hasMultiVideoMember: $hasMultiVideoMember")
        /*
         * 显示方案（仅显示摄像头打开）：
         * 1.3个以下（含自己），不显示当前说话人窗口，任意位置，按照加入时间排序，摄像头打开顺序
         */
        if (getDisplayMode() == DisplayMode.SINGLE && !mViewModeInfo.isOpenCustomLayout && mViewModeInfo.isOnlyShowCameraOpen) {
            // Only members with their camera on are kept, ordered by ascending cameraOpenTiem so
            // the earliest camera comes first.
            val meetingMemberList: List<MeetingMember> = mMeetingInfo.memberList.filter { it.isVideoEnable }
                    .sortedBy { it.cameraOpenTiem }
            // With no camera on, self alone still gets its own tiles; with more members a single
            // active tile is shown.
            if (meetingMemberList.isEmpty()) { //没有成员打开摄像头
                if (mMeetingInfo.memberList.size == 1) { //只有自己
                    //自己的摄像头没打开，也显示自定义人像
                    mDataSource.addAll(VideoItemFactory.createVideoItems(mMeetingInfo.memberList[0]))
                } else {
                    mDataSource.add(createActiveVideoItem())
                }
            } else {
                meetingMemberList.forEach { member -> mDataSource.addAll(VideoItemFactory.createVideoItems(member)) }
                // Example: three camera-on members with one stream each give 3 tiles, so in
                // speaker mode the active tile is inserted at index 0, making 4.
                if (mViewModeInfo.isSpeakerViewMode && mDataSource.size > 2) {
                    //视频通话状态，总人数超过2人（本机+1）,开启当前说话人窗口
                    mDataSource.add(0, createActiveVideoItem())
                }
            }

            mVideoView?.onDataSourceRefreshed()
            return
        }

        /*
         * 显示方案：
         * 先放入其余成员和呼叫记录，再放入自己，演讲者模式下视情况在首位加入当前说话人窗口
         */
        mMeetingInfo.memberList.filter { !it.isSelf }.forEach { member -> mDataSource.addAll(VideoItemFactory.createVideoItems(member)) }
        mContactInfo.callRecords.values.forEach { callItem -> mDataSource.add(VideoItemFactory.createCallItem(callItem)) }
        //添加了自己的记录
        mMeetingInfo.memberList.find { it.isSelf }?.let { meetingMember ->
            if (mViewModeInfo.isSpeakerViewMode && !hasMultiVideoMember &&
                    mMeetingInfo.memberList.size + mContactInfo.callRecords.values.size == 2) {
                //演讲者模式，只有自己和对端一人情况，自己放在末尾
                mDataSource.addAll(VideoItemFactory.createVideoItems(meetingMember))
            } else {
                mDataSource.addAll(0, VideoItemFactory.createVideoItems(meetingMember))
            }
        }
        // The active tile leads the list in speaker mode once there are more than 2 tiles, unless
        // double display, video state and EXTEND_SCREEN all hold at once.
        if (mViewModeInfo.isSpeakerViewMode &&
                //总窗口大于2
                mDataSource.size > 2 && (!mDisplayInfo.isDoubleDisplay || !isVideoState() || getDisplayMode() != DisplayMode.EXTEND_SCREEN)) {

            //演讲者模式，双屏，在扩展屏，视频通话状态，不显示当前说话人窗口
            //视频通话状态，总人数超过2人（本机+1）,开启当前说话人窗口
            mDataSource.add(0, createActiveVideoItem())
        }
        mVideoView?.onDataSourceRefreshed()
    }

    // A member whose uid already has a tile is ignored. Each step below either rebuilds the list,
    // returns, or inserts the member's tiles incrementally, and a pinned item stops all further
    // handling.
    private fun handleMemberJoin(member: MeetingMember) {
        if (mDataSource.find { it.id == member.uid } != null) {
            AppLogger.infoWithTag(tag(), "member ${member.name} has exit")
            return
        }
        AppLogger.infoWithTag(tag(), "handleMemberJoin member uid = ${member.uid}, " +
                "mFixedVideoItem = $mFixedVideoItem, isOnlyShowCamera = ${mViewModeInfo.isOnlyShowCameraOpen}" +
                ", size = ${mMeetingInfo.memberList.size}")

        //自由布局下，仅显示摄像头打开的视频,当member离开，又进来时，重新更新列表
        if (!mViewModeInfo.isOpenCustomLayout && mViewModeInfo.isOnlyShowCameraOpen && !mDisplayInfo.isDoubleDisplay) {
            val openCameraSize = mMeetingInfo.memberList.filter { it.isVideoEnable }.size
            AppLogger.verboseWithTag(tag(), "handleMemberJoin openCameraSize = $openCameraSize, mDataSource size: ${mDataSource.size}")
            // In only-camera mode, 2 or fewer open cameras or 2 or fewer members trigger a full
            // rebuild instead of an insert.
            if (openCameraSize <= 2 || mMeetingInfo.memberList.size <= 2) {
                updateDataSource()
                return
            }
        }
        // In that same mode a member with the camera off gets no tile.
        if (mViewModeInfo.isOnlyShowCameraOpen && !mViewModeInfo.isOpenCustomLayout && !mDisplayInfo.isDoubleDisplay) {
            if (!member.isVideoEnable) {
                return
            }
        }
        //有固定窗口显示时，就不处理了
        if (mFixedVideoItem == null) {
            if (getDisplayMode() == DisplayMode.MAIN_SCREEN) {
                //主屏显示当3个以内时直接更新列表(包括呼叫中和视频中，无论单双屏)
                if (mMeetingInfo.memberList.size + mContactInfo.callRecords.values.size <= 3) {
                    updateDataSource()
                }
                return
            }

            //演讲者模式，总数小于3时，直接更新列表 或
            if ((mViewModeInfo.isSpeakerViewMode ||
                            //双屏模式且在扩展屏时，视频通话状态下，总数小于3，直接更新
                            isVideoState() && getDisplayMode() == DisplayMode.EXTEND_SCREEN) &&
                    mDataSource.size < 3) {
                updateDataSource()
                return
            }

            //获取最后一个Video视频项
            val pos = if (!mViewModeInfo.isOnlyShowCameraOpen) {
                val lastVideo = mDataSource.findLast {
                    it.callState == -1 && !it.isActiveVideo && !it.isLocal
                }
                (if (lastVideo != null) mDataSource.indexOf(lastVideo) else 0) + 1
            } else {
                mDataSource.size
            }
            val videoItems = VideoItemFactory.createVideoItems(member)
            mDataSource.addAll(pos, videoItems)
            // The index and count let the view update just the inserted range.
            mVideoView?.onDataSourceInserted(pos, videoItems.size)
        }
    }

    // On the main screen the list is rebuilt only when fewer than 3 parties remain. If the pinned
    // member leaves, the pin is cleared and the list rebuilt. If a different member is pinned, the
    // mode-specific checks are skipped and removal happens directly.
    private fun handleMemberLeave(member: MeetingMember) {
        AppLogger.infoWithTag(tag(), "handleMemberLeave member uid = ${member.uid}," +
                " stream size = ${member.streamInfo.size}, mFixedVideoItem = $mFixedVideoItem" +
                ", isOnlyShowCamera = ${mViewModeInfo.isOnlyShowCameraOpen}, members = ${mMeetingInfo.memberList.size}" +
                ", dataSource = ${mDataSource.size}")

        //主屏显示当3人内时直接更新列表(包括呼叫中和视频中，无论单双屏)
        if (getDisplayMode() == DisplayMode.MAIN_SCREEN) {
            if (mMeetingInfo.memberList.size + mContactInfo.callRecords.values.size < 3) {
                updateDataSource()
            }
            return
        }
        if (member.uid == mFixedVideoItem?.id) {
            AppLogger.verboseWithTag(tag(), "member leave, is fixed window")
            //固定窗口项离开，直接更新列表
            mFixedVideoItem = null
            updateDataSource()
            return
        }
        if (mFixedVideoItem == null) {//没有固定项
            //自由布局下，仅显示摄像头打开的视频,当member离开，又进来时，重新更新列表
            if (!mViewModeInfo.isOpenCustomLayout && mViewModeInfo.isOnlyShowCameraOpen && !mDisplayInfo.isDoubleDisplay) {
                val openCameraSize = mMeetingInfo.memberList.filter { it.isVideoEnable }.size
                AppLogger.verboseWithTag(tag(), "handleMemberLeave openCameraSize = $openCameraSize")
                // Rebuild when at most one camera is open and that count differs from the tile
                // count, or when only self remains.
                if (openCameraSize <= 1 && openCameraSize != mDataSource.size ||
                        mMeetingInfo.memberList.size == 1) {
                    updateDataSource()
                    return
                }
            } else {
                //演讲者模式，减去视频项目没有超过3，直接更新列表
                if (mViewModeInfo.isSpeakerViewMode && mDataSource.size - member.streamInfo.size <= 3) {
                    updateDataSource()
                    return
                }

                //画廊模式，减去视频项目后少于3，直接更新列表
                if (mViewModeInfo.isGalleryViewMode && mDataSource.size - member.streamInfo.size < 3) {
                    updateDataSource()
                    return
                }
            }
        }
        //若列表没有这个成员视频，不进行数据移除与通知
        val removePos = mDataSource.indexOfFirst { it.id == member.uid }
        if (removePos != -1) {
            mDataSource.removeAll { it.id == member.uid }
            mVideoView?.onDataSourceRemoved(removePos, member.streamInfo.size)
        }
    }

    // Call-record changes are handled only when no item is pinned and only-camera mode is off;
    // otherwise they are ignored.
    private fun handleCallRecordUpdate(callRecordUpdate: CallRecordUpdateModel) {
        AppLogger.infoWithTag(tag(), "handleCallRecordUpdate name= ${callRecordUpdate.record.toUserName}, " +
                "toId = ${callRecordUpdate.toId}, type = ${callRecordUpdate.type}")
        if (mFixedVideoItem == null && !mViewModeInfo.isOnlyShowCameraOpen) {
            when (callRecordUpdate.type) {
                CallRecordUpdateModel.UpdateType.DELETE -> {
                    // Removes the first tile whose id matches the record. With 3 or fewer tiles
                    // left the list is rebuilt; otherwise only a found position is reported.
                    val removePos = mDataSource.indexOfFirst { it.id == callRecordUpdate.record.toId }
                    if (removePos != -1) {
                        mDataSource.removeAt(removePos)
                    }
                    //3个以内时直接更新列表
                    if (mDataSource.size <= 3) {
                        updateDataSource()
                    } else if (removePos != -1) {
                        AppLogger.verboseWithTag(tag(), "handleCallRecordUpdate removePos $removePos")
                        mVideoView?.onDataSourceRemoved(removePos)
                    }
                }
                CallRecordUpdateModel.UpdateType.ADD -> {
                    // A duplicate, judged by VideoItem equality, is skipped; a new call item is
                    // appended. Example: 3 tiles plus one new item gives 4, so insertPos 3 is
                    // reported; up to 3 tiles cause a rebuild.
                    val callItem = VideoItemFactory.createCallItem(callRecordUpdate.record)
                    if (mDataSource.contains(callItem)) {
                        AppLogger.infoWithTag(tag(), "callItem ${callItem.id} is in DataSource")
                        return
                    }
                    mDataSource.add(callItem)
                    val insertPos = mDataSource.size - 1
                    //3个以内时直接更新列表
                    if (mDataSource.size <= 3) {
                        updateDataSource()
                    } else {
                        AppLogger.verboseWithTag(tag(), "handleCallRecordUpdate insertPos $insertPos")
                        mVideoView?.onDataSourceInserted(insertPos)
                    }
                }
                else -> {}
            }
        }
    }


    // These delegate properties give the view the same objects this presenter was built with.
    override val mediaEngine: IMediaEngine
        get() {
            return mVideoSDK
        }

    override val meetingInfo: MeetingInfo
        get() = mMeetingInfo


    override val meetingConfig: MeetingConfig
        get() = mMeetingConfig

    override val mediaConfig: MediaConfig
        get() = mMediaConfig

    override val displayInfo: DisplayInfo
        get() = mDisplayInfo

    override val contactsInfo: ContactsInfo
        get() = mContactInfo

    override val shareScreenSurfaceViewProvider: Provider<SurfaceView>
        get() = mShareScreenSurfaceViewProvider

    override val shareStateObservable: Observable<ShareScreenInfo.State>
        get() = mStateObservable

    override val shareScreenInfo: ShareScreenInfo
        get() = mShareScreenInfo

    override fun isVideoState(): Boolean {
        return mMeetingInfo.state == MeetingInfo.State.Video
    }

    // When self is the only member and there are more than one call records, the active tile is
    // built from the first record in the map's iteration order; otherwise a default active tile is
    // used.
    override fun createActiveVideoItem(): VideoItem {
        //自定义人像只有1×1（local）和1×n下的这种case,两方视频状态都使用对端自定义人像
        return if (mMeetingInfo.memberList.size == 1 && mContactInfo.callRecords.size > 1) {
            VideoItemFactory.createActiveVideoItem(mContactInfo.callRecords.values.first())
        } else
            VideoItemFactory.createActiveVideoItem()
    }

    override fun createEmptyVideoItem(): VideoItem {
        return VideoItemFactory.createEmptyVideoItem()
    }

    // Returns null when self is not in the member list.
    override fun createSelfVideoItem(): VideoItem? {
        return mMeetingInfo.memberList.find { it.isSelf }?.run {
            VideoItemFactory.createVideoItem(this)
        }
    }

    override fun isCustomLayoutAutoFill(): Boolean {
        return mTempPersistent.customLayoutIsAutoFill
    }

    // Works as a toggle. Without a pin, a big item is ignored and any other item becomes the pin,
    // with a tip toast when it is non-null. With a pin, any call clears it whatever the item is.
    // Every call that is not ignored rebuilds the list.
    override fun onFixedWindowUpdate(item: VideoItem?) {
        AppLogger.verboseWithTag(tag(), "onFixedWindowUpdate mFixedVideoItem: $mFixedVideoItem, id: ${item?.id}, streamIndex: ${item?.streamIndex}, isBigItem: ${item?.isBigItem}")
        if (mFixedVideoItem == null && item?.isBigItem == true) {
            return
        }
        if (mFixedVideoItem == null) {
            item?.let {
                //显示固定
                CustomToast.showWithIcon(mContext, mContext.getString(R.string.tip_double_click_cancel_fixed), R.drawable.icon_tip)
            }
            mFixedVideoItem = item
        } else {
            //取消固定
            mFixedVideoItem = null
        }
        updateDataSource()
    }

    override fun onShowFixToast(content: String) {
        // An empty message shows no toast.
        if (content.isNotEmpty()) {
            CustomToast.showWithIcon(mContext, content, R.drawable.icon_tip)
        }
    }

    override fun hasFixItem(): Boolean {
        return mFixedVideoItem != null
    }

    override fun getSharerProvider() = mSharerProvider

    override fun setToolMenuBarHide() {
        mMenuInfo.isToolMenuBarActive = false
    }

    override fun hasWindowShow(): Boolean {
        return mMenuInfo.hasWindowShow()
    }

    abstract fun tag(): String

    // Read several times during each rebuild and event, so the branches taken depend on it
    // returning the same mode throughout one pass.
    abstract override fun getDisplayMode(): DisplayMode

    abstract fun getLayoutMode(): LayoutMode
}
