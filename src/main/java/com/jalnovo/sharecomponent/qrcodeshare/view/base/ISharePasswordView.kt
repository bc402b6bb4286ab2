/*
 * Declares one start entry taking the share contract's view and presenter, with no context.
 */
package com.jalnovo.sharecomponent.qrcodeshare.view.base

import com.jalnovo.sharecomponent.qrcodeshare.IQrCodeShareContract

interface ISharePasswordView {
    fun start(view: IQrCodeShareContract.View, presenter: IQrCodeShareContract.Presenter)
}
