/*
 * Pairs a presenter that builds QR codes, listens for memos and reacts to network changes with the
 * view it updates.
 */
package com.jalnovo.generator.note.qrcode

import android.content.Context
import android.graphics.Bitmap

interface QrCodeContract {

    interface Presenter {
        fun start()
        fun stop()
        fun refreshViewWithNetwork(context: Context)
        /**
         * Both values are stored and take effect on the next QR generation.
         */
        fun setNoteUrl(url: String, msgServer: String)
        fun generateQrCode(isLanMode: Boolean)
    }

    interface View {
        fun open()
        fun close()
        fun setPhoneQRCodeTips(text: String)
        fun setQrCodeBitmap(bitmap: Bitmap?)
        fun setNoteUrl(url: String, msgServer: String)
        fun onReceiverMemo(jsonStr: String)
        fun showNetworkException()
    }
}
