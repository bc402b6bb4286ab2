/*
 * Common contract for producing the URL encoded into a share QR code.
 */
package com.jalnovo.sharecomponent.qrcodeshare.shareurl

interface QrCodeUrlGenerator {

    fun generateQrCodeUrl(): String?

}
