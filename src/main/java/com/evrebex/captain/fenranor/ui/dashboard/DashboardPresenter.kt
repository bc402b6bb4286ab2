/*
 * Turns on log upload initialization each time a view binds; unbinding does nothing, so the flag
 * stays set.
 */
package com.evrebex.captain.fenranor.ui.dashboard

import com.evrebex.captain.fenranor.model.logupload.LogUploadInfo
import com.evrebex.captain.fenranor.ui.ReactivePresenter

/**
 * 启动页的 Presenter：启动页显示时初始化日志上传模块。
 */
class DashboardPresenter(private val mLogUploadInfo: LogUploadInfo) : ReactivePresenter<IDashboardView>() {

    override fun onBind(view: IDashboardView) {
        mLogUploadInfo.initUpload = true
    }

    override fun onUnbind(view: IDashboardView) {}
}
