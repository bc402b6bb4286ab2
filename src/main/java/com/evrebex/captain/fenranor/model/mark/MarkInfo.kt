/*
 * Holds the mark UI state as BehaviorSubjects: whether the mark button shows, the toolbar side,
 * and whether the screen share is ready for marking. Each property getter reads its subject's
 * current value, and each setter emits into it. The public observables replay the current value to
 * new subscribers and drop consecutive repeats. The toolbar animation flag is a plain field, so
 * changing it notifies no one.
 */
package com.evrebex.captain.fenranor.model.mark

import com.synevel.logger.AppLogger

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class MarkInfo {

    /**
     * SHOW and NONE are the two toolbar states. The toolbar starts at NONE.
     */
    enum class MarkSide { SHOW, NONE }

    internal fun provideSelf(): MarkInfo = this

    /**
     * 监听并设置显示隐藏标注按钮的状态变化
     */
    val showMarkTriggerObservable: Observable<Boolean>
        get() = mShowMarkTriggerObservable.distinctUntilChanged()

    private val mShowMarkTriggerObservable: BehaviorSubject<Boolean> =
            BehaviorSubject.createDefault(false)

    var showMarkTrigger: Boolean
        /**
         * Each assignment is logged, including repeats that the observable then filters out.
         */
        set (value) {
            AppLogger.verboseWithTag(TAG, "set value: $value")
            mShowMarkTriggerObservable.onNext(value)
        }
        get() = mShowMarkTriggerObservable.value!!

    /**
     * 监听并设置显示隐藏标注工具栏的状态变化
     */
    val showMarkToolbarObservable: Observable<MarkSide>
        get() = mShowMarkToolbarObservable.distinctUntilChanged()

    private val mShowMarkToolbarObservable: BehaviorSubject<MarkSide> =
            BehaviorSubject.createDefault(MarkSide.NONE)

    var showMarkToolbar: MarkSide
        /**
         * Unlike the other two setters, this one logs nothing.
         */
        set (value) {
            mShowMarkToolbarObservable.onNext(value)
        }
        get() = mShowMarkToolbarObservable.value!!

    /**
     * Read at the moment someone checks it, so it should be set before showMarkToolbar if a
     * subscriber is to see the new value.
     */
    var showMarkToolbarAnimated: Boolean = false

    /**
     * 监听并设置屏幕共享是否就绪可以做标注
     */
    val shareReadyObservable: Observable<Boolean>
        get() = mShareReadyObservable.distinctUntilChanged()

    private val mShareReadyObservable: BehaviorSubject<Boolean> =
            BehaviorSubject.createDefault(false)

    var shareReady: Boolean
        /**
         * Starts false, so subscribers get false until a share marks itself ready.
         */
        set (value) {
            AppLogger.verboseWithTag(TAG, "set shareReady: $value")
            mShareReadyObservable.onNext(value)
        }
        get() = mShareReadyObservable.value!!

    companion object {
        private const val TAG = "MarkInfo"
    }
}
