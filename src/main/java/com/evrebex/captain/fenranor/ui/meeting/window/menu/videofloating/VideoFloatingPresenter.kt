/*
 * Drives the list shown in a floating video window during a meeting. It keeps one mutable list of
 * VideoItem and pushes it to the bound view after each change. The window has three modes: local
 * preview, one active item, or a full member list. The mode depends on a speaker-only flag and the
 * member count. onBind subscribes to the member, join, leave, stream-change, call-record and
 * meeting-state streams, all observed on the Android main thread, and each handler either patches
 * the list or rebuilds it for the current mode. The presenter also closes a whiteboard or screen
 * share after a permission check and a confirmation alert.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu.videofloating

import android.content.Context
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine
import com.evrebex.captain.fenranor.model.app.AlertInfo
import com.evrebex.captain.fenranor.model.app.AppInfo
import com.evrebex.captain.fenranor.model.contacts.CallRecord
import com.evrebex.captain.fenranor.model.contacts.CallRecordUpdateModel
import com.evrebex.captain.fenranor.model.contacts.CallRecordsUpdate
import com.evrebex.captain.fenranor.model.contacts.ContactsInfo
import com.evrebex.captain.fenranor.model.display.DisplayInfo
import com.evrebex.captain.fenranor.model.display.DisplayMode
import com.evrebex.captain.fenranor.model.media.mediaconfig.MediaConfig
import com.evrebex.captain.fenranor.model.meeting.MeetingConfig
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingMember
import com.evrebex.captain.fenranor.model.meeting.MemberJoin
import com.evrebex.captain.fenranor.model.meeting.MemberLeave
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo
import com.evrebex.captain.fenranor.model.video.VideoItem
import com.evrebex.captain.fenranor.service.meeting.option.IMeetingOptionService
import com.evrebex.captain.fenranor.service.meeting.pattern.IMeetingPatternService
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.evrebex.captain.fenranor.ui.meeting.video.VideoItemFactory
import com.evrebex.captain.fenranor.ui.widgets.windows.alert.AlertConfig
import com.evrebex.captain.fenranor.utils.ProductUtil
import com.evrebex.captain.fenranor.utils.statistics.StatisticsSDKProxy
import com.synevel.logger.AppLogger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * <pre>
 *     desc   : 视频悬浮窗
 * </pre>
 */
class VideoFloatingPresenter
constructor(
    private val mContext: Context,
    private val mAppInfo: AppInfo,
    private val mVideoSDK: IMediaEngine,
    private val mMediaConfig: MediaConfig,
    @MemberLeave private val mMemberLeaveObservable: Observable<MeetingMember>,
    @MemberJoin private val mMemberJoinObservable: Observable<MeetingMember>,
    private val mMeetingInfo: MeetingInfo,
    private val mContactInfo: ContactsInfo,
    private val mMeetingConfig: MeetingConfig,
    private val mDisplayInfo: DisplayInfo,
    private val mMenuInfo: MenuInfo,
    private val mAlertInfo: AlertInfo,
    private val mStateService: IMeetingOptionService,
    private val mMeetingPatternService: IMeetingPatternService,
    @CallRecordsUpdate private val mCallRecordUpdateObservable: Observable<CallRecordUpdateModel>,
    private val mStateObservable: Observable<MeetingInfo.State>
) : ReactivePresenter<IVideoFloatingView>(), IVideoFloatingDelegate {

    companion object {
        private const val TAG = "VideoFloatingPresenter"
    }

    // Null from onUnbind until the next onBind. Every view call goes through ?., so updates made
    // while no view is bound still change the list but are never pushed.
    private var mView: IVideoFloatingView? = null

    /**
     * RecyclerView 数据源
     */
    private val mDataSource = ArrayList<VideoItem>()

    /** 是否只展示说话人画面 */
    private var mIsOnlyShowSpeaker = true
    /** 当前的视频悬浮窗类型 */
    private var mCurVideoFloatingType = VideoFloatingType.NONE

    // Builds a single item per member. The member-list paths instead use
    // VideoItemFactory.createVideoItems, whose collection is added with addAll, so one member can
    // contribute more than one entry there.
    private fun createVideoItem(member: MeetingMember) = VideoItemFactory.createVideoItem(member)

    private fun createCallItem(record: CallRecord) = VideoItemFactory.createCallItem(record)


    // The view must be stored before updateRecyclerViewShowType runs, or the first mode change and
    // list push would go nowhere. The handlers registered here are the only sources of later list
    // changes.
    override fun onBind(view: IVideoFloatingView) {
        mView = view
        view.setDelegates(this)
        // Each bind starts in speaker-only mode. Because onUnbind reset the type to NONE, this
        // call always picks LOCAL_PREVIEW (one member) or ACTIVE_ITEM (two or more) and fills the
        // list.
        updateRecyclerViewShowType(true)

        // The member-list tab is offered only with more than one member and not on a
        // three-generation machine. Otherwise the window is forced back to speaker-only mode, so
        // it cannot stay in a list view whose tab is hidden.
        addBinder(mMeetingInfo.membersObservable.observeOn(AndroidSchedulers.mainThread())) {
            if (mMeetingInfo.memberList.size > 1 && !ProductUtil.isThreeGenerationMachine()) {
                mView?.setMemberTabIconVisible(true)
            } else {
                updateRecyclerViewShowType(true)
                mView?.setMemberTabIconVisible(false)
            }
            mView?.setOnlySpeakerTabIconVisible(mMeetingInfo.memberList.size > 1)
        }

        addBinder(mMemberJoinObservable.observeOn(AndroidSchedulers.mainThread())) { member ->
            AppLogger.infoWithTag(TAG, "memberJoinObservable name = " + member.name + ", uid = " + member.uid);
            if (mIsOnlyShowSpeaker) {
                // 只展示说话人，如果第一个加入的人是本人也不需要处理
                // 当成员列表只有2个成员且数据源只有本人的待机画面时需要更新列表
                if (mDataSource.size == 1 && mMeetingInfo.memberList.size == 2) {
                    // Example: alone, the list holds only the local preview item (size 1). When a
                    // second member makes the member count 2, the mode moves from LOCAL_PREVIEW to
                    // ACTIVE_ITEM and the list is rebuilt. With more members, the active item is
                    // already showing and nothing changes.
                    updateRecyclerViewShowType(true)
                }
            } else {
                // List mode appends the newcomer's items after any existing entries, including
                // call items, without a rebuild. Their position can therefore differ from what
                // updateMemberListSource would produce.
                mDataSource.addAll(VideoItemFactory.createVideoItems(member))
                mView?.setDataSource(mDataSource)
            }
        }

        addBinder(
            mMeetingInfo.getMemberStreamInfoChangeObservable()
                .observeOn(AndroidSchedulers.mainThread())
        ) {
            AppLogger.infoWithTag(TAG, "member ${it.name} streamInfoChange, type is $mCurVideoFloatingType")
            // Stream changes rebuild the list only in MEMBER_LIST mode. The local preview and
            // active item are left alone.
            if (mCurVideoFloatingType == VideoFloatingType.MEMBER_LIST) {
                updateMemberListSource()
                mView?.setDataSource(mDataSource)
            }
        }

        addBinder(mMemberLeaveObservable.observeOn(AndroidSchedulers.mainThread())) { member ->
            AppLogger.infoWithTag(TAG, "mMemberLeaveObservable name = " + member.name + ", uid = " + member.uid)

            if (!mIsOnlyShowSpeaker) {
                // A member with several videos can own several items, but the uid match below
                // removes only the first one. For that case the whole list is rebuilt instead.
                if (member.isVideoEnable && member.isMultiVideo()) {
                    AppLogger.infoWithTag(TAG, "multi video member leave and update")
                    updateMemberListSource()
                    mView?.setDataSource(mDataSource)
                    return@addBinder
                }

                // 先看data source中有没有这个视频数据
                val videoItem = mDataSource.firstOrNull {
                    // Items are matched by id against the member's uid. If nothing matches, the
                    // handler returns without pushing.
                    it.id == member.uid
                } ?: return@addBinder

                // remove
                mDataSource.remove(videoItem)
                mView?.setDataSource(mDataSource)
            } else {
                // 当成员列表只剩本人时需要更新列表
                if (mMeetingInfo.memberList.size == 1) {
                    // Once only the local member is left, the window falls back to LOCAL_PREVIEW.
                    updateRecyclerViewShowType(true)
                }
            }

        }

        // Call-record changes are applied only in list mode. In speaker-only mode they are dropped
        // here, and the next updateMemberListSource reads them back from mContactInfo.callRecords.
        addBinder(mCallRecordUpdateObservable.observeOn(AndroidSchedulers.mainThread())) {
            AppLogger.infoWithTag(TAG, "mCallRecordUpdateObservable type:${it.type} toId:${it.toId} callState:${it.record.state}");
            if (!mIsOnlyShowSpeaker) {
                handleCallRecordUpdate(it)
            }
        }

        addBinder(mStateObservable.observeOn(AndroidSchedulers.mainThread())) {
            AppLogger.verboseWithTag(TAG, "meeting state: $it")
            // Dragging is enabled exactly when the app lacks float-window permission. This is
            // re-applied on every meeting-state change.
            mView?.setLinearLayoutDragEnabled(!mAppInfo.hasFloatWindowPermission)
        }
    }

    /**
     * 处理呼叫数据源更新
     */
    private fun handleCallRecordUpdate(update: CallRecordUpdateModel) {
        // ADD appends a new call item. DELETE removes every item with the matching toId. UPDATE
        // replaces only the first match in place and keeps its position. An UPDATE with no match
        // changes nothing and pushes nothing.
        when (update.type) {
            // 添加、删除
            CallRecordUpdateModel.UpdateType.ADD -> {
                val callItem = createCallItem(update.record)
                mDataSource.add(callItem)
                mView?.setDataSource(mDataSource)
            }

            CallRecordUpdateModel.UpdateType.DELETE -> {
                // 当离开或者结束通话，就直接把RecycleView里面的对应Item直接删除掉
                mDataSource.removeAll {
                    it.toId == update.toId
                }
                mView?.setDataSource(mDataSource)
            }

            // 其余类型
            CallRecordUpdateModel.UpdateType.UPDATE -> {
                val index = mDataSource.indexOfFirst {
                    it.toId == update.toId
                }
                if (index != -1) {
                    mDataSource[index] = createCallItem(update.record)
                    mView?.setDataSource(mDataSource)
                }
            }
        }
    }

    // Resetting the type to NONE keeps the next bind's mode change from being skipped as a
    // duplicate. mIsOnlyShowSpeaker is not reset here, because onBind sets it to true again.
    override fun onUnbind(view: IVideoFloatingView) {
        mView = null
        mCurVideoFloatingType = VideoFloatingType.NONE
        // 清空数据源
        clearDataSource()
    }

    private fun clearDataSource() {
        mDataSource.clear()
    }

    // Only clears the menu flag. Unbinding is left to whatever observes that flag.
    override fun closeWindow() {
        mMenuInfo.isVideoFloatingShow = false
    }

    /* ************************************************************************************
      * Start IVideoFloatingDelegate delegation
      ************************************************************************************ */
    override fun updateRecyclerViewShowType(isOnlyShowSpeaker: Boolean) {
        // Called by the view when the user switches tabs, and internally on bind and member
        // changes.
        mIsOnlyShowSpeaker = isOnlyShowSpeaker
        mView?.onRecyclerViewShowTypeChange(isOnlyShowSpeaker)

        // Mode choice: speaker-only with 1 member gives LOCAL_PREVIEW, speaker-only with 2 or more
        // gives ACTIVE_ITEM, and list mode gives MEMBER_LIST whatever the count.
        if (isOnlyShowSpeaker) {
            if (mMeetingInfo.memberList.size == 1) {
                updateVideoFloatingType(VideoFloatingType.LOCAL_PREVIEW)
            } else {
                updateVideoFloatingType(VideoFloatingType.ACTIVE_ITEM)
            }
        } else {
            updateVideoFloatingType(VideoFloatingType.MEMBER_LIST)
        }
    }
    /* ************************************************************************************
     * End IVideoFloatingDelegate delegation
     ************************************************************************************ */

    /**
     * 更新视频悬浮窗类型并且更改数据源
     */
    private fun updateVideoFloatingType(newType: VideoFloatingType) {
        // 跳过重复点击
        if (mCurVideoFloatingType == newType) {
            // A repeated request for the current type changes nothing and pushes nothing.
            return
        }
        val lastType = mCurVideoFloatingType
        mCurVideoFloatingType = newType
        // 只有一个成员，且在点击类型来回切换时不更新数据源，防止闪屏
        if ((mMeetingInfo.memberList.size == 1 && mDataSource.size == 1)
            && ((lastType == VideoFloatingType.MEMBER_LIST && newType == VideoFloatingType.LOCAL_PREVIEW)
            || (lastType == VideoFloatingType.LOCAL_PREVIEW && newType == VideoFloatingType.MEMBER_LIST))
        ) {
            // The type is already stored before this early return. Example: alone, with the list
            // holding just the local item, switching between MEMBER_LIST and LOCAL_PREVIEW keeps
            // that item and skips setDataSource. This avoids a flicker.
            return
        }

        // 清空数据源
        clearDataSource()


        // NONE falls to the empty branch, so the cleared list is pushed empty.
        when (newType) {
            VideoFloatingType.LOCAL_PREVIEW -> {
                // If no member is marked isSelf, the local preview list stays empty.
                val selfMember = mMeetingInfo.memberList.filter { it.isSelf }
                if (selfMember.isNotEmpty()) {
                    mDataSource.add(createVideoItem(selfMember[0]))
                }
            }

            VideoFloatingType.ACTIVE_ITEM -> {
                mDataSource.add(createActiveVideoItem())
            }

            VideoFloatingType.MEMBER_LIST -> {
                updateMemberListSource()
            }

            else -> {
            }
        }

        // The same list object is pushed after every change.
        mView?.setDataSource(mDataSource)
    }

    /**
     * 清空原有数据，重建包含了成员列表和呼叫记录的数据
     */
    private fun updateMemberListSource() {
        // 先清空数据源
        clearDataSource()

        // 创建memberList 数据源
        for (member in mMeetingInfo.memberList) {
            // Member items come first, then one item per call record in the iteration order of
            // callRecords.values.
            mDataSource.addAll(VideoItemFactory.createVideoItems(member))
        }
        // 创建callList数据源
        for (record in mContactInfo.callRecords.values) {
            mDataSource.add(createCallItem(record))
        }
    }

    override fun createActiveVideoItem(): VideoItem {
        // Example: with 1 member and 2 call records, the active item is built from the first
        // record. With 1 member and 1 record, or with several members, the factory's default
        // active item is used.
        val item = if (mMeetingInfo.memberList.size == 1 && mContactInfo.callRecords.size > 1) {
            val callMember = mContactInfo.callRecords.values.first()
            VideoItemFactory.createActiveVideoItem(callMember)
        } else {
            VideoItemFactory.createActiveVideoItem()
        }
        return item
    }

    override fun closeWhiteBoardOrShareScreen() {
        // Acts only in the whiteboard and the two screen-share states. Any other state does
        // nothing.
        when (mMeetingInfo.state) {
            MeetingInfo.State.Whiteboard -> {
                closeWhiteboardWithDialog()
            }

            MeetingInfo.State.ScreenShareStarter,
            MeetingInfo.State.ScreenShareSubscriber,
            -> {
                stopShareScreenWithDialog()
            }

            else -> {
            }
        }
    }

    // Stops silently without CLOSE_WHITEBOARD permission. Otherwise it posts a statistics event
    // and queues a confirmation alert. The whiteboard is closed only when the alert is confirmed,
    // and cancel does nothing.
    private fun closeWhiteboardWithDialog() {
        // 没有关闭白板的权限
        if (!mMeetingPatternService.checkPermission(IMeetingOptionService.StateAction.CLOSE_WHITEBOARD)) {
            return
        }

        StatisticsSDKProxy.postEvent("mh_inMeeting_whiteboard_close")
        val config = AlertConfig()
            .withAlertStyle(AlertConfig.AlertStyle.TITLE)
            .withType(AlertConfig.STATE_CHANGE_ALERT)
            .withTitle(mContext.getString(R.string.text_tip))
            .withSubContent(mContext.getString(R.string.whiteboard_close_to_video))
            .withCancelBtnContent(mContext.getString(R.string.text_cancel))
            .withConfirmBtnContent(mContext.getString(R.string.confirm_text))
            .setConfirmBtnClickListener({
                AppLogger.logWithTag(TAG, "onClick closeWhiteboard dialog confirm button")
                mMeetingPatternService.closeWhiteboard()
            }).withCancelBtnClickListener {

            }
        mAlertInfo.addAlert(config)
    }

    // Same flow as closeWhiteboardWithDialog, but gated on CLOSE_SHARE_SCREEN. Confirming calls
    // stopShareScreen.
    private fun stopShareScreenWithDialog() {
        // 没有关闭共享屏幕的权限
        if (!mMeetingPatternService.checkPermission(IMeetingOptionService.StateAction.CLOSE_SHARE_SCREEN)) {
            return
        }

        // The event is posted when the dialog is queued, so it is counted even if the user then
        // cancels.
        StatisticsSDKProxy.postEvent("mh_inMeeting_exit")
        val config = AlertConfig()
            .withAlertStyle(AlertConfig.AlertStyle.TITLE)
            .withType(AlertConfig.STATE_CHANGE_ALERT)
            .withTitle(mContext.getString(R.string.text_tip))
            .withSubContent(mContext.getString(R.string.share_screen_close_to_video))
            .withCancelBtnContent(mContext.getString(R.string.text_cancel))
            .withConfirmBtnContent(mContext.getString(R.string.confirm_text))
            .setConfirmBtnClickListener({
                AppLogger.logWithTag(TAG, "onClick stopShare dialog confirm button")
                mMeetingPatternService.stopShareScreen(true)
            }).withCancelBtnClickListener {

            }
        mAlertInfo.addAlert(config)
    }

    // These delegate properties hand the injected objects straight to the view side.
    override val mediaEngine get() = mVideoSDK

    override val meetingInfo get() = mMeetingInfo

    // A double display is reported as MAIN_SCREEN. Everything else is SINGLE.
    override val displayMode: DisplayMode get() = if (mDisplayInfo.isDoubleDisplay) DisplayMode.MAIN_SCREEN else DisplayMode.SINGLE

    override val displayInfo get() = mDisplayInfo

    override val meetingConfig get() = mMeetingConfig

    override val mediaConfig get() = mMediaConfig

    override val contactsInfo get() = mContactInfo
}
