/*
 * Binds the call screen to contact, device and call-limit data. On bind it listens for third-party
 * gateway updates on the main thread and tells the view to show the SIP page whenever an update
 * has any SIP node. It refreshes enterprise contact settings only when the device is registered
 * and the config allows it, and it requests the call limit on every bind.
 */
package com.evrebex.captain.fenranor.ui.home.call

import com.evrebex.captain.fenranor.model.contacts.ContactsConfig
import com.evrebex.captain.fenranor.model.contacts.ContactsInfo
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo
import com.evrebex.captain.fenranor.service.user.call.CallService
import com.evrebex.captain.fenranor.service.user.contacts.IContactsService
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.synevel.logger.AppLogger

import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 功能描述：呼叫页面presenter
 */
class CallPresenter(private val mContactsInfo: ContactsInfo,
                    private val mDeviceInfo: DeviceInfo,
                    private val mContactsConfig: ContactsConfig,
                    private val mContactsService: IContactsService,
                    private val mCallService: CallService) : ReactivePresenter<ICallView>() {

    companion object {
        private const val TAG = "CallPresenter"
    }

    override fun onBind(view: ICallView) {
        // 监听第三方网关信息变化
        addBinder(mContactsInfo.thirdPartyGatewayInfoObservable
                .observeOn(AndroidSchedulers.mainThread())) {
            sipInfo ->
            AppLogger.verboseWithTag(TAG, "sipInfo = $sipInfo")
            // An update with an empty node list shows nothing and hides nothing. For example, one
            // node triggers showSipCallPage, and each later non-empty update triggers it again.
            if (sipInfo.sipNodes.isNotEmpty()) {
                view.showSipCallPage()
            }
        }
        // 站点注册成功
        if (mDeviceInfo.isDeviceRegistered()) {
            // 刷新企业通讯录配置
            if (mContactsConfig.canRefreshOrganization) {
                mContactsService.getEnterpriseSetting()
            }
        }
        // 查询呼叫限制
        mCallService.getCallLimit()
    }

    override fun onUnbind(view: ICallView) {
    }
}
