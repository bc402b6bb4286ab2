/*
 * Drives one video tile that shows entries from a supplied list: either a fixed speaker entry or a
 * rotation through the list. On bind it subscribes to member join, leave and video-change events
 * and to call record updates, all observed on the main thread. It keeps both the shown item and
 * the matching list entries in step with those events. A timer built from rollTime moves a shared
 * index through the list, and with onlyCamera set the rotation skips entries that are not in the
 * meeting or have no video. With isAutoLoop set, the list grows and shrinks as members join and
 * leave, and the delegate decides which members belong in it.
 */
package com.evrebex.captain.fenranor.ui.meeting.video.layout.custom

import android.content.Context

import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine
import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine
import com.evrebex.captain.fenranor.model.app.CustomVideoItem
import com.evrebex.captain.fenranor.model.app.LayoutType
import com.evrebex.captain.fenranor.model.contacts.CallRecord
import com.evrebex.captain.fenranor.model.contacts.CallRecordUpdateModel
import com.evrebex.captain.fenranor.model.contacts.ContactsInfo
import com.evrebex.captain.fenranor.model.display.DisplayInfo
import com.evrebex.captain.fenranor.model.display.DisplayMode
import com.evrebex.captain.fenranor.model.media.mediaconfig.MediaConfig
import com.evrebex.captain.fenranor.model.meeting.MeetingConfig
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingMember
import com.evrebex.captain.fenranor.model.video.VideoItem
import com.evrebex.captain.fenranor.ui.meeting.video.layout.IVideoItemDelegate
import com.evrebex.captain.fenranor.ui.meeting.video.layout.IVideoItemView
import com.evrebex.captain.fenranor.ui.meeting.video.layout.VideoItemPresenter
import com.synevel.logger.AppLogger
import com.fenranor.maxme.model.MaxResolution

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * The superclass starts with an empty VideoItem and the application context. videoItems is the
 * caller's own ArrayList, so auto-loop additions and removals change that list too. rollTime is in
 * seconds; the default of -1 means no rotation.
 */
class CustomItemPresenter(
    mContext: Context,
    private val videoItems: ArrayList<CustomVideoItem>,
    layoutType: LayoutType,
    displayMode: DisplayMode,
    displayInfo: DisplayInfo,
    mMeetingInfo: MeetingInfo,
    mContactInfo: ContactsInfo,
    mMeetingConfig: MeetingConfig,
    mMediaConfig: MediaConfig,
    mVideoSDK: IMediaEngine,
    delegate: IVideoItemDelegate,
    private val customResolution: MaxResolution,
    private val onlyCamera : Boolean = false,
    private val rollTime : Int = -1,
    private val isAutoLoop: Boolean = false
) : VideoItemPresenter(
    mContext.applicationContext,
    VideoItem(),
    layoutType,
    displayMode,
    displayInfo,
    mMeetingInfo,
    mContactInfo,
    mMeetingConfig,
    mMediaConfig,
    mVideoSDK,
    delegate,
    customResolution
) {
    /**
     * Holds the running rotation timer; each startRollTimer call disposes the old one before
     * replacing it, so only one timer ticks at a time.
     */
    private var mRollTimerDisposable: Disposable? = null

    // 当前Item的索引
    private var mIndex = 0

    companion object{
        private const val TAG = "CustomItemPresenter"
    }

    override fun onBind(view: IVideoItemView) {
        super.onBind(view)

        // A joining member who matches the shown item refreshes the view directly. Otherwise, in
        // auto-loop mode, the member may be added to the list. In all other cases, matching list
        // entries are only updated in place, without a redraw.
        addBinder(
            mMeetingInfo.onMemberJoinObservable().observeOn(
                AndroidSchedulers.mainThread()
            )
        ) {
            if (it.userId == item.userId) {
                AppLogger.verboseWithTag(tag(), "onMemberJoin uid:${it.uid}, name:${it.name}")
                onVideoItemUpdate(item, it)
            } else if (isAutoLoop){
                handleAutoLoopMemberJoin(it)
            } else {
                for (videoItem in videoItems) {
                    val item = videoItem.videoItem
                    if (item.isSameItemAndMember(it)) {
                        onVideoItemUpdate(videoItem.videoItem, it, false)
                    }
                }
            }
        }

        // In auto-loop mode a leave only removes the member's entry. Otherwise, with onlyCamera,
        // the shown item is cleared without a redraw and the tile moves on, with a full rollTime
        // restarted. Without onlyCamera, the shown item is redrawn as outside the meeting.
        addBinder(
            mMeetingInfo.onMemberLeaveObservable().observeOn(
                AndroidSchedulers.mainThread()
            )
        ) {
            AppLogger.verboseWithTag(tag(), "onMemberLeave uid:${it.uid}, name:${it.name} isAutoLoop: $isAutoLoop")
            if (isAutoLoop){
                handleAutoLoopMemberLeave(it)
                return@addBinder
            }
            if (it.userId == item.userId) {
                if (onlyCamera) {
                    onMemberLeave(item)
                    showNextVideoItem(true)
                } else {
                    onMemberLeave(item, true)
                }
            } else {
                for (videoItem in videoItems) {
                    AppLogger.verboseWithTag(tag(), "onMemberLeave ${it.userId} == ${videoItem.videoItem.userId}")
                    if (it.userId == videoItem.videoItem.userId) {
                        onMemberLeave(videoItem.videoItem)
                    }
                }
            }
        }

        // Entries are matched by uid here. With onlyCamera, the tile advances when the shown
        // member turns video off, or when video turns on while the tile shows the blank item (its
        // userId is empty). The handler returns after the first such switch, so the timer is reset
        // at most once per event.
        addBinder(mMeetingInfo.getMemberVideoChangeObservable().observeOn(AndroidSchedulers.mainThread())){ member ->
            AppLogger.infoWithTag(tag(), "onMemberVideoChange ${member.userId}")
            videoItems.forEachIndexed { _, videoItem ->
                if (member.uid == videoItem.videoItem.id) {
                    onVideoItemUpdate(videoItem.videoItem, member, false)
                    AppLogger.verboseWithTag(tag(), "onMemberVideoChange onlyCamera: $onlyCamera, " +
                            "isVideoEnable: ${member.isVideoEnable}, itemUserId: ${item.userId}")
                    if (onlyCamera && item.userId == member.userId && !member.isVideoEnable) {
                        showNextVideoItem(true)
                        return@addBinder
                    } else if (onlyCamera && member.isVideoEnable && item.userId.isEmpty()) {
                        showNextVideoItem(true)
                        return@addBinder
                    }
                }
            }
        }

        // Only the shown item is redrawn, and only when it is not in the meeting; list entries for
        // the same callee are updated silently.
        addBinder(
            mContactInfo.callRecordUpdateObservable().observeOn(
                AndroidSchedulers.mainThread()
            )
        ) {
            if (it.record.toId == item.userId && !item.isInMeeting) {
                handleCallRecordUpdate(it)
            }

            for (videoItem in videoItems) {
                if (it.record.toId == videoItem.videoItem.userId) {
                    onVideoItemUpdate(videoItem.videoItem, it.type, it.record, false)
                }
            }
        }

        // The first choice happens once per bind. An auto-loop tile with no entries starts blank
        // and waits for joins. A first entry of type "speaker" is shown without any timer.
        // Otherwise the first choice and the timer happen only when rollTime is positive.
        if (isAutoLoop && videoItems.size == 0){
            AppLogger.infoWithTag(tag(), "isAutoLoop and videoItem size is 0")
            updateVideoItem(VideoItem(), customResolution)
        } else if (videoItems.size > 0 && videoItems[0].type == "speaker") {
            AppLogger.infoWithTag(tag(), "show speaker view")
            updateVideoItem(videoItems[0].videoItem, customResolution)
        } else if (videoItems.size > 0 || isAutoLoop) {
            if (rollTime > 0) {
                if (onlyCamera) {
                    // 计算得到第一个于会中且enable = true的item
                    val item = if (videoItems[mIndex].videoItem.isInMeeting && videoItems[mIndex].videoItem.isVideoEnable) {
                        videoItems[mIndex]
                    } else {
                        getNextOnlyCameraItem()
                    }
                    if (item == null) {
                        updateVideoItem(VideoItem(), customResolution)
                    } else {
                        updateVideoItem(item.videoItem, customResolution)
                    }
                } else {
                    updateVideoItem(videoItems[mIndex].videoItem, customResolution)
                }
                startRollTimer()
            }
        }
    }

    /**
     * 启动定时器
     */
    private fun startRollTimer() {
        AppLogger.infoWithTag(tag(), "startRollTimer rollTime = $rollTime")
        mRollTimerDisposable?.dispose()
        // rollTime 0 or less (CustomItem's -1) means no rotation, so no timer starts.
        if (rollTime <= 0) return
        // The first tick fires after one full period, and the same period is used for every tick
        // after that. Example: rollTime 10 advances at 10 s, 20 s, 30 s and so on.
        mRollTimerDisposable = Observable.interval(rollTime.toLong(), rollTime.toLong(), TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Timer ticks do not reset the timer, because the interval already keeps the
                    // spacing even.
                    showNextVideoItem()
                },
                { error -> AppLogger.debugWithTag(tag(), error.toString()) }
            )
    }

    /**
     * 显示下一个视频流
     * @param isResetTimer 是否重置定时器
     */
    private fun showNextVideoItem(isResetTimer : Boolean = false){
        AppLogger.verboseWithTag(tag(), "showNextVideoItem onlyCamera: $onlyCamera")
        // This guard matters in auto-loop mode, where removals can empty the list. Both index
        // searches below assume at least one entry.
        if (videoItems.size == 0) {
            AppLogger.verboseWithTag(tag(), "showNextVideoItem videoItems size is 0")
            updateVideoItem(VideoItem(), customResolution)
            return
        }
        val videoItem =  if (onlyCamera){
             getNextOnlyCameraItem()
        } else {
             getNextItem()
        }
        AppLogger.infoWithTag(tag(), "name = ${videoItem?.videoItem?.name}, type = ${videoItem?.type}")
        if (videoItem == null) {
            updateVideoItem(VideoItem(), customResolution)
        } else {
            updateVideoItem(videoItem.videoItem, customResolution)
        }
        // Resetting restarts the countdown, so an entry chosen by an event still stays up for a
        // full rollTime before the next tick.
        if (isResetTimer){
            startRollTimer()
        }
    }

    /**
     * 获取只显示摄像头的下一个视频流
     */
    private fun getNextOnlyCameraItem(): CustomVideoItem? {
        // Search forward from the entry after mIndex for one that is in the meeting with video on;
        // if none, wrap to 0 and stop after checking the current index. Example: 4 entries, mIndex
        // 2, only entry 0 eligible: 3 fails, the wrap finds 0, so mIndex becomes 0. An index left
        // past the end by removals is first moved to the last entry, so the wrap checks every entry.
        if (mIndex >= videoItems.size) mIndex = videoItems.size - 1
        // nextIndex starts at the current index, so if neither scan finds a match it stays there.
        var nextIndex = mIndex
        AppLogger.infoWithTag(tag(), "getNextOnlyCameraItem mIndex = $mIndex " +
                "videoItems size ${videoItems.size}")
        run search@{
            if (mIndex + 1 < videoItems.size) {
                for (i in mIndex + 1 until videoItems.size) {
                    val item = videoItems[i].videoItem
                    AppLogger.verboseWithTag(tag(), "getNextOnlyCameraItem index: $i, name: ${item.name}," +
                            " isInMeeting: ${item.isInMeeting}, isVideoEnable: ${item.isVideoEnable}")
                    if (item.isInMeeting && item.isVideoEnable) {
                        nextIndex = i
                        return@search
                    }
                }
            }
            // 后面没有可显示的item时，从头查找到当前索引为止
            if (nextIndex >= 0) {
                for (i in 0 until videoItems.size) {
                    val item = videoItems[i].videoItem
                    AppLogger.verboseWithTag(tag(), "getNextOnlyCameraItem index: $i, name: ${item.name}," +
                            " isInMeeting: ${item.isInMeeting}, isVideoEnable: ${item.isVideoEnable}")
                    if (item.isInMeeting && item.isVideoEnable) {
                        nextIndex = i
                        break
                    }
                    // Reaching the current index ends the wrap. This means each entry is checked
                    // at most once per call.
                    if (i == nextIndex) {
                        break
                    }
                }
            }
        }
        AppLogger.infoWithTag(tag(), "getNextOnlyCameraItem nextIndex = $nextIndex")
        // Example: 3 entries, mIndex 1, none live with video. The forward scan checks entry 2, the
        // wrap checks 0 and then stops at 1, so nextIndex is 1. If entry 1 has video off, the
        // result is null and mIndex stays 1.
        if (mIndex == nextIndex && !videoItems[mIndex].videoItem.isVideoEnable) {
            return null
        }
        mIndex = nextIndex
        return videoItems[nextIndex]
    }

    /**
     * Moves round-robin and wraps to 0 after the last entry. An index left past the end by a
     * removal also wraps to 0. Example: 3 entries, mIndex 2 gives 0. The list must not be empty,
     * which showNextVideoItem checks first.
     */
    private fun getNextItem(): CustomVideoItem {
        // 获取下一个videoItem
        if (mIndex >= videoItems.size - 1) {
            mIndex = 0
        } else {
            mIndex++
        }
        return videoItems[mIndex]
    }

    private fun handleCallRecordUpdate(callRecordUpdate: CallRecordUpdateModel) {
        AppLogger.infoWithTag(
            tag(),
            "handleCallRecordUpdate type:${callRecordUpdate.type}, id: ${callRecordUpdate.record.toId}"
        )
        // ADD fills the shown item from the record and draws it as outside the meeting, unless the
        // member has joined meanwhile. DELETE clears it the same way a leave does. Other update
        // types change nothing.
        when (callRecordUpdate.type) {
            CallRecordUpdateModel.UpdateType.ADD -> {
                if (item.isInMeeting){
                    return
                }
                onVideoItemUpdate(item, callRecordUpdate.type, callRecordUpdate.record)
            }
            CallRecordUpdateModel.UpdateType.DELETE -> {
                onMemberLeave(item, true)
            }
            else -> {
            }
        }
    }

    /**
     * Copies the member's state onto the given item and marks it as in the meeting with no pending
     * call. A multi-video member's name gets the 1-based stream number: streamIndex 0 shows as
     * "Name[1]". Only the shown item passes updateView, so list entries change without a redraw.
     */
    private fun onVideoItemUpdate(item: VideoItem, member: MeetingMember, updateView: Boolean = true) {
        AppLogger.infoWithTag(tag(), "onVideoItemUpdate userId: ${item.userId}, updateView: $updateView")
        item.id = member.uid
        if (member.isMultiVideo()) {
            item.name = "${member.name}[${(item.streamIndex + 1)}]"
        } else {
            item.name = member.name
        }
        item.role = member.role
        item.permissions = member.permissions
        item.isVideoEnable = member.isVideoEnable
        item.isAudioEnable = member.isAudioEnable
        item.isSpeakerEnable = member.isSpeakerEnable
        item.platformType = member.platformType
        item.avatar = member.avatar
        item.member = member
        item.callState = -1
        item.isInMeeting = true
        item.tag = member
        if(updateView) {
            initItemViewInMeeting()
        }
    }

    /**
     * Describes a called user who is not in the meeting, using only the call record. callState is
     * -1 after a DELETE and otherwise takes the record's state.
     */
    private fun onVideoItemUpdate(item: VideoItem, type: CallRecordUpdateModel.UpdateType, record: CallRecord, updateView: Boolean = true) {
        item.userId = record.toId
        item.name = record.toUserName.orEmpty()
        item.role = IMeetingEngine.RoleInfo(3, 1, 0L, ArrayList())
        item.permissions = arrayListOf()
        item.platformType = "board"
        item.avatar = record.toUserAvatar
        item.callState = if (type == CallRecordUpdateModel.UpdateType.DELETE) -1 else record.state.state
        item.isInMeeting = false
        item.callId = record.id
        item.toId = record.toId
        if(updateView) {
            initItemViewOutsideMeeting()
        }
    }

    /**
     * Clears only member-derived state. id, userId, name and avatar are kept, so later joins and
     * call records can still match this item by id or userId.
     */
    private fun onMemberLeave(item: VideoItem, isUpdate: Boolean = false) {
        item.role = null
        item.permissions = arrayListOf()
        item.isVideoEnable = false
        item.isAudioEnable = false
        item.isSpeakerEnable = false
        item.platformType = ""
        item.member = null
        item.callState = -1
        item.tag = null
        item.isInMeeting = false
        if (isUpdate){
            initItemViewOutsideMeeting()
        }
    }

    /**
     * 通过isAddLoopVideoItems过滤出属于轮播列表的成员，如果当前显示的item为空
     * 则主动showNextVideoItem
     */
    private fun handleAutoLoopMemberJoin(member: MeetingMember){
        AppLogger.infoWithTag(tag(), "handleAutoLoopMemberJoin member: ${member.userId}")
        // With no delegate, the member is not added.
        val isAdd = this.delegate?.isAddLoopVideoItems(member.userId)?:false
        if (isAdd) {
            val video = VideoItem(
                member.uid,
                member.userId,
                member.name,
                member.role,
                member.permissions,
                member.isSelf,
                member.isVideoEnable,
                member.isAudioEnable,
                member.isSpeakerEnable,
                member.isSelf,
                member.platformType,
                member.avatar
            )
            video.member = member
            video.tag = member
            // New entries go at the end, so they join the rotation after the existing ones.
            videoItems.add(CustomVideoItem(video, "device"))
            // An empty id means the tile shows the blank item, so the new entry is shown at once
            // instead of waiting for the next tick.
            if (item.id.isEmpty()) {
                AppLogger.infoWithTag(tag(), "handleAutoLoopMemberJoin item is empty and show now")
                showNextVideoItem(true)
            }
        }
    }

    private fun handleAutoLoopMemberLeave(member: MeetingMember){
        AppLogger.infoWithTag(tag(), "handleAutoLoopMemberLeave member: ${member.userId}")
        // Only the first matching entry is removed. Whichever entry was shown, the tile then moves
        // on with a reset timer. mIndex may now be past the end; both index searches handle that,
        // and an emptied list shows the blank item.
        val index = videoItems.indexOfFirst { it.videoItem.isSameItemAndMember(member) }
        if (index > -1){
            val removed = videoItems.removeAt(index)
            if (removed.videoItem.isSameItemAndMember(member)) {
                showNextVideoItem(true)
            }
        }
    }

    /**
     * Prefers the per-stream uid when the item has one, and falls back to userId for items that
     * never got an id.
     */
    private fun VideoItem.isSameItemAndMember(member: MeetingMember): Boolean {
        return if (id.isNotEmpty()) {
            id == member.uid
        } else {
            userId == member.userId
        }
    }

    /**
     * Stops rotation once the view is unbound, so no tick tries to update a tile that has no view.
     */
    override fun onUnbind(view: IVideoItemView) {
        super.onUnbind(view)
        mRollTimerDisposable?.dispose()
        mRollTimerDisposable = null
    }

    /**
     * Adding displayMode to the tag tells apart the logs of presenters running in different
     * display modes.
     */
    private fun tag() = "[$TAG]:[${displayMode}]"
}
