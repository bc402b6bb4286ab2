/*
 * Drives the download window from shared OTAInfo state: binding marks the window as shown, starts
 * a download unless one is running or has finished, and subscribes to progress, download state and
 * network availability on the main thread. SUCCESS closes the window and then installs the
 * package; FAILURE or a lost network shows a toast and closes it. Unbinding only clears the shown
 * flag.
 */
package com.evrebex.captain.fenranor.ui.home.ota.download

import android.content.Context
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.ota.OTAInfo
import com.evrebex.captain.fenranor.service.app.ota.IOTAService
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 下载窗口的 Presenter：未在下载时开始下载，显示进度；下载成功后安装，失败或断网时关闭窗口。
 */
class OTADownloadPresenter(
    private val mContext: Context,
    private val mOTAInfo: OTAInfo,
    private val mOTAServiceImp: IOTAService,
    private val mNetworkAvailableObservable: Observable<Boolean>
) : ReactivePresenter<IDownloadView>() {

    override fun onBind(view: IDownloadView) {
        // Stays true for the whole binding; onUnbind sets it back to false.
        mOTAInfo.mIsDownloadViewShow = true
        // Rebinding during a running download only reattaches to its progress, and after SUCCESS
        // nothing restarts; any other state, such as FAILURE, starts a new download.
        if (mOTAInfo.downloadState != OTAInfo.DownLoadState.DOWNLOADING
            && mOTAInfo.downloadState != OTAInfo.DownLoadState.SUCCESS) {
            mOTAServiceImp.downloadSilently(mOTAInfo.mUpdateInfo)
        }
        addBinder(mOTAInfo.downLoadProgressObservable.observeOn(AndroidSchedulers.mainThread())) {
            view.updateDownloadProgress(it)
        }
        addBinder(mOTAInfo.downloadStateObservable.observeOn(AndroidSchedulers.mainThread())) {
            when (it) {
                OTAInfo.DownLoadState.SUCCESS -> {
                    // The window is closed before installApk is called.
                    view.dismissDownloadView()
                    mOTAServiceImp.installApk()
                }
                OTAInfo.DownLoadState.FAILURE -> {
                    CustomToast.show(mContext, mContext.getString(R.string.ota_download_failed))
                    view.dismissDownloadView()
                }
                else -> {
                }
            }
        }
        // Only false values pass the filter, so regaining the network does nothing here.
        addBinder(mNetworkAvailableObservable.filter { !it }.observeOn(AndroidSchedulers.mainThread())) {
            CustomToast.show(mContext, mContext.getString(R.string.text_net_error))
            view.dismissDownloadView()
        }
    }

    override fun onUnbind(view: IDownloadView) {
        mOTAInfo.mIsDownloadViewShow = false
    }
}
