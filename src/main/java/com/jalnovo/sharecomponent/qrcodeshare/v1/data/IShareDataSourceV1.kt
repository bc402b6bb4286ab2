/*
 * Data-source contract for the V1 presenter: it adds a public QR-code request with an optional
 * password and a retry for failed public uploads, and both report through
 * GenerateShareQrCodeCallback.
 */
package com.jalnovo.sharecomponent.qrcodeshare.v1.data

import com.jalnovo.sharecomponent.qrcodeshare.GenerateShareQrCodeCallback
import com.jalnovo.sharecomponent.qrcodeshare.base.IBaseShareDataSource

interface IShareDataSourceV1 : IBaseShareDataSource {
    /**
     * 获取公网二维码
     * @param shareResName 分享的资源名称
     * @param callback 生成二维码情况
     */
    fun requestPublicShareQrCode(
        shareResName: String,
        password: String? = null,
        callback: GenerateShareQrCodeCallback
    )

    /**
     * 公网二维码上传文件失败，点击重试走此逻辑
     * @param callback 重新生成二维码情况
     */
    fun tryUploadFailedFile(callback: GenerateShareQrCodeCallback)
}
