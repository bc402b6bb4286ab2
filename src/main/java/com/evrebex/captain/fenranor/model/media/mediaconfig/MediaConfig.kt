/*
 * Holds media settings for audio processing, mirroring, camera selection, microphone test
 * recording and the current page. Each reactive setting lives in a BehaviorSubject with a default,
 * so its getter returns the latest value. Each subscriber first receives the current value and
 * then later changes, with repeats in a row skipped. The plain var flags have runtime-retained
 * annotations on their getters and send no change notification.
 */
package com.evrebex.captain.fenranor.model.media.mediaconfig

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class MediaConfig {

    private val mSelfActiveEnabledSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    private val mMirrorConfigEnabledSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)

    /**
     * Starts at -1, so getCameraSelected returns -1 until setCameraSelected is called.
     */
    private val mCameraSelectedSubject: BehaviorSubject<Int> = BehaviorSubject.createDefault(-1)

    private val mAudioAgcEnableSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)

    private val mAudioAecEnableSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)

    private val mMicrophoneTestRecordSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    var mediaPage = MediaPage.VIDEO

    /**
     * The annotation targets the generated getter, so reflection finds it on the getter method,
     * not on the backing field.
     */
    @get:NoiseSuppressionEnable
    var isNoiseSuppressionEnable = true

    @get:LevelControlEnable
    var isLevelControlEnable = false

    @get:AudioHighPassEnable
    var isAudioHighPassEnable = false

    @get:AudioIntelEnhancerEnable
    var isAudioIntelEnhancerEnable = false

    internal fun provideSelf(): MediaConfig {
        return this
    }

    /**
     * mSelfActiveEnabledSubject
     *
     * @return 请用 distinctUntilChanged 避免重复信号
     */
    fun getSelfActiveEnabledObservable(): Observable<Boolean> {
        return mSelfActiveEnabledSubject.distinctUntilChanged()
    }

    /**
     * Emits even when the value is unchanged; only the observables filter repeats, so setting true
     * twice notifies a subscriber once.
     */
    fun setSelfActiveEnabled(enable: Boolean) {
        mSelfActiveEnabledSubject.onNext(enable)
    }

    fun getSelfActiveEnabled(): Boolean {
        // The !! cannot fail while the subject holds a value from createDefault; it would throw
        // only after the subject terminated, which this class never triggers.
        return mSelfActiveEnabledSubject.value!!
    }

    fun isAudioAgcEnabledObservable(): Observable<Boolean> {
        return mAudioAgcEnableSubject.distinctUntilChanged()
    }

    fun setAudioAgcEnable(enable: Boolean) {
        mAudioAgcEnableSubject.onNext(enable)
    }

    fun isAudioAgcEnable(): Boolean {
        return mAudioAgcEnableSubject.value!!
    }

    fun isAudioAecEnabledObservable(): Observable<Boolean> {
        return mAudioAecEnableSubject.distinctUntilChanged()
    }

    fun setAudioAecEnable(enable: Boolean) {
        mAudioAecEnableSubject.onNext(enable)
    }

    fun isAudioAecEnable(): Boolean {
        return mAudioAecEnableSubject.value!!
    }

    fun isMicrophoneTestRecordObservable(): Observable<Boolean> {
        return mMicrophoneTestRecordSubject.distinctUntilChanged()
    }

    fun setMicTestRecording(enable: Boolean) {
        mMicrophoneTestRecordSubject.onNext(enable)
    }

    fun isMicTestRecording(): Boolean {
        return mMicrophoneTestRecordSubject.value!!
    }

    /**
     * mMirrorConfigEnabledSubject
     *
     * @return 请用 distinctUntilChanged 避免重复信号
     */
    fun getMirrorConfigEnabledObservable(): Observable<Boolean> {
        return mMirrorConfigEnabledSubject.distinctUntilChanged()
    }

    fun setMirrorConfigEnabled(enable: Boolean) {
        mMirrorConfigEnabledSubject.onNext(enable)
    }

    fun getMirrorConfigEnabled(): Boolean {
        return mMirrorConfigEnabledSubject.value!!
    }

    /**
     * mCameraSelectedSubject
     */
    fun getCameraSelectedObservable(): Observable<Int> {
        return mCameraSelectedSubject.distinctUntilChanged()
    }

    fun setCameraSelected(value: Int) {
        // Any Int is accepted, with no range check.
        mCameraSelectedSubject.onNext(value)
    }

    fun getCameraSelected(): Int {
        return mCameraSelectedSubject.value!!
    }
}
