/*
 * Holds whether the app is in double-display mode as a BehaviorSubject starting at false. Writes
 * push into the subject and reads return its latest value.
 */
package com.evrebex.captain.fenranor.model.display

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class DisplayInfo {
    private val mIsDoubleDisplaySubject = BehaviorSubject.createDefault(false)
    internal fun provideSelf(): DisplayInfo = this


    /**
     * Each read builds a new stream. It replays the current flag at once and then emits only when
     * the value changes, so setting the same value again is not re-sent.
     */
    @get:IsDoubleDisplay
    val isDoubleDisplayObservable: Observable<Boolean>
        get() = mIsDoubleDisplaySubject.distinctUntilChanged()

    var isDoubleDisplay: Boolean
        /**
         * Java callers see getIsDoubleDisplay and setIsDoubleDisplay instead of the default
         * accessor names.
         */
        @JvmName("getIsDoubleDisplay")
        get() = mIsDoubleDisplaySubject.value!!
        @JvmName("setIsDoubleDisplay")
        set(value) = mIsDoubleDisplaySubject.onNext(value)


}
