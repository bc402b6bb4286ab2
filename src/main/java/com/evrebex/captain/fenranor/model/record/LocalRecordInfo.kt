/*
 * Holds one flag for whether any member is recording locally, kept in a BehaviorSubject that
 * starts false so the getter's !! always finds a value; the observable skips repeated equal
 * values.
 */
package com.evrebex.captain.fenranor.model.record

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * @ClassName LocalRecordInfo
 */
class LocalRecordInfo {

    private val mIsAnyMemberLocalRecordingSubject = BehaviorSubject.createDefault(false)

    fun isAnyMemberRecordingObservable(): Observable<Boolean> =
        mIsAnyMemberLocalRecordingSubject.distinctUntilChanged()


    var isAnyMemberRecording: Boolean
        get() = mIsAnyMemberLocalRecordingSubject.value!!
        set(value) = mIsAnyMemberLocalRecordingSubject.onNext(value)

    internal fun provideSelf() = this

}
