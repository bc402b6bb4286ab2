/*
 * Drives the terminal info view. onBind stores the view, gives it a rename callback and subscribes
 * to four DeviceInfo streams observed on the main thread. These streams push company asset details
 * and the first user benefit to the view, refetch asset and benefit data whenever registration
 * state emits, and clear the join-code input after certain join actions. Joining a company is sent
 * straight to the join-company service. Quitting goes there only after the user confirms an alert
 * while the network is up, and onUnbind drops the view reference so later callbacks reach nothing.
 */
package com.evrebex.captain.fenranor.ui.home.more

import android.content.Context

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.model.app.AlertInfo
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo
import com.evrebex.captain.fenranor.model.deviceinfo.JoinCompanyAction
import com.evrebex.captain.fenranor.model.netinfo.NetInfo
import com.evrebex.captain.fenranor.service.app.joincompany.IJoinCompanyService
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast
import com.evrebex.captain.fenranor.ui.widgets.windows.alert.AlertConfig
import com.synevel.logger.AppLogger

import io.reactivex.android.schedulers.AndroidSchedulers

// 终端信息Presenter
class TerminalInfoPresenter(
        private val mDeviceInfo: DeviceInfo,
        private val mNetInfo: NetInfo,
        private val mAlertInfo: AlertInfo,
        private val mContext: Context,
        private val mJoinCompanyService: IJoinCompanyService) : ReactivePresenter<ITerminalInfoView>() {

    var mView: ITerminalInfoView? = null

    override fun onBind(view: ITerminalInfoView) {
        AppLogger.verboseWithTag(TAG, "onBind")
        mView = view
        // With no user or no contacts service the rename is dropped silently and the view gets no
        // reply.
        view.setTerminalNameUpdateCallback { newName ->
            run {
                DaggerGraph.user?.contactsService?.updateDeviceInfo(newName) { code, name ->
                    mView?.updateModifyName(code, name)
                    // Only result code 100102 writes the returned name into the cached assets; any
                    // other code goes only to the view.
                    if (code == 100102) {
                        val companyAssets = mDeviceInfo.companyAssets
                        companyAssets.details?.name = name
                        // The object is assigned back so the write goes through the companyAssets
                        // setter, even when details was null and no name changed.
                        mDeviceInfo.companyAssets = companyAssets
                    }
                }
            }
        }
        //绑定终端公司，台账名称
        addBinder(mDeviceInfo.companyAssetObservable.observeOn(AndroidSchedulers.mainThread()), onNext = { companyAsset ->
            AppLogger.infoWithTag(TAG, "Dana company asset = $companyAsset ")
            //更新终端信息ui
            mView?.showDeviceDetail(mDeviceInfo.isDeviceRegistered(), companyAsset)
        })
        //绑定用户福利信息
        addBinder(mDeviceInfo.getUserBenefitResultObservable().observeOn(AndroidSchedulers.mainThread()),
                onNext = { userBenefitResult ->
                    userBenefitResult.result?.let { result ->
                        result.value?.let {
                            // Only the first benefit is shown; a null result, a null value or an
                            // empty list leaves the view as it was.
                            if (it.size > 0) {
                                AppLogger.infoWithTag(TAG, "user benefit result: ${it[0]}")
                                mView?.showServiceDetail(it[0])
                            }
                        }
                    }
                })
        // The isRegistered value is only logged. Each emission, true or false, starts a fresh
        // asset detail and benefit request, and the asset detail result code is also only logged.
        addBinder(mDeviceInfo.isDeviceRegisteredObservable.observeOn(AndroidSchedulers.mainThread()),
                onNext = { isRegistered ->
                    AppLogger.verboseWithTag(TAG, "DeviceStatusSocketService isRegistered: $isRegistered")
                    DaggerGraph.user?.contactsService?.let {
                        // 获取台账信息
                        it.getAssetDetail { code ->
                            AppLogger.infoWithTag(TAG, "updateRegisterState state: $code ")
                        }
                        //获取用户福利信息
                        it.getUserBenefits(VIDEO_TYPE)
                    }
                })
        addBinder(mDeviceInfo.getUpdateJoinCompanyActionObservable().observeOn(AndroidSchedulers.mainThread()),
                onNext = { action ->
                    AppLogger.infoWithTag(TAG, "updateJoinCompanyActionObservable action:$action")
                    when (action) {
                        // These four actions clear the typed join code; every other action leaves
                        // it in place.
                        JoinCompanyAction.APPLY_AGREE,
                        JoinCompanyAction.JOIN,
                        JoinCompanyAction.APPLY_JOINED_IMMEDIATELY,
                        JoinCompanyAction.APPLYING_WAIT_APPROVE -> {
                            //申请加入企业共享成功 清除输入
                            mView?.clearJoinEnterpriseInputCode()
                        }
                        else -> {
                            //do nothing
                        }
                    }
                }
        )

    }


    /**
     * mView is cleared here, so the callbacks above no longer reach the unbound view.
     */
    override fun onUnbind(view: ITerminalInfoView) {
        mView = null
    }

    fun applyJoinCompany(companyCode: String) {
        mJoinCompanyService.applyJoinCompany(companyCode)
    }

    /**
     * Set during construction, so it already has its value before any onBind handler can read it.
     */
    private val VIDEO_TYPE = "1"


    /**
     * Reads the live flag on each call rather than caching it.
     */
    fun isNetworkAvailable(): Boolean = mNetInfo.isNetworkAvailable

    //退出企业
    fun quitCompany() {
        // The alert is only queued with mAlertInfo; quitting happens in the confirm listener,
        // never when this method runs.
        val alertConfig: AlertConfig = AlertConfig()
            .withAlertStyle(AlertConfig.AlertStyle.TITLE)
            .withTitle(mContext.getString(R.string.tip_sure_to_quit_company))
            .withType(AlertConfig.QUIT_COMPANY)
            .withSubContent(mContext.getString(R.string.tip_quit_company_detail))
            .withCancelBtnContent(mContext.getString(R.string.text_cancel))
            .withConfirmBtnContent(mContext.getString(R.string.text_confirm))
            .setFocusRight(true)
            .setConfirmBtnClickListener({
                // The network is checked when confirm is pressed, not when the alert is built.
                // When offline, a toast is shown and the service is not called.
                if(!mNetInfo.isNetworkAvailable){
                    CustomToast.showWithIcon(mContext, mContext.getString(R.string.text_net_error))
                } else {
                    mJoinCompanyService.quitCompany()
                }
            })
        mAlertInfo.addAlert(alertConfig)
    }

    companion object {
        private const val TAG = "TerminalInfoPresenter"
    }

}
