/*
 * Manages the device's server choice: it switches among configured servers or moves to a private
 * or public server, and handles app updates that a server switch or version check can force.
 * Switching to a private or public server sets mIsChangingServer, records the pending address and
 * port, and asks the login service to verify the new server. A version mismatch then arrives
 * through the OTA observable and leads to an APK download, an MD5 check and either a SUCCESS
 * result or a forced-update alert. Confirming the alert saves the new server settings and installs
 * the APK, and resetState undoes any pending change. The class also keeps a short history of
 * custom meeting join names in TempPersistent.
 */
package com.evrebex.captain.fenranor.service.app.maxmeconfig

import android.app.Activity
import android.content.Context
import com.evrebex.captain.fenranor.BuildConfig
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine
import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine
import com.evrebex.captain.fenranor.model.app.AlertInfo
import com.evrebex.captain.fenranor.model.app.AppInfo
import com.evrebex.captain.fenranor.model.app.BackdoorEnable
import com.evrebex.captain.fenranor.model.app.LauncherUiType
import com.evrebex.captain.fenranor.model.app.LoginStateType
import com.evrebex.captain.fenranor.model.config.AuthItem
import com.evrebex.captain.fenranor.model.config.ConfigModel
import com.evrebex.captain.fenranor.model.config.LoggingInServerInfo
import com.evrebex.captain.fenranor.model.config.ServerConfig
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo
import com.evrebex.captain.fenranor.model.deviceinfo.JoinMeetingName
import com.evrebex.captain.fenranor.model.media.mediaconfig.MediaConfig
import com.evrebex.captain.fenranor.model.ota.OTAInfo
import com.evrebex.captain.fenranor.model.server.ServerConfigResult
import com.evrebex.captain.fenranor.model.server.ServerInfo
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.service.app.login.ILoginService
import com.evrebex.captain.fenranor.service.persistent.TempPersistent
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast
import com.evrebex.captain.fenranor.ui.widgets.windows.alert.AlertConfig
import com.evrebex.captain.fenranor.utils.DeviceHelper
import com.evrebex.captain.fenranor.utils.InstallUtil
import com.evrebex.captain.fenranor.utils.Md5Util
import com.evrebex.captain.fenranor.utils.ToastUtil
import com.evrebex.captain.fenranor.utils.exitKillApp
import com.evrebex.captain.fenranor.utils.putGlobalNtpServerString
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.exception.FileDownloadOutOfSpaceException
import com.synevel.logger.AppLogger
import javax.inject.Provider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.regex.Pattern
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * 修改服务的一些配置，如私有化服务器地址和端口等
 */
class AppConfigServiceImp constructor(
        serviceThread: ScheduledExecutorService,
        workerThread: ScheduledExecutorService,
        private val mContext: Context,
        private val mActivityContext: Provider<WeakReference<Activity>>,
        @ServerConfig
        private val mConfig: ConfigModel,
        @BackdoorEnable
        private val mBackdoorEnable: Boolean,
        private val mInfo: ServerInfo,
        private val mMediaConfig: MediaConfig,
        private val mMediaEngine: IMediaEngine,
        private val mMeetingEngine: IMeetingEngine,
        private val mDeviceInfo: DeviceInfo,
        private val mTempPersistent: TempPersistent,
        private val mOTAInfo: OTAInfo,
        private val mAlertInfo: AlertInfo,
        private val mLoginService: ILoginService,
        private val mAppInfo: AppInfo

        ): ReactiveService(serviceThread, workerThread), IAppConfigService {

    companion object {
        private const val TAG = "AppConfigServiceImp"
        /**
         * The backslash escapes the dollar sign, so this is the literal text ${HOST} in download
         * URLs and not a string template.
         */
        private const val APIS_URL_PLACEHOLDER = "\${HOST}"

        /** 最大名称条数 */
        const val MAX_NAME_SIZE = 5

        /** 等待保存数据*/
        const val WAIT_SAVE_DATA_TIME: Long = 200
    }

    /** 是否改变服务器 */
    @Volatile
    private var mIsChangingServer = false

    /** 私有化服务器地址 */
    @Volatile
    private var mPrivatizationAddress: String = ""

    /** 私有化服务器端口 */
    @Volatile
    private var mPrivatizationPort: String = ""

    /** Debug模式下 打印当前焦点View的定时任务 */
    private var mPrintFocusedViewIdDisposable: Disposable? = null

    /** 是否注册公司了 */
    var mIsCompanyRegisted = false

    /** 公司名称 */
    var mCompanyName = ""

    override fun priority(): Int = 1500

    override fun changeVCSConfig(config: Array<String>) {
        // Indexes 0 and 1 must be present; a shorter array throws ArrayIndexOutOfBoundsException
        // before anything is changed.
        val configName = config[0]
        val serverName = config[1]
        AppLogger.infoWithTag(TAG, "change config name: $configName, server name: $serverName")
        // Throws NoSuchElementException when no configured server has this name, so configName
        // must match a ConfigModel entry.
        val configItem = mConfig.servers.first { it.name == configName }

        val privatizationIp = mTempPersistent.privatizationAddress
        val privatizationPort = mTempPersistent.privatizationPort
        val privatizationUrl = if (privatizationPort.isNotEmpty()) "$privatizationIp:$privatizationPort" else privatizationIp

        if (mInfo.isPrivatization) {
            mInfo.rscUrl = privatizationUrl + configItem.service.mc.namespace
        } else {
            // In both branches the MC namespace is appended directly to a base URL, so the
            // namespace must bring its own leading separator.
            mInfo.rscUrl = configItem.url + configItem.service.mc.namespace
        }
        mInfo.name = serverName
        // Metrics is always built from the config item's own URL, even on a private server, and
        // becomes an empty string when the item has no metrics service.
        mInfo.metrics = configItem.service.metrics?.run { configItem.url + namespace } ?: ""

        // OTA检测的时间默认为30，可以通过config[2]进行配置
        var otaCheckDelayTime = 30
        if (config.size >= 3) {
            // Optional values are read by position, so config[4] cannot be set without config[2]
            // and config[3]. toInt and toLong throw NumberFormatException on non-numeric text.
            otaCheckDelayTime = config[2].toInt()
        }
        // 静默安装时间默认为300，可以通过config[3]进行配置
        var silentlyInstallDelayTime = 300
        if (config.size >= 4) {
            silentlyInstallDelayTime = config[3].toInt()
        }
        // 自动预览时长默认为60，可以通过config[4]进行配置
        var homeLocalPreviewCloseDelayTime = 60L
        if (config.size >= 5) {
            homeLocalPreviewCloseDelayTime = config[4].toLong()
        }
        AppLogger.infoWithTag(TAG, "change ota check time  = $otaCheckDelayTime ")
        AppLogger.infoWithTag(TAG, "change silently install time  = $silentlyInstallDelayTime ")
        AppLogger.infoWithTag(TAG, "change preview delay time  = $homeLocalPreviewCloseDelayTime ")
        // All settings are written on the worker thread before the process is killed and
        // restarted; nothing in memory is changed beyond mInfo, since the restart reloads from
        // TempPersistent.
        runOnWorkerThread {
            mTempPersistent.homeLocalPreviewCloseDelayTime = homeLocalPreviewCloseDelayTime
            mTempPersistent.otaCheckDelayTime = otaCheckDelayTime
            mTempPersistent.silentlyInstallDelayTime = silentlyInstallDelayTime
            mTempPersistent.vcsConfigName = configName
            mTempPersistent.vcsServerName = serverName
            // 防止写配置未完成，先延迟后退出进程
            Thread.sleep(WAIT_SAVE_DATA_TIME)
            mContext.exitKillApp(isReboot = true, isStartHome = true, delay = WAIT_SAVE_DATA_TIME)
        }
    }

    override fun changePrivatizationConfig(address: String, port: String) {
        AppLogger.infoWithTag(TAG, "changePrivatizationConfig address = $address, port = $port, mIsChangingServer = $mIsChangingServer")
        runOnServiceThread {
            // Only one server change runs at a time; while the flag is set, further calls are
            // ignored until resetState or onPaused clears it.
            if (!mIsChangingServer) {
                var privatizationUrl = address
                var canRequest = true
                if (privatizationUrl.isUrlWithProtocol()) {
                    if (!privatizationUrl.startsWith("http://") && !privatizationUrl.startsWith("https://")) {
                        ToastUtil.showError(mContext, mContext.getString(R.string.tip_server_or_port_error))
                        canRequest = false
                    }
                } else {
                    privatizationUrl = "http://$privatizationUrl"
                }
                AppLogger.infoWithTag(TAG, "change privatization config privatizationUrl: $privatizationUrl port: $port")
                // Address and port are stored even when the scheme was rejected; the flag stays
                // false then, so the next call can still proceed.
                mPrivatizationAddress = privatizationUrl
                mPrivatizationPort = port
                if (canRequest) {
                    mIsChangingServer = true
                    // Publishing PROCESS lets observers of serverConfigResult show progress until
                    // verification or the download sets a later state.
                    mInfo.serverConfigResult = ServerConfigResult(ServerConfigResult.State.PROCESS)

                    // The auth namespace comes from the backdoor-selected config when it is
                    // enabled, otherwise from the fixed config name; the auth item must be
                    // non-null here.
                    val configName = if (mBackdoorEnable) mTempPersistent.vcsConfigName else "生产环境"
                    val configItem = mConfig.servers.first { it.name == configName }

                    val auth  = configItem.service.auth

                    checkServerUrl(true, privatizationUrl, port, auth!!)
                }
            }
        }
    }

    override fun changePublicConfig() {
        AppLogger.infoWithTag(TAG, "changePublicConfig mIsChangingServer = $mIsChangingServer")
        runOnServiceThread {
            if (!mIsChangingServer) {
                mIsChangingServer = true
                mInfo.serverConfigResult = ServerConfigResult(ServerConfigResult.State.PROCESS)

                val configName = if (mBackdoorEnable) mTempPersistent.vcsConfigName else "生产环境"
                val configItem = mConfig.servers.first { it.name == configName }
                // No port is passed, so the config item's URL is verified as it stands with
                // isPrivatization false.
                checkServerUrl(false, configItem.url, auth = configItem.service.auth!!)
            }


        }
    }

    override fun onResumed() {
        runOnServiceThread {
            // Engine setup and subscriptions run on the service thread, not on the caller's
            // thread.
            onResumedInBackground()
        }
    }

    private fun onResumedInBackground() {
        initMeetingEngine()
        // Only true emissions pass the filter, so clearing serverVersionInvalid to false never
        // triggers a download.
        addBinder(mOTAInfo.serverVersionInvalidObservable.filter { it }) {
            // 版本不兼容时，监控到服务器下发的新版apk，在提示时显示
            mOTAInfo.apiError?.let { apiError ->
                AppLogger.infoWithTag(TAG, "serverVersionInvalidObservable apiError: $apiError")
                // upgradeURLV2 wins whenever it is non-empty; otherwise upgradeURL is used, and a
                // missing detail yields null, which downloadApk treats as an empty URL.
                val origin = if (apiError.detail?.upgradeURLV2.isNullOrEmpty()) apiError.detail?.upgradeURL else apiError.detail?.upgradeURLV2
                val realDownloadUrl = getRealDownloadUrl(origin)
                AppLogger.infoWithTag(TAG, "serverVersionInvalidObservable realDownloadUrl: $realDownloadUrl")
                // The download is always marked as forced, and the server's MD5 must match the
                // file for the update to go on.
                downloadApk(realDownloadUrl, apiError.detail?.MD5, true)
            }
        }
    }

    /**
     * 初始化会议和媒体接口
     */
    private fun initMeetingEngine() {
        // The meeting engine is given mInfo's current URLs before either engine is initialised, so
        // changeVCSConfig values reach it only after the restart.
        mMeetingEngine.init(mInfo.rscUrl, mInfo.metrics)
        mMeetingEngine.initEngine()
        mMediaEngine.initEngine()
        //获取前置摄像头的Id
        val focusFrontCameraIndex = DeviceHelper.getFocusFrontCameraIndex()
        AppLogger.infoWithTag(TAG, "get focusCameraIndex: $focusFrontCameraIndex")
        // When the helper returns -1 the camera the media engine already uses is kept, and it is
        // recorded only if its index is non-negative.
        if (focusFrontCameraIndex == -1) {
               //使用当前配置的摄像头
                mMediaEngine.getUsingCameraInfo { info ->
                    AppLogger.infoWithTag(TAG, "getCurrentUsingCamera index: ${info.index} type: ${info.type}")
                    if (info.index >= 0) {
                        mMediaConfig.setCameraSelected(info.index)
                    }
                }
         }else {
            //优先使用前置摄像头
            mMediaEngine.selectCamera(focusFrontCameraIndex) {
                AppLogger.infoWithTag(TAG, "select camera index: $focusFrontCameraIndex result: ${it.code} msg: ${it.msg}")
                // MediaConfig is updated only when selection reports code 0, so a failed selection
                // leaves the stored camera unchanged.
                if (it.code == 0) {
                    mMediaConfig.setCameraSelected(focusFrontCameraIndex)
                }
            }
        }
        // 设备验证失败的广播通知，来重置状态
        addBinder(mAppInfo.deviceVerifyStateObservable
                                .observeOn(AndroidSchedulers.mainThread()), ){
            verifyState ->
            AppLogger.infoWithTag(TAG, "loginStateTypeObservable verifyState: $verifyState, mIsChangingServer: $mIsChangingServer")
            // A CommonErrorState outside a server change is ignored; during one, resetState drops
            // the pending address so the old server stays in use.
            if (verifyState == LoginStateType.CommonErrorState && mIsChangingServer) {
                // 修改服务器地址时，若设备验证失败，直接退回原始状态
                resetState()
            }
        }
    }

    override fun onPaused(exitCode: Int) {
        // Clearing the flag here means a change in progress is abandoned when paused, and a
        // download finishing later takes the non-changing branch.
        mIsChangingServer = false
        AppLogger.verboseWithTag(TAG, "onPaused mIsChangingServer： $mIsChangingServer")
        mMeetingEngine.deInitEngine()
        mMediaEngine.deInitEngine()
        // Disposing the debug timer keeps it from touching a stale activity after pause.
        mPrintFocusedViewIdDisposable?.dispose()
        mPrintFocusedViewIdDisposable = null
    }

    /**
     * 获取RealUrl
     * @return 从OTA获取到的RealUrl
     */

    private fun getRealDownloadUrl(url: String? = ""): String {
        AppLogger.infoWithTag(TAG, "getRealDownloadUrl origin url: $url")
        if (url.isNullOrEmpty()) {
            return ""
        }
        // The domain is chosen in order: the pending address from a server change, then the saved
        // private address when mInfo is private, then mInfo's current domain.
        val domain = if (mPrivatizationAddress.isNotEmpty()) {
            //当前设置的私有化地址
            if (mPrivatizationPort.isNotEmpty()) "$mPrivatizationAddress:$mPrivatizationPort" else mPrivatizationAddress
        } else if (mInfo.isPrivatization) {
            //存储的私有化地址
            if (mTempPersistent.privatizationPort.isNotEmpty()) "${mTempPersistent.privatizationAddress}:${mTempPersistent.privatizationPort}" else mTempPersistent.privatizationAddress
        } else {
            mInfo.getCurrentDomain()
        }
        return url.replace(APIS_URL_PLACEHOLDER, domain, true)
    }

    /**
     * 检查服务器url是否能访问
     */
    private fun checkServerUrl(isPrivatization: Boolean, url: String, port: String = "", auth: AuthItem) {
        AppLogger.verboseWithTag(TAG, "checkServerUrl isPrivatization = $isPrivatization, url = $url auth: $auth")
        // The port is appended only when non-empty, matching how the domain is built in
        // getRealDownloadUrl.
        val realUrl = if (port.isNotEmpty()) "$url:$port" else url
        // The flag is cleared before verification, so a new true value from the check fires the
        // filtered observable in onResumedInBackground again.
        mOTAInfo.serverVersionInvalid = false
        val loggingInServerInfo = LoggingInServerInfo(isPrivatization, realUrl, auth.namespace)
        mLoginService.verifyNewServerUrl(loggingInServerInfo)
    }

    override fun resetState(needResetConfigResult: Boolean) {
        AppLogger.infoWithTag(TAG, "resetState")
        mIsChangingServer = false
        // The config result is reset to IDLE only on request; otherwise observers keep the last
        // published state, such as PROCESS.
        if (needResetConfigResult) {
            mInfo.serverConfigResult = ServerConfigResult(ServerConfigResult.State.IDLE)
        }
        // Clearing the pending address makes getRealDownloadUrl and saveNtpServerString fall back
        // to the saved private address.
        mPrivatizationAddress = ""
        mPrivatizationPort = ""
        mOTAInfo.serverVersionInvalid = false
    }

    override fun isChangingServer(): Boolean = mIsChangingServer

    private fun downloadApk(downloadUrl: String?, md5: String?, isForceUpdate: Boolean) {
        AppLogger.infoWithTag(TAG, "downloadApk downloadUrl: $downloadUrl md5: $md5 isForceUpdate：$isForceUpdate")
        // An empty URL ends the change at once with a connection-failure toast instead of starting
        // a download.
        if (downloadUrl.isNullOrEmpty()) {
            ToastUtil.showError(mContext, mContext.getString(R.string.tip_connect_server_fail))
            resetState()
            return
        }
        FileDownloader.setup(mContext)
        val path = mContext.filesDir.absolutePath
        AppLogger.infoWithTag(TAG, "download path = $path")
        // The path is used as a directory, so the file name comes from the download, and forced
        // re-download replaces any earlier file of the same name.
        FileDownloader.getImpl().create(downloadUrl)
                .setPath(path, true)
                .setForceReDownload(true)
                .setCallbackProgressMinInterval(5000)
                .setListener(object : FileDownloadListener() {
                    override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                        AppLogger.debugWithTag(TAG, "download pending")
                    }

                    override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                        AppLogger.verboseWithTag(TAG, "download progress $soFarBytes / $totalBytes")
                    }

                    override fun completed(task: BaseDownloadTask?) {
                        AppLogger.infoWithTag(TAG, "download completed")
                        // The MD5 of the whole file is computed on the worker thread, off the
                        // downloader's callback thread.
                        runOnWorkerThread {
                            if (task == null) {
                                AppLogger.infoWithTag(TAG, "download task is null")
                                ToastUtil.showError(mContext, mContext.getString(R.string.tip_connect_server_fail))
                                mAppInfo.mLauncherFragmentUIType = LauncherUiType.NetworkErrorUI
                                resetState()
                                return@runOnWorkerThread
                            }
                            val targetFilePath = task.targetFilePath
                            val targetFile = File(targetFilePath)
                            val downloadFileMD5 = Md5Util.getFileMd5(targetFile)
                            // The update proceeds only when both hashes are present and equal; a
                            // missing server MD5 is handled like a mismatch.
                            if (!md5.isNullOrEmpty() && !downloadFileMD5.isNullOrEmpty() && downloadFileMD5 == md5) {
                                AppLogger.infoWithTag(TAG, "isCheckingServer = $mIsChangingServer isPrivatization = ${mInfo.isPrivatization}")
                                // During a server change the verified path is handed to observers
                                // through a SUCCESS result; otherwise the forced-update alert is
                                // shown directly.
                                if (mIsChangingServer) {
                                    mInfo.serverConfigResult = ServerConfigResult(ServerConfigResult.State.SUCCESS, isForceUpdate, task.targetFilePath)
                                } else {

                                    showVersionInvalidForceUpdate(task.targetFilePath, mInfo.isPrivatization)

                                    // 提示存储空间不足
                                    if (InstallUtil.checkStorageSpaceFull()) {
                                        mContext.run { CustomToast.showWithIcon(this, getString(R.string.toast_storage_space_full)) }
                                    }
                                }
                            } else {
                                AppLogger.infoWithTag(TAG, "download file md5 error, md5 = $downloadFileMD5")
                                // A file that fails the check is deleted, so it cannot be
                                // installed later.
                                if (targetFile.isFile && targetFile.exists()) {
                                    val isDelete = targetFile.delete()
                                    AppLogger.infoWithTag(TAG, "delete download apk result = $isDelete")
                                }
                                ToastUtil.showError(mContext, mContext.getString(R.string.tip_server_config_fail))
                                // 显示网络错误界面
                                mAppInfo.mLauncherFragmentUIType = LauncherUiType.NetworkErrorUI
                                // Here the config result is set back to IDLE as well, unlike the
                                // error paths that call resetState without arguments.
                                resetState(true)
                            }
                        }
                    }

                    override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                        AppLogger.infoWithTag(TAG, "download paused")
                    }

                    override fun error(task: BaseDownloadTask?, e: Throwable?) {
                        AppLogger.errorWithTag(TAG, "download error + $e")
                        // Only a full disk gets its own message; every other download failure
                        // shows the connection-failure toast.
                        if (e is FileDownloadOutOfSpaceException) {
                            ToastUtil.showError(mContext, mContext.getString(R.string.tip_out_of_space_download_fail))
                        } else {
                            ToastUtil.showError(mContext, mContext.getString(R.string.tip_connect_server_fail))
                        }
                        // Every download error leaves the launcher on the network-error screen and
                        // drops any pending server change.
                        mAppInfo.mLauncherFragmentUIType = LauncherUiType.NetworkErrorUI
                        resetState()
                    }

                    override fun warn(task: BaseDownloadTask?) {
                    }
                })
                .start()
    }

    /** 保存公司配置 */
    fun saveCompanyConfig(isCompanyRegister: Boolean = false, companyName: String = "") {
        // 注册了公司
        mTempPersistent.deviceRegister = isCompanyRegister

        // 保存公司名称
        mTempPersistent.companyName = companyName
    }

    private fun installApk(apkPath: String) {
        // INSTALLING is published before the worker thread starts, so observers see it at once.
        mInfo.serverConfigResult = ServerConfigResult(ServerConfigResult.State.INSTALLING)
        runOnWorkerThread {
            // The lambda writes mInfo's private flag and the in-memory company values back to
            // storage, resets the change and shows the update-failure toast. The activity
            // reference may already be cleared and yield null.
            InstallUtil.installApp(mContext, mActivityContext.get().get(), apkPath, true) {
                mTempPersistent.isPrivatization = mInfo.isPrivatization
                saveCompanyConfig(mIsCompanyRegisted, mCompanyName)
                resetState()
                ToastUtil.showError(mContext, mContext.getString(R.string.tip_update_fail))
            }
        }
    }

    override fun showVersionInvalidForceUpdate(apkPath: String, newServerIsPrivatization: Boolean) {
        // The alert is built on the main thread, so mIsChangingServer is read when the task runs,
        // not when this is called.
        AndroidSchedulers.mainThread().scheduleDirect {
            AppLogger.infoWithTag(TAG, "showVersionInvalidForceUpdate apkPath: $apkPath newServerIsPrivatization: $newServerIsPrivatization")
            val title: String
            val tip: String
            // The title and text depend on whether a server change is pending; a plain OTA check
            // gets the generic forced-update wording.
            if (mIsChangingServer) {
                title = mContext.getString(R.string.upgrade_tip)
                tip = if (newServerIsPrivatization) {
                    mContext.getString(R.string.tip_unsupport_version_privatization)
                } else {
                    mContext.getString(R.string.tip_unsupport_version_public)
                }
            } else {
                title = mContext.getString(R.string.ota_force_update_dialog_title)
                tip = mContext.getString(R.string.ota_force_update_hint)
            }
            mAlertInfo.addAlert(AlertConfig()
                    .withAlertStyle(AlertConfig.AlertStyle.TITLE)
                    .withTitle(title)
                    .withSubContent(tip)
                    .withCancelable(false)
                    .withConfirmBtnContent(mContext.getString(R.string.text_update_immediately))
                    .setConfirmBtnClickListener({
                        // Order matters: the server config and NTP address must be saved before
                        // installApk, because its callback calls resetState, which clears the
                        // pending address they read.
                        mAppInfo.mLauncherFragmentUIType = LauncherUiType.Updating
                        saveNewServerConfig(newServerIsPrivatization)
                        saveNtpServerString(newServerIsPrivatization)
                        installApk(apkPath)
                        mOTAInfo.serverVersionInvalid = false
                    }).apply {
                            // A cancel button is added only during a server change, so a
                            // version-check dialog that cannot be dismissed forces the update.
                            if (mIsChangingServer) {
                                withCancelBtnContent(mContext.getString(R.string.text_cancel))
                                    .withCancelBtnClickListener {
                                        // The flag is read again on click, since onPaused or
                                        // resetState may have cleared it after the dialog was
                                        // built.
                                        if (mIsChangingServer) {
                                            resetState()
                                        } else {
                                            mAppInfo.mLauncherFragmentUIType = LauncherUiType.NetworkErrorUI
                                        }
                                        mOTAInfo.serverVersionInvalid = false
                                    }
                            }
                    }
            )
        }
    }

    /** 保存NTPString */
    private fun saveNtpServerString(isPrivatizationServer: Boolean) {
        if (isPrivatizationServer) {
            // A pending address wins over the saved one; moving to a public server passes null
            // instead of an address.
            mContext.putGlobalNtpServerString(mPrivatizationAddress.ifEmpty { mTempPersistent.privatizationAddress })
        } else {
            mContext.putGlobalNtpServerString(null)
        }
    }

    override fun saveJoinMeetingCustomName(name: String) {
        AppLogger.info("saveJoinMeetingCustomName $name")
        val joinMeetingNames = getJoinMeetingCustomNames()
        // Names are matched exactly, so a repeated name only gets a new timestamp and never
        // appears twice.
        val existedHistory = joinMeetingNames.firstOrNull { it.name == name }
        if (existedHistory == null) {
			joinMeetingNames.add(JoinMeetingName(name, System.currentTimeMillis()))
        } else {
            existedHistory.timestamp = System.currentTimeMillis()
        }
		// Newest first, the device's own terminateName is removed, then five are kept; with five
		// stored names plus a new one, the oldest is dropped. Filtering before take keeps the
		// device name from taking a slot.
		val saveMeetingCustomNames = joinMeetingNames
            .sortedByDescending { it.timestamp }
			.filter { it.name != mDeviceInfo.terminateName }
            .take(MAX_NAME_SIZE)
		val history = Gson().toJson(saveMeetingCustomNames)
        mTempPersistent.joinMeetingCustomNameHistory = history
    }

    override fun getJoinMeetingCustomNames(): ArrayList<JoinMeetingName> {
        val history = mTempPersistent.joinMeetingCustomNameHistory
        AppLogger.info("history = $history")
        var result = arrayListOf<JoinMeetingName>()
        // Empty history gives a new empty list; the list returned is mutable and is changed in
        // place by saveJoinMeetingCustomName.
        if (history.isNotEmpty()) {
            val type = object : TypeToken<ArrayList<JoinMeetingName>>() {}.type
            result = Gson().fromJson(history, type)
        }
        return result
    }

    private fun saveNewServerConfig(isPrivatizationServer: Boolean) {
        AppLogger.infoWithTag(TAG, "saveNewServerConfig isPrivatization:$isPrivatizationServer, address= $mPrivatizationAddress port= $mPrivatizationPort")
        mTempPersistent.isPrivatization = isPrivatizationServer
        // Device registration is always cleared, so the device registers again with the new
        // server.
        mTempPersistent.deviceRegister = false
        // 该地址改成用户自定义，不用使用生产或者测试环境的地址
        if (isPrivatizationServer && mIsChangingServer && mPrivatizationAddress.isNotEmpty()) {
            mTempPersistent.privatizationAddress = mPrivatizationAddress
            mTempPersistent.privatizationPort = mPrivatizationPort
        }
        // 恢复到空
        saveCompanyConfig()
    }

    private fun String.isUrlWithProtocol(): Boolean {
        val reg = "([a-zA-Z]+://)"
        val pattern = Pattern.compile(reg)
        val matcher = pattern.matcher(this)
        return matcher.find()
    }


    /**
     * Debug模式开启定时任务 5s 打印一次当前焦点View
     */
    @Suppress("ConstantConditionIf")
    private fun printFocusedViewIdForDebug() {
        // Only debug builds start the timer; any earlier timer is disposed first, so at most one
        // runs.
        if (BuildConfig.DEBUG) {
            mPrintFocusedViewIdDisposable?.dispose()
            mPrintFocusedViewIdDisposable = Observable.interval(5, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The activity is held weakly and may be gone, in which case the tick logs
                        // nothing; the empty error handler ignores stream errors.
                        mActivityContext.get().get()?.let {
                            AppLogger.verboseWithTag(TAG, "当前焦点所在View：${it.window.decorView.findFocus()}")
                        }
                    }, {})
        }
    }

}
