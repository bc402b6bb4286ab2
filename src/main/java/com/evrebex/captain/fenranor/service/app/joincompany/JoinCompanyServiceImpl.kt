/*
 * Handles a user joining or leaving a company. Engine calls to look up a code, join or quit run on
 * the worker thread, while dialogs are built on the UI thread and queued in AlertInfo.
 * applyJoinCompany looks up the code and shows a confirm dialog. That dialog's confirm button
 * calls applyToJoinCompany, which records the outcome in DeviceInfo and shows a result dialog.
 * quitCompany clears DeviceInfo's registered flag on success, and onResumed watches that flag to
 * pop alerts whose current config type is APPLY_JOIN_COMPANY or QUIT_COMPANY.
 */
package com.evrebex.captain.fenranor.service.app.joincompany

import android.content.Context
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.lib.company.ICompanyEngine
import com.evrebex.captain.fenranor.model.app.AlertInfo
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo
import com.evrebex.captain.fenranor.model.deviceinfo.JoinCompanyAction
import com.evrebex.captain.fenranor.model.netinfo.NetInfo
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast
import com.evrebex.captain.fenranor.ui.widgets.windows.alert.AlertConfig
import com.evrebex.captain.fenranor.utils.statistics.StatisticsSDKProxy
import com.synevel.logger.AppLogger
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.ScheduledExecutorService

/**
 * 加入企业服务实现
 * - 提供用户申请加入企业和退出加入的具体逻辑实现
 * @see IJoinCompanyService
 */
class JoinCompanyServiceImpl(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mAlertInfo: AlertInfo,
    private val mCompanyEngine: ICompanyEngine,
    private val mDeviceInfo: DeviceInfo,
    private val mNetInfo: NetInfo,
    private val mContext: Context
) : ReactiveService(serviceThread, workerThread), IJoinCompanyService {

    /**
     * Subscribes to the device's registered flag each time the service resumes, handing the
     * subscription to addBinder.
     */
    internal override fun onResumed() {
        val observable = mDeviceInfo.isDeviceRegisteredObservable
            .observeOn(AndroidSchedulers.mainThread())
        // Runs on the main thread because it pops alerts. The APPLY_JOIN_COMPANY dialog is closed
        // only once the device reports it is registered.
        addBinder(observable) { b ->
            // 设备已注册时关闭申请加入企业的弹窗
            if (b && mAlertInfo.alertConfig.type == AlertConfig.APPLY_JOIN_COMPANY) {
                mAlertInfo.popAlert()
            }
            // This check does not depend on b, so a QUIT_COMPANY alert is closed on every
            // emission, registered or not.
            if (mAlertInfo.alertConfig.type == AlertConfig.QUIT_COMPANY) {
                mAlertInfo.popAlert()
            }
        }
    }

    /**
     * Nothing is released here; the only subscription this class makes is the one passed to
     * addBinder in onResumed.
     */
    internal override fun onPaused(exitCode: Int) {}

    /**
     * Step one of joining: the code lookup runs off the UI thread, and its result code alone
     * decides whether a dialog or a toast follows.
     */
    override fun applyJoinCompany(companyCode: String) {
        runOnWorkerThread {
            val companyResult = mCompanyEngine.getCompanyInfoByCode(companyCode)
            AppLogger.verboseWithTag(TAG, "applyJoinCompany result: $companyResult")
            when (companyResult.resultCode) {
                // A zero result code with a null companyInfo shows nothing at all, neither a
                // dialog nor a toast.
                0 -> {
                    // 用户输入企业编号，获取企业信息成功，弹窗提示用户是否要加入该企业
                    companyResult.companyInfo?.let { companyInfo ->
                        showApplyJoinCompanyDialog(companyInfo)
                    }
                }
                -1 -> {
                    // 网络异常
                    CustomToast.showWithIcon(
                        mContext, mContext.getString(R.string.text_net_error)
                    )
                }
                // These remaining branches only show a toast and never touch DeviceInfo; any code
                // not listed, for example 500, reaches the else branch and shows the generic
                // request-failed text.
                400110100 -> {
                    // 用户输入的企业编号对应的企业不存在
                    CustomToast.showWithIcon(
                        mContext, mContext.getString(R.string.get_company_info_not_exist)
                    )
                }
                429110003 -> {
                    // 用户过多次数查询企业信息
                    CustomToast.showWithIcon(
                        mContext, mContext.getString(R.string.get_company_info_too_many_times)
                    )
                }
                403110001 -> {
                    // 无法通过编号获取企业信息
                    CustomToast.showWithIcon(
                        mContext, mContext.getString(R.string.can_not_get_company_info_by_code)
                    )
                }
                else -> {
                    // 其他异常情况
                    CustomToast.showWithIcon(
                        mContext, mContext.getString(R.string.tip_request_failed)
                    )
                }
            }
        }
    }

    /**
     * The outcome of leaving is reported only through DeviceInfo: on success the registered flag
     * becomes false, and onResumed reacts to that emission.
     */
    override fun quitCompany() {
        runOnWorkerThread {
            val isSuccess = mCompanyEngine.quitCompany()
            AppLogger.verboseWithTag(TAG, "postToQuitCompany isSuccess: $isSuccess")
            if (isSuccess) {
                mDeviceInfo.setDeviceRegistered(false)
            } else {
                // On failure the registered flag keeps its value and the user sees only the
                // generic request-failed toast.
                CustomToast.showWithIcon(
                    mContext,
                    mContext.getString(R.string.tip_request_failed)
                )
            }
        }
    }

    /**
     * 弹窗询问用户是否加入该企业
     */
    private fun showApplyJoinCompanyDialog(companyInfo: IJoinCompanyService.CompanyInfo) {
        // Posted to the UI thread because applyJoinCompany calls this from the worker thread.
        runOnUIThread {
            val content = String.format(mContext.getString(R.string.are_you_sure_to_join_company), companyInfo.name)
            // APPLY_JOIN_COMPANY is what lets onResumed find and close this dialog once the device
            // becomes registered.
            val config = AlertConfig()
                .withAlertStyle(AlertConfig.AlertStyle.TITLE)
                .withTitle(mContext.getString(R.string.text_tip))
                .withType(AlertConfig.APPLY_JOIN_COMPANY)
                .withSubContent(content)
                .withCancelBtnContent(mContext.getString(R.string.text_cancel))
                .withConfirmBtnContent(mContext.getString(R.string.text_confirm))
                .setFocusRight(true)
                .withCancelBtnClickListener { StatisticsSDKProxy.postEvent("mh_confirmJoinCompany_cancel") }
                .setConfirmBtnClickListener({
                    // The network is checked when the user presses confirm, not when the dialog is
                    // built, so a connection lost while the dialog is open stops the join request
                    // here.
                    if (!mNetInfo.isNetworkAvailable) {
                        CustomToast.showWithIcon(
                            mContext,
                            mContext.getString(R.string.text_net_error)
                        )
                    } else {
                        // The statistics event is posted right after the request is handed to the
                        // worker thread, so it records the user's choice rather than the join
                        // outcome.
                        applyToJoinCompany(companyInfo)
                        StatisticsSDKProxy.postEvent("mh_confirmJoinCompany_determine")
                    }
                })
            // Queued in the shared AlertInfo, whose current config type is what onResumed checks
            // before popping.
            mAlertInfo.addAlert(config)
        }
    }

    /**
     * 申请加入企业
     */
    private fun applyToJoinCompany(companyInfo: IJoinCompanyService.CompanyInfo) {
        // Step two of joining, reached only from the confirm button; it sends the companyId from
        // the looked-up info, not the code the user typed.
        runOnWorkerThread {
            val resultCode = mCompanyEngine.applyJoinCompanyByCompanyId(companyInfo.companyId)
            AppLogger.verboseWithTag(TAG, "applyToJoinCompany resultCode: $resultCode")
            when (resultCode) {
                0 -> {
                    // 加入企业成功
                    val message = String.format(
                        mContext.getString(R.string.join_company_success),
                        companyInfo.name
                    )
                    // The result dialog is only posted to the UI thread here, so
                    // updateJoinCompanyAction on the next line may run before the dialog appears.
                    showJoinResultDialog(message)
                    mDeviceInfo.updateJoinCompanyAction(JoinCompanyAction.APPLY_JOINED_IMMEDIATELY)
                }
                -1 -> {
                    // 网络异常
                    CustomToast.showWithIcon(
                        mContext, mContext.getString(R.string.text_net_error)
                    )
                }
                // This code also shows a result dialog, but the action stored in DeviceInfo is
                // APPLYING_WAIT_APPROVE rather than APPLY_JOINED_IMMEDIATELY.
                403110002 -> {
                    // 企业需要管理员审批
                    val message = String.format(
                        mContext.getString(R.string.applied_join_company_please_wait_to_approve),
                        companyInfo.name
                    )
                    showJoinResultDialog(message)
                    // 企业需要管理员审批才能加入，加入逻辑转给下一步的等待审批
                    mDeviceInfo.updateJoinCompanyAction(JoinCompanyAction.APPLYING_WAIT_APPROVE)
                }
                403110001 -> {
                    // 无法通过编号获取企业信息
                    CustomToast.showWithIcon(
                        mContext, mContext.getString(R.string.can_not_get_company_info_by_code)
                    )
                }
                // Like the lookup failures, this branch and the ones after it only show a toast
                // and leave DeviceInfo as it was.
                400110504 -> {
                    // 用户申请加入企业，多次加入同一企业
                    CustomToast.showWithIcon(
                        mContext, mContext.getString(R.string.apply_join_company_repeat_error)
                    )
                }
                else -> {
                    // 其他异常情况
                    CustomToast.showWithIcon(
                        mContext, mContext.getString(R.string.tip_request_failed)
                    )
                }
            }
        }
    }

    /**
     * 显示申请加入企业的结果提示
     */
    private fun showJoinResultDialog(message: String) {
        // Posted to the UI thread because applyToJoinCompany calls this from the worker thread.
        runOnUIThread {
            // Unlike the confirm dialog, this one sets no type and no click listeners, has a
            // single button labelled with know_text, and does not put focus on the right button.
            val config = AlertConfig()
                .withAlertStyle(AlertConfig.AlertStyle.TITLE)
                .withTitle(mContext.getString(R.string.text_tip))
                .withSubContent(message)
                .withCancelBtnContent(mContext.getString(R.string.know_text))
                .setFocusRight(false)
            mAlertInfo.addAlert(config)
        }
    }

    companion object {
        /**
         * Log tag shared by all three AppLogger calls in this class.
         */
        private const val TAG = "JoinCompanyServiceImp"
    }
}
