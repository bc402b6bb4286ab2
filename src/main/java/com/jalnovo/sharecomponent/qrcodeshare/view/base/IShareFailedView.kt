/*
 * Declares one start entry that receives a context, the share contract's view and its presenter.
 */
package com.jalnovo.sharecomponent.qrcodeshare.view.base

import android.content.Context
import com.jalnovo.sharecomponent.qrcodeshare.IQrCodeShareContract

interface IShareFailedView {
    fun start(context: Context, view: IQrCodeShareContract.View, presenter: IQrCodeShareContract.Presenter)
}
