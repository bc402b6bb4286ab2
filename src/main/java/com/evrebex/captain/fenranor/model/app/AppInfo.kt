/*
 * Holds app-wide runtime state: fixed constructor values, plain mutable fields tracking a login
 * attempt, and several values kept in BehaviorSubjects. Each subject-backed value has a
 * synchronous getter that reads the subject's current value, a setter that calls onNext, and an
 * Observable filtered by distinctUntilChanged. Every subject starts with a default, so reads work
 * before any set, and new subscribers get the latest value immediately.
 */
package com.evrebex.captain.fenranor.model.app

import com.evrebex.captain.fenranor.lib.ApiError
import com.evrebex.captain.fenranor.model.config.LoggingInServerInfo
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class AppInfo(
    @get:AppVersion val appVersion: String,
    @get:BackdoorEnable val isBackdoorEnable: Boolean,
    @get:IsDebug val isDebug: Boolean
) {

    /**
     * 表明是外部 app 唤起的投屏
     */
    @get:IsExternalOpenApp
    var isExternalOpenApp: Boolean = false
        set

    @get:SDKVersion
    var sdkVersion: String = ""
        set
    /**
     * Every subject is created with a default and only accepts non-null values, so the value!!
     * reads below cannot fail.
     */
    private val m510ShareScreenVersion = BehaviorSubject.createDefault("")
    private val mServerVersion = BehaviorSubject.createDefault("")
    private val mDeviceLoginStatusSubject = BehaviorSubject.createDefault<LoginStateType>(LoginStateType.None)
    private val mDeviceVerifyStatusSubject = BehaviorSubject.createDefault<LoginStateType>(LoginStateType.None)
    private val mLauncherFragmentUITypeSubject = BehaviorSubject.createDefault<LauncherUiType>(LauncherUiType.LoadingWithLogo)
    private val mHasFloatWindowPermissionSubject = BehaviorSubject.createDefault(false)
    /**
     * 存储登录中服务器地址，当Server地址使用阿里云域名时则存储解析出来的终点IP
     */
    var loggingInServerUrl = ""
        set
    var aliDnsIp = ""
        set

    var loggingInServerInfo : LoggingInServerInfo ?= null
        get
        set

    var loggingInApiError : ApiError?= null
        set

    /**
     * 表示登录失败中-重试状态
     */
    var isLoginFail = false
        set

    /**
     * Like the other login-progress fields above, this is a plain property: changing it notifies
     * no observer, so readers see it only when they read it.
     */
    var loggingInRetryCount : Int = 0
        set

    var loggingInStartTime : Long = 0
        set
    /**
     * 是否显示过首页视图
     */
    var hasShowDashboard = false

    @get:HasFloatWindowPermission
    var hasFloatWindowPermission: Boolean
        get() {
            return mHasFloatWindowPermissionSubject.value!!
        }
        set(value) = mHasFloatWindowPermissionSubject.onNext(value)

    /**
     * A subscriber first receives the current value, then only changes, so setting true twice in a
     * row emits once.
     */
    @get:HasFloatWindowPermission
    val hasFloatWindowPermissionObservable: Observable<Boolean>
        get() = mHasFloatWindowPermissionSubject.distinctUntilChanged()

    /**
     * Starts as None, and each set is visible at once through both this getter and
     * deviceLoginStateObservable.
     */
    var deviceLoginState: LoginStateType
        get() = mDeviceLoginStatusSubject.value!!
        set(value) {
            mDeviceLoginStatusSubject.onNext(value)
        }

    val deviceLoginStateObservable: Observable<LoginStateType>
        get() = mDeviceLoginStatusSubject.distinctUntilChanged()

    var deviceVerifyState: LoginStateType
        get() = mDeviceVerifyStatusSubject.value!!
        set(value) {
            mDeviceVerifyStatusSubject.onNext(value)
        }

    val deviceVerifyStateObservable: Observable<LoginStateType>
        get() = mDeviceVerifyStatusSubject.distinctUntilChanged()

    /**
     * Starts as LoadingWithLogo, and observers of launcherFragmentUITypeObservable see each
     * differing value.
     */
    var mLauncherFragmentUIType: LauncherUiType
        get() = mLauncherFragmentUITypeSubject.value!!
        set(value) = mLauncherFragmentUITypeSubject.onNext(value)

    val launcherFragmentUITypeObservable: Observable<LauncherUiType>
        get() = mLauncherFragmentUITypeSubject.distinctUntilChanged()

    /**
     * 调整网络摄像头拍摄位置
     */
    var isAdjustingCamera = false


    /**
     * 网络摄像头调整开关是否启用
     */
    var adjustCameraEnabled = false

    /**
     * Holds an empty string until first set, and getShareScreenVersion returns the latest value
     * pushed here.
     */
    fun setShareScreenVersion(version: String) {
        m510ShareScreenVersion.onNext(version)
    }

    @ShareScreenVersion
    fun getShareScreenVersion(): String {
        return m510ShareScreenVersion.value!!
    }

    @ShareScreenVersion
    fun getShareScreenVersionObservable(): Observable<String> {
        return m510ShareScreenVersion.distinctUntilChanged()
    }


    /**
     * Reads and writes go through mServerVersion, so assigning here also notifies
     * getServerVersionObservable subscribers when the value differs.
     */
    @get:ServerVersion
    var serverVersion: String
        get() = mServerVersion.value!!
        set(version) = mServerVersion.onNext(version)

    @ServerVersion
    fun getServerVersionObservable(): Observable<String> {
        return mServerVersion.distinctUntilChanged()
    }

    /**
     * Returns this same instance rather than a copy.
     */
    internal fun provideSelf(): AppInfo = this

}
