/*
 * Holds the current meeting's settings as reactive values, one BehaviorSubject per setting, each
 * seeded from the matching constructor argument. Each setting is exposed twice. A var's getter
 * reads the subject's latest value and its setter pushes a new one with onNext. A matching
 * observable wraps the subject with distinctUntilChanged. Because a BehaviorSubject replays its
 * latest value, a subscriber gets the current setting at once and after that only real changes.
 * Writing the same value again still reaches the subject, but observers filter it out.
 */
package com.evrebex.captain.fenranor.model.meeting

import io.reactivex.subjects.BehaviorSubject

/**
 * 展示当前会议的设置（可配置项）
 *
 */
class MeetingOptions(
    unmuteSelfEnable: Boolean = true,
    isMeetingLocked: Boolean = false,
    isWaitingRoomEnable: Boolean = false,
    isMeetingMuted: Boolean = false,
    isHostWhiteboardEnable: Boolean = false,
    isHostShareEnable: Boolean = false,
    allowSelfChangeNickNameEnable: Boolean = false,
    joinAutoMuteEnable: Int = 0,
    isTurnOnVideoSelfEnable: Boolean = true,
    isOnlyShareOwnerCanMark: Boolean = false
) {

    //全员静音状态
    private val mIsMeetingMutedSubject: BehaviorSubject<Boolean> =
        BehaviorSubject.createDefault(isMeetingMuted)

    //参会人允许自己解除静音
    private val mIsUnmuteSelfEnableSubject = BehaviorSubject.createDefault(unmuteSelfEnable)

    //会议锁定开关
    private val mIsMeetingLockedSubject: BehaviorSubject<Boolean> =
        BehaviorSubject.createDefault(isMeetingLocked)

    //等候室开关
    private val mIsWaitingRoomEnableSubject: BehaviorSubject<Boolean> =
        BehaviorSubject.createDefault(isWaitingRoomEnable)

    //主持人白板开关
    private val mIsHostWhiteboardEnableSubject: BehaviorSubject<Boolean> =
        BehaviorSubject.createDefault(isHostWhiteboardEnable)

    //主持人演示开关
    private val mIsHostShareEnableSubject: BehaviorSubject<Boolean> =
        BehaviorSubject.createDefault(isHostShareEnable)

    //参会人允许自己更改昵称
    private val mIsAllowSelfChangeNickNameEnableSubject: BehaviorSubject<Boolean> =
        BehaviorSubject.createDefault(allowSelfChangeNickNameEnable)

    //入会自动静音类型
    private val mJoinAutoMuteTypeSubject: BehaviorSubject<Int> =
        BehaviorSubject.createDefault(joinAutoMuteEnable)

    //参会人允许自己打开视频
    private val mIsTurnOnVideoSelfEnableSubject: BehaviorSubject<Boolean> =
        BehaviorSubject.createDefault(isTurnOnVideoSelfEnable)

    //仅允许共享方标注，默认为不开启
    private val mIsOnlyShareOwnerCanMarkEnableSubject: BehaviorSubject<Boolean> =
        BehaviorSubject.createDefault(isOnlyShareOwnerCanMark)

    /**
     * Each read of this property builds a new distinctUntilChanged chain, so each subscriber
     * compares only against its own last value. The first item a subscriber gets is always the
     * current setting.
     */
    val isUnmuteSelfEnableObservable get() = mIsUnmuteSelfEnableSubject.distinctUntilChanged()

    /**
     * The !! holds because the subject is created with a default value, and this class only ever
     * calls onNext on it, never onComplete or onError.
     */
    var isUnmuteSelfEnable
        get() = mIsUnmuteSelfEnableSubject.value!!
        set(value) = mIsUnmuteSelfEnableSubject.onNext(value)

    val isMeetingLockedObservable get() =mIsMeetingLockedSubject.distinctUntilChanged()


    var isMeetingLocked
        get() = mIsMeetingLockedSubject.value!!
        set(isLocked) = mIsMeetingLockedSubject.onNext(isLocked)


    val isWaitingRoomEnableObservable get() = mIsWaitingRoomEnableSubject.distinctUntilChanged()

    var isWaitingRoomEnable
        get() = mIsWaitingRoomEnableSubject.value!!
        set(isEnable) = mIsWaitingRoomEnableSubject.onNext(isEnable)

    val isMeetingMutedObservable get() = mIsMeetingMutedSubject.distinctUntilChanged()

    var isMeetingMuted
        get() = mIsMeetingMutedSubject.value!!
        set(mute) = mIsMeetingMutedSubject.onNext(mute)

    val isHostWhiteboardEnableObservable get() = mIsHostWhiteboardEnableSubject.distinctUntilChanged()

    var isHostWhiteboardEnable
        get() = mIsHostWhiteboardEnableSubject.value!!
        set(enable) = mIsHostWhiteboardEnableSubject.onNext(enable)

    val isHostShareEnableObservable get() = mIsHostShareEnableSubject.distinctUntilChanged()

    var isHostShareEnable
        get() = mIsHostShareEnableSubject.value!!
        set(enable) = mIsHostShareEnableSubject.onNext(enable)

    val isAllowSelfChangeNickNameEnableObservable get() = mIsAllowSelfChangeNickNameEnableSubject.distinctUntilChanged()

    var isAllowSelfChangeNickNameEnable
        get() = mIsAllowSelfChangeNickNameEnableSubject.value!!
        set(enable) = mIsAllowSelfChangeNickNameEnableSubject.onNext(enable)

    /**
     * Unlike the other settings this is an Int, taken from the constructor argument
     * joinAutoMuteEnable and defaulting to 0. It is stored and emitted as given, with no range
     * check.
     */
    val joinAutoMuteTypeObservable get() = mJoinAutoMuteTypeSubject.distinctUntilChanged()

    var joinAutoMuteType
        get() = mJoinAutoMuteTypeSubject.value!!
        set(value) = mJoinAutoMuteTypeSubject.onNext(value)

    val isTurnOnVideoSelfEnableObservable get() = mIsTurnOnVideoSelfEnableSubject.distinctUntilChanged()

    /**
     * This setting defaults to true, as isUnmuteSelfEnable does. These are the only two settings
     * on by default; every other setting starts false, and the auto-mute type starts at 0.
     */
    var isTurnOnVideoSelfEnable
        get() = mIsTurnOnVideoSelfEnableSubject.value!!
        set(enable) = mIsTurnOnVideoSelfEnableSubject.onNext(enable)

    val isOnlyShareOwnerCanMarkObservable get() = mIsOnlyShareOwnerCanMarkEnableSubject.distinctUntilChanged()

    var isOnlyShareOwnerCanMark
        get() = mIsOnlyShareOwnerCanMarkEnableSubject.value!!
        set(enable) = mIsOnlyShareOwnerCanMarkEnableSubject.onNext(enable)
}
