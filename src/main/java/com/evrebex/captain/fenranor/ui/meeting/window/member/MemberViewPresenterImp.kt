/*
 * Runs the in-meeting participant panel. It keeps view-facing lists of meeting members, invited
 * contacts and waiting-room users, rebuilds them from the shared meeting, member and waiting-room
 * state whenever that state's observables fire, and forwards the panel's button presses to the
 * meeting, option, waiting-room and call services. onBind gives the view the same list instances
 * that the presenter later clears and refills, then subscribes to state streams that trigger the
 * rebuilds; most of these streams are debounced and moved to the main thread. Live per-row state
 * is subscribed only for rows the view reports as visible through bindMultiItemStates, with one
 * disposable group per uid. Broad or destructive actions are queued as AlertConfig dialogs on
 * AlertInfo, and their service call runs only from the confirm listener.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.member

import android.content.Context
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.lib.call.model.CallMemberInfo
import com.evrebex.captain.fenranor.model.app.AlertInfo
import com.evrebex.captain.fenranor.model.app.ViewModeInfo
import com.evrebex.captain.fenranor.model.call.CallInfo
import com.evrebex.captain.fenranor.model.contacts.ContactsInfo
import com.evrebex.captain.fenranor.model.deviceconfig.DeviceConfigInfo
import com.evrebex.captain.fenranor.model.meeting.InviterMember
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingMember
import com.evrebex.captain.fenranor.model.meeting.MeetingUID
import com.evrebex.captain.fenranor.model.meeting.MemberInfo
import com.evrebex.captain.fenranor.model.meeting.MemberState
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo
import com.evrebex.captain.fenranor.model.netinfo.NetInfo
import com.evrebex.captain.fenranor.model.userinfo.UserInfo
import com.evrebex.captain.fenranor.model.waitingroom.WaitingRoomInfo
import com.evrebex.captain.fenranor.model.waitingroom.WaitingRoomMember
import com.evrebex.captain.fenranor.service.meeting.mediaconfig.IMediaConfigService
import com.evrebex.captain.fenranor.service.meeting.member.IMeetingMemberOperateService
import com.evrebex.captain.fenranor.service.meeting.option.IMeetingOptionService
import com.evrebex.captain.fenranor.service.meeting.pattern.IMeetingPatternService
import com.evrebex.captain.fenranor.service.meeting.waitingroom.IMeetingWaitingRoomService
import com.evrebex.captain.fenranor.service.user.call.ICallService
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.evrebex.captain.fenranor.ui.meeting.utils.RoleUtils
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast
import com.evrebex.captain.fenranor.ui.widgets.windows.alert.AlertConfig
import com.evrebex.captain.fenranor.utils.CrashReportUtil
import com.evrebex.captain.fenranor.utils.statistics.StatisticsSDKProxy
import com.synevel.logger.AppLogger
import javax.inject.Provider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Passes itself to the view as the member, inviter, waiting-room and operate delegate, so every
 * row and toolbar callback from the panel arrives here and is turned into a service call, a dialog
 * or a shared-state flag change.
 */
class MemberViewPresenterImp(
    private val mContext: Context,
    private val mContactsInfo: ContactsInfo,
    private val mAlertInfo: AlertInfo,
    private val mUserInfo: UserInfo,
    private val mCallInfo: CallInfo,
    private val mMeetingInfo: MeetingInfo,
    private val mMemberInfo: MemberInfo,
    private val mMediaConfigService: IMediaConfigService,
    private val mMemberOperateService: IMeetingMemberOperateService,
    private val mMeetingOptionService: IMeetingOptionService,
    private val mMeetingPatternService: IMeetingPatternService,
    @MeetingUID private val mSelfUid: Provider<String>,
    private val mCallService: ICallService,
    private val mViewModeInfo: ViewModeInfo,
    private val mMenuInfo: MenuInfo,
    private val mWaitingRoomInfo: WaitingRoomInfo,
    private val mNetInfo: NetInfo,
    private val mDeviceConfigInfo: DeviceConfigInfo,
    private val mMeetingWaitingRoomService: IMeetingWaitingRoomService
) : ReactivePresenter<IMemberView>(), IMemberItemDelegate, IOperateDelegate, IHandsUpItemDelegate, IWaitingRoomItemDelegate {
    companion object {
        private const val TAG = "MemberViewPresenterImp"
    }

    /**
     * Set in onBind and always read with ?., so a rebuild that runs before the first bind
     * refreshes only the backing lists.
     */
    private var mView: IMemberView? = null

    /**
     * This is the exact list handed to the view in onBind. It is cleared and refilled in place,
     * never replaced, and its order matches mSortedMeetingMemberList index for index.
     */
    private val mMemberList = arrayListOf<IMemberView.MemberInfo>()
    private val mInviterMemberList = arrayListOf<InviterMember>()
    private val mWaitingRoomMemberList = arrayListOf<WaitingRoomMember>()
    /**
     * Holds the last filtered and sorted snapshot of meeting members. bindItemState looks members
     * up here by indexInMeetingMember, so this list and mMemberList must always be rebuilt
     * together.
     */
    private var mSortedMeetingMemberList: List<MeetingMember> = arrayListOf()

    /**
     * Holds one CompositeDisposable per member uid for the row subscriptions made in
     * bindItemState. A uid never holds two groups, because a new bind disposes the old group
     * first.
     */
    private val mDisposableMap = HashMap<String, Disposable>()

    override fun onBind(view: IMemberView) {
        mView = view
        // The data lists and delegates are handed over before any update runs, so the update calls
        // below only need to notify the view of changes.
        mView?.let { v ->
            v.setMemberListData(mMemberList, this)
            v.setInviterMemberListData(mInviterMemberList, this)
            v.setWaitingRoomMemberListData(mWaitingRoomMemberList, this)
            v.setOperateDelegate(this)

            // The tab shows only when self's permissions allow the waiting room and either someone
            // is waiting or the feature is switched on. The same rule is recomputed reactively by
            // showWaitingRoomObservable further down.
            v.setIsShowWaitingRoomTab(RoleUtils.canWaitingRoomEnable(mMeetingInfo.selfRolePermission)
                    && (mWaitingRoomInfo.waitingRoomMembers.isNotEmpty() || mMeetingInfo.options.isWaitingRoomEnable))

            updateMeetingMemberList()
            updateInviterMemberList()
            updateWaitingRoomMemberList()

            v.setOperationLayout(mMeetingInfo.selfIsHost)
            v.initFocus(mMeetingInfo.lastMemberListType)
            v.setMemberListType(mMeetingInfo.lastMemberListType)
            v.updateMemberFilterButton(mMemberInfo.isMemberFilter)

            // Stays true while the panel is bound; onUnbind sets it back to false.
            mMenuInfo.isInMemberView = true

            // A change of host status swaps the operation layout, the same call that ran once
            // above with the current value.
            addBinder(mMeetingInfo.getSelfIsHostObservable().observeOn(AndroidSchedulers.mainThread())) {
                v.setOperationLayout(it)
            }

            // Reconnect updates count only when they emit true. Joins and leaves pass through
            // unchanged, and all three then feed the same rebuild.
            val memberCountObservable = Observable.merge(mMeetingInfo.isReconnectMemberUpdateObservable().filter { it }, mMeetingInfo.onMemberJoinObservable(), mMeetingInfo.onMemberLeaveObservable())
            val memberListChangedObservable = Observable.merge(mMemberInfo.getHandsUpMembersObservable(), mMeetingInfo.getMainVenueUidObservable(), mMeetingInfo.onMemberRoleUpdateObservable(), memberCountObservable)
            // throttleWithTimeout emits only after 300 ms pass with no newer item. A burst of
            // joins, raised hands or role changes therefore causes a single rebuild instead of one
            // rebuild per event.
            addBinder(memberListChangedObservable
                    .throttleWithTimeout(300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())) {
                updateMeetingMemberList()
            }
            // combineLatest fires only after both sources have emitted, then again on every change
            // of either. The pair is only logged, because the rebuild reads the current meeting
            // state itself.
            addBinder(
                Observable.combineLatest(mMeetingInfo.getStateOwnerObservable(), mMeetingInfo.getMeetingStateObservable()) { stateOwner, mettingState ->
                    AppLogger.infoWithTag(TAG, "stateOwner:$stateOwner, meetingState: $mettingState")
                    true
                }.observeOn(AndroidSchedulers.mainThread())
            ) {
                updateMeetingMemberList()
            }

            // Applies the same visibility rule as the first setIsShowWaitingRoomTab call,
            // recomputed whenever permissions, the enable option or the waiting member list
            // changes.
            val showWaitingRoomObservable = Observable.combineLatest(
                mMeetingInfo.onSelfRolePermissionsChangeObservable(),
                mMeetingInfo.options.isWaitingRoomEnableObservable,
                mWaitingRoomInfo.waitingRoomMembersObservable
            ) { permissions, isWaitingRoomEnabled, waitingMembers ->
                return@combineLatest RoleUtils.canWaitingRoomEnable(permissions) && (waitingMembers.isNotEmpty() || isWaitingRoomEnabled)
            }
            // The waiting list is refreshed along with the tab, because a change in the waiting
            // members is one of the inputs that fires this stream.
            addBinder(showWaitingRoomObservable.observeOn(AndroidSchedulers.mainThread())) {
                v.setIsShowWaitingRoomTab(it)
                updateWaitingRoomMemberList()
            }

            // The first item after subscribing is dropped, because the filter button was already
            // set from isMemberFilter above. Later flips update the button and rebuild, which
            // applies or removes the audio-only filter.
            addBinder(
                mMemberInfo.isMemberFilterObservable()
                    .throttleWithTimeout(300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread()).skip(1)
            ) {
                v.updateMemberFilterButton(it)
                updateMeetingMemberList()
            }
            addBinder(
                mMeetingInfo.getMemberAudioChangeObservable()
                    .throttleWithTimeout(300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
            ) {
                // An audio change can alter the list only when the filter hides muted members, so
                // the rebuild is skipped when the filter is off.
                if (mMemberInfo.isMemberFilter) {
                    AppLogger.infoWithTag(TAG, "has member audio state change")
                    updateMeetingMemberList()
                }
            }

            // 监听邀请列表中与会者状态变化
            addBinder(mMemberInfo.getInviterMembersObservable()
                .throttleWithTimeout(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())) {
                AppLogger.infoWithTag(TAG, "inviterMemberObservable changed")
                updateInviterMemberList()
            }

            // 会议锁定事件
            addBinder(mMeetingInfo.options.isMeetingLockedObservable
                .observeOn(AndroidSchedulers.mainThread())) {
                v.setIsLockMeetingView(it)
            }

            // 等待室开启事件
            addBinder(mMeetingInfo.options.isWaitingRoomEnableObservable
                .observeOn(AndroidSchedulers.mainThread())) {
                v.setIsWaitingRoomEnable(it)
            }

            // 普通成员是否可以解除自己静音事件
            addBinder(mMeetingInfo.options.isUnmuteSelfEnableObservable
                .observeOn(AndroidSchedulers.mainThread())) {
                v.setIsUnmuteSelfEnable(it)
            }

            // 普通成员是否可以使用白板
            addBinder(mMeetingInfo.options.isHostWhiteboardEnableObservable
                .observeOn(AndroidSchedulers.mainThread())) {
                v.setNormalMemberCanUseWhiteboard(it)
            }

            // 普通成员是否可以使用共享
            addBinder(mMeetingInfo.options.isHostShareEnableObservable
                .observeOn(AndroidSchedulers.mainThread())) {
                v.setNormalMemberCanUseShare(it)
            }

            // 默认普通成员是否能打开视频
            addBinder(mMeetingInfo.options.isTurnOnVideoSelfEnableObservable
                .observeOn(AndroidSchedulers.mainThread())) {
                v.setIsVideoSelfEnable(it)
            }

            // Top Member监听
            addBinder(mMemberInfo.getTopMemberChangeObservable().observeOn(AndroidSchedulers.mainThread())) {
                AppLogger.verboseWithTag(TAG, "topMemberObservable: $it")
                updateMeetingMemberList()
            }

            // 角色权限变化事件
            addBinder(Observable.combineLatest(mMeetingInfo.onSelfRolePermissionsChangeObservable(), mMeetingInfo.getSelfIsHostObservable()) { permissions, selfIsHost ->
                AppLogger.info("applyHostEnableObservable permission: ${RoleUtils.isApplyHostEnable(permissions)} isHost: $selfIsHost")
                // Applying for host is offered only to a non-host who holds the permission.
                // distinctUntilChanged keeps repeated equal results from reaching the view.
                RoleUtils.isApplyHostEnable(permissions) && !selfIsHost
            }.distinctUntilChanged().observeOn(AndroidSchedulers.mainThread())) {
                v.setApplyHostEnable(it)
            }

            // A permission change can change which operations self may use, so the layout is
            // rebuilt from the current host flag.
            addBinder(mMeetingInfo.onSelfRolePermissionsChangeObservable().observeOn(AndroidSchedulers.mainThread())) {
                v.setOperationLayout(mMeetingInfo.selfIsHost)
            }

            // 允许成员修改昵称
            addBinder(mMeetingInfo.options.isAllowSelfChangeNickNameEnableObservable
                .observeOn(AndroidSchedulers.mainThread())) {
                v.setAllowSelfChangeNickName(it)
            }

            // 加入音频设置
            addBinder(mMeetingInfo.options.joinAutoMuteTypeObservable
                .observeOn(AndroidSchedulers.mainThread())) {
                v.setJoinAutoMute(it)
            }

        }
    }

    /**
     * Rebuilds the member rows from mMeetingInfo.memberList. It optionally keeps only
     * audio-enabled members, sorts them, converts them to view rows, then tells the view the count
     * and asks it to redraw. It is called from onBind, from the debounced observers and directly
     * from onTopClicked.
     */
    internal fun updateMeetingMemberList() {
        AppLogger.infoWithTag(TAG, "start updateMeetingMemberList ")
        mMemberList.clear()

        val filterList = if (mMemberInfo.isMemberFilter) mMeetingInfo.memberList.filter { it.isAudioEnable } else mMeetingInfo.memberList
        // compareBy tries each key in turn, and false sorts before true. Pinned members come
        // first, newest pin first, because the key is the negated pin time: pins at 2000 and 1000
        // give keys -2000 and -1000. Unpinned members get key 0. Ties are then broken by self
        // first, then raised hands, then audio on, then video on, and finally the main venue.
        mSortedMeetingMemberList = filterList.sortedWith(compareBy(
            { -(mMemberInfo.topMembers[it.uid] ?: 0L) },
            { it.uid != mSelfUid.get() },
            { !it.isHandsUp },
            { !it.isAudioEnable },
            { !it.isVideoEnable },
            { it.uid != mMeetingInfo.mainVenueUid },
        ))

        // This must run after mSortedMeetingMemberList is assigned, because convertMember takes
        // each row's index from that list.
        mMemberList.addAll(convertMember(mSortedMeetingMemberList))
        // Computed from the unfiltered member list, so the flag still reflects a raised hand that
        // the audio filter hides. The match is made against meetingUID, not mSelfUid.
        mMeetingInfo.isLocalHandsUp = mMeetingInfo.memberList.find { it.uid == mMeetingInfo.meetingUID && it.isHandsUp } != null

        // The title shows the count after filtering, not the full meeting size.
        mView?.updateMemberTitle(mSortedMeetingMemberList.size)
        // Self's role is passed so the view can redraw with it; the value is null when self is not
        // in the member list.
        mView?.updateList(mMeetingInfo.memberList.firstOrNull { it.isSelf }?.role)
        AppLogger.infoWithTag(TAG, "end updateMeetingMemberList ")
    }

    /**
     * 告知View邀请列表数据变化
     */
    private fun updateInviterMemberList() {
        mInviterMemberList.clear()
        // Only invitees whose status is still not-in-meeting are listed, sorted by nickname. An
        // invitee who joins drops out on the next rebuild.
        val list = mMemberInfo.inviterMembers
            .filter { it.status == MemberState.NOT_IN_MEETING.value }
            .sortedWith(compareBy { it.nickname })
        mInviterMemberList.addAll(list)
        // The invite tab is hidden whenever no invitee is left outside the meeting.
        mView?.setIsShowInviteTab(list.isNotEmpty())
        mView?.updateInviterMemberTabTitle(mInviterMemberList.size)
        mView?.updateInviterList()
    }

    /**
     * Copies the waiting-room members as given, with no filtering or sorting, into the list the
     * view holds, then updates the tab count and the list.
     */
    internal fun updateWaitingRoomMemberList() {
        AppLogger.infoWithTag(TAG, "updateWaitingRoomMemberList size: ${mWaitingRoomInfo.waitingRoomMembers}")
        mWaitingRoomMemberList.clear()
        mWaitingRoomMemberList.addAll(mWaitingRoomInfo.waitingRoomMembers)
        mView?.updateWaitingRoomTab(mWaitingRoomMemberList.size)
        mView?.updateWaitingRoomMemberList()
    }

    /**
     * Maps each sorted meeting member to a view row. isSpeaking starts false and is set later by
     * the volume subscription in bindItemState. topTimestamp is 0 for unpinned members.
     * indexInMeetingMember is found with a linear indexOf in mSortedMeetingMemberList, which
     * bindItemState later uses to find the member again.
     */
    private fun convertMember(memberList: List<MeetingMember>): ArrayList<IMemberView.MemberInfo> {
        val ret = arrayListOf<IMemberView.MemberInfo>()
        memberList.forEach { meetingMember ->
            val topMemberCreateTimestamp = mMemberInfo.topMembers[meetingMember.uid]
            ret.add(
                IMemberView.MemberInfo(
                    uid = meetingMember.uid,
                    platformType = meetingMember.platformType,
                    avatar = meetingMember.avatar,
                    nickName = meetingMember.name,
                    isAudioEnable = meetingMember.isAudioEnable,
                    isSpeakerEnable = meetingMember.isSpeakerEnable,
                    isVideoEnable = meetingMember.isVideoEnable,
                    isSelf = meetingMember.isSelf,
                    isSpeaking = false,
                    role = meetingMember.role,
                    permissions = meetingMember.permissions,
                    isMainVenue = meetingMember.isMainVenue,
                    isHandsUp = meetingMember.isHandsUp,
                    indexInMeetingMember = mSortedMeetingMemberList.indexOf(meetingMember),
                    topTimestamp = topMemberCreateTimestamp ?: 0L
                )
            )
        }
        return ret
    }

    /**
     * Subscribes one row to its member's live streams. Each new value is written into the row
     * object before the view is asked to redraw just that item. Any earlier group for the same uid
     * is disposed first, so binding a row again never leaves two subscriptions updating it.
     */
    private fun bindItemState(memberInfo: IMemberView.MemberInfo) {
        val id = memberInfo.uid
        safeDispose(id)

        val disposable = CompositeDisposable()
        mDisposableMap[id] = disposable
        AppLogger.verboseWithTag(TAG, "bindItemState id = $id, name = ${memberInfo.nickName} mDisposableMap.size:" + mDisposableMap.size)
        // Rows and sorted members share indices, so this lookup is valid only while
        // mSortedMeetingMemberList is the snapshot the row was built from.
        val member = mSortedMeetingMemberList[memberInfo.indexInMeetingMember]
        val audioEnableObservable = member.isAudioEnableObservable
            .doOnNext {
                memberInfo.isAudioEnable = it
                AppLogger.verboseWithTag(TAG, "member ${member.uid} update audio enable state: $it")
            }

        // Self uses the real volume minus a fixed constant, while other members count as speaking
        // at any positive volume. The volume stream is then throttleLatest'd to at most one item
        // per 300 ms, with the latest item still delivered at the end, and merged with
        // audio-enable changes. distinctUntilChanged then drops consecutive equal items.
        val response = if (member.isSelf) {
            member.realVolumeObservable
                .doOnNext {
                    memberInfo.isSpeaking = (it - 1638.3500000000001) > 0
                }
        } else {
            member.volumeObservable
                .doOnNext {
                    memberInfo.isSpeaking = it > 0
                }
        }

        // 音量变化事件和音频切换事件都会造成需要更新麦克风图标，因此将上面两个事件合并来监听
        val disposable1 = Observable.merge(
            audioEnableObservable,
            response.throttleLatest(30 * 10, TimeUnit.MILLISECONDS, true)
        ).distinctUntilChanged().observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // With the audio filter on, a muted row is left untouched here, because the filter
                // observer in onBind rebuilds the list and drops that row.
                if (mMemberInfo.isMemberFilter && !memberInfo.isAudioEnable) {
                    return@subscribe
                }
                mView?.updateItemAudioState(memberInfo, mMeetingInfo.selfIsHost)
                AppLogger.verboseWithTag(TAG, "bindItemState updateItemAudioState audioEnableObservable: ${memberInfo.isAudioEnable} mainVenue: ${member.isMainVenue} uuid: ${memberInfo.uid} roleType: ${member.roleType}")

            }, {
                // An error ends this merged subscription, so the row stops updating until
                // bindMultiItemStates binds it again. The same holds for the three streams below.
                AppLogger.debugWithTag(TAG, it.toString())
                CrashReportUtil.generateCustomLog(it)
            })
        disposable.add(disposable1)

        // The speaker flag is written into the row in doOnNext, after the switch to the main
        // thread, and the item is then redrawn.
        val disposable2 = member.isSpeakerEnableObservable
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { memberInfo.isSpeakerEnable = it }
            .subscribe({
                AppLogger.logWithTag(TAG, "speaker update: $it will update")
                mView?.updateItemSpeakerState(memberInfo)
            }, {
                AppLogger.debugWithTag(TAG, it.toString())
                CrashReportUtil.generateCustomLog(it)
            })
        disposable.add(disposable2)

        // A name change overwrites the row's nickname, which onRemoveParticipantClicked later
        // reads for its dialog text.
        val disposable3 = member.nameObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                memberInfo.nickName = it
                mView?.updateMemberNickname(memberInfo)
            }, {
                AppLogger.debugWithTag(TAG, it.toString())
                CrashReportUtil.generateCustomLog(it)
            })

        disposable.add(disposable3)

        // Video state follows the same pattern: store the value in the row, then redraw only the
        // camera icon.
        val disposable5 = member.isVideoEnableObservable
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                AppLogger.verboseWithTag(TAG, "member ${member.uid} update video enable state: $it")
                memberInfo.isVideoEnable = it
                mView?.updateItemCameraState(memberInfo)
            }, {
                AppLogger.debugWithTag(TAG, it.toString())
                CrashReportUtil.generateCustomLog(it)
            })
        disposable.add(disposable5)
    }

    /**
     * For a uid with no group, both the dispose and the remove do nothing.
     */
    private fun safeDispose(id: String) {
        val disposable = mDisposableMap[id]
        disposable?.dispose()
        mDisposableMap.remove(id)
    }

    /**
     * Disposes every row group and empties the member and inviter lists. mWaitingRoomMemberList
     * and mSortedMeetingMemberList keep their contents until the next bind rebuilds them.
     */
    override fun onUnbind(view: IMemberView) {
        view.onDismiss()
        mDisposableMap.values.forEach {
            it.dispose()
        }
        mDisposableMap.clear()
        mMemberList.clear()
        mInviterMemberList.clear()
        mMenuInfo.isInMemberView = false
    }

    /**
     * For self, the local audio toggle is always called with true, whatever isAudioEnable holds.
     * For other members the flag is forwarded to the member service.
     */
    override fun onAudioButtonClicked(isSelf: Boolean, uid: String, isAudioEnable: Boolean) {
        if (isSelf) {
            mMediaConfigService.toggleLocalAudioEnable(true)
        } else {
            mMemberOperateService.openOtherAudio(uid, isAudioEnable)
        }
    }

    /**
     * For self, the local video toggle takes no argument. For other members the row's video flag
     * is forwarded.
     */
    override fun onVideoButtonClicked(isSelf: Boolean, uid: String, isVideoEnable: Boolean) {
        if (isSelf) {
            mMediaConfigService.toggleLocalVideoEnable()
        } else {
            mMemberOperateService.openOtherVideo(uid, isVideoEnable)
        }
    }

    /**
     * The statistics event is posted before the transfer request, whatever the outcome of the
     * transfer.
     */
    override fun onTransferHostClicked(uid: String) {
        AppLogger.verboseWithTag(TAG, "on Set Host Button Clicked.")
        StatisticsSDKProxy.postEvent("mh_inMeeting_participant_personalMore_transferHost")
        mMemberOperateService.transferRole(uid)
    }

    /**
     * Nothing is removed until the dialog is confirmed, and the checkbox value is passed to
     * removeParticipant as its second argument. The nickname is read now for the message text and
     * is null if the uid is not listed.
     */
    override fun onRemoveParticipantClicked(uid: String) {
        AppLogger.verboseWithTag(TAG, "on Remove Participant Button Clicked.")
        StatisticsSDKProxy.postEvent("mh_inMeeting_participant_personalMore_kickOutTheMeeting")
        val nickName = mMemberList.find { it.uid == uid }?.nickName

        val config = AlertConfig()
            .withAlertStyle(AlertConfig.AlertStyle.SINGLE_CHECK)
            .withTitle(mContext.getString(R.string.remove_participant_dialog_title))
            .withSubContent(mContext.getString(R.string.remove_participant_dialog_content, nickName))
            .withCancelBtnContent(mContext.getString(R.string.text_cancel))
            .withConfirmBtnContent(mContext.getString(R.string.remove_participant_dialog_title))
            .withCheckBoxContent(mContext.getString(R.string.remove_participant_dialog_not_allow_join))
            .withConfirmWithBooleanListener {
                // Before removal, focus moves to a neighbour: the next row when removing the first
                // row, otherwise the previous row. With a single row the +1 index throws, and an
                // unknown uid (index -1, so -2 is read) throws too. Both cases are caught and
                // logged, and removal still proceeds.
                val currentMember = mMemberList.find { it.uid == uid }
                val currentMemberIndex = mMemberList.indexOf(currentMember)
                try {
                    if (currentMemberIndex == 0) {
                        val nextUid = mMemberList[currentMemberIndex + 1].uid
                        mView?.notifyMemberNextFocusUid(nextUid)
                    } else {
                        val lastUid = mMemberList[currentMemberIndex - 1].uid
                        mView?.notifyMemberNextFocusUid(lastUid)
                    }
                } catch (e: Exception) {
                    AppLogger.debugWithTag(TAG, "onRemoveParticipantClicked error: ${e.message}")
                    CrashReportUtil.generateCustomLog(e)
                }
                mMemberOperateService.removeParticipant(uid, it)
            }
            .withCancelBtnClickListener { }

        mAlertInfo.addAlert(config)
    }

    /**
     * Moves the member at once, with no confirmation dialog.
     */
    override fun onMoveToWaitingRoomClicked(uid: String) {
        mMeetingWaitingRoomService.moveToWaitingRoom(uid)
    }

    /**
     * isTop is the row's current state, so a pinned member is unpinned and an unpinned member is
     * pinned with the current time. The sort uses that time to place the newest pin first. The
     * list is rebuilt at once instead of waiting for the top-member observable.
     */
    override fun onTopClicked(uid: String, isTop: Boolean) {
        if (isTop) {
            mMemberInfo.removeTopMember(uid)
        } else {
            mMemberInfo.addTopMember(uid, System.currentTimeMillis())
        }
        updateMeetingMemberList()
    }

    override fun onSetMainVenueClicked(uid: String, newMainVenueValue: Boolean) {
        AppLogger.verboseWithTag(TAG, "set main venue clicked, uid = $uid, isOpenCustomLayout = ${mViewModeInfo.isOpenCustomLayout}")
        // While a custom layout is open, the main venue cannot be changed either way; only a toast
        // is shown.
        if (mViewModeInfo.isOpenCustomLayout) {
            CustomToast.showWithIcon(mContext, mContext.getString(R.string.tip_custom_layout_main_venue_disable))
            return
        }
        // Setting a main venue needs confirmation, while clearing one is sent straight away.
        if (newMainVenueValue) {
            StatisticsSDKProxy.postEvent("mh_inMeeting_participant_personalMore_setAsMainVenue")
            val config1 = AlertConfig()
                .withAlertStyle(AlertConfig.AlertStyle.TITLE)
                .withTitle(mContext.getString(R.string.text_set_main_venue))
                .withSubContent(mContext.getString(R.string.tip_set_main_venue_content))
                .withCancelBtnContent(mContext.getString(R.string.text_cancel))
                .withConfirmBtnContent(mContext.getString(R.string.text_confirm))
                .withCheckBoxContent(mContext.getString(R.string.tip_ban_unmute_by_self))
                .setConfirmBtnClickListener({
                    mMeetingOptionService.setMainVenue(uid, newMainVenueValue)
                })

            mAlertInfo.addAlert(config1)
        } else {
            mMeetingOptionService.setMainVenue(uid, newMainVenueValue)
        }
    }

    /**
     * The statistics event is posted only when granting host, but the service call runs in both
     * directions.
     */
    override fun onSetHostClicked(uid: String, isSetHost: Boolean) {
        AppLogger.verboseWithTag(TAG, "set uid: $uid be host: $isSetHost")
        if (isSetHost) {
            StatisticsSDKProxy.postEvent("mh_inMeeting_participant_personalMore_setAsHost")
        }
        mMemberOperateService.setHost(uid, isSetHost)
    }

    /**
     * The checkbox starts checked when members may not currently unmute themselves. The confirmed
     * value is inverted before reaching muteAllAudio: checked gives false and unchecked gives
     * true.
     */
    override fun onMuteAll() {
        val config1 = AlertConfig()
            .withAlertStyle(AlertConfig.AlertStyle.SINGLE_CHECK)
            .withTitle(mContext.getString(R.string.text_all_mute))
            .withSubContent(mContext.getString(R.string.tip_mute_all))
            .withCancelBtnContent(mContext.getString(R.string.text_cancel))
            .withConfirmBtnContent(mContext.getString(R.string.text_all_mute))
            .isCheckBoxChecked(!mMeetingInfo.options.isUnmuteSelfEnable)
            .withCheckBoxContent(mContext.getString(R.string.tip_ban_unmute_by_self))
            .withConfirmWithBooleanListener {
                mMeetingOptionService.muteAllAudio(it.not())
            }
        mAlertInfo.addAlert(config1)
    }

    /**
     * Sends the opposite of the current lock state as 1 or 0, so an unlocked meeting sends
     * locked=1. The view is updated later by isMeetingLockedObservable, not here.
     */
    override fun onLockMeetingToggle() {
        val value = if (!mMeetingInfo.options.isMeetingLocked) 1 else 0
        mMeetingOptionService.setOptions(mapOf("locked" to value)) {
            AppLogger.infoWithTag(TAG, "set locked: $value result: $it")
        }
    }

    /**
     * The event name records the direction taken from the current state, and the service gets the
     * negated state.
     */
    override fun onWaitingRoomToggle() {
        if (mMeetingInfo.options.isWaitingRoomEnable) {
            StatisticsSDKProxy.postEvent("mh_inMeeting_userlist_offWaitingRoom")
        } else {
            StatisticsSDKProxy.postEvent("mh_inMeeting_userlist_onWaitingRoom")
        }
        mMeetingWaitingRoomService.setWaitingRoomEnable(!mMeetingInfo.options.isWaitingRoomEnable)
    }

    /**
     * Uses the same invert-to-1-or-0 pattern: when self-unmute is currently off, 1 is sent.
     */
    override fun onNormalMemberUnmuteToggle() {
        val value = if (!mMeetingInfo.options.isUnmuteSelfEnable) 1 else 0
        mMeetingOptionService.setOptions(mapOf("unmuteSelfEnabled" to value)) {
            AppLogger.infoWithTag(TAG, "set unmuteSelfEnabled: $value result: $it")
        }
    }

    /**
     * Sends 1 when members may not currently turn on their own video, and 0 otherwise.
     */
    override fun onNormalMemberOpenVideoClicked() {
        val value = if (!mMeetingInfo.options.isTurnOnVideoSelfEnable) 1 else 0
        mMeetingOptionService.setOptions(mapOf("turnOnVideoSelfEnabled" to value)) {
            AppLogger.infoWithTag(TAG, "set turnOnVideoSelfEnabled: $value result: $it")
        }
    }

    /**
     * Sends 1 when isHostWhiteboardEnable is currently false, and 0 otherwise.
     */
    override fun onNormalMemberCanUseWhiteboardToggle() {
        val value = if (!mMeetingInfo.options.isHostWhiteboardEnable) 1 else 0
        mMeetingOptionService.setOptions(mapOf("whiteBoardOption" to value)) {
            AppLogger.infoWithTag(TAG, "set whiteBoardOption: $value result: $it")
        }
    }

    /**
     * Sends 1 when self nickname changes are currently disallowed; unlike the other toggles, only
     * the result is logged, not the value.
     */
    override fun onNormalMemberChangeNickNameToggle() {
        val value = if (!mMeetingInfo.options.isAllowSelfChangeNickNameEnable) 1 else 0
        mMeetingOptionService.setOptions(mapOf("allowSelfChangeNickname" to value)) {
            AppLogger.infoWithTag(TAG, "set allowSelfChangeNickname result: $it")
        }
    }

    /**
     * The mute type chosen in the view is forwarded unchanged, with no inversion.
     */
    override fun onJoinAutoMuteToggle(value: Int) {
        mMeetingOptionService.setOptions(mapOf("autoMuteType" to value)) {
            AppLogger.infoWithTag(TAG, "set autoMuteType result: $it")
        }
    }

    /**
     * Sends 1 when isHostShareEnable is currently false, and 0 otherwise.
     */
    override fun onNormalMemberCanUseShareToggle() {
        val value = if (!mMeetingInfo.options.isHostShareEnable) 1 else 0
        mMeetingOptionService.setOptions(mapOf("shareOption" to value)) {
            AppLogger.infoWithTag(TAG, "set shareOption: $value result: $it")
        }
    }

    /**
     * No request is sent here; only the menu flag isPwdKeyboardWindowShow is set.
     */
    override fun onApplyHost() {
        mMenuInfo.isPwdKeyboardWindowShow = true
    }

    /**
     * The confirmed checkbox value is inverted before removeAllMember, so a checked box passes
     * false.
     */
    override fun onRemoveAllWaitingRoomMember() {

        val config1 = AlertConfig()
            .withAlertStyle(AlertConfig.AlertStyle.SINGLE_CHECK)
            .withTitle(mContext.getString(R.string.title_remove_all_waiting_room_member))
            .withSubContent(mContext.getString(R.string.tip_remove_all_waiting_room_member))
            .withCancelBtnContent(mContext.getString(R.string.text_cancel))
            .withConfirmBtnContent(mContext.getString(R.string.text_confirm))
            .withCheckBoxContent(mContext.getString(R.string.text_ban_join_again))
            .withConfirmWithBooleanListener {
                StatisticsSDKProxy.postEvent("mh_inMeeting_waitingRoomManage_removeAll")
                mMeetingWaitingRoomService.removeAllMember(!it)
            }
        mAlertInfo.addAlert(config1)
    }

    /**
     * Confirmation is required; admitting everyone happens only in the confirm listener.
     */
    override fun onPermitAllWaitingRoomMember() {
        val config1 = AlertConfig()
            .withAlertStyle(AlertConfig.AlertStyle.TITLE)
            .withTitle(mContext.getString(R.string.title_permit_all_waiting_room_member))
            .withSubContent(mContext.getString(R.string.tip_permit_all_waiting_room_member))
            .withCancelBtnContent(mContext.getString(R.string.text_cancel))
            .withConfirmBtnContent(mContext.getString(R.string.text_confirm))
            .setConfirmBtnClickListener({
                StatisticsSDKProxy.postEvent("mh_inMeeting_waitingRoomManage_accessAll")
                mMeetingWaitingRoomService.permitAllMember()
            })
        mAlertInfo.addAlert(config1)
    }

    /**
     * On confirm, every listed invitee whose absentReason is non-zero is called through
     * onRequestCall, so all of its network, lock and limit checks still apply.
     */
    override fun onCallRequestAll() {
        val config1 = AlertConfig()
            .withAlertStyle(AlertConfig.AlertStyle.TITLE)
            .withTitle(mContext.getString(R.string.text_tip))
            .withSubContent(mContext.getString(R.string.text_call_all_content))
            .withCancelBtnContent(mContext.getString(R.string.text_cancel))
            .withConfirmBtnContent(mContext.getString(R.string.call_all_text))
            .setConfirmBtnClickListener({
                val memberRequestList = mInviterMemberList.filter { it.absentReason != 0 }
                onRequestCall(ArrayList(memberRequestList))
            })
        mAlertInfo.addAlert(config1)
    }

    /**
     * The checks run in order: network, then the meeting lock for non-hosts, then the call limit.
     * Any failure shows a toast and sends nothing.
     */
    override fun onRequestCall(callMembers: ArrayList<InviterMember>) {
        AppLogger.infoWithTag(TAG, "onRequestCall callMembers: $callMembers isNetworkAvailable: ${mNetInfo.isNetworkAvailable}")
        if (!mNetInfo.isNetworkAvailable) {
            showNetworkError()
            return
        }
        // 仅当用户非主持人/联席主持人，且开启了锁定会议，禁止主动呼叫
        if (mMeetingInfo.options.isMeetingLocked && !mMeetingInfo.selfIsHost) {
            CustomToast.showWithIcon(mContext, mContext.getString(R.string.tip_call_meeting_locked), R.drawable.ic_mo_member_locking)
            return
        }
        // Entries with an empty id are dropped before counting, and a missing avatar is passed as
        // an empty string.
        val requestMemberList = callMembers
            .filter { it.id.isNotEmpty() }
            .map { CallMemberInfo(it.id, it.nickname, it.avatar ?: "") }
        // The limit applies to the filtered count; for example, with a limit of 5, six valid
        // invitees show the limit tip and none are called.
        if (requestMemberList.size > mCallInfo.getCallLimit().limit) {
            CustomToast.showWithIcon(mContext, getLimitTip())
            return
        }
        // If every entry was dropped, no request is made.
        if (requestMemberList.isNotEmpty()) {
            mCallService.addCallRequest(requestMemberList, mMeetingInfo.meetingCode)
        }
    }

    override fun onCancelRequest(member: InviterMember) {
        if (!mNetInfo.isNetworkAvailable) {
            showNetworkError()
            return
        }
        // 限制当前设备权限是否可以取消
        AppLogger.infoWithTag(TAG, "onCancelRequest isSelfHost: ${mMeetingInfo.selfIsHost} deviceId: ${mUserInfo.deviceId} member: $member")
        // Only a host, or the device recorded as this invitee's inviter, may cancel the call.
        if (mMeetingInfo.selfIsHost || mUserInfo.deviceId == member.inviter) {

            // A known call record is cancelled by its own id. Otherwise the request is cancelled
            // by meeting, session and member id.
            val callRecord = mContactsInfo.callRecords[member.id]
            if (callRecord != null) {
                mCallService.cancelSingleRequest(callRecord.id)
            } else {
                mCallService.cancelRequestByIds(mMeetingInfo.meetingUID, mMeetingInfo.sessionId, arrayOf(member.id))
            }
        } else {
            CustomToast.showWithIcon(mContext, mContext.getString(R.string.cancel_call_forbid))
        }
    }

    private fun showNetworkError() {
        CustomToast.showWithIcon(mContext, mContext.getString(R.string.text_net_error))
    }

    override fun onAllowToSpeakClicked(uid: String) {
        AppLogger.verboseWithTag(TAG, "allow to speak btn onClick.")
        mMemberOperateService.allowOtherToSpeak(uid)
    }

    override fun onRefuseToSpeakClicked(uid: String) {
        AppLogger.verboseWithTag(TAG, "refuse to speak btn onClick.")
        mMemberOperateService.refuseOtherToSpeak(uid)
    }

    /**
     * True only when this uid owns the meeting state and that state is one of the two screen-share
     * states.
     */
    override fun isShareScreenStarter(uid: String): Boolean {
        return mMeetingInfo.stateOwner == uid && (mMeetingInfo.state == MeetingInfo.State.ScreenShareStarter
                || mMeetingInfo.state == MeetingInfo.State.ScreenShareSubscriber)
    }

    /**
     * Does nothing unless the given uid is the current screen sharer.
     */
    override fun onStopShareScreen(uid: String) {
        if (isShareScreenStarter(uid)) {
            mMeetingPatternService.stopShareScreenWithDialog("mh_close_other_screenshare_on_list")
        }
    }

    override fun isWaitingRoomEnable() = mMeetingInfo.options.isWaitingRoomEnable
    /**
     * Uses self's role and permissions, whichever row's uid was clicked. If self is not in the
     * member list, nothing happens.
     */
    override fun onChangeNickNameClicked(uid: String, nickName: String) {
        AppLogger.verboseWithTag(TAG, "changeNickName btn onClick. uid: $uid, nickName: $nickName")
        mMeetingInfo.memberList.find { it.isSelf }?.apply {
            // Role type 1 or 2 posts one statistics event, and any other type posts the other.
            if (role.type == 2 || role.type == 1) {
                StatisticsSDKProxy.postEvent("mh_inMeeting_edit_name_by_host")
            } else {
                StatisticsSDKProxy.postEvent("mh_inMeeting_edit_name_by_member")
            }
            // This return exits onChangeNickNameClicked itself, so no dialog opens without the
            // permission.
            if (!RoleUtils.isChangeNickNameEnable(permissions)) {
                CustomToast.showWithIcon(mContext, mContext.getString(R.string.tip_edit_meeting_nick_name_no_permission))
                return
            }
            showChangeNickNameDialog(uid, nickName)
        }
    }

    /**
     * Opens a text-input dialog prefilled with the current nickname, or empty when it is null. The
     * confirmed text is sent for the given uid.
     */
    private fun showChangeNickNameDialog(uid: String, nickName: String?) {
        val config = AlertConfig().withAlertStyle(AlertConfig.AlertStyle.INPUT_TEXT)
            .withTitle(mContext.getString(R.string.text_edit_meeting_nick_name))
            .withType(AlertConfig.NONE)
            .withData(nickName ?: "")
            .withCancelable(true)
            .withHint(mContext.getString(R.string.text_edit_meeting_nick_name_hint))
            .withConfirmWithTextListener {
                mMemberOperateService.changeNickName(uid, it)
            }
            .setFocusRight(true)
            .setIsRebuild(false)
        mAlertInfo.addAlert(config)
    }

    /**
     * Posts the raise-hand event with result true, then sends the speaking request.
     */
    override fun onHandsUpClicked() {
        AppLogger.verboseWithTag(TAG, "hands up btn onClick.")
        StatisticsSDKProxy.postEvent("mh_inMeeting_participant_raiseHand", mapOf("event_result" to "true"))
        mMemberOperateService.requestSpeaking()
    }

    /**
     * Posts the same event name as raising, with result false, then revokes the request.
     */
    override fun onHandsDownClicked() {
        AppLogger.verboseWithTag(TAG, "hands down btn onClick.")
        StatisticsSDKProxy.postEvent("mh_inMeeting_participant_raiseHand", mapOf("event_result" to "false"))
        mMemberOperateService.revokeSpeakingRequest()
    }

    override fun onSpeakerClicked(uid: String, isSpeaking: Boolean) {
        AppLogger.infoWithTag(TAG, "on speaker clicked uid: $uid isSpeaking: $isSpeaking")
        mMemberOperateService.setSpeaker(uid, isSpeaking)
    }

    override fun onAllSpeakerOperationClick(isAllSpeaking: Boolean) {
        AppLogger.infoWithTag(TAG, "on all speaker clicked isAllSpeaking: $isAllSpeaking")
        mMeetingOptionService.setAllSpeaker(isAllSpeaking)
    }

    /**
     * Disposes every row group, not just the groups of rows that scrolled away, then binds each
     * index in the visible range. For example, a range of 0..5 with three rows binds rows 0 to 2.
     */
    override fun bindMultiItemStates(firstVisibleItemIndex: Int, lastVisibleItemIndex: Int) {
        mDisposableMap.values.forEach {
            it.dispose()
        }
        mDisposableMap.clear()
        for (i in firstVisibleItemIndex..lastVisibleItemIndex) {
            // Indices past the end of the list are skipped, so a stale or oversized range cannot
            // throw.
            if (mMemberList.size > i) {
                bindItemState(mMemberList[i])
            }
        }
    }

    override fun onCloseWindow() {
        mMenuInfo.isMemberWindowShow = false
    }

    /**
     * Only flips the shared flag. The isMemberFilterObservable subscription in onBind then updates
     * the button and rebuilds the list.
     */
    override fun toggleMemberFilter() {
        mMemberInfo.isMemberFilter = !mMemberInfo.isMemberFilter
    }

    override fun showMoreMenuWindow() {

    }

    /**
     * Admits the waiting member at once, with no confirmation dialog.
     */
    override fun onPermitMember(waitingMemberId: String) {
        mMeetingWaitingRoomService.permitWaitingRoomMember(waitingMemberId)
    }

    /**
     * The confirmed checkbox value is inverted before removeWaitingRoomMember, so a checked box
     * passes false.
     */
    override fun onRemoveMember(waitingMemberId: String) {
        val config1 = AlertConfig()
            .withAlertStyle(AlertConfig.AlertStyle.SINGLE_CHECK)
            .withTitle(mContext.getString(R.string.title_remove_waiting_member))
            .withSubContent(mContext.getString(R.string.tip_remove_waiting_member))
            .withCancelBtnContent(mContext.getString(R.string.text_cancel))
            .withConfirmBtnContent(mContext.getString(R.string.text_confirm))
            .withCheckBoxContent(mContext.getString(R.string.text_ban_join_again))
            .withConfirmWithBooleanListener {
                StatisticsSDKProxy.postEvent("mh_inMeeting_waitingRoomManage_remove")
                mMeetingWaitingRoomService.removeWaitingRoomMember(waitingMemberId, !it)
            }
        mAlertInfo.addAlert(config1)
    }

    /**
     * Starts from the free-tier tip and switches to the paid-tier text only when costType is 2.
     * Both texts are formatted with the same limit.
     */
    private fun getLimitTip(): String {
        var tip = String.format(mContext.getString(R.string.free_call_contact_limit_tip), mCallInfo.getCallLimit().limit)
        when (mCallInfo.getCallLimit().costType) {
            2 -> {
                tip = String.format(mContext.getString(R.string.pay_call_contact_limit_tip), mCallInfo.getCallLimit().limit)
            }
        }
        return tip
    }

    /**
     * These answer the view from current shared state: whether anyone is waiting, and whether self
     * is host.
     */
    override fun isExistWaitingMember    () = mWaitingRoomInfo.waitingRoomMembers.isNotEmpty()
    override fun isSelfHost    () = mMeetingInfo.selfIsHost

}
