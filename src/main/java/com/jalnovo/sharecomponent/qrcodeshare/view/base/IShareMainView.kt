/*
 * Declares one start entry taking a context and the share contract's presenter, but no view.
 */
package com.jalnovo.sharecomponent.qrcodeshare.view.base

import android.content.Context
import com.jalnovo.sharecomponent.qrcodeshare.IQrCodeShareContract

interface IShareMainView {
    fun start(context: Context, presenter: IQrCodeShareContract.Presenter)
}
