/*
 * Holds one meeting participant's state, keeping each mutable attribute in an RxJava
 * BehaviorSubject so that a property can read the current value directly while subscribers watch
 * it as a stream. Each property setter pushes to its subject. Most observables apply
 * distinctUntilChanged, so subscribers see only real changes, but role type, stream info,
 * statistics and the first-frame array expose the raw subject and repeat every push. Microphone
 * level feeds two streams: a raw one on every update and a thresholded one around MIN_AUDIO. Two
 * members are equal when their uid matches.
 */
package com.evrebex.captain.fenranor.model.meeting

import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine
import com.evrebex.captain.fenranor.model.media.StatisticsInfo
import com.synevel.logger.AppLogger
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Constructor arguments without val or var, such as the audio, speaker, video, hands-up, name and
 * stream info flags, only seed the subjects below, so later changes go through the matching
 * properties.
 */
class MeetingMember(
    name: String?, val uid: String, val userId: String, audioEnable: Boolean,
    speakerEnable: Boolean,
    videoEnable: Boolean,
    val isSelf: Boolean,
    val platformType: String,
    val platformOSType: String,
    val avatar: String,
    var role: IMeetingEngine.RoleInfo,
    var isLocalRecording: Boolean,
    var isMainVenue: Boolean,
    isHandsUp: Boolean,
    var handsUpTime: Long,
    var permissions: ArrayList<String>, streamInfo: ArrayList<Int>, var openId:String, var cameraOpenTiem:Long = System.currentTimeMillis() /*摄像状态时间*/) {

    private val nameSubject: BehaviorSubject<String> =
        BehaviorSubject.createDefault(name ?: "")
    private val audioEnableSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(audioEnable)
    private val speakerEnableSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(speakerEnable)
    private val videoEnableSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(videoEnable)
    private val isHandsUpSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(isHandsUp)

    var micVolume = 0.0
        set(value) {
            // emit a new volume only when the level crosses MIN_AUDIO
            if ((field - MIN_AUDIO) * (value - MIN_AUDIO) <= 0) {
                // With MIN_AUDIO about 1638.35 and a start at 0, setting 2000 gives a negative
                // product, so about 361.65 is emitted. A later 3000 stays above the threshold and
                // emits nothing, and dropping to 500 emits about -1138.35. The sign of the emitted
                // value therefore tells which side of the threshold the level is on.
                volumeSubject.onNext(value - MIN_AUDIO)
            }
            field = value
            // Every raw level is pushed here after the field is stored, whether or not the
            // threshold was crossed.
            realVolumeSubject.onNext(value)
        }
    private val userStaticsSubject: BehaviorSubject<StatisticsInfo.UserStatistics> = BehaviorSubject.createDefault(
        StatisticsInfo.UserStatistics()
    )
    private val volumeSubject: BehaviorSubject<Double> =
        BehaviorSubject.createDefault(0.0)
    private val realVolumeSubject: BehaviorSubject<Double> =
        BehaviorSubject.createDefault(0.0)
    /**
     * One flag per remote video index, MAX_FIRST_FRAME (4) slots, all false at start.
     */
    private val remoteVideoFirstFrameArraySubject =
        BehaviorSubject.createDefault(BooleanArray(MAX_FIRST_FRAME))
    private val remoteVideoFrameSizeAvailable = BehaviorSubject.createDefault(true)
    private val isMainVenueSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(isMainVenue)
    private val isRoleTypeSubject: BehaviorSubject<Int> = BehaviorSubject.createDefault(role.type)
    private val roleSubject: BehaviorSubject<IMeetingEngine.RoleInfo> = BehaviorSubject.createDefault(role)

    // starts at the full signal level
    private val networkSignalLevelSubject = BehaviorSubject.createDefault(3)

    enum class ViewState {
        Video,
        ShareScreenPublisher,
        ShareScreenSubscriber
    }

    val localVideoEnableObservable: Observable<Boolean>
        get() = mLocalVideoEnableSubject.distinctUntilChanged()

    /**
     * This value lives in mLocalVideoEnableSubject, apart from isVideoEnable. Both start from the
     * constructor's videoEnable, but setting one does not change the other.
     */
    var localVideoEnable: Boolean
        get() = mLocalVideoEnableSubject.value!!
        set(mainVenue) {
            mLocalVideoEnableSubject.onNext(mainVenue)
        }

    /**
     * Writes only the subject, so the isMainVenue field keeps its old value. setIsMainVenue
     * updates both.
     */
    var mMainVenue: Boolean
        get() = isMainVenueSubject.value!!
        set(mainVenue) {
            isMainVenueSubject.onNext(mainVenue)
        }

    val isMainVenueObservable: Observable<Boolean>
        get() = isMainVenueSubject.distinctUntilChanged()

    var roleType: Int
        get() = isRoleTypeSubject.value!!
        set(roleType) {
            isRoleTypeSubject.onNext(roleType)
        }

    /**
     * Has no distinctUntilChanged, so setting the same role type again is delivered again.
     */
    val roleTypeObservable: Observable<Int>
        get() = isRoleTypeSubject

    val roleObservalbe: Observable<IMeetingEngine.RoleInfo>
        get() = roleSubject.distinctUntilChanged()

    val nameObservable: Observable<String>
        get() = nameSubject.distinctUntilChanged()

    private val streamInfoSubject = BehaviorSubject.createDefault(streamInfo)
    var streamInfo: ArrayList<Int>
        get() = streamInfoSubject.value!!
        set(value) {
            streamInfoSubject.onNext(value)
        }

    /**
     * The raw subject passes on every assignment, including the same list instance set again.
     */
    val streamInfoObservable: Observable<ArrayList<Int>>
        get() = streamInfoSubject

    var isAudioEnable: Boolean
        get() = audioEnableSubject.value!!
        set(audioEnable) {
            audioEnableSubject.onNext(audioEnable)
        }

    val isAudioEnableObservable: Observable<Boolean>
        get() = audioEnableSubject.distinctUntilChanged()

    var isSpeakerEnable: Boolean
        get() = speakerEnableSubject.value!!
        set(speakerEnable) {
            speakerEnableSubject.onNext(speakerEnable)
        }

    val isSpeakerEnableObservable: Observable<Boolean>
        get() = speakerEnableSubject.distinctUntilChanged()

    var isVideoEnable: Boolean
        get() = videoEnableSubject.value!!
        set(videoEnable) {
            videoEnableSubject.onNext(videoEnable)
        }

    val isVideoEnableObservable: Observable<Boolean>
        get() = videoEnableSubject.distinctUntilChanged()

    var isHandsUp: Boolean
        get() = isHandsUpSubject.value!!
        set(handsUp) {
            isHandsUpSubject.onNext(handsUp)
        }

    val isHandsUpObservable: Observable<Boolean>
        get() = isHandsUpSubject.distinctUntilChanged()

    val userStatisticsObservable: Observable<StatisticsInfo.UserStatistics>
        get() = userStaticsSubject

    val volumeObservable: Observable<Double>
        get() = volumeSubject.distinctUntilChanged()
    val realVolumeObservable: Observable<Double>
        get() = realVolumeSubject.distinctUntilChanged()
    var networkLevel: Int
        get() = networkSignalLevelSubject.value!!
        set(value) {
            networkSignalLevelSubject.onNext(value)
        }

    val networkSignalLevelObservable: Observable<Int>
        get() = networkSignalLevelSubject.distinctUntilChanged()


    var remoteVideoFirstFrameArray: BooleanArray
        get() = remoteVideoFirstFrameArraySubject.value!!
        set(value) {
            remoteVideoFirstFrameArraySubject.onNext(value)
        }

    val remoteVideoFirstFrameArrayObservable: Observable<BooleanArray>
        get() = remoteVideoFirstFrameArraySubject


    var remoteVideoFrameSizeOK: Boolean
        get() = remoteVideoFrameSizeAvailable.value!!
        set(value) {
            remoteVideoFrameSizeAvailable.onNext(value)
        }

    val remoteVideoFrameSizeOKObservable: Observable<Boolean>
        get() = remoteVideoFrameSizeAvailable.distinctUntilChanged()

    var name: String
        get() = nameSubject.value!!
        set(name) {
            nameSubject.onNext(name)
        }

    /**
     * An index outside 0 to 3 is ignored without notice. The array is changed in place and the
     * same instance is pushed again. The raw observable delivers it, whereas distinctUntilChanged
     * would drop it because the reference is unchanged.
     */
    fun setRemoteVideoFirstFrameRendered(index: Int, enable: Boolean) {

        if (index in 0 until MAX_FIRST_FRAME) {
            remoteVideoFirstFrameArray[index] = enable
            remoteVideoFirstFrameArraySubject.onNext(remoteVideoFirstFrameArray)
        }
    }

    var userStatics: StatisticsInfo.UserStatistics
        get() = userStaticsSubject.value!!
        set(userStatistics) {
            userStaticsSubject.onNext(userStatistics)
        }

    /**
     * Updates the role field and roleSubject but not roleType, which keeps whatever was set
     * through it or the initial role.type.
     */
    fun setRoleInfo(role: IMeetingEngine.RoleInfo) {
        AppLogger.infoWithTag("MeetingMember", "setRoleInfo = " + role)
        this.role = role
        roleSubject.onNext(role)
    }

    /**
     * Keeps the public isMainVenue field and the observable in step, unlike the mMainVenue setter.
     */
    fun setIsMainVenue(isMainVenue: Boolean) {
        this.isMainVenue = isMainVenue
        isMainVenueSubject.onNext(isMainVenue)
    }

    // a single stream only counts when its type is not 0
    fun isMultiVideo() =
        streamInfo.size > 1 || (streamInfo.size == 1 && streamInfo[0] != 0)


    override fun toString(): String {
        return "name = $name. uid = $uid, audioEnable = $isAudioEnable, speakerEnable= $isSpeakerEnable videoEnable = $isVideoEnable, " +
                "isSelf = $isSelf, role = $role"
    }

    /**
     * Identity rests on uid alone, so two instances with different state for the same uid are
     * equal. hashCode uses uid as well to stay consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is MeetingMember) {
            other === this || other.uid == uid
        } else false
    }

    override fun hashCode(): Int {
        return uid.hashCode()
    }

    companion object {
        /**
         * The threshold for micVolume. Values on volumeObservable are offsets from it, not raw
         * levels.
         */
        const val MIN_AUDIO = 1638.3500000000001
        private const val TAG = "MeetingMember"
        /**
         * Sets both the first-frame array length and the upper bound checked in
         * setRemoteVideoFirstFrameRendered.
         */
        private const val MAX_FIRST_FRAME = 4
    }
    /**
     * Starts from the same videoEnable argument as videoEnableSubject and backs localVideoEnable
     * and localVideoEnableObservable.
     */
    private val mLocalVideoEnableSubject = BehaviorSubject.createDefault(videoEnable)
}
