/*
 * Holds local media state in RxJava BehaviorSubjects seeded at construction: video, audio,
 * speaker, camera-open, and two flags that limit rapid toggling. Each property setter pushes into
 * its subject, each getter reads the latest value, and each observable replays the current value
 * to a new subscriber before later writes. Only the video-enable and camera-open streams drop
 * consecutive duplicates; the others re-emit on every set, even when the value is unchanged.
 */
package com.evrebex.captain.fenranor.model.meeting

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class MeetingConfig(videoEnable: Boolean, audioEnable: Boolean, speakerEnable: Boolean) {

    /**
     * Every subject starts with a default value, so the !! reads in the getters never see null.
     */
    private val mLocalVideoEnableSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(videoEnable)
    private val mChangeLocalVideoStateSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    private val mLocalAudioEnableSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(audioEnable)
    private val mChangeLocalAudioStateSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    private val mLocalSpeakerEnableSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(speakerEnable)
    /**
     * Camera-open starts as true whatever the constructor receives, and stays true until false is
     * set.
     */
    private val mIsCameraOpenSuccessSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)

    //当前本地视频状态
    var localVideoEnable: Boolean
        get() = mLocalVideoEnableSubject.value!!
        set(enable) = mLocalVideoEnableSubject.onNext(enable)

    /**
     * Repeated writes are filtered, so setting true twice delivers only one true to subscribers.
     */
    val localVideoEnableObservable: Observable<Boolean>
        get() = mLocalVideoEnableSubject.distinctUntilChanged()

    //是否限制开关闭摄像头（用于快速开闭时的限制效果）
    var changeLocalVideoState: Boolean
        get() = mChangeLocalVideoStateSubject.value!!
        set(enable) = mChangeLocalVideoStateSubject.onNext(enable)

    /**
     * Returns the raw subject, so subscribers receive every write, including repeats of the same
     * value.
     */
    val changeLocalVideoStateObservable: Observable<Boolean>
        get() = mChangeLocalVideoStateSubject


    //当前麦克风状态
    var localAudioEnable: Boolean
        get() = mLocalAudioEnableSubject.value!!
        set(enable) = mLocalAudioEnableSubject.onNext(enable)

    /**
     * Unlike the video stream, this stream delivers repeated identical audio values again.
     */
    val localAudioEnableObservable: Observable<Boolean>
        get() = mLocalAudioEnableSubject

    //是否限制开关闭麦克风（用于快速开闭时的限制效果）
    var changeLocalAudioState: Boolean
        get() = mChangeLocalAudioStateSubject.value!!
        set(enable) = mChangeLocalAudioStateSubject.onNext(enable)

    val changeLocalAudioStateObservable: Observable<Boolean>
        get() = mChangeLocalAudioStateSubject

    //本地扬声器（耳机和扬声器）
    var localSpeakerEnable: Boolean
        get() = mLocalSpeakerEnableSubject.value!!
        set(enable) = mLocalSpeakerEnableSubject.onNext(enable)

    val localSpeakerEnableObservable: Observable<Boolean>
        get() = mLocalSpeakerEnableSubject

    //摄像头是否有效
    var cameraOpen: Boolean
        get() = mIsCameraOpenSuccessSubject.value!!
        set(value) = mIsCameraOpenSuccessSubject.onNext(value)

    /**
     * A new subscriber first receives the current camera state, then only changes.
     */
    val cameraOpenSuccessObservable: Observable<Boolean>
        get() = mIsCameraOpenSuccessSubject.distinctUntilChanged()
}
