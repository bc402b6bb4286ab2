/*
 * Holds the OTA update state for the UI. Progress, checking status, download state and three
 * version flags live in BehaviorSubjects seeded with defaults, so each property getter reads the
 * latest value with value!! and each setter pushes it with onNext. The matching observables wrap
 * the same subjects, mostly with distinctUntilChanged, so a new subscriber gets the current value
 * at once and afterwards only changes. Assigning mUpdateInfo is the only path in this class that
 * feeds the has-new-version and force-update subjects, while apiError, downloadErrorCode,
 * isInstalling and mIsDownloadViewShow are plain fields that emit nothing.
 */
package com.evrebex.captain.fenranor.model.ota

import com.evrebex.captain.fenranor.lib.ApiError
import com.evrebex.myou.update.model.Update
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * OTA更新UI的数据
 *
 * 这里需要使用 BehaviorSubject，要首先有一个初始值，才可以用来做判断，
 * 否则是不会有数据的
 */
class OTAInfo {

    /**
     * 回传的错误码
     */
    var apiError: ApiError? = null

    /**
     * 下载错误码
     */
    var downloadErrorCode = 0

    /**
     * 是否在安装
     */
    var isInstalling = false

    /**
     * 下载的状态
     */
    enum class DownLoadState {
        /**
         * UN_START is the seed value, so downloadState reads UN_START before any setter runs.
         */
        UN_START, DOWNLOADING, SUCCESS, FAILURE
    }


    /**
     * A plain field with no subject behind it, so changing it notifies no observer.
     */
    var mIsDownloadViewShow = false
        @OTAIsDownloadViewShow get() {
            return field
        }

    // 服务器的版本信息
    @get:UpdateInfo
    var mUpdateInfo: Update? = null
        set(value) {
            // The field is assigned before both subjects are updated, so a subscriber reading
            // mUpdateInfo inside onNext sees the new value. A null value sets both flags to
            // false.
            field = value
            mHasNewVersionSubject.onNext(value != null)
            // forceUpdateObservable has no distinctUntilChanged, so every assignment re-emits this
            // flag even when it is unchanged.
            mForceUpdateSubject.onNext(value?.isForceUpdate ?: false)
        }

    // 更新进度
    private val mUpdateProgressSubject = BehaviorSubject.createDefault(0)

    // 正在检查更新的
    private val mCheckingUpdateSubject = BehaviorSubject.createDefault(
        Pair(
            first = false, // 是否正在检查更新
            second = false // 主动检查, 无更新时 为 true
        )
    )

    // 下载状态
    private val mDownloadStateSubject = BehaviorSubject.createDefault(DownLoadState.UN_START)

    // 是否需要强制更新
    private val mForceUpdateSubject = BehaviorSubject.createDefault(false)

    // 服务器发过来的版本号是否有问题
    private val mServerVersionInvalidSubject = BehaviorSubject.createDefault(false)

    // 是否有新版本
    private val mHasNewVersionSubject = BehaviorSubject.createDefault(false)

    /**
     * 是否需要强制更新
     */
    val forceUpdateObservable: Observable<Boolean>
        get() = mForceUpdateSubject

    /**
     * 服务器端版本是否非法
     */
    var serverVersionInvalid
        get() = mServerVersionInvalidSubject.value!!
        set(value) {
            mServerVersionInvalidSubject.onNext(value)
        }

    /**
     *  服务器端版本是否非法，可观察对象
     */
    val serverVersionInvalidObservable: Observable<Boolean>
        get() = mServerVersionInvalidSubject.distinctUntilChanged()

    /**
     * 是否有新版本，可观察对象
     */
    val hasNewVersionObservable: Observable<Boolean>
        get() = mHasNewVersionSubject.distinctUntilChanged()

    /**
     * 下载进度
     */
    @get:OTADownLoadProgress
    var mDownLoadProgress
        get() = mUpdateProgressSubject.value!!
        set(progress) {
            // Setting 50 twice reaches the subject twice, but downLoadProgressObservable emits 50
            // only once.
            mUpdateProgressSubject.onNext(progress)
        }

    val downLoadProgressObservable: Observable<Int>
        @OTADownLoadProgress get() = mUpdateProgressSubject.distinctUntilChanged()

    /**
     * 是否在检查更新
     */
    @get:OTAIsChecking
    var mIsCheckingUpdate
        get() = mCheckingUpdateSubject.value!!
        set(value) {
            // Pairs compare by value, so setting Pair(true, false) twice emits once on
            // isCheckingUpdateObservable.
            mCheckingUpdateSubject.onNext(value)
        }

    val isCheckingUpdateObservable: Observable<Pair<Boolean, Boolean>>
        @OTAIsChecking get() = mCheckingUpdateSubject.distinctUntilChanged()

    @get:OTADownloadState
    var downloadState
        get() = mDownloadStateSubject.value!!
        set(value) {
            mDownloadStateSubject.onNext(value)
        }

    val downloadStateObservable: Observable<DownLoadState>
        @OTADownloadState get() = mDownloadStateSubject.distinctUntilChanged()

    /**
     * Returns this same instance, not a copy.
     */
    internal fun provideSelf() = this

}
