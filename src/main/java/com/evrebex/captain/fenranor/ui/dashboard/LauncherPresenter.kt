/*
 * Drives the launcher screen from two app-info streams and adds getters and service shortcuts. On
 * bind, it marks the dashboard as shown and records when login started. It then subscribes on the
 * main thread to the UI-type stream, which picks the view to show, and to the login-state stream,
 * which navigates home or assigns a new UI type. The delay and domain getters read values from
 * temp persistence only when the backdoor flag is on, and fixed defaults otherwise. The remaining
 * methods forward to the login, config, log export and route detection services. Unbinding clears
 * the current alert.
 */
package com.evrebex.captain.fenranor.ui.dashboard

import android.content.Context

import com.evrebex.captain.fenranor.model.app.AlertInfo
import com.evrebex.captain.fenranor.model.app.AppInfo
import com.evrebex.captain.fenranor.model.app.BackdoorEnable
import com.evrebex.captain.fenranor.model.app.LauncherUiType
import com.evrebex.captain.fenranor.model.app.LoginStateType
import com.evrebex.captain.fenranor.model.config.ConfigModel
import com.evrebex.captain.fenranor.model.config.ServerConfig
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo
import com.evrebex.captain.fenranor.model.logupload.LogUploadInfo
import com.evrebex.captain.fenranor.model.netinfo.IsNetworkAvailable
import com.evrebex.captain.fenranor.model.netinfo.NetInfo
import com.evrebex.captain.fenranor.model.ota.OTAInfo
import com.evrebex.captain.fenranor.service.app.login.ILoginService
import com.evrebex.captain.fenranor.service.app.maxmeconfig.IAppConfigService
import com.evrebex.captain.fenranor.service.app.network.INetRouteDetectService
import com.evrebex.captain.fenranor.service.app.ota.IOTAService
import com.evrebex.captain.fenranor.service.app.udisk.IExportLogService
import com.evrebex.captain.fenranor.service.persistent.TempPersistent
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.synevel.logger.AppLogger

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Target time to keep the launcher on screen; at zero, the delay passed to goToHome is the
 * negative of the elapsed login time.
 */
private const val SHOW_LAUNCHER_TIME = 0L

class LauncherPresenter constructor(
        private val mContext: Context,
        internal val mAppInfo: AppInfo,
        internal val mLogUploadInfo: LogUploadInfo,
        @BackdoorEnable private val mBackdoorEnable: Boolean,
        @ServerConfig private val mConfig: ConfigModel,
        private val mConfigService: IAppConfigService,
        internal val mNetInfo: NetInfo,
        @IsNetworkAvailable private val mNetworkAvailableObservable: Observable<Boolean>,
        private val mOTAInfo: com.evrebex.captain.fenranor.model.ota.OTAInfo,
        internal val mOTAServiceImp: IOTAService,
        private val mLoginService: ILoginService,
        private val mDeviceInfo: DeviceInfo,
        private val mTempPersistent: TempPersistent,
        private val mExportLogServiceImp: IExportLogService,
        private val mNetRouteDetectService: INetRouteDetectService,
        private val mAlertInfo: AlertInfo) : ReactivePresenter<ILauncherView>() {

    /**
     * Written in onBind and read on login success, so the elapsed time is measured from the most
     * recent bind.
     */
    private var startLoginTime: Long = 0

    override fun onBind(view: ILauncherView) {
        mAppInfo.hasShowDashboard = true
        startLoginTime = System.currentTimeMillis()
        AppLogger.verboseWithTag(TAG, "onBind mLauncherFragmentUIType: ${mAppInfo.mLauncherFragmentUIType}, deviceLoginState:${mAppInfo.deviceLoginState}, mOTAInfo.serverVersionInvalid:${mOTAInfo.serverVersionInvalid}")
        // The version-invalid branch below does nothing, so this check at bind is the only
        // handling, and it needs both the login state and the OTA flag to match.
        if (mAppInfo.deviceLoginState == LoginStateType.VersionInvalidState && mOTAInfo.serverVersionInvalid) {
            //重新设置一次，再次触发版本非法的状态通知
            mOTAInfo.serverVersionInvalid = false
            mOTAInfo.serverVersionInvalid = true
        }
        // Observed on the main thread because every branch calls methods on the view.
        addBinder(mAppInfo.launcherFragmentUITypeObservable.observeOn(AndroidSchedulers.mainThread()), { uiType ->
            AppLogger.infoWithTag(TAG, "launcherFragmentUITypeObservable uiType:$uiType")
            when (uiType) {
                LauncherUiType.Updating -> {
                    view.showUpdatingApkView()
                }

                LauncherUiType.NetworkErrorUI -> {
                    // With a connection, the retry view shows the stored login API error code, or
                    // 0 when none is stored; without a connection, the plain network error view is
                    // shown.
                    if (mNetInfo.isNetworkAvailable) {
                        view.showRetryConnectView(mAppInfo.loggingInApiError?.code ?: 0)
                    } else {
                        view.showNetErrorView()
                    }
                    // Besides the view change, a failure flags the app info, clears the launching
                    // intent's data, runs an update check with false and uploads recently modified
                    // logs tagged loginFailed.
                    mAppInfo.isLoginFail = true
                    clearIntentData(view)
                    mOTAServiceImp.checkUpdate(false)

                    mLogUploadInfo.uploadLastModifiedLogs("loginFailed")
                }

                else -> {
                    // Any other UI type clears the failure flag and shows the loading view.
                    mAppInfo.isLoginFail = false
                    view.showLoading()
                }
            }

        })


        addBinder(mAppInfo.deviceLoginStateObservable.observeOn(AndroidSchedulers.mainThread()), { loginState ->
            AppLogger.infoWithTag(TAG, "deviceLoginStateObservable loginState: $loginState")
            when (loginState) {
                LoginStateType.LoginSuccessState -> {
                    // Example: login finishing 1500 ms after bind gives goToHome(0 - 1500), a
                    // delay of -1500.
                    val delayTime = System.currentTimeMillis() - startLoginTime
                    view.goToHome(SHOW_LAUNCHER_TIME - delayTime)
                }
                LoginStateType.CommonErrorState -> {
                    // A common error is mapped onto NetworkErrorUI, the same type the UI-type
                    // binder above treats as a login failure.
                    mAppInfo.mLauncherFragmentUIType = LauncherUiType.NetworkErrorUI
                    mOTAServiceImp.checkIsShowSpaceFullTip()
                }

                LoginStateType.VersionInvalidState -> {
                    // 在bind时进行处理
                }

                else -> {
                    //显示默认的加载界面
                    mAppInfo.mLauncherFragmentUIType = LauncherUiType.LoadingWithLogo
                }
            }
        })
    }

    val currentDomain: String
        get() {
            // Without the backdoor, the fixed production config name is always used. With it, the
            // name stored in temp persistence is used. first throws NoSuchElementException when no
            // server carries that name.
            val configName = if (mBackdoorEnable) mTempPersistent.vcsConfigName else "生产环境"
            return mConfig.servers.first { it.name == configName }.url
        }

    /**
     * This getter and the two below return the persisted value only when the backdoor is enabled,
     * and otherwise the fixed defaults 60, 30 and 300.
     */
    val homePreviewCloseDelayTime: Long
        get() = if (mBackdoorEnable) mTempPersistent.homeLocalPreviewCloseDelayTime else 60

    val currentOTADelayTime: Int
        get() = if (mBackdoorEnable) mTempPersistent.otaCheckDelayTime else 30

    val installDelayTime: Int
        get() = if (mBackdoorEnable) mTempPersistent.silentlyInstallDelayTime else 300

    fun changeVCSConfig(config: Array<String>) {
        mConfigService.changeVCSConfig(config)
    }

    /**
     * Any alert still held in the alert info is cleared when the view detaches.
     */
    override fun onUnbind(view: ILauncherView) {
        mAlertInfo.clearAlert()
    }

    fun retryLogin() {
        mLoginService.loginApp()
    }

    fun clearIntentData(view: ILauncherView) {
        // Only a LauncherFragment view is touched; if it has no activity or intent, nothing is
        // cleared.
        if (view is LauncherFragment) {
            view.activity?.intent?.setData(null)
        }
    }

    fun exportLogToUDisk() {
        mExportLogServiceImp.exportLogToUDisk()
    }


    fun detectNetRoute() {
        // The route detection service shows its own dialog; this presenter does not handle its
        // result.
        mNetRouteDetectService.showNetworkDetectDialog()
    }

    companion object {
        private val TAG = "LauncherPresenter"
    }
}
