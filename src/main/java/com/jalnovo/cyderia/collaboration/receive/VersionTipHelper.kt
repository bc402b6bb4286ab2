/*
 * Checks for a newer app version and walks the user from that result to installing it.
 * checkAndShowTips asks UpgradeServiceSDKManager for a new version and then moves to the main
 * dispatcher. A new version stores the package path and opens the collaboration update dialog,
 * which is looked up through ARouter; with no new version, the version-difference dialog opens
 * instead. The update dialog's callback opens a restart confirmation, and confirming it shows the
 * upgrading dialog and installs the stored file. isChecking stops checks from overlapping, and the
 * path and flag set by a successful check are what the restart button later reads.
 */
package com.jalnovo.cyderia.collaboration.receive

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R
import com.jalnovo.collaboration.api.ICollaborationSDK
import com.jalnovo.collaboration.api.util.ConferenceConstant
import com.jalnovo.cyderia.menu.v5.setting.about.upgrade.view.UpgradeDialog
import com.jalnovo.cyderia.util.UpgradeConstant
import com.jalnovo.upgrade.sdk.UpgradeServiceSDKManager
import com.jalnovo.upgrade.service.model.UpgradeInfo
import com.jalnovo.writing.ui.CommonDialog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import upgrade.service.binder.OnCheckUpgradeListener

class VersionTipHelper(private val mContext: Context) {

    companion object {
        private const val TAG = "VersionTipHelper"

        /**
         * 下载为所有进度的百分比
         */
        private const val DOWNLOAD_ALL_PROGRESS = 90
    }

    /**
     * 升级弹框
     */
    private var mUpgradingDialog: UpgradeDialog? = null
    /**
     * 重启弹框
     */
    private var mRestartDialog: CommonDialog? = null

    /**
     * 新版本APk文件路径
     */
    private var mApkFilePath: String? = null

    /**
     * 是否已经存在新版本文件
     */
    private var mIsExistNewApkFile = false

    /**
     * 是否正在检测中
     */
    private var isChecking: Boolean = false

    /**
     * 检查版本并显示版本对应升级的弹框
     */
    fun checkAndShowTips() {
        NLog.d(TAG, "checkAndShowTips: isChecking = $isChecking")
        // A call made while a check is still outstanding returns at once; only the onSuccess or
        // onFail callback clears the flag.
        if (isChecking) {
            return
        }
        isChecking = true

        UpgradeServiceSDKManager.checkNewVersion(UpgradeConstant.MYOU_APP_KEY, object : OnCheckUpgradeListener.OnCheckUpgradeListenerStub() {
            override fun onSuccess(hasNewVersion: Boolean, pakPath: String, upgradeInfo: UpgradeInfo) {
                // The guard is cleared before the switch to the main dispatcher, so a new check
                // can begin while this result's dialog is still being posted.
                isChecking = false
                val isAutoUpgrade = UpgradeServiceSDKManager.isAutoUpgrade()
                NLog.d(TAG, "checkAndShowTips: onSuccess: isAutoUpgrade = $isAutoUpgrade")
                // Dialog work is launched on Dispatchers.Main because the listener's calling
                // thread is not fixed here.
                GlobalScope.launch(Dispatchers.Main) {
                    if (hasNewVersion) {
                        val newVersion = upgradeInfo.versionName
                        // Path and flag are stored before the dialog opens so that the restart
                        // button, reached later through the update dialog, can install this file.
                        mApkFilePath = pakPath
                        mIsExistNewApkFile = true
                        // A null versionName becomes an empty string; showUpdateDialog only logs
                        // it.
                        showUpdateDialog(newVersion.orEmpty())
                    } else {
                        showVersionDiffDialog()
                    }
                }
            }

            override fun onFail() {
                // Failure only clears the guard and logs; no dialog is shown.
                isChecking = false
                val isAutoUpgrade = UpgradeServiceSDKManager.isAutoUpgrade()
                NLog.d(TAG, "checkVersion: onFail: isAutoUpgrade = $isAutoUpgrade")
            }
        })
        // Set as soon as the check is started, whatever its result turns out to be.
        ConferenceConstant.hasShowTips = true
    }

    /**
     * 安装新版本文件并重启应用
     */
    private fun installAndRestart() {
        NLog.d(TAG, "installAndRestart: $mApkFilePath")
        // Returns without installing when no successful check has stored a path yet.
        val filePath = mApkFilePath ?: return
        val file = File(filePath)
        // A stored path whose file no longer exists also ends here without installing.
        if (!file.exists()) {
            return
        }
        UpgradeServiceSDKManager.installNewVersion(filePath, true, "com.jalnovo.intent.action.TEAM_BOARD", false)
    }

    /**
     * 显示版本升级弹框
     */
    private fun showUpdateDialog(newVersion: String) {
        NLog.d(TAG, "showUpdateDialog: $newVersion")
        // The service is looked up on every call; if the route does not yield an
        // ICollaborationSDK, the as? cast gives null and nothing is shown.
        val sdk = (ARouter.getInstance().build("/collaboration/service").navigation() as? ICollaborationSDK)
        sdk?.showCollUpdateDialog(mContext, R.string.update_now) {
            showRestartDialog()
        }
    }

    /**
     * 显示重启弹框
     */
    private fun showRestartDialog() {
        NLog.d(TAG, "showRestartDialog")
        // The dialog is built once and reused, so the button lambdas read mIsExistNewApkFile at
        // click time, not at build time.
        if (mRestartDialog == null) {
            mRestartDialog = CommonDialog.Builder(mContext)
                    .setTitle(R.string.restart_app_upgrade_title)
                    .setSubMessage(R.string.restart_app_upgrade_notice)
                    .setFirstButton(R.string.cancel, R.color.button_gray_text_color_selector) { dialog, _ ->
                        dialog?.dismiss()
                    }
                    .setSecondButton(R.string.restart, R.color.button_blue_text_color_selector) { dialog, _ ->
                        showUpgradingDialog()
                        // With no recorded APK, the upgrading dialog still opens but gets no
                        // progress value and nothing is installed.
                        if (mIsExistNewApkFile) {
                            // Progress jumps straight to 90, the download's share of the whole,
                            // just before install starts.
                            mUpgradingDialog?.updateProgress(DOWNLOAD_ALL_PROGRESS)
                            installAndRestart()
                        }
                        dialog?.dismiss()
                    }.create()
        }
        mRestartDialog?.show()
    }

    /**
     * 显示升级中弹框
     */
    private fun showUpgradingDialog() {
        NLog.d(TAG, "showUpgradingDialog")
        if (mUpgradingDialog == null) {
            mUpgradingDialog = UpgradeDialog.Builder(mContext)
                    .setResultIconVisible(false)
                    .create()
        }
        mUpgradingDialog?.show()
    }

    /**
     * 显示版本不同弹框
     */
    private fun showVersionDiffDialog() {
        NLog.d(TAG, "showVersionDiffDialog")
        val sdk = (ARouter.getInstance().build("/collaboration/service").navigation() as? ICollaborationSDK)
        sdk?.showCollVersionDiffDialog(mContext)
    }
}
