/*
 * Holds one user's session and meeting state. Most of it is kept in RxJava subjects, so callers
 * can both read the current value and subscribe to changes. Each flag, error code, token,
 * agreement state and user state sits in a BehaviorSubject that starts with a default. Its setter
 * pushes a new value, its getter reads the latest one, and its observable method wraps the subject
 * in distinctUntilChanged. Rejoin requests go through a PublishSubject instead, after their extra
 * is stored in a plain field. The plain var fields notify no one when they change.
 */
package com.evrebex.captain.fenranor.model.userinfo

import com.evrebex.captain.fenranor.lib.auth.model.AccessToken
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class UserInfo(@get:UserId val userId: String, name: String) {
    /**
     * The plain fields below are read and written directly; changing them emits nothing to any
     * observer.
     */
    var hasEnterJoinPassword = false

    var createJoinExtra: MeetingExtra? = null

    var rejoinExtra: RejoinExtra? = null

    var isJoinFixedMeetingFail = false

    var needStartPublish = false

    var removedByHost = false

    /**
     * Each subject gets a default here and is never completed or errored in this class, so every
     * getter's value!! below has a value to return.
     */
    private val mUserStateSubject = BehaviorSubject.createDefault(UserState.IDEL)
    private val mIsCreatingSubject = BehaviorSubject.createDefault(false)
    private val mIsJoiningSubject = BehaviorSubject.createDefault(false)
    private val mIsLeavingSubject = BehaviorSubject.createDefault(false)

    private val mIsAudioReconnectingSubject = BehaviorSubject.createDefault(false)
    private val mIsDisconnectedSubject = BehaviorSubject.createDefault(false)

    /**
     * Observers of these codes use distinctUntilChanged, so reporting the same code twice in a
     * row, e.g. 3 then 3, reaches them once; a different value must come in between for the repeat
     * to be seen.
     */
    private val mCreateFailureSubject = BehaviorSubject.createDefault(-1)
    private val mJoinFailureSubject = BehaviorSubject.createDefault(-1)
    private val mInMeetingErrorSubject = BehaviorSubject.createDefault(-1)
    private val mAccessTokenSubject = BehaviorSubject.createDefault(AccessToken("", "", 0, "", "", "", "", ""))
    private val mAgreementReadStateSubject = BehaviorSubject.createDefault(AgreementReadStateType.UN_KNOWN)

    /**
     * This subject keeps no current value, so a subscriber that attaches after rejoinMeeting has
     * run misses that request.
     */
    private val mRejoinSubject = PublishSubject.create<Boolean>()

    /**
     * Starts as the constructor argument and can be replaced later; the change is not pushed to
     * any observer.
     */
    @get:NickName
    var name: String = name

    var joinMeetingOperatorId = ""

    var createErrorMsg = ""

    var joinErrorMeetingId = ""

    var joinErrorMsg = ""
    var deviceSerialNo = ""
    var deviceId = ""

    /**
     * 用户当前的权限
     */
    private val forbidJoinSubject = BehaviorSubject.createDefault(false)

    /**
     * This is built from the subject declared just above, which must be initialised first; placed
     * before it, the call would see null.
     */
    val forbidToJoinObservable = forbidJoinSubject.distinctUntilChanged()

    @RejoinMeeting
    fun rejoinMeetingObservable(): Observable<Boolean> {
        // Only true is ever emitted; every rejoin request reaches each attached subscriber.
        return mRejoinSubject
    }

    @IsCreating
    fun isCreatingObservable(): Observable<Boolean> {
        // A new subscriber gets the current value at once, then only changes: setting true twice
        // in a row emits true once.
        return mIsCreatingSubject.distinctUntilChanged()
    }

    @get:IsCreating
    var isCreating: Boolean
        get() = mIsCreatingSubject.value!!
        set(value) {
            mIsCreatingSubject.onNext(value)
        }

    @IsJoining
    fun isJoiningObservable(): Observable<Boolean> {
        return mIsJoiningSubject.distinctUntilChanged()
    }

    @get:IsJoining
    var isJoining: Boolean
        get() = mIsJoiningSubject.value!!
        set(value) {
            mIsJoiningSubject.onNext(value)
        }

    @IsCreating
    fun isLeavingObservable(): Observable<Boolean> {
        return mIsLeavingSubject.distinctUntilChanged()
    }

    @get:IsCreating
    var isLeaving: Boolean
        get() = mIsLeavingSubject.value!!
        set(value) {
            mIsLeavingSubject.onNext(value)
        }

    @IsAudioReconnecting
    fun isAudioReconnectingObservable(): Observable<Boolean> {
        return mIsAudioReconnectingSubject.distinctUntilChanged()
    }

    @get:IsAudioReconnecting
    var isAudioReconnecting: Boolean
        get() = mIsAudioReconnectingSubject.value!!
        set(value) {
            mIsAudioReconnectingSubject.onNext(value)
        }

    @IsDisconnected
    fun isDisconnectedObservable(): Observable<Boolean> {
        return mIsDisconnectedSubject.distinctUntilChanged()
    }

    @get:IsDisconnected
    var isDisconnected: Boolean
        get() = mIsDisconnectedSubject.value!!
        set(value) {
            mIsDisconnectedSubject.onNext(value)
        }

    @IsInMeeting
    fun getUserStateObservable(): Observable<UserState> {
        return mUserStateSubject.distinctUntilChanged()
    }

    /**
     * Worked out on each read from the latest user state rather than stored, so it always agrees
     * with getUserState.
     */
    val isInMeeting: Boolean
        get() = getUserState() == UserState.IN_MEETING

    fun setUserState(isInMeeting: UserState) {
        mUserStateSubject.onNext(isInMeeting)
    }

    @IsInMeeting
    fun getUserState(): UserState {
        return mUserStateSubject.value!!
    }

    @CreateError
    fun getCreateErrorObservable(): Observable<Int> {
        return mCreateFailureSubject.distinctUntilChanged()
    }

    @get:CreateError
    var createError: Int
        get() = mCreateFailureSubject.value!!
        set(errCode) {
            mCreateFailureSubject.onNext(errCode)
        }

    @JoinError
    fun getJoinErrorObservable(): Observable<Int> {
        return mJoinFailureSubject.distinctUntilChanged()
    }

    @get:JoinError
    var joinError: Int
        get() = mJoinFailureSubject.value!!
        set(errCode) {
            mJoinFailureSubject.onNext(errCode)
        }

    @MeetingError
    fun getMeetingErrorObservable(): Observable<Int> {
        return mInMeetingErrorSubject.distinctUntilChanged()
    }

    @get:MeetingError
    var meetingError: Int
        get() = mInMeetingErrorSubject.value!!
        set(errCode) {
            mInMeetingErrorSubject.onNext(errCode)
        }

    /**
     * Returns the latest token pushed through the setter. accessTokenObservable re-emits only when
     * a new token is not equal to the previous one.
     */
    var accessToken: AccessToken
        get() = mAccessTokenSubject.value!!
        set(deviceToken) {
            mAccessTokenSubject.onNext(deviceToken)
        }

    val accessTokenObservable: Observable<AccessToken>
        get() = mAccessTokenSubject.distinctUntilChanged()

    var forbidToJoin: Boolean
        get() = forbidJoinSubject.value!!
        set(forbid) {
            forbidJoinSubject.onNext(forbid)
        }

    fun rejoinMeeting(extra: RejoinExtra?) {
        // The extra is stored before the event fires, so a subscriber that reads rejoinExtra
        // inside its callback sees this request's extra, which may be null.
        rejoinExtra = extra
        mRejoinSubject.onNext(true)
    }

    fun getAgreementReadStateObservable(): Observable<AgreementReadStateType> {
        return mAgreementReadStateSubject.distinctUntilChanged()
    }

    var agreementReadState: AgreementReadStateType
        get() = mAgreementReadStateSubject.value!!
        set(value) {
            mAgreementReadStateSubject.onNext(value)
        }

    /**
     * Returns this same instance, not a copy, so any change made through the result changes this
     * object.
     */
    internal fun provideSelf(): UserInfo {
        return this
    }
}
