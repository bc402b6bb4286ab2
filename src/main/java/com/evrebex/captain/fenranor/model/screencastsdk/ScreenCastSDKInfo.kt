/*
 * Keeps the screen-cast connected count and connect state in BehaviorSubjects that start at 0 and
 * NONE, so the getters always find a value and new subscribers get the latest one.
 */
package com.evrebex.captain.fenranor.model.screencastsdk

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * @ClassName ScreenCastSDKInfo
 * @Description 控制屏录的相关模型
 */
class ScreenCastSDKInfo {

    private val mScreenCastConnectedCountSubject = BehaviorSubject.createDefault(0)
    private val mScreenCastConnectStateSubject =
        BehaviorSubject.createDefault(ScreenCastConnectState.NONE)

    var screenCastConnectedCount: Int
        set(value) = mScreenCastConnectedCountSubject.onNext(value)
        get() = mScreenCastConnectedCountSubject.value!!

    /**
     * Repeated writes of the same state, such as START then START, reach subscribers once; the
     * count has no observable.
     */
    val screenCastConnectStateObservable: Observable<ScreenCastConnectState>
        get() = mScreenCastConnectStateSubject.distinctUntilChanged()

    var screenCastConnectState: ScreenCastConnectState
        set(value) = mScreenCastConnectStateSubject.onNext(value)
        get() = mScreenCastConnectStateSubject.value!!

    enum class ScreenCastConnectState {
        NONE,
        STOP,
        START;
    }

    internal fun provideSelf() = this

}
