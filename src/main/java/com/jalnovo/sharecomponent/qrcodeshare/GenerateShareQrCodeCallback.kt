/*
 * Declares the listener for QR code generation, covering progress as a progress/total pair,
 * failure with a reason, and success with share id, file id and code info.
 */
package com.jalnovo.sharecomponent.qrcodeshare

import com.jalnovo.sharecomponent.qrcodeshare.bean.ShareFailedReason
import com.jalnovo.sharecomponent.qrcodeshare.bean.ShareQrCodeInfo

interface GenerateShareQrCodeCallback {

    /**
     * 二维码生成进度回调
     */
    fun onGenerating(progress:Float, total:Float)

    /**
     * 二维码生成失败回调
     */
    fun onGenerateFailed(shareFailedReason: ShareFailedReason)

    /**
     * 二维码生成成功回调
     * @param shareId 分享流程标识
     */
    fun onGenerateSuccess(shareId:String,fileId:String,shareQrCodeInfo: ShareQrCodeInfo)

}
