/*
 * Binds the about screen to OTA state. On bind it pushes the SDK version and registers a
 * check-update callback that calls checkUpdate(true). It subscribes to checking and download-state
 * changes, and finally lays out the view for private or public deployment. Both subscriptions feed
 * the same updateCheckingState call, each supplying one flag from its own observable and the other
 * from OTAInfo.
 */
package com.evrebex.captain.fenranor.ui.home.about

import android.content.Context
import com.evrebex.captain.fenranor.model.app.SDKVersion
import com.evrebex.captain.fenranor.model.ota.OTAInfo
import com.evrebex.captain.fenranor.model.server.ServerInfo
import com.evrebex.captain.fenranor.service.app.ota.IOTAService
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast
import com.evrebex.synevel.cyderia.R

class AboutPresenter(
    val mContext: Context,
    val mOTAInfo: OTAInfo,
    private val otaServiceImp: IOTAService,
    private val mServerInfo: ServerInfo,
    @SDKVersion private val sdkVersion: String
): ReactivePresenter<IAboutView>() {

    override fun onBind(view: IAboutView) {
        view.setSdkVersion(sdkVersion)

        // set a check update action
        view.checkUpdateAction {
            otaServiceImp.checkUpdate(true)
        }

        // skip(1) drops the first emitted item, so binding alone never shows the "no new version"
        // toast. Only later checks do. In the pair, first is the checking flag and second triggers
        // the toast. For example, (false, true) hides the checking state, reads downloadState for
        // the second argument, and shows the toast.
        addBinder(mOTAInfo.isCheckingUpdateObservable.skip(1L)) {
            view.updateCheckingState(it.first, mOTAInfo.downloadState == OTAInfo.DownLoadState.DOWNLOADING)
            if (it.second) {
                CustomToast.show(mContext, mContext.getString(R.string.ota_no_new_version), 1)
            }
        }

        // Every download state change forces isChecking to false, and only DOWNLOADING sets the
        // downloading flag.
        addBinder(mOTAInfo.downloadStateObservable) {
            view.updateCheckingState(false, it == OTAInfo.DownLoadState.DOWNLOADING)
        }

        // update UI
        view.initView(mServerInfo.isPrivatization)
    }

    override fun onUnbind(view: IAboutView) {

    }
}
