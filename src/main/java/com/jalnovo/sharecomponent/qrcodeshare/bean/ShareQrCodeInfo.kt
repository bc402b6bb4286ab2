/*
 * Carries a generated share QR bitmap and a local-network flag. The connection info is a mutable
 * var that defaults to null.
 */
package com.jalnovo.sharecomponent.qrcodeshare.bean

import android.graphics.Bitmap
import com.jalnovo.sharecomponent.qrcodeshare.localshare.LocalShareNetworkInfo

data class ShareQrCodeInfo(

    //! 分享的二维码Bitmap
    val qrCodeBitmap: Bitmap,

    //! 二维码是否为局域网分享的二维码
    val isLocalNetworkShare: Boolean,

    //! 局域网分享连接数据【仅局域网分享有值】
    var localShareNetworkInfo: LocalShareNetworkInfo? = null

)
