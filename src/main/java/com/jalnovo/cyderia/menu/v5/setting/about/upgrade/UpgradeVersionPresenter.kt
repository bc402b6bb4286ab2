/*
 * Presenter for the about/upgrade settings screen. It asks the upgrade service for a new version,
 * keeps the returned package path and info, and moves the view between the checking, found,
 * newest, error and install states. A connectivity receiver registered in init re-runs the check
 * when the network comes back, and release must be called to unregister it. Flags are reset on the
 * check callback itself, while view calls are posted to the main dispatcher. When the service
 * reports auto upgrade, both the receiver and the check callbacks leave the view unchanged.
 */
package com.jalnovo.cyderia.menu.v5.setting.about.upgrade

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.view.KeyEvent
import com.evrebex.dss.business.SettingUtil
import com.evrebex.dss.util.NetworkUtil
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.log.NLog
import com.jalnovo.cyderia.util.UpgradeConstant
import com.jalnovo.upgrade.sdk.UpgradeServiceSDKManager
import com.jalnovo.upgrade.service.model.AppInfo
import com.jalnovo.upgrade.service.model.UpgradeInfo
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import upgrade.service.binder.OnCheckUpgradeListener

class UpgradeVersionPresenter(val mView: IUpgradeVersionContract.View,
                              private val mContext: Context) : IUpgradeVersionContract.Presenter {
    companion object {
        private const val TAG = "UpgradeVersionPresenter"

        const val ACTION_TEAM_BOARD = "com.jalnovo.intent.action.TEAM_BOARD"

        /**
         * Fixed progress value shown as soon as installation starts; the install call itself
         * reports no progress here.
         */
        private const val DOWNLOAD_ALL_PROGRESS = 90

        /**
         * 10 * 60 * 1000 = 600000 ms, passed as the fourth AppInfo argument.
         */
        private const val CHECK_UPGRADE_TIME = 10 * 60 * 1000L
    }

    private var mCompositeDisposable: CompositeDisposable = CompositeDisposable()

    // 记录是否正在检查中，true: 是；false: 否
    private var isChecking = false

    /**
     * Cleared by the first NONE or CONNECTED broadcast. Example: connected (flag cleared, no
     * check), then disconnected (error view), then connected again (reCheckVersion).
     */
    private var mIsFirstNetWorkChanged = true

    /**
     * Built once in init; afterwards only its autoUpgrade field is changed, by setAutoUpgrade.
     */
    private val mAppInfo: AppInfo

    private val mNetWorkChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // 开启自动升级时，不自动触发版本检测
            if (UpgradeServiceSDKManager.isAutoUpgrade()) {
                return
            }

            // Any state other than NONE and CONNECTED falls through and is ignored.
            when (NetworkUtil.getNetWorkStates(context)) {
                // 无网络
                NetworkUtil.NETWORK_NONE -> {
                    mIsFirstNetWorkChanged = false
                    mView.showUpgradeNetworkErrorView()
                }
                NetworkUtil.NETWORK_CONNECTED -> {
                    // The first broadcast received is only used to clear the flag,
                    // so the version is re-checked only on later ones.
                    if (mIsFirstNetWorkChanged) {
                        mIsFirstNetWorkChanged = false
                    } else {
                        // 当重新连接网络时刷新检测一次版本
                        reCheckVersion()
                    }
                }
            }
        }
    }

    // 升级弹窗中按返回键时隐藏升级窗口
    private val keyListener = DialogInterface.OnKeyListener { _, keyCode, event ->
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            NLog.d(TAG, "listener back button")
            mView.hideUpgradeWindow()
            true
        } else false
    }

    init {
        val intentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        mContext.registerReceiver(mNetWorkChangedReceiver, intentFilter)

        // If the view returns no dialog, no key listener is attached and the back key does not
        // hide the upgrade window.
        mView.getUpgradeDialogView()?.setOnKeyListener(keyListener)
        // The val has no initializer, so it must be assigned here.
        mAppInfo = AppInfo(mContext.packageName, false, UpgradeConstant.MYOU_APP_KEY, CHECK_UPGRADE_TIME, false,
                ACTION_TEAM_BOARD, false)
    }

    /**
     * 检测新版本，检测中时忽略重复调用
     */
    override fun checkVersion() {
        NLog.d(TAG, "checkVersion: isChecking = $isChecking")
        if (isChecking) {
            return
        }
        // Both onSuccess and onFail reset this flag. Until one of them runs, every further
        // checkVersion call, including calls from reCheckVersion and cancelRestart, returns at
        // once.
        isChecking = true

        UpgradeServiceSDKManager.checkNewVersion(UpgradeConstant.MYOU_APP_KEY,
                object : OnCheckUpgradeListener.OnCheckUpgradeListenerStub() {
            override fun onSuccess(hasNewVersion: Boolean, pakPath: String, upgradeInfo: UpgradeInfo) {
                // The flag is reset before the auto-upgrade test, so a later check is allowed even
                // when this result is ignored.
                isChecking = false

                val isAutoUpgrade = UpgradeServiceSDKManager.isAutoUpgrade()
                NLog.d(TAG, "checkVersion: onSuccess: isAutoUpgrade = $isAutoUpgrade, hasNewVersion: $hasNewVersion")

                if (isAutoUpgrade) {
                    return
                }

                GlobalScope.launch(Dispatchers.Main) {
                    if (hasNewVersion) {
                        // These two fields are written only when a new version is found. A later
                        // result with no new version leaves the earlier values in place for
                        // updateNewVersionNow and restartAndInstall.
                        mNewVersionInfo = upgradeInfo
                        mDownloadApkPath = pakPath

                        sendFindNewVersionBroadcast()

                        mView.showFoundNewVersionView(upgradeInfo.versionName.orEmpty(), upgradeInfo.updateDesc.orEmpty())
                    } else {
                        mView.showAlreadyNewestVersionView(getCurVersionName())
                    }
                    // This runs on both branches: "update" when a new version was found, "retest"
                    // otherwise.
                    reportCheckBuriedPoint(hasNewVersion)
                }
            }

            override fun onFail() {
                isChecking = false

                val isAutoUpgrade = UpgradeServiceSDKManager.isAutoUpgrade()
                NLog.d(TAG, "checkVersion: onFail: isAutoUpgrade = $isAutoUpgrade")

                if (isAutoUpgrade) {
                    return
                }

                GlobalScope.launch(Dispatchers.Main) {
                    mView.showUpgradeNetworkErrorView()
                }
            }

        })
    }

    /**
     * 发送发现新版本的广播
     */
    private fun sendFindNewVersionBroadcast() {
        val broadcast = Intent("com.evrebex.synevel.whiteboard.find.version")
        mContext.sendBroadcast(broadcast)
    }

    /**
     * 获取当前版本名称
     * @return  当前版本名称
     */
    private fun getCurVersionName(): String {
        val packageManager = mContext.packageManager
        val packInfo = packageManager.getPackageInfo(mContext.packageName, 0)
        // Returns an empty name when no package info is returned.
        return if (packInfo == null) "" else packInfo.versionName
    }

    private var mDownloadApkPath: String? = null
    private var mNewVersionInfo: UpgradeInfo? = null
    /**
    可在已检测到新版本tips时重启安装
     */
    override fun updateNewVersionNow() {
        // Does nothing unless a successful check has stored both the info and a non-empty path.
        if (mNewVersionInfo == null) return
        if (mDownloadApkPath.isNullOrEmpty()) return
        mView.showRestartUpgradeView()
    }

    override fun reCheckVersion() {
        mView.showVersionCheckingView()
        checkVersion()
    }

    override fun restartAndInstall() {
        NLog.d(TAG, "restartAndInstall: apkPath + $mDownloadApkPath")

        // A null path does nothing. A path whose file is missing returns before the upgrade window
        // is shown.
        mDownloadApkPath?.let {
            val apkFile = File(it)
            if (!apkFile.exists()) {
                return
            }

            // 显示升级界面
            mView.showUpgradeWindow()
            // 模拟升级进度
            mView.updateUpgradeProgress(DOWNLOAD_ALL_PROGRESS)
            // Called only after the window and progress are shown, so the user sees the upgrade
            // screen while the service installs.
            UpgradeServiceSDKManager.installNewVersion(it, true, ACTION_TEAM_BOARD, false)
        }
    }

    /**
     * Behaves like reCheckVersion: it shows the checking view, then checks again, subject to the
     * isChecking guard.
     */
    override fun cancelRestart() {
        mView.showVersionCheckingView()
        checkVersion()
    }


    override fun setAutoUpgrade(isAutoUpgrade: Boolean) {
        // Changes the shared AppInfo and then sends the whole object, so the other fields set in
        // init are sent again unchanged.
        mAppInfo.autoUpgrade = isAutoUpgrade
        UpgradeServiceSDKManager.setAutoUpgrade(mAppInfo)
    }
    override fun configureNetwork() {
        SettingUtil.startEthernetSettings(mContext)
    }

    /**
     * 上报版本检测结果
     * @param hasUpdate 是否有新版本
     */
    private fun reportCheckBuriedPoint(hasUpdate: Boolean) {
        val reportData: MutableMap<String, Any> = mutableMapOf()
        reportData["states"] = if (hasUpdate) "update" else "retest"
        AnalyzeProxy.onEvent("whiteboard_setting_update_state", reportData)
    }

    /**
     * Must be called once when the presenter is discarded. Android throws IllegalArgumentException
     * if a receiver that is no longer registered is unregistered again.
     */
    fun release() {
        mCompositeDisposable.clear()
        mContext.unregisterReceiver(mNetWorkChangedReceiver)
    }

}
