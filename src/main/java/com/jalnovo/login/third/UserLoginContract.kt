/*
 * Pairs a login View and Presenter in an MVP contract. The presenter is started with a view,
 * drives it through show and hide calls for the network, drive-choice, retry, loading and success
 * screens, and has release to end it.
 */
package com.jalnovo.login.third

interface UserLoginContract {

    interface View {
        val loginWebView: ILoginWebView
        fun showNetWorkConfigView()
        fun hideNetWorkConfigView()
        fun showDriveTypeChooseView()
        fun hideDriveTypeChooseView()
        fun showRetryLoginView()
        fun hideRetryLoginView()
        fun showLoginSuccessView(userAvatar: String?, userName: String?)
        fun hideLoginView()
        fun showLoadingView()
        fun hideLoadingView()
        fun cancelLogin()
    }

    interface Presenter {
        fun start(view: View)
        fun release()
        fun cancelLogin()
        fun exitLogin()
        fun chooseDrive(driveType: Int)
        fun loginAuth(driveType: Int, webView: ILoginWebView)

    }
}
