/*
 * Declares what a share presenter needs from its data supplier: network type, share configuration,
 * selected page indexes, local QR-code requests with a callback, password updates, cancellation
 * and release.
 */
package com.jalnovo.sharecomponent.qrcodeshare.base

import com.jalnovo.sharecomponent.ShareConfigData
import com.jalnovo.sharecomponent.qrcodeshare.GenerateShareQrCodeCallback
import com.jalnovo.sharecomponent.qrcodeshare.api.ShareNetworkType

interface IBaseShareDataSource {

    val shareNetworkType: ShareNetworkType
    val shareConfig: ShareConfigData

    /**
     * Page indexes chosen for sharing; mutable, so holders can change the selection in place.
     */
    val selectShareIndexList: MutableList<Int>

    fun requestLocalShareQrCode(callback: GenerateShareQrCodeCallback)
    fun updateShareQrCodePassword(shareId: String, password: String?)
    fun release()

    fun cancelShareJob()
}
