/*
 * Holds cloud recording state in Rx subjects: a recording flag that starts false and replays its
 * latest value to new subscribers, and a stream of result codes that reaches only the subscribers
 * present when a code is pushed.
 */
package com.evrebex.captain.fenranor.model.record

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * @ClassName CloudRecordInfo
 * @Description 云录制模型
 */
class CloudRecordInfo {

    private val mIsRecordingSubject = BehaviorSubject.createDefault(false)

    /**
     * 云录制是否成功的错误码
     */
    private val mRecordChangeStateErrorSubject = PublishSubject.create<Int>()

    /**
     * Because of distinctUntilChanged, setting isRecording to the same value twice notifies
     * observers only once.
     */
    fun isRecordingObservable(): Observable<Boolean> =
        mIsRecordingSubject.distinctUntilChanged()

    fun updateRecordChangeState(ret: Int) {
        mRecordChangeStateErrorSubject.onNext(ret)
    }

    /**
     * 获取云录制状态是否成功错误码
     */
    fun getRecordChangeStateErrorObservable(): Observable<Int> =
        mRecordChangeStateErrorSubject

    var isRecording: Boolean
        get() = mIsRecordingSubject.value!!
        set(value) {
            mIsRecordingSubject.onNext(value)
        }

    internal fun provideSelf() = this

}
