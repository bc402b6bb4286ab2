/*
 * Contract for the OTA download window: it shows percentage progress and closes when the presenter
 * asks.
 */
package com.evrebex.captain.fenranor.ui.home.ota.download

import com.evrebex.captain.fenranor.ui.IView

/**
 * 升级包下载进度窗口
 */
interface IDownloadView : IView {
    /**
     * @param progress 下载进度，0..100
     */
    fun updateDownloadProgress(progress: Int)

    fun dismissDownloadView()
}
