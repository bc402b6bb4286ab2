/*
 * Backs the About screen, connecting its view to the update-check, log-upload, log-export and
 * network-detection services. onBind makes the presenter the view's action delegate and shows the
 * SDK version. It then subscribes to two OTA state streams on the main thread and pushes every
 * change to the view. Each user action from the view is handed to one of the injected services.
 * uploadLog also turns the upload result into toasts.
 */
package com.evrebex.captain.fenranor.ui.home.more

import android.content.Context
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.app.SDKVersion
import com.evrebex.captain.fenranor.model.netinfo.NetInfo
import com.evrebex.captain.fenranor.model.ota.OTAInfo
import com.evrebex.captain.fenranor.model.server.ServerInfo
import com.evrebex.captain.fenranor.service.app.logupload.ILogUploadService
import com.evrebex.captain.fenranor.service.app.network.INetRouteDetectService
import com.evrebex.captain.fenranor.service.app.ota.IOTAService
import com.evrebex.captain.fenranor.service.app.udisk.IExportLogService
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast
import com.synevel.liblogreporter.cstore.UploadStatus
import com.synevel.logger.AppLogger
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * @Description 关于Presenter
 *
 *
 */

class MoreAboutPresenter(private val mContext: Context,
                                        private val mOTAInfo: OTAInfo,
                                        private val otaServiceImp: IOTAService,
                                        private val mServerInfo: ServerInfo,
                                        private val mNetInfo: NetInfo,
                                        @SDKVersion private val sdkVersion:String,
                                        private val mNetRouteDetectService: INetRouteDetectService,
                                        private val mLogUploadService: ILogUploadService,
                                        private val mExportLogServiceImp:IExportLogService)
    : ReactivePresenter<IMoreAboutView>(), IMoreAboutOperateDelegate {

    /**
     * TAG is the tag for every AppLogger call in this class.
     */
    companion object {
        private const val TAG = "MoreAboutPresenter"
    }

    override fun onBind(view: IMoreAboutView) {
        with(view) {
            // Handing the presenter to the view as its delegate is what routes the view's button
            // actions into checkUpdate, uploadLog, exportLog and the other overrides below.
            operateDelegateCallback(this@MoreAboutPresenter)
            // 设置显示的版本名称
            onVersionUpdate(sdkVersion)
        }

        // 监听版本更新状态变化
        val checkingObservable = mOTAInfo.isCheckingUpdateObservable
                .skip(1)
                .observeOn(AndroidSchedulers.mainThread())
        // skip(1) drops the first value the stream emits, so only later changes reach the view.
        // Each value is split into (isUpdate, hasNewVersion), and the download state is read from
        // mOTAInfo at the moment each value arrives.
        addBinder(checkingObservable) { (isUpdate, hasNewVersion) ->
            val downloadState = mOTAInfo.downloadState
            view.updateCheckingState(isUpdate, downloadState)
            if (hasNewVersion) {
                // 如果已经是最新版本了的话，显示一个toast
                CustomToast.showWithIcon(mContext, mContext.getString(R.string.ota_no_new_version), 0)
            }
        }

        val observable = mOTAInfo.downloadStateObservable
                .observeOn(AndroidSchedulers.mainThread())
        // Every download-state change is reported with isUpdate set to false, so a new download
        // state also clears the checking indicator in the view.
        addBinder(observable)  { downloadState ->
            val isUpdate = false
            view.updateCheckingState(isUpdate, downloadState)
        }

        // The privatization flag is read once per bind, so later changes to it do not reach the
        // view until the next bind.
        view.isPrivatization(mServerInfo.isPrivatization)
    }

    override fun onUnbind(view: IMoreAboutView) {

    }

    /**
     * 检测更新
     */
    override fun checkUpdate() {
        AppLogger.infoWithTag(TAG,"checkUpdate")
        otaServiceImp.checkUpdate(true)
    }

    /**
     * Reads the current network flag on every call, so the result is never cached.
     */
    override fun isNetworkAvailable() = mNetInfo.isNetworkAvailable

    /**
     * exportLog below calls this same service method, so both actions have the same effect.
     */
    override fun exportLogToUDisk() {
        mExportLogServiceImp.exportLogToUDisk()
    }

    /**
     * checkNetwork below opens the same dialog through this same call.
     */
    override fun detectNetRoute() {
        mNetRouteDetectService.showNetworkDetectDialog()
    }

    override fun uploadLog() {
        // The network is checked once, before anything starts. If it is offline, only the
        // net-error toast is shown and no upload request is made.
        if(mNetInfo.isNetworkAvailable) {
            val startUploadLog = mContext.getString(R.string.tip_upload_log_ing)
            CustomToast.show(mContext, startUploadLog)

            // The callback receives an UploadStatus. Every status is logged first, then turned
            // into a toast.
            mLogUploadService.uploadLastModifiedLogs("feedBack"){
                AppLogger.verboseWithTag(TAG, "uploadLastModifiedLogs status: $it")
                // Only SUCCESS, FAIL and EMPTY produce a toast. Any other status is only logged by
                // the line above.
                when (it) {
                    UploadStatus.SUCCESS -> {
                        val isComplete = mContext.getString(R.string.tip_upload_log_success)
                        CustomToast.show(mContext,isComplete)
                    }
                    UploadStatus.FAIL -> {
                        val uplogFail = mContext.getString(R.string.ttip_upload_log_fail)
                        CustomToast.show(mContext,uplogFail)
                    }
                    UploadStatus.EMPTY -> {
                        val uplogEmpty = mContext.getString(R.string.tip_upload_log_empty)
                        CustomToast.show(mContext,uplogEmpty)
                    }
                    else -> {}
                }
            }
        }else {
            val not_working = mContext.getString(R.string.text_net_error)
            CustomToast.showWithIcon(mContext, not_working)
        }
    }

    override fun exportLog() {
        mExportLogServiceImp.exportLogToUDisk()
    }

    override fun checkNetwork() {
        mNetRouteDetectService.showNetworkDetectDialog()
    }
}
