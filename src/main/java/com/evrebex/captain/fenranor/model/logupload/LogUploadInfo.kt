/*
 * Holds log-upload settings and commands as Rx subjects. Settings such as the token and the
 * crash-log flags live in BehaviorSubjects, so each property getter reads the subject's current
 * value and a new subscriber first gets that value. Commands such as uploading recent logs or an
 * audio dump go through PublishSubjects, which only reach observers subscribed at the moment of
 * the call and keep no value. Setting a property and calling a command method both just emit.
 */
package com.evrebex.captain.fenranor.model.logupload

import com.synevel.liblogreporter.cstore.CustomParam

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class LogUploadInfo {

    internal fun provideSelf(): LogUploadInfo = this

    /**
     * Starts at false, so the `!!` in the getter has a value to read while the subject is neither
     * completed nor errored, and this class never ends it.
     */
    private val mInitUploadSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /**
     * 初始化日志上传模块
     */
    val initUploadObservable: Observable<Boolean>
        get() = mInitUploadSubject.distinctUntilChanged()

    var initUpload: Boolean
        get() = mInitUploadSubject.value!!
        set(value) = mInitUploadSubject.onNext(value)

    private val mTokenSubject: BehaviorSubject<String> = BehaviorSubject.createDefault("")

    val tokenObservable: Observable<String>
        get() = mTokenSubject

    var token: String
        get() = mTokenSubject.value!!
        set(value) = mTokenSubject.onNext(value)

    /**
     * Starts with a fresh CustomParam, so subscribers get that default object before any
     * assignment.
     */
    private val mAddCustomParamsSubject: BehaviorSubject<CustomParam> = BehaviorSubject.createDefault(CustomParam())

    /**
     * 上传自定义信息
     */
    val addCustomParamObservable: Observable<CustomParam>
        get() = mAddCustomParamsSubject

    var addCustomParam: CustomParam
        get() = mAddCustomParamsSubject.value!!
        set(value) = mAddCustomParamsSubject.onNext(value)

    private val mUploadCrashLogSubject = BehaviorSubject.createDefault<Boolean>(false)

    val uploadCrashLogObservable: Observable<Boolean>
        get() = mUploadCrashLogSubject

    var uploadCrashLog: Boolean
        get() = mUploadCrashLogSubject.value!!
        set(value) = mUploadCrashLogSubject.onNext(value)

    private val mSaveCrashLogSubject = BehaviorSubject.createDefault<Boolean>(false)

    val saveCrashLogObservable: Observable<Boolean>
        get() = mSaveCrashLogSubject

    var saveCrashLog: Boolean
        get() = mSaveCrashLogSubject.value!!
        set(value) = mSaveCrashLogSubject.onNext(value)

    /**
     * Calls made before anyone subscribes are lost, since a PublishSubject buffers nothing.
     */
    private val mUploadLastModifiedLogsSubject = PublishSubject.create<String>()

    /**
     *  上传最新的日志文件
     */
    val uploadLastModifiedLogsObservable: Observable<String>
        get() = mUploadLastModifiedLogsSubject

    fun uploadLastModifiedLogs(meetingId: String) = mUploadLastModifiedLogsSubject.onNext(meetingId)

    private val mUploadCurrentDateBeforeLogsSubject = PublishSubject.create<Int>()

    /**
     * 上传前n日的日志
     */
    val uploadCurrentDateBeforeLogsObservable: Observable<Int>
        get() = mUploadCurrentDateBeforeLogsSubject

    /**
     * Sends -1 as the day count. No method here sends any other count to this stream.
     */
    fun uploadAllLogs() = mUploadCurrentDateBeforeLogsSubject.onNext(-1)


    private val mUploadAudioDumpSubject = PublishSubject.create<String>()

    /**
     *  上传音频dump文件
     */
    val uploadAudioDumpObservable: Observable<String>
        get() = mUploadAudioDumpSubject

    /**
     * Carries only the meeting id; what is uploaded for it is left to the subscriber.
     */
    fun uploadAudioDump(meetingId: String) = mUploadAudioDumpSubject.onNext(meetingId)

    /**
     * String constants naming upload reasons: feedback, meeting creation failure, login failure,
     * and not being in a meeting.
     */
    companion object {
        /**
         * 反馈
         */
        const val LOG_UPLOAD_VALUE_FEED_BACK = "feedBack"

        /**
         * 创建会议失败
         */
        const val LOG_UPLOAD_VALUE_CREATE_MEETING_FAILED = "createMeetingFailed"

        /**
         * 登录失败
         */
        const val LOG_UPLOAD_VALUE_LOGIN_FAILED = "loginFailed"

        /**
         * 未加入会议失败标识
         */
        const val LOG_UPLOAD_VALUE_NOT_IN_MEETING = "notInMeeting"
    }
}
