/*
 * Holds the live state of one meeting as RxJava subjects, so UI code can both read current values
 * and subscribe to changes. Most properties follow one pattern: the getter reads the subject's
 * current value, the setter pushes a new value with onNext, and a companion getter returns the
 * subject, usually wrapped in distinctUntilChanged. BehaviorSubjects replay their latest value to
 * new subscribers, while PublishSubjects carry one-off events such as join, leave, role update and
 * apply cancel. The member list is one CopyOnWriteArrayList that the member methods change in
 * place and then re-emit. Join, leave and role events fire after that list emission.
 */
package com.evrebex.captain.fenranor.model.meeting

import com.evrebex.captain.fenranor.lib.call.model.MeetingBenefitsInfo
import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine
import com.evrebex.captain.fenranor.model.app.VideoUserChangeInfo
import com.evrebex.captain.fenranor.model.media.NetworkDetectionInfo
import com.evrebex.captain.fenranor.model.media.NetworkQualityInfo
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.BlockingDeque
import java.util.concurrent.BlockingQueue
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingDeque

/**
 * [provideSelf]            提供当前实例
 * [addMember]              添加一个成员
 * [removeMember]           移除一个会议成员
 * [updateMemberRole]       更新成员角色
 * [updateSelfMemberRole]   更新自己的角色
 * [updateMainVenue]        更新主会场
 * [updateMemberPermissions] 更新指定成员的权限
 *
 * [hasMemberAudioChange]   音频状态变更
 * [hasMemberVideoChange]   视频状态变更
 * [findMember]             根据 uid 来查找指定成员
 * [onMemberJoinObservable]  添加一个会议成员回调
 * [onMemberLeaveObservable] 移除会议成员回调
 * [onSelfRolePermissionsChangeObservable] 本端的角色权限更新监听回调
 * [onMemberRoleUpdateObservable] 会议成员角色更新回调
 */
class MeetingInfo(
        @MeetingCode val meetingCode: String,
        @MeetingSessionId val sessionId: String,
        @MeetingBeginNanoTime
        var meetingBeginNanoTime: Long,
        val meetingCreateNanoTime: Long,
        state: State,
        members: List<MeetingMember>?,
        val config: MeetingConfig,
        val options: MeetingOptions,
        maxApplyQueue: Int,
        mainVenueUid: String = "",
        isLocalHandsUp: Boolean = false,
        activeUid: String = "",
        @LastMemberListType
        var lastMemberListType: MemberListType = MemberListType.Participant,
        //会议主题
        var topic: String = "",
        //共享状态
        var contentState: IMeetingEngine.ContentState? = IMeetingEngine.ContentState.CONTENT_NONE,
        // 打开课堂白板
        var isOpenDSSWhiteboard: Boolean
) {

    @MeetingId
    var meetingId: String = ""
        get() = field
        set(value) {
            // Plain backing field with no subject behind it, so nothing is notified when the
            // meeting id changes.
            field = value
        }

    @MeetingUID
    var meetingUID: String = ""
        get() = field
        set(value) {

            field = value
            // The property initializer writes the backing field directly and does not run this
            // setter, so the subject declared below is always initialized before any onNext here.
            meetingUIDSubject.onNext(value)
        }

    private val meetingUIDSubject = BehaviorSubject.createDefault("")

    var meetingPassword: String = ""
        get() = field
        set(value) {

            field = value
            mMeetingPasswordSubject.onNext(value)
        }

    private val mMeetingPasswordSubject = BehaviorSubject.createDefault("")

    fun getMeetingUIDObservable(): Observable<String> {
        // A new subscriber first gets the replayed current value, which is the default until the
        // UID is set; setting the same UID twice delivers it only once.
        return meetingUIDSubject.distinctUntilChanged()
    }

    fun getMeetingPasswordObservable(): Observable<String> {
        return mMeetingPasswordSubject.distinctUntilChanged()
    }

    /**
     * @property mStateSubject  会议状态
     */
    private val mStateSubject = BehaviorSubject.createDefault(state)

    /**
     * @property mMembersSubject        会议成员列表
     * @property distinctUntilChanged   会议成员列表中使用的是一个可变的成员列表，实际上不用做过滤判断
     */
    private val mMembersSubject = BehaviorSubject.createDefault(
            CopyOnWriteArrayList(members?.toMutableList() ?: ArrayList()))

    /**
     * Initial value is the state passed to the constructor; assigning the same state again does
     * not re-notify.
     */
    fun getMeetingStateObservable(): Observable<State> {
        return mStateSubject.distinctUntilChanged()
    }

    /**
     * The subject is created with a default, so the value read here is always the last state set.
     */
    var state: State
        get() = mStateSubject.value!!
        set(state) {
            mStateSubject.onNext(state)
        }

    /**
     * Each emission is copied with toList, so subscribers hold a snapshot that later in-place
     * edits by addMember or removeMember cannot change.
     */
    val membersObservable: Observable<List<MeetingMember>>
        get() = mMembersSubject.map { it.toList() }

    /**
     * The setter swaps in a new list instance; later addMember, removeMember and role updates
     * mutate whichever instance is current.
     */
    var memberList: CopyOnWriteArrayList<MeetingMember>
        get() = mMembersSubject.value!!
        set(list) {

            mMembersSubject.onNext(list)
        }

    /**
     * @property     mMeetingBenefitsInfoSubject  会议权益信息
     */
    private val mMeetingBenefitsInfoSubject = BehaviorSubject.createDefault(MeetingBenefitsInfo())


    fun getMeetingBenefitsInfoObservable(): Observable<MeetingBenefitsInfo> {
        // Whether an equal benefits value is dropped depends on how MeetingBenefitsInfo implements
        // equals.
        return mMeetingBenefitsInfoSubject.distinctUntilChanged()
    }

    var meetingBenefitsInfo: MeetingBenefitsInfo
        get() = mMeetingBenefitsInfoSubject.value!!
        set(state) {

            mMeetingBenefitsInfoSubject.onNext(state)
        }



    /**
     * @property     mIsReconnectMemberUpdate  是否刷新过重连后的到会人员
     */
    private val mIsReconnectMemberUpdate = BehaviorSubject.createDefault(false)

    /**
     * Only ever pushes true; nothing in this class sets the flag back to false.
     */
    fun refreshIsReconnectMemberUpdate() {
        mIsReconnectMemberUpdate.onNext(true)
    }

    fun isReconnectMemberUpdateObservable(): Observable<Boolean> {
        // Returned without distinctUntilChanged, so each refresh call reaches subscribers again,
        // even when the value is already true.
        return mIsReconnectMemberUpdate
    }

    /**
     * @property     backHomeSubject  是否从分享页面退出到到会
     */
    private val backHomeSubject = BehaviorSubject.createDefault(false)
    var isBackHome: Boolean
        get() = backHomeSubject.value!!
        set(state) {

            // Setting the same value again still goes through onNext, but isBackHomeObservable
            // filters the repeat.
            backHomeSubject.onNext(state)
        }


    /**
     * 是否在退出分享页面到会的过程中
     *
     * @return
     */
    fun isBackHomeObservable(): Observable<Boolean> {
        return backHomeSubject.distinctUntilChanged()
    }


    /**
     * 记录会议的桌面分享，文档分享、静态共享者
     *
     */
    private val stateOwnerSubject = BehaviorSubject.createDefault<String>("")
    var stateOwner: String
        get() = stateOwnerSubject.value!!
        set(state) {

            // Shares the pattern of the other properties: the value is stored in the subject and
            // repeats are filtered only in getStateOwnerObservable.
            stateOwnerSubject.onNext(state)
        }


    /**
     * 共享者变更的观察者
     *
     * @return
     */
    fun getStateOwnerObservable(): Observable<String> {
        return stateOwnerSubject.distinctUntilChanged()
    }




    /**
     * @property     是否从分享页退出到会页面
     */
    private val mMeetingActivityOnPauseSubject = BehaviorSubject.createDefault(false)

    var meetingActivityOnPause: Boolean
        get() = mMeetingActivityOnPauseSubject.value!!
        set(state) {

            // Only the observable below filters repeats; reading this property just returns the
            // latest value pushed.
            mMeetingActivityOnPauseSubject.onNext(state)
        }

    /**
     * 是否从分享页退出到会页面的过程中
     *
     * @return
     */
    @MeetingActivityOnPause
    fun getMeetingActivityOnPauseObservable(): Observable<Boolean> {
        return mMeetingActivityOnPauseSubject.distinctUntilChanged()
    }


    /**
     * @property    mIsInMainVenueModeSubject 当前是否是主会场
     */
    private val mIsInMainVenueModeSubject = BehaviorSubject.createDefault<Boolean>(mainVenueUid.isNotEmpty())
    /**
     * Starts true only when a non-empty mainVenueUid was passed in, for example "" gives false and
     * "u1" gives true; later changes to mainVenueUid or updateMainVenue do not update it.
     */
    var mIsInMainVenueMode: Boolean
        get() = mIsInMainVenueModeSubject.value!!
        set(state) {

            mIsInMainVenueModeSubject.onNext(state)
        }

    @IsInMainVenueMode
    fun getMIsInMainVenueModeObservable(): Observable<Boolean> {
        return mIsInMainVenueModeSubject.distinctUntilChanged()
    }


    /**
     * @property mNetworkQualityInfoSubject 网络质量
     */
    private val mNetworkQualityInfoSubject = BehaviorSubject.createDefault(NetworkQualityInfo())

    fun getNetworkQualityInfoObservable(): Observable<NetworkQualityInfo> {
        return mNetworkQualityInfoSubject.distinctUntilChanged()
    }

    var networkQualityInfo: NetworkQualityInfo
        get() = mNetworkQualityInfoSubject.value!!
        set(info) {
            mNetworkQualityInfoSubject.onNext(info)
        }

    private val mNetworkDetectionInfoSubject = BehaviorSubject.createDefault(NetworkDetectionInfo())

    fun getNetworkDetectionInfoObservable(): Observable<NetworkDetectionInfo> {
        // No distinctUntilChanged here, so every assignment to networkDetectionInfo is delivered,
        // even an equal one.
        return mNetworkDetectionInfoSubject
    }

    var networkDetectionInfo: NetworkDetectionInfo
        get() = mNetworkDetectionInfoSubject.value!!
        set(info) {
            mNetworkDetectionInfoSubject.onNext(info)
        }

    /**
     * @property localAudioEnableObservable 麦克风状态，显示相关
     */
    @get:LocalAudioEnable
    val localAudioEnableObservable: Observable<Boolean> get() = config.localAudioEnableObservable

    /**
     * @property localVideoEnableObservable 摄像头状态，显示相关
     */
    @get:LocalVideoEnable
    val localVideoEnableObservable: Observable<Boolean> get() = config.localVideoEnableObservable

    /**
     * @function localVideoEnable 是否打开视频
     */
    @get:LocalVideoEnable
    val localVideoEnable: Boolean get() = config.localVideoEnable

    /**
     * @function localAudioEnable 是否打开麦克风
     */
    @get:LocalAudioEnable
    val localAudioEnable: Boolean get() = config.localAudioEnable

    /**
     * @property mIsLocalHandsUpSubject 标志当前本端是否处于举手的状态
     * @property distinctUntilChanged   仅会进行状态改变的通知
     */
    private val mIsLocalHandsUpSubject = BehaviorSubject.createDefault(isLocalHandsUp)

    @IsLocalHandsUp
    fun isLocalHandsUpObservable(): Observable<Boolean> {
        // Seeded from the isLocalHandsUp constructor argument, so a subscriber sees that value
        // before any change.
        return mIsLocalHandsUpSubject.distinctUntilChanged()
    }

    @IsLocalHandsUp
    var isLocalHandsUp: Boolean
        get() = mIsLocalHandsUpSubject.value!!
        set(state) {

            mIsLocalHandsUpSubject.onNext(state)
        }

    /**
     * @property    isMeetingLockedObservable 会议锁定的观察者
     * @see options
     */
    val isMeetingLockedObservable: Observable<Boolean> get() = options.isMeetingLockedObservable

    /**
     * @function mCloseWhiteBoardEnable 关闭课堂白板
     */
    private val mCloseWhiteBoardEnable = BehaviorSubject.createDefault<Boolean>(true)


    /**
     * @return 可调节观察者
     */
    fun getCloseWhiteBoardEnableObservable(): Observable<Boolean> {
        return mCloseWhiteBoardEnable.distinctUntilChanged()
    }

    @get:CloseShareEnable
    var isCloseWhiteBoardEnable: Boolean
        get() = mCloseWhiteBoardEnable.value!!
        set(enable) {
            // Like the open, share and mark flags below, it defaults to true until it is set.
            mCloseWhiteBoardEnable.onNext(enable)
        }

    /**
     * @property    mOpenWhiteBoardEnable 打开课堂白板
     */
    private val mOpenWhiteBoardEnable = BehaviorSubject.createDefault<Boolean>(true)


    /**
     * @return 可调节观察者
     */
    fun getOpenWhiteBoardEnableObservable(): Observable<Boolean> {
        return mOpenWhiteBoardEnable.distinctUntilChanged()
    }

    @get:OpenWhiteBoardEnable
    var isOpenWhiteBoardEnable: Boolean
        get() = mOpenWhiteBoardEnable.value!!
        set(enable) {
            mOpenWhiteBoardEnable.onNext(enable)
        }


    /**
     * @property    mOpenShareEnable 开始共享
     */
    private val mOpenShareEnable = BehaviorSubject.createDefault<Boolean>(true)

    /**
     * @return 可调节观察者
     */
    fun getOpenShareEnableObservable(): Observable<Boolean> {
        return mOpenShareEnable.distinctUntilChanged()
    }

    @get:OpenShareEnable
    var isOpenShareEnable: Boolean
        get() = mOpenShareEnable.value!!
        set(enable) {
            mOpenShareEnable.onNext(enable)
        }


    /**
     * @property    mCloseShareEnable 关闭共享
     */
    private val mCloseShareEnable = BehaviorSubject.createDefault<Boolean>(true)


    /**
     * @return 可调节观察者
     */
    fun getCloseShareEnableObservable(): Observable<Boolean> {
        return mCloseShareEnable.distinctUntilChanged()
    }

    @get:CloseShareEnable
    var isCloseShareEnable: Boolean
        get() = mCloseShareEnable.value!!
        set(enable) {
            mCloseShareEnable.onNext(enable)
        }

    /**
     * @property    mMarkEnable 批注开关
     */
    private val mMarkEnable = BehaviorSubject.createDefault<Boolean>(true)
    /**
     * The only enable flag here that defaults to false; the others start at true.
     */
    private val mMarkSetOptionEnable = BehaviorSubject.createDefault<Boolean>(false)


    /**
     * @return 可调节观察者
     */
    fun getMarkEnableObservable(): Observable<Boolean> {
        return mMarkEnable.distinctUntilChanged()
    }

    fun getMarkSetOptionEnableObservable(): Observable<Boolean> {
        return mMarkSetOptionEnable.distinctUntilChanged()
    }

    @get:MarkEnable
    var isMarkEnable: Boolean
        get() = mMarkEnable.value!!
        set(enable) {
            mMarkEnable.onNext(enable)
        }

    @get:MarkEnable
    var isMarkSetOptionEnable: Boolean
        get() = mMarkSetOptionEnable.value!!
        set(enable) {
            mMarkSetOptionEnable.onNext(enable)
        }

    /**
     * @property mMemberJoinSubject         会议中添加成员时的通知
     * @property mMemberLeaveSubject        会议成员离开时的通知
     * @property mMemberRoleUpdateSubject   会议成员角色变化的通知
     */
    private val mMemberJoinSubject = PublishSubject.create<MeetingMember>()
    private val mMemberLeaveSubject = PublishSubject.create<MeetingMember>()
    /**
     * PublishSubjects keep no value, so a subscriber added after an event never sees it.
     */
    private val mMemberRoleUpdateSubject = PublishSubject.create<IMeetingEngine.RoleUpdateInfo>()

    /**
     * @property mBlockingInfoQueue 会议中，保存最近的几个申请的信息
     */
    private val mBlockingInfoQueue: BlockingDeque<ApplyInfo> = LinkedBlockingDeque<ApplyInfo>(maxApplyQueue)

    /**
     * @property mainVenueUid           标识会议中当前主会场的 UID
     * @property mMainVenueUidSubject   主会场的观察者
     */
    private val mMainVenueUidSubject = BehaviorSubject.createDefault<String>(mainVenueUid)

    @MainVenueUid
    fun getMainVenueUidObservable(): Observable<String> {
        // Unfiltered, so assigning the same main venue UID again re-emits it.
        return mMainVenueUidSubject
    }

    @get:MainVenueUid
    var mainVenueUid: String
        get() = mMainVenueUidSubject.value!!
        set(value) {
            // Changes only this subject; members' main-venue flags change only through
            // updateMainVenue.
            mMainVenueUidSubject.onNext(value)
        }

    /**
     * @property activeUid              标识会议中当前活动会场的 UID
     * @property activeUidSubject       活动会场的观察者
     */
    private val activeUidSubject = BehaviorSubject.createDefault<String>(activeUid)

    @ActiveUID
    fun getActiveUidObservable(): Observable<String> {
        // Unfiltered, so every assignment of activeUid is delivered, repeats included.
        return activeUidSubject
    }

    @get:ActiveUID
    var activeUid: String
        get() = activeUidSubject.value!!
        set(value) {
            activeUidSubject.onNext(value)
        }

    /**
     * @property mReceiveApplyInfoSubject   标识对应的用户发出了申请
     * @property mInfoRemoveSubject         标识对应的用户取消了申请
     */
    private val mInfoRemoveSubject = PublishSubject.create<String>()

    @ApplyInfoCancel
    fun onApplyCancelObservable(): Observable<String> {
        // Cancels go out live with no replay. Every cancel is delivered, also a second one for
        // the same uid after it applied again.
        return mInfoRemoveSubject
    }

    /**
     * 用户 uid 取消了申请
     */
    fun cancelApply(uid: String) {
        // Emits only; nothing here removes a matching entry from applyInfoQueue, so callers that
        // keep the queue must do that themselves.
        mInfoRemoveSubject.onNext(uid)
    }

    private val mReceiveApplyInfoSubject = PublishSubject.create<ApplyInfo>()

    /**
     * Exposes the same deque as a BlockingQueue bounded by maxApplyQueue; LinkedBlockingDeque
     * rejects a capacity of zero or less when the object is built.
     */
    val applyInfoQueue: BlockingQueue<ApplyInfo>
        get() = mBlockingInfoQueue


    fun getApplyInfoObservable(): Observable<ApplyInfo> {
        // An ApplyInfo equal to the one just before it is dropped, so two identical applications
        // in a row reach subscribers once.
        return mReceiveApplyInfoSubject.distinctUntilChanged()
    }

    /**
     * @property    mRejoiningSubject   标识当前会议的重入状态
     */
    private val mRejoiningSubject = BehaviorSubject.createDefault(false)

    @Rejoining
    var isRejoining: Boolean
        get() = mRejoiningSubject.value!!
        set(state) {

            mRejoiningSubject.onNext(state)
        }

    @Rejoining
    fun isRejoiningObservable(): Observable<Boolean> {
        // Defaults to false and only changes of value are delivered.
        return mRejoiningSubject.distinctUntilChanged()
    }

    private val mMemberAudioChangeSubject = PublishSubject.create<MeetingMember>()
    private val mMemberVideoChangeSubject = PublishSubject.create<MeetingMember>()


    /**
     * @property    mMemberStreamInfoChangedSubject     表示会议成员状态变化的事件，不包括音视频开关状态
     * @see mMembersSubject 仅包括状态变化的事件
     */
    private val mMemberStreamInfoChangedSubject = PublishSubject.create<MeetingMember>()

    /**
     * @property    mActiveVideoEnabledSubject  进出活动会场时的状态变化
     */
    private val mActiveVideoEnabledSubject = BehaviorSubject.createDefault(true)

    /**
     * activeVideoFirstFrameAvailable      大窗首帧渲染状态
     * activeVideoFrameSizeAvailable       会议大窗的帧内容是否有效
     */
    private val activeVideoFirstFrameAvailable = BehaviorSubject.createDefault(false)
    private val activeVideoFrameSizeAvailable = BehaviorSubject.createDefault(true)

    @ActiveVideoEnable
    fun getActiveVideoEnableObservable(): Observable<Boolean> {
        // Defaults to true, unlike the first-frame flag, which defaults to false.
        return mActiveVideoEnabledSubject.distinctUntilChanged()
    }

    @ActiveVideoEnable
    var activeVideoEnable: Boolean
        get() = mActiveVideoEnabledSubject.value!!
        set(state) {

            mActiveVideoEnabledSubject.onNext(state)
        }

    /**
     * @property activeVideoFirstFrameRendered       大窗首帧渲染状态
     * @property activeVideoFrameSizeOK              大窗帧尺寸是否有效
     */
    var activeVideoFirstFrameRendered: Boolean
        get() = activeVideoFirstFrameAvailable.value!!
        set(state) {

            activeVideoFirstFrameAvailable.onNext(state)
        }

    @ActiveVideoFirstFrame
    fun getActiveVideoFirstFrameObservable(): Observable<Boolean> {
        // Unfiltered, so setting activeVideoFirstFrameRendered to false twice delivers false
        // twice.
        return activeVideoFirstFrameAvailable
    }

    var activeVideoFrameSizeOK: Boolean
        get() = activeVideoFrameSizeAvailable.value!!
        set(state) {

            activeVideoFrameSizeAvailable.onNext(state)
        }

    @ActiveVideoFrameSize
    fun getActiveVideoFrameSizeOKObservable(): Observable<Boolean> {
        // Defaults to true; only changes are delivered.
        return activeVideoFrameSizeAvailable.distinctUntilChanged()
    }

    /**
     * @property mMeetingViewSettingdSubject    会议视图布局设置
     */
    private val mMeetingViewSettingdSubject = BehaviorSubject.createDefault(IMeetingEngine.ViewSetting())

    var meetingViewSetting: IMeetingEngine.ViewSetting
        get() = mMeetingViewSettingdSubject.value!!
        set(setting) {

            mMeetingViewSettingdSubject.onNext(setting)
        }

    fun getMeetingViewSettingObservable(): Observable<IMeetingEngine.ViewSetting> {
        // Dropping a repeated setting depends on ViewSetting's equals.
        return mMeetingViewSettingdSubject.distinctUntilChanged()
    }

    /**
     * @function    notifyVideoUserChange   小窗信息变更
     * @function    getVideoUserChangeObservable    小窗信息变更观察者
     */
    private val mVideoUserChangedSubject = PublishSubject.create<VideoUserChangeInfo>()
    fun notifyVideoUserChange(info: VideoUserChangeInfo) {
        // Fire-and-forget event; it is not stored, so a late subscriber to
        // videoUserChangeObservable misses it.
        mVideoUserChangedSubject.onNext(info)
    }

    @MemberAudioChange
    fun getMemberAudioChangeObservable(): Observable<MeetingMember> {
        // Raw PublishSubject, so the same member is delivered each time hasMemberAudioChange is
        // called.
        return mMemberAudioChangeSubject
    }

    @MemberVideoChange
    fun getMemberVideoChangeObservable(): Observable<MeetingMember> {
        return mMemberVideoChangeSubject
    }

    fun getMemberStreamInfoChangeObservable(): Observable<MeetingMember> {
        // Carries members passed to hasMemberStreamInfoChange; the list itself is not re-emitted
        // for these.
        return mMemberStreamInfoChangedSubject
    }


    /**
     * @property    mMeetingEndSubject      会议是否结束
     */
    private val mMeetingEndSubject = BehaviorSubject.createDefault(false)


    fun getMeetingEndObservable(): Observable<Boolean> {
        // Defaults to false; setting isMeetingEnd to true twice notifies once.
        return mMeetingEndSubject.distinctUntilChanged()
    }

    var isMeetingEnd: Boolean
        get() = mMeetingEndSubject.value!!
        set(state) {

            mMeetingEndSubject.onNext(state)
        }


    /**
     * 属性的 get 方法，observable 的订阅等代理
     */

    @MemberJoin
    fun onMemberJoinObservable(): Observable<MeetingMember> {
        // Fired by addMember after the list emission, so a listener that calls findMember here
        // finds the new member.
        return mMemberJoinSubject
    }

    @MemberLeave
    fun onMemberLeaveObservable(): Observable<MeetingMember> {
        // Fired by removeMember after the member is gone from the list, even when the member was
        // never in it.
        return mMemberLeaveSubject
    }

    @MemberRoleUpdate
    fun onMemberRoleUpdateObservable(): Observable<IMeetingEngine.RoleUpdateInfo> {
        // Fired once for each RoleUpdateInfo whose uid matched a member; unmatched updates produce
        // no event.
        return mMemberRoleUpdateSubject
    }

    @MemberListChanged
    fun onMemberListChangedObservable(): Observable<CopyOnWriteArrayList<MeetingMember>> {
        // Emits the same mutable list instance each time, so subscribers see later edits too;
        // distinctUntilChanged would drop every re-emission, because the instance always equals
        // itself.
        return mMembersSubject
    }

    /**
     * @property    videoUserChangeObservable   会议中小窗布局的变化
     */
    val videoUserChangeObservable: Observable<VideoUserChangeInfo>
        get() = mVideoUserChangedSubject


    @SelfRole
    fun onSelfRolePermissionsChangeObservable(): Observable<ArrayList<String>> {
        // ArrayList equality compares contents, so pushing a new list with the same permissions in
        // the same order is filtered.
        return mSelfRolePermissionChangeSubject.distinctUntilChanged()
    }
    /**
     * Returns the current list instance itself, starting as an empty list before any role update.
     */
    val selfRolePermission: ArrayList<String> get() = mSelfRolePermissionChangeSubject.value!!

    /**
     * @param   uid 用户 UID
     * @function findMember     根据用户的 UID 在当前的用户中查找已存在的用户
     */
    fun findMember(uid: String): MeetingMember? {
        // Returns the first member whose uid matches, or null when none does, including on an
        // empty list.
        return this.memberList.firstOrNull { uid == it.uid }
    }

    /**
     * Duplicates are not checked, so adding the same member twice leaves it in the list twice, and
     * each call emits the list and one join event.
     */
    fun addMember(member: MeetingMember) {
        val list = this.mMembersSubject.value!!
        list.add(member)
        val mutableList = mMembersSubject.value!!
        mMembersSubject.onNext(mutableList)
        mMemberJoinSubject.onNext(member)
    }

    /**
     * @param member 被移除的会议成员
     * @function removeMember   移除指定会议中的成员
     */
    fun removeMember(member: MeetingMember) {
        // Removal uses the member's equals and drops only the first match; when nothing matches,
        // the list is still re-emitted and a leave event still fires.
        val members = this.mMembersSubject.value!!
        members.remove(member)
        val mutableList = mMembersSubject.value!!
        mMembersSubject.onNext(mutableList)
        mMemberLeaveSubject.onNext(member)
    }

    /**
     * @param infos 被更新角色的成员
     * @function updateMemberRole   更新成员的角色信息
     */
    fun updateMemberRole(infos: ArrayList<IMeetingEngine.RoleUpdateInfo>) {
        // Each info is matched by uid against the current list. For example, updates for "a"
        // (present) and "z" (absent) change only "a" and fire one role event. The list is then
        // emitted once after the loop, also for an empty input.
        for (info in infos) {
            val member = this.mMembersSubject.value!!.find { it.uid == info.uid }
            if (member != null) {
                member.setRoleInfo(info.role)
                if (member.isSelf) {
                    // Only the member marked isSelf feeds the self-permission subject; other
                    // members' permission lists are not published here.
                    mSelfRolePermissionChangeSubject.onNext(info.role.permissions)
                }
                mMemberRoleUpdateSubject.onNext(info)
            }
        }
        this.mMembersSubject.onNext(this.mMembersSubject.value!!)
    }

    //更新自己得角色
    fun updateSelfMemberRole(roleInfo: IMeetingEngine.RoleInfo) {
        // If no member is marked isSelf, no member changes, but the permissions are still
        // published below.
        memberList.find { it.isSelf }?.let {
            it.setRoleInfo(roleInfo)
        }
        mSelfRolePermissionChangeSubject.onNext(roleInfo.permissions)
    }

    /**
     * The self-permission subject is not updated here, even when uid belongs to the local member.
     */
    fun updateMemberPermissions(uid: String, permissions: ArrayList<String>) {
        val member = this.mMembersSubject.value!!.find { uid == it.uid }
        if (member != null) {
            member.permissions = permissions
        }
        // Emitted whether or not a member matched uid.
        this.mMembersSubject.onNext(this.mMembersSubject.value!!)
    }


    /**
     * @param   mainVenueUid    被更新为主会场的用户的 UID
     * @function updateMainVenue   更新会议中的主会场的用户
     */
    fun updateMainVenue(mainVenueUid: String?) {
        // Every member is rewritten: the one whose uid equals the argument gets true and all
        // others get false, so a null or unmatched uid clears the flag on everyone.
        mMembersSubject.value!!.forEach {
            it.setIsMainVenue(mainVenueUid == it.uid)
        }
        // Changes only the members' flags; mainVenueUid and mIsInMainVenueMode keep their values.
        this.mMembersSubject.onNext(this.mMembersSubject.value!!)
    }

    fun hasMemberAudioChange(member: MeetingMember) {
        // Only emits; audio fields on the member are expected to be set already by the caller.
        mMemberAudioChangeSubject.onNext(member)
    }

    fun hasMemberVideoChange(member: MeetingMember) {
        // The wall-clock time in milliseconds is stamped only when video is on; turning video off
        // keeps the previous timestamp.
        if (member.isVideoEnable) {

            member.cameraOpenTiem = System.currentTimeMillis()
        }
        mMemberVideoChangeSubject.onNext(member)
    }

    fun hasMemberStreamInfoChange(member: MeetingMember) {
        mMemberStreamInfoChangedSubject.onNext(member)
    }

    private val selfIsHostSubject = BehaviorSubject.createDefault(false)

    /**
     * Set only through selfIsHost; role updates in this class do not change it.
     */
    fun getSelfIsHostObservable(): Observable<Boolean> {
        return selfIsHostSubject.distinctUntilChanged()
    }

    /**
     * @property    mSelfRolePermissionChangeSubject   本端权限
     */
    private val mSelfRolePermissionChangeSubject = BehaviorSubject.createDefault<ArrayList<String>>(ArrayList())
    private val isLocalShareSubject = BehaviorSubject.createDefault(false)

    fun isLocalShareObservable(): Observable<Boolean> {
        // Defaults to false; only changes are delivered.
        return isLocalShareSubject.distinctUntilChanged()
    }

    var selfIsHost: Boolean
        get() = selfIsHostSubject.value!!
        set(state) {

            selfIsHostSubject.onNext(state)
        }

    var isLocalShare: Boolean
        get() = isLocalShareSubject.value!!
        set(state) {

            isLocalShareSubject.onNext(state)
        }


    /**
     * @function provideSelf    提供当前实例
     */
    internal fun provideSelf() = this


    /**
     * Used by mStateSubject; the constructor supplies the starting value.
     */
    enum class State {
        Video,
        Whiteboard,

        ScreenShareStarter,//共享开始者
        ScreenShareSubscriber//共享接收

    }

    /**
     * 记录上一次进入的列表类型
     */
    enum class MemberListType {
        Participant,        //参会者
        HandsUpMember,      //举手成员
        WaitingRoom        //申请入会等候成员
    }
}
