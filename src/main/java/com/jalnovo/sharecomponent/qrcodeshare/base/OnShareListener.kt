package com.jalnovo.sharecomponent.qrcodeshare.base

import com.jalnovo.sharecomponent.qrcodeshare.bean.ShareFailedReason
import com.jalnovo.sharecomponent.qrcodeshare.bean.ShareQrCodeInfo

/**
 *  分享共享文件的监听
 */
interface OnShareListener {

    /**
     * 上传文件、局域网分享的文件复制完成
     */
    fun onUploadFileSuccess()

    /**
     * 分享进度
     */
    fun onSharing(progress: Float, total: Float)

    /**
     * 分享二维码生成成功
     */
    fun onGenerateQrCodeSuccess(shareQrCodeInfo: ShareQrCodeInfo)

    /**
     * 分享失败
     */
    fun onShareFailed(reason: ShareFailedReason)
}
