/*
 * Handles controller pairing: it shows an allow/reject alert for each request, reports the choice
 * to the server on the worker thread, and keeps mPairInfo and the message service's controller
 * list in step. While resumed, it watches the top alert: a type 1005 alert starts a 35-second
 * timer that pops it, and any other type, or dismissing the pair alert, stops that timer.
 * mPairTimerDisposable holds the only timer state and is replaced on each start.
 */
package com.evrebex.captain.fenranor.service.user.pair

import android.content.Context
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.lib.server.IServerEngine
import com.evrebex.captain.fenranor.model.app.AlertInfo
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo
import com.evrebex.captain.fenranor.model.pair.ControllerInfo
import com.evrebex.captain.fenranor.model.pair.PairInfo
import com.evrebex.captain.fenranor.model.userinfo.UserInfo
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast
import com.evrebex.captain.fenranor.ui.widgets.windows.alert.AlertConfig
import com.evrebex.captain.fenranor.ui.widgets.windows.alert.AlertWindowController
import com.evrebex.captain.fenranor.utils.CrashReportUtil
import com.synevel.logger.AppLogger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class PairConnectService(
        serviceThread: ScheduledExecutorService,
        workerThread: ScheduledExecutorService,
        private val mContext: Context,
        private val mPairInfo: PairInfo,
        private val mServerEngine: IServerEngine,
        private val mUserInfo: UserInfo,
        private val mAlertInfo: AlertInfo,
        private val mDeviceInfo: DeviceInfo,
        private val mMcSendMessageService: IMcSendMessageService

) : ReactiveService(serviceThread, workerThread), IPairConnectService {

    /**
     * Holds the current auto-dismiss timer; null until the first start, and left in place but
     * disposed after a stop.
     */
    private var mPairTimerDisposable: CompositeDisposable? = null

    companion object {
        private const val TAG = "PairConnectService"
    }

    override fun onResumed() {
        // 顶部弹窗为配对请求时启动自动消除定时器
        addBinder<AlertConfig>(mAlertInfo.topAlertObservable) {
            when (it.type) {
                // Each new top alert restarts or cancels the timer, so a freshly shown 1005 alert
                // always gets a full 35 seconds.
                1005 -> startPairTimer()
                else -> stopPairTimer()
            }
        }
    }

    override fun onPaused(exitCode: Int) {
    }

    /**
     * The alert stores the controller id as data, and both buttons capture info so the server gets
     * the same controlId either way.
     */
    override fun onRequestConnect(info: ControllerInfo) {

        // 显示中控配对请求弹窗
        mAlertInfo.addAlert(AlertConfig()
                .withAlertStyle(AlertConfig.AlertStyle.TITLE)
                .withTitle(mContext.getString(R.string.text_controller_pair))
                .withType(AlertConfig.CONTROLLER_PAIR)
                .withData(info.controlId)
                .withSubContent(mContext.getString(R.string.text_controller_pair_sub_content))
                .withCancelBtnContent(mContext.getString(R.string.text_reject))
                .withConfirmBtnContent(mContext.getString(R.string.text_allow))
                .withCancelBtnClickListener { confirmPairConnect(false, info) }
                .setConfirmBtnClickListener({ confirmPairConnect(true, info) }).setOnShowDismissCallback(object : AlertWindowController.OnShowDismissCallback{
                    // Stopping here means a manual allow or reject can't leave a timer that later
                    // pops an unrelated alert.
                    override fun dismiss() {
                        stopPairTimer()
                    }
                })
                .setFocusRight(false)
                .setIsRebuild(true))
    }

    override fun onCancelConnect(info: ControllerInfo) {
        // 配对被取消
        mPairInfo.removeController(info)
        // 显示全局Toast,表格该中控被注销
        if (info.operationId != mUserInfo.userId) {
            CustomToast.showWithIcon(mContext, mContext.getString(R.string.tip_controller_cancel_connect))
        }
    }

    /**
     * 是否接受配对请求
     */
    private fun confirmPairConnect(isAllow: Boolean, controllerInfo: ControllerInfo) {
        runOnWorkerThread {
            // 发送服务器
            val isSuccess = mServerEngine.confirmPairConnect(isAllow, controllerInfo.controlId)
            // 接受配对
            if (isSuccess && isAllow) {
                // A reject is still sent to the server, but local state changes only when the call
                // succeeds and the user allowed it.
                mPairInfo.addController(controllerInfo)
                // Only the newly paired id is synced, not the whole list.
                mMcSendMessageService.syncAllInfo(arrayListOf(controllerInfo.controlId))
            }
        }
    }

    /**
     * 取消配对
     */
    override fun removePair(id: String) {
        runOnWorkerThread {
            val isSuccess = mServerEngine.removePair(id)
            // Local pair state isn't touched here; only the server call's result picks which toast
            // is shown.
            if (isSuccess) {
                CustomToast.showWithIcon(mContext, mContext.getString(R.string.text_remove_success), R.mipmap.icon_network_connect)
            } else {
                CustomToast.showWithIcon(mContext, mContext.getString(R.string.text_net_error))
            }
        }
    }

    /**
     * 查询已配对的设备
     */
    override fun checkPairedState() {
        runOnWorkerThread {
            // The server result replaces the whole local list, and every id is then synced, not
            // just new ones.
            val controllerInfos = mServerEngine.requestPairedControllers()
            // 设置已配对中控
            mPairInfo.connectedControllers = controllerInfos
            // 发送给主控配对列表
            mMcSendMessageService.syncAllInfo(mPairInfo.getControllerIds())
        }
    }

    /**
     * 开始配对自动消除定时器
     */
    private fun startPairTimer() {
        // Disposing first stops an older timer from popping a newer alert.
        mPairTimerDisposable?.dispose()
        mPairTimerDisposable = CompositeDisposable()
        // Fires once after 35 seconds and is moved to the main thread before the alert is touched.
        mPairTimerDisposable?.add(Observable.timer(35, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( {
                        // Pops whatever alert is on top when the timer fires.
                        mAlertInfo.popAlert()
                }, {
                    AppLogger.errorWithTag( TAG, "mPairTimerDisposable error:$it")
                    CrashReportUtil.generateCustomLog(it)
                })
        )

    }

    /**
     * 停止配对自动消除定时器
     */
    private fun stopPairTimer() {
        // Only disposes, so a later start must build a fresh CompositeDisposable, as
        // startPairTimer does.
        mPairTimerDisposable?.dispose()
    }

}
