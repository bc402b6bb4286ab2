/*
 * Drives the server configuration screen, which switches between a privatization server given by
 * address and port and the public server, and shows progress. On bind, it stores the view,
 * installs a change listener that checks input before calling the config service, and subscribes
 * to config results. Each result state maps to a view call. It then resets the result state to
 * IDLE and fills the view from the persisted address and port. onUnbind replaces the result with a
 * fresh IDLE one and resets the service. The warning dialog sends its button clicks back through
 * the stored view.
 */
package com.evrebex.captain.fenranor.ui.home.more

import android.content.Context
import android.widget.Toast.LENGTH_SHORT

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.app.AlertInfo
import com.evrebex.captain.fenranor.model.server.ServerConfigResult
import com.evrebex.captain.fenranor.model.server.ServerInfo
import com.evrebex.captain.fenranor.service.app.maxmeconfig.IAppConfigService
import com.evrebex.captain.fenranor.service.persistent.TempPersistent
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast
import com.evrebex.captain.fenranor.ui.widgets.windows.alert.AlertConfig
import com.evrebex.captain.fenranor.utils.InstallUtil
import com.synevel.logger.AppLogger

class MoreServerConfigPresenter(internal val mContext: Context,
                                internal val mConfigService: IAppConfigService,
                                private val mTempPersistent: TempPersistent,
                                internal val mServerInfo: ServerInfo,
                                private val mAlertInfo: AlertInfo): ReactivePresenter<IMoreServerConfigView>(), IMoreServerConfigDelegate {
    /**
     * Kept so the alert's button listeners, which run after showClosePrivatizationWarnDialog
     * returns, can reach the view; if it is null, the clicks do nothing.
     */
    private var mView: IMoreServerConfigView? = null
    override fun onBind(view: IMoreServerConfigView) {
        mView = view
        view.setMoreServerConfigDelegate(this)
        view.setOnServerChangeListener { address, port, isPrivatizationChecked ->
            AppLogger.verboseWithTag(TAG, "server change address = $address, port = $port, isPrivatizationChecked = $isPrivatizationChecked")
            if (isPrivatizationChecked) {
                // An empty port is passed through without a range check; only non-empty ports are
                // validated.
                if (port.isEmpty()) {
                    mConfigService.changePrivatizationConfig(address, port)
                } else {
                    // A port that is not a valid number falls outside the range and shows the error tip
                    val unsighedPort = port.toIntOrNull() ?: 0
                    // Example: "8080" passes, while "0" and "70000" fall outside the range and
                    // only show the toast, so no config change is made.
                    if (unsighedPort in 1..65535) {
                        mConfigService.changePrivatizationConfig(address, port)
                    } else {
                        CustomToast.showWithIcon(mContext, mContext.getString(R.string.tip_server_or_port_error), LENGTH_SHORT)
                    }
                }
            } else {
                // With privatization unchecked, the entered address and port are ignored.
                mConfigService.changePublicConfig()
            }
        }

        // IDLE shows the private config form, PROCESS and INSTALLING show progress text, and any
        // other state is ignored.
        addBinder(mServerInfo.serverConfigResultObservable, {
            AppLogger.logWithTag(TAG, "server config result = ${it.state}")
            when (it.state) {
                ServerConfigResult.State.IDLE -> view.showPrivateConfig()
                ServerConfigResult.State.PROCESS -> view.showConfigProcess(mContext.getString(R.string.tip_configure_server))
                ServerConfigResult.State.INSTALLING -> view.showConfigProcess(mContext.getString(R.string.text_updating))
                ServerConfigResult.State.SUCCESS -> {
                    // This is true only when the server is currently private, the view no longer
                    // has privatization checked, and the service reports a change in progress.
                    // Example: private, unchecked and changing gives true, so false is passed as
                    // the second argument below.
                    val isChangeToPublic = mServerInfo.isPrivatization && !view.isConfigPrivatizationServer() && mConfigService.isChangingServer()
                    mConfigService.showVersionInvalidForceUpdate(it.apkPath, !isChangeToPublic)
                    // The storage-full toast is shown in addition to success handling, not instead
                    // of it.
                    if (InstallUtil.checkStorageSpaceFull()) {
                        CustomToast.showWithIcon(mContext, mContext.getString(R.string.toast_storage_space_full))
                    }
                    view.onConfigSuccess()
                    AppLogger.infoWithTag(TAG, "serverConfigResultObservable isChangeToPublic: $isChangeToPublic isPrivatization: ${mServerInfo.isPrivatization} " +
                            "isConfigPrivatizationServer: ${view.isConfigPrivatizationServer()} isChangingServer: ${mConfigService.isChangingServer()} " +
                            "apkPath: ${it.apkPath}")
                }
                else -> {}
            }
        })

        // The state is reset in place after the binder is added, and initView runs last with the
        // persisted address and port.
        mServerInfo.serverConfigResult.state = ServerConfigResult.State.IDLE
        view.initView(mServerInfo.isPrivatization, mTempPersistent.privatizationAddress, mTempPersistent.privatizationPort)
    }

    override fun onUnbind(view: IMoreServerConfigView) {
        // Unlike onBind, this swaps in a whole new IDLE result object, then clears the service
        // state.
        mServerInfo.serverConfigResult = ServerConfigResult(state = ServerConfigResult.State.IDLE)
        mConfigService.resetState()
    }

    /**
     * The dialog cannot be dismissed without a button, and focus does not start on the right
     * button; each button forwards to the matching view method.
     */
    override fun showClosePrivatizationWarnDialog() {
        mAlertInfo.addAlert(AlertConfig().withAlertStyle(AlertConfig.AlertStyle.TITLE)
                .withTitle(mContext.getString(R.string.more_service_config))
                .withSubContent(mContext.getString(R.string.server_config_close_private_tip))
                .withCancelBtnContent(mContext.getString(R.string.cancel_text))
                .withCancelBtnClickListener {
                    mView?.onClosePrivatizationWarnDialogCancel()
                }
                .withConfirmBtnContent(mContext.getString(R.string.confirm_text))
                .setConfirmBtnClickListener({
                    mView?.onClosePrivatizationWarnDialogConfirm()
                })
                .setFocusRight(false)
                .withCancelable(false))
    }

    companion object {
        private const val TAG = "MoreServerConfigPresent"
    }
}
