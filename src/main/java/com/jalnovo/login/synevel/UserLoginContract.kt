/*
 * Defines the contract between presenter and view for the QR-code login screen. start hands the
 * presenter the View it drives. The presenter then calls paired show and hide methods for the
 * network-config, loading, QR-code, failure and login-success states.
 */
package com.jalnovo.login.synevel

import android.graphics.Bitmap

interface UserLoginContract {

    interface Presenter {

        fun start(view: View)

        fun loadQrCode()

        fun retryLoadQrCode()

        fun openCollaboration()

        fun exitLogin()

        // 资源释放方法
        fun release()

    }

    interface View {

        fun showNetWorkConfigView()

        fun hideNetWorkConfigView()

        fun showLoginSuccessView(userAvatar: String?,userName: String?)

        fun hideLoginView()

        fun showQrCodeLoadSuccessView(bitmap: Bitmap?)

        fun hideQrCodeView()

        fun hideQrCodeFailedView()

        fun showLoadingQrCodeFailedView()

        fun showLoadingView()

        fun hideLoadingView()

        fun openCollaboration()
    }
}
