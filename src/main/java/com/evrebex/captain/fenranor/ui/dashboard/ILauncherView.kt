/*
 * Declares the screen operations the launcher presenter drives, covering update, login cancel,
 * network error, retry, loading and navigation home.
 */
package com.evrebex.captain.fenranor.ui.dashboard

import com.evrebex.captain.fenranor.ui.IView

interface ILauncherView : IView {
    fun showUpdatingApkView()
    fun showCancelLoginView()
    fun showNetErrorView()
    fun showRetryConnectView(errorCode: Int)
    fun showLoading()
    fun setOnOptionClickCallback(callback: (String) -> Unit)
    fun goToHome(delayTime: Long)
}
