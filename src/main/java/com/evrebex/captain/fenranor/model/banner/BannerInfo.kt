/*
 * Keeps the meeting-banner state in two BehaviorSubjects that start with defaults (an empty
 * BannerResult and false), so the value getters always have a value to return. Setters push new
 * values with onNext, and the Observable getters give each new subscriber the latest value first.
 */
package com.evrebex.captain.fenranor.model.banner

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * 与Banner相关的信息在这里
 */
class BannerInfo {
    // 会议Banner的信息
    private val mMeetingBannerInfoSubject = BehaviorSubject.createDefault(BannerResult())
    // 是否正在显示会议Banner
    private val mIsShowMeetingBannerSubject = BehaviorSubject.createDefault<Boolean> (false)

    fun provideSelf(): BannerInfo {
        return this
    }

    /**
     * 获取是否正在显示会议Banner的Observable
     */
    fun isShowMeetingBannerObservable(): Observable<Boolean> {
        // distinctUntilChanged drops repeats, so calling setShowMeetingBanner(true) twice in a row
        // emits true only once.
        return mIsShowMeetingBannerSubject.distinctUntilChanged()
    }

    /**
     * 设置是否显示会议Banner
     */
    fun setShowMeetingBanner(show: Boolean) {
        mIsShowMeetingBannerSubject.onNext(show)
    }

    /**
     * 获取是否正在显示会议Banner的值
     */
    fun isShowMeetingBanner(): Boolean {
        // The subject starts with false and the code here only calls onNext, so value is present
        // and the !! holds.
        return mIsShowMeetingBannerSubject.value!!
    }

    /**
     * 获取会议Banner的Observable
     */
    fun getMeetingBannerInfoObservable(): Observable<BannerResult> {
        // BannerResult is a data class, so equality compares its fields, and setting an equal
        // result emits nothing.
        return mMeetingBannerInfoSubject.distinctUntilChanged()
    }

    /**
     * 设置mMeetingBannerInfoSubject
     */
    fun setMeetingBannerInfo(value: BannerResult) {
        mMeetingBannerInfoSubject.onNext(value)
    }

    /**
     * 获取会议Banner的信息
     */
    fun getMeetingBannerInfo(): BannerResult {
        return mMeetingBannerInfoSubject.value!!
    }
}
