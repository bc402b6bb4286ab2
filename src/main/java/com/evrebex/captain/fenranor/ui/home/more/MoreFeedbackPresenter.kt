/*
 * Drives the feedback screen. On bind it registers itself as the view's delegate and builds a QR
 * code from a feedback URL, the device number and a terminal name. The QR code is generated on the
 * io scheduler and handed to the view on the main thread. The feedback URL comes from the server
 * entry chosen by the backdoor flag. Button actions from the view either upload logs with status
 * toasts, export logs to a USB disk, or open the network detection dialog.
 */
package com.evrebex.captain.fenranor.ui.home.more

import android.content.Context
import android.graphics.Bitmap

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.model.app.BackdoorEnable
import com.evrebex.captain.fenranor.model.config.ConfigModel
import com.evrebex.captain.fenranor.model.config.ServerConfig
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo
import com.evrebex.captain.fenranor.model.netinfo.NetInfo
import com.evrebex.captain.fenranor.service.app.logupload.ILogUploadService
import com.evrebex.captain.fenranor.service.app.network.INetRouteDetectService
import com.evrebex.captain.fenranor.service.app.udisk.IExportLogService
import com.evrebex.captain.fenranor.service.persistent.TempPersistent
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast
import com.evrebex.captain.fenranor.utils.DeviceHelper
import com.evrebex.captain.fenranor.utils.QrcodeUtil
import com.evrebex.captain.fenranor.utils.UrlUtil
import com.synevel.liblogreporter.cstore.UploadStatus
import com.synevel.logger.AppLogger

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MoreFeedbackPresenter constructor(
        private val mContext: Context,
        private val mTempPersistent: TempPersistent,
        @BackdoorEnable
        private val mBackdoorEnable: Boolean,
        @ServerConfig
        private val mConfig: ConfigModel,
        private val mNetInfo: NetInfo,
        private val mNetRouteDetectService: INetRouteDetectService,
        private val mExportLogServiceImp: IExportLogService,
        private val mLogUploadService: ILogUploadService,
        private val mDeviceInfo: DeviceInfo
) : ReactivePresenter<IMoreFeedbackView>(), IMoreFeedbackDelegate {

    companion object {
        private const val TAG = "MoreFeedbackPresenter"
    }

    override fun onBind(view: IMoreFeedbackView) {
        view.setIMoreFeedbackDelegate(this)
        // Prefers the logged-in user's serial and falls back to the board SN; e.g. with no user
        // and an empty board SN, the value read from the system property is used instead.
        var deviceNo = DaggerGraph.user?.userInfo?.deviceSerialNo ?: DeviceHelper.getBoardSnValue()
        if (deviceNo.isEmpty()){
            deviceNo = DeviceHelper.getBoardSnFromProperty()
        }
        // An empty terminal name falls back to the device name.
        val termName = if (mDeviceInfo.terminateName.isNotEmpty()) {
            mDeviceInfo.terminateName
        } else {
            mDeviceInfo.deviceName
        }

        // The bitmap is created inside the Observable, so the QR generation runs on the io thread;
        // the handler below receives it on the main thread.
        addBinder(Observable.create<Bitmap> { emitter ->
            val bitmap = QrcodeUtil.createQrcode(
                    UrlUtil.getFeedbackUrl(mContext, getFeedbackUrl(), deviceNo, termName),
                    mContext.resources.getDimension(R.dimen.ml_dimen_308px).toInt(),
                    mContext.resources.getDimension(R.dimen.ml_dimen_308px).toInt(),
                    null)
            // A null bitmap emits nothing and only completes, so the view keeps whatever image it
            // already shows.
            if (bitmap == null) {
                AppLogger.verboseWithTag(TAG, "bitmap 为空============")
            } else {
                emitter.onNext(bitmap)
            }
            emitter.onComplete()
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()), {
            view.onQrcodeUpdate(it)
        })
    }

    override fun onUnbind(view: IMoreFeedbackView) {
        //ignore
    }

    private fun getFeedbackUrl(): String {
        // With the backdoor enabled, the persisted config name selects the server; otherwise a
        // fixed production name does.
        val configName = if (mBackdoorEnable) {
            mTempPersistent.vcsConfigName
        } else {
            "生产环境"
        }
        // first throws NoSuchElementException when no configured server has that name, which also
        // breaks onBind's QR generation.
        val alarmServer = mConfig.servers.first { it.name == configName }
        // A server without auth settings gets the fixed default feedback URL.
        return if (alarmServer.service.auth != null) {
            alarmServer.service.auth.feedbackAddress
        } else {
            "https://www.feedback.example/feedback"
        }
    }

    /**
     * 上传待处理日志
     */
    override fun uploadLog() {
        // Uploading is attempted only when the network reports available; otherwise an error toast
        // with an icon is shown.
        if (this.mNetInfo.isNetworkAvailable) {
            val hintUL = this.mContext.getString(R.string.tip_upload_log_ing)
            CustomToast.show(this.mContext, hintUL)
            // The callback maps SUCCESS, FAIL and EMPTY to their own toasts; any other status is
            // only logged.
            this.mLogUploadService.uploadLastModifiedLogs("feedBack") { status ->
                AppLogger.verboseWithTag(TAG, "uploadLastModifiedLogs status: $status")
                when (status) {
                    UploadStatus.SUCCESS -> {
                        val uploadSuc = this.mContext.getString(R.string.tip_upload_log_success)
                        CustomToast.show(this.mContext, uploadSuc)
                    }
                    UploadStatus.FAIL -> {
                        val uploadFail = this.mContext.getString(R.string.ttip_upload_log_fail)
                        CustomToast.show(this.mContext, uploadFail)
                    }
                    UploadStatus.EMPTY -> {
                        val noLog = this.mContext.getString(R.string.tip_upload_log_empty)
                        CustomToast.show(this.mContext, noLog)
                    }
                    else -> {

                    }
                }
            }
        } else {
            val noNet = this.mContext.getString(R.string.text_net_error)
            CustomToast.showWithIcon(this.mContext, noNet)
        }
    }

    /**
     * 导出日志
     */
    override fun exportLog() {
        // All export work, including any user feedback, is left to the export service.
        this.mExportLogServiceImp.exportLogToUDisk()
    }

    /**
     * 网络检测
     */
    override fun checkNetwork() {
        // 弹窗显示检测过程和结果
        this.mNetRouteDetectService.showNetworkDetectDialog()
    }
}
