/*
 * Holds layout state in RxJava subjects, so callers can read the latest value at once or subscribe
 * to changes. Each BehaviorSubject starts with a default, which is why the getters can
 * force-unwrap its value. The layout, custom-layout, camera-only and auto-loop observables drop
 * consecutive duplicates. Page info is exposed without that filter, and page-control actions pass
 * through a subject that keeps no value.
 */
package com.evrebex.captain.fenranor.model.app

import com.synevel.logger.AppLogger

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class ViewModeInfo {
    companion object {
        private const val TAG = "ViewModeInfo"
    }

    /**
     * Starts in gallery mode with the product-default size.
     */
    private val mViewMode = BehaviorSubject.createDefault(ViewMode(ViewModeType.GALLERY))
    private val mIsOpenCustomLayoutSubject = BehaviorSubject.createDefault(false)
    private val mIsOnlyShowCameraOpenSubject = BehaviorSubject.createDefault(false)
    private val mCustomLayoutSubject = BehaviorSubject.createDefault(CustomLayoutInfo())
    private val mIsAutoLoopSubject = BehaviorSubject.createDefault(false)

    /**
     * Starts at (0, 0), and setting an equal pair still emits, because pageInfoObservable does not
     * filter duplicates.
     */
    private val mPageInfoSubject = BehaviorSubject.createDefault<Pair<Int, Int>>(Pair(0, 0))// 所有页面需要共享 切换页面的信息，用于PageControl控制刷新
    /**
     * Keeps no current value, so subscribers get only the actions sent after they subscribe.
     */
    private val mPageControlSubject = PublishSubject.create<Int>()

    // 自定义布局相关
    @get:IsOpenCustomLayout
    var isOpenCustomLayout: Boolean
        get() = mIsOpenCustomLayoutSubject.value!!
        set(value) {
            mIsOpenCustomLayoutSubject.onNext(value)
        }

    /**
     * Emits the current value on subscription, then only values that differ from the last one
     * emitted.
     */
    val isOpenCustomLayoutObservable: Observable<Boolean>
        @IsOpenCustomLayout
        get() = mIsOpenCustomLayoutSubject.distinctUntilChanged()


    var isOnlyShowCameraOpen: Boolean
        get() = mIsOnlyShowCameraOpenSubject.value!!
        set(value) {
            mIsOnlyShowCameraOpenSubject.onNext(value)
        }

    val isOnlyShowCameraOpenObservable: Observable<Boolean>
        get() = mIsOnlyShowCameraOpenSubject.distinctUntilChanged()

    @get:CustomLayoutQualifier
    var customLayout: CustomLayoutInfo
        get() = mCustomLayoutSubject.value!!
        set(value) {
            mCustomLayoutSubject.onNext(value)
        }

    val customLayoutObservable: Observable<CustomLayoutInfo>
        @CustomLayoutQualifier
        get() = mCustomLayoutSubject.distinctUntilChanged()

    // 演讲者模式相关
    @get:ViewModeConfig
    val viewModeObservable: Observable<ViewMode>
        get() = mViewMode.distinctUntilChanged()

    var isAutoLoopVideo: Boolean
        get() = mIsAutoLoopSubject.value!!
        set(value) {
            mIsAutoLoopSubject.onNext(value)
        }

    val isAutoLoopVideoObservable: Observable<Boolean>
        get() = mIsAutoLoopSubject.distinctUntilChanged()

    // 轮播相关
    var pageInfo: Pair<Int, Int>
        get() = mPageInfoSubject.value!!
        set(value) {
            mPageInfoSubject.onNext(value)
        }

    val pageInfoObservable: Observable<Pair<Int, Int>>
        get() = mPageInfoSubject

    val pageControlObservable: Observable<Int>
        get() = mPageControlSubject

    /**
     * An action sent while nothing is subscribed is dropped, not replayed.
     */
    fun notifyPageControl(action: Int) {
        mPageControlSubject.onNext(action)
    }

    /**
     * Uses ?. so a missing value reads as false, where viewMode's getter would throw.
     */
    val isSpeakerViewMode: Boolean
        get() = mViewMode.value?.type == ViewModeType.SPEAKER

    val isGalleryViewMode: Boolean
        get() = mViewMode.value?.type == ViewModeType.GALLERY


    @get:ViewModeConfig
    var viewMode: ViewMode
        get() = mViewMode.value!!
        set(mode) {
            // Logs every assignment, even an unchanged mode, but viewModeObservable passes on only
            // distinct ones.
            AppLogger.infoWithTag(TAG, "setViewMode mode: $mode")
            mViewMode.onNext(mode)
        }

    /**
     * 记录主持人更改布局之后,未第一次显示工具条
     */
    var isHostSettingViewModeHadChanged = false

    internal fun provideSelf(): ViewModeInfo {
        return this
    }
}
