/*
 * Holds in-memory settings as RxJava subjects, so each setting can be read or written directly
 * through a property and also watched as a stream. Most settings sit in a BehaviorSubject with a
 * default, so getters return the latest value and new subscribers receive it at once, while most
 * observables drop consecutive repeats. The HD-change permission works differently: a plain
 * backing field holds its value and a PublishSubject only announces later writes.
 */
package com.evrebex.captain.fenranor.model.setting

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class SettingConfigInfo {

    private val mIsJoinDefaultMicrophoneSubject = BehaviorSubject.createDefault(false)
    private val mIsJoinDefaultCameraSubject = BehaviorSubject.createDefault(false)
    private val mIsHomeLocalPreviewSubject = BehaviorSubject.createDefault(false)
    private val mIsUsbCameraSettingSubject = BehaviorSubject.createDefault(false)
    private val mSpeakerVolumeSubject = BehaviorSubject.createDefault(0)
    private val mIsRecordHdEnableSubject = BehaviorSubject.createDefault(false)
    private val mRecordClarityErrorSubject = BehaviorSubject.createDefault(false)
    private val mScreenCastAutoShareSubject = BehaviorSubject.createDefault(true)
    /**
     * A PublishSubject stores nothing, so a subscriber that arrives late misses earlier writes and
     * must read isAllowChangeRecordHd for the current value.
     */
    private val mIsAllowChangeRecordHdSubject = PublishSubject.create<Boolean>()


    /**
     * A new subscriber first gets the current volume, then only real changes, so writing 5 and
     * then 5 again emits once.
     */
    val speakerVolumeObservable get() = mSpeakerVolumeSubject.distinctUntilChanged()

    /**
     * The value!! call relies on the default given when the subject was created.
     */
    var speakerVolume
        get() = mSpeakerVolumeSubject.value!!
        set(value) = mSpeakerVolumeSubject.onNext(value)

    var isRecordHdEnable
        get() = mIsRecordHdEnableSubject.value!!
        set(value) = mIsRecordHdEnableSubject.onNext(value)

    var recordClarityError
        get() = mRecordClarityErrorSubject.value!!
        set(value) = mRecordClarityErrorSubject.onNext(value)

    /**
     * Unlike the other observables, repeats are not filtered here, so writing true twice emits
     * true twice.
     */
    val recordClarityErrorObservable : Observable<Boolean>
        get() = mRecordClarityErrorSubject

    val isRecordHdEnableObservable get() = mIsRecordHdEnableSubject.distinctUntilChanged()

    /**
     * Every write is pushed to the subject, but subscribers see a value only when it differs from
     * the last one they received.
     */
    var isAllowChangeRecordHd = false
        set(value) {
            field = value
            mIsAllowChangeRecordHdSubject.onNext(value)
        }

    val isAllowChangeRecordHdObservable get() = mIsAllowChangeRecordHdSubject.distinctUntilChanged()

    val isJoinDefaultMicrophoneObservable get() = mIsJoinDefaultMicrophoneSubject.distinctUntilChanged()

    var isJoinDefaultMicrophone
        get() = mIsJoinDefaultMicrophoneSubject.value!!
        set(value) = mIsJoinDefaultMicrophoneSubject.onNext(value)

    val isJoinDefaultCameraObservable get() = mIsJoinDefaultCameraSubject.distinctUntilChanged()

    var isJoinDefaultCamera
        get() = mIsJoinDefaultCameraSubject.value!!
        set(value) = mIsJoinDefaultCameraSubject.onNext(value)

    val isHomeLocalPreviewObservable get() = mIsHomeLocalPreviewSubject.distinctUntilChanged()

    var isHomeLocalPreview
        get() = mIsHomeLocalPreviewSubject.value!!
        set(value) = mIsHomeLocalPreviewSubject.onNext(value)

    val isUsbCameraSettingObservable get() = mIsUsbCameraSettingSubject.distinctUntilChanged()

    var isUsbCameraSetting
        get() = mIsUsbCameraSettingSubject.value!!
        set(value) = mIsUsbCameraSettingSubject.onNext(value)

    val isScreenCastAutoShareObservable get() = mScreenCastAutoShareSubject.distinctUntilChanged()

    var isScreenCastAutoShare
        get() = mScreenCastAutoShareSubject.value!!
        set(value) = mScreenCastAutoShareSubject.onNext(value)


    /**
     * Returns this same instance, so callers share all of its subjects.
     */
    internal fun provideSelf() = this

}
