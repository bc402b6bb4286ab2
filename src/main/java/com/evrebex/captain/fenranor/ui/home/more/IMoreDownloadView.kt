/*
 * A view callback that receives a QR code bitmap for the download link.
 */
package com.evrebex.captain.fenranor.ui.home.more

import android.graphics.Bitmap

import com.evrebex.captain.fenranor.ui.IView

interface IMoreDownloadView : IView {
    /**
     * 下载二维码的回调
     */
    fun onDownloadUrlCallback(bitmap: Bitmap)
}
