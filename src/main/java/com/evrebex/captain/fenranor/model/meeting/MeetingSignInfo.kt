/*
 * Tracks the meeting's sign-in information and whether the local user has signed in. Each value is
 * a BehaviorSubject with a var for reading and writing and a distinctUntilChanged observable. They
 * start as a default SignInInfo() and false.
 */
package com.evrebex.captain.fenranor.model.meeting

import io.reactivex.subjects.BehaviorSubject

/**
 * 展示当前会议的签到情况
 *
 */
class MeetingSignInfo {

    private val mSignInInfoSubject: BehaviorSubject<SignInInfo> =
        BehaviorSubject.createDefault(SignInInfo())

    var signInInfo
        get() = mSignInInfoSubject.value!!
        set(value) = mSignInInfoSubject.onNext(value)

    val signInInfoObservable get() = mSignInInfoSubject.distinctUntilChanged()

    /**
     * 自己的签到状态
     */
    private val mSelfSignedSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    var isSelfSigned
        get() = mSelfSignedSubject.value!!
        set(value) = mSelfSignedSubject.onNext(value)

    val isSelfSignedObservable get() = mSelfSignedSubject.distinctUntilChanged()

    fun provideSelf(): MeetingSignInfo {
        return this
    }
}
