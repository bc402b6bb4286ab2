/*
 * Fills an update dialog from the update info and download state in mOTAInfo, and decides what
 * each dialog button does. onBind first sets the texts and buttons once, splitting on whether the
 * update is forced. It then watches the download state. Each new state rewrites the subtitle and
 * the positive button: to install once the download has succeeded, or to queue a download alert
 * otherwise. If mUpdateInfo is null, the one-time setup is skipped, but the state subscription is
 * still added.
 */
package com.evrebex.captain.fenranor.ui.home.ota

import android.app.Activity
import android.content.Context

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.app.AlertInfo
import com.evrebex.captain.fenranor.model.ota.OTAInfo
import com.evrebex.captain.fenranor.service.app.ota.IOTAService
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.evrebex.captain.fenranor.ui.widgets.windows.alert.AlertConfig
import com.evrebex.captain.fenranor.utils.statistics.StatisticsSDKProxy

import javax.inject.Provider

import com.synevel.logger.AppLogger

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * 文件名：OTAUpdatePresenter
 *
 */
class OTAUpdatePresenter(
    private val mContext: Context,
    private val mOTAInfo: OTAInfo,
    private val mOTAServiceImp: IOTAService,
    private val mAlertInfo: AlertInfo,
    private val mActivityProvider: Provider<WeakReference<Activity>>
) : ReactivePresenter<IOTAUpdate>(), OTAUpdateDelegate {

    /**
     * The delegate is set before any text or action, so the view can call back into isForceUpdate
     * while it is being configured.
     */
    override fun onBind(view: IOTAUpdate) {
        view.setDelegate(this)
        mOTAInfo.mUpdateInfo?.let {
            view.setUpdateInfoText(it.updateDesc)
            // A forced update offers only quitting the app as the passive choice, and the dialog
            // cannot be dismissed.
            if (it.isForceUpdate) {
                view.setTitleText(mContext.getString(R.string.ota_force_update))
                view.setPassiveButtonText(mContext.getString(R.string.ota_quit_app))
                view.setPassiveButtonVisible(true)

                view.setPassiveUpdateAction{
                    Observable.timer(500, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                view.exitApp()
                            }, {
                                AppLogger.errorWithTag(TAG, it.toString())
                            })
                }
                view.setPassiveUpdateAction {
                    view.exitApp()
                }
                //强制更新
                view.setDialogCancelable(false)
            } else {
                // This positive action installs straight away. Any later download-state emission
                // sets the positive action again in the binder below.
                view.setPositiveUpdateAction {
                    mOTAServiceImp.installApk()
                    StatisticsSDKProxy.postEvent("mh_nonMandatoryUpdate_immediately")
                }
                // Deferring a non-forced update only closes the dialog and records the delay
                // event.
                view.setPassiveUpdateAction {
                    view.dismissDialog()
                    StatisticsSDKProxy.postEvent("mh_nonMandatoryUpdate_delay")
                }
                // A non-forced dialog may be cancelled, unlike the forced one.
                view.setDialogCancelable(true)
            }
        }

        // UN_START emissions are dropped, so the subtitle and positive button change only once a
        // download state has been reported. Handlers run on the main thread because they touch the
        // view. mUpdateInfo must be non-null by then, since both branches dereference it with !!.
        addBinder(mOTAInfo.downloadStateObservable.filter { it !== OTAInfo.DownLoadState.UN_START }.observeOn(AndroidSchedulers.mainThread()),
                {
                    if (it == OTAInfo.DownLoadState.SUCCESS) {
                        view.setSubTitleText(mContext.getString(R.string.ota_download_finish_can_update, mOTAInfo.mUpdateInfo!!.versionName))
                        view.setPositiveButtonText(mContext.getString(R.string.ota_immediately_update))
                        view.setPositiveUpdateAction {
                            if(!mOTAInfo.mUpdateInfo!!.isForceUpdate){
                                StatisticsSDKProxy.postEvent("mh_nonMandatoryUpdate_immediately")
                            }
                            mOTAServiceImp.installApk()
                        }
                    } else {
                        // This covers every reported state other than SUCCESS and UN_START,
                        // including a failed or in-progress download. It offers to download.
                        view.setSubTitleText(mContext.getString(
                                R.string.ota_update_version,
                                mOTAInfo.mUpdateInfo!!.versionName
                        ))
                        view.setPositiveButtonText(mContext.getString(R.string.ota_immediately_download))
                        view.setPositiveUpdateAction {
                            showDownloadView()
                        }
                    }
                })
    }

    override fun isForceUpdate(): Boolean {
        // Returns false when there is no update info, so a missing update is treated as
        // non-forced.
        return mOTAInfo.mUpdateInfo?.isForceUpdate?:false
    }

    override fun onUnbind(view: IOTAUpdate) {

    }

    /**
     * Queues an alert in the OTA_DOWNLOAD style with its own priority on mAlertInfo. It does not
     * start the download itself.
     */
    private fun showDownloadView() {
        val downLoadAlert = AlertConfig()
                .withAlertStyle(AlertConfig.AlertStyle.OTA_DOWNLOAD)
                .withPriority(AlertConfig.PRIORITY_OTA_DOWNLOAD)
        mAlertInfo.addAlert(downLoadAlert)
    }

    companion object {
        private const val TAG = "OTAUpdatePresenter"
    }
}
