package com.jalnovo.sharecomponent.qrcodeshare.v2.data

import com.jalnovo.libcommon.http.bean.ThumbnailFile
import com.jalnovo.sharecomponent.qrcodeshare.GenerateShareQrCodeCallback
import com.jalnovo.sharecomponent.qrcodeshare.UploadThumbnailCallback
import com.jalnovo.sharecomponent.qrcodeshare.base.IBaseShareDataSource

/**
 * Adds the two V2 share requests and a retry for failed uploads. Each reports the QR code through
 * GenerateShareQrCodeCallback and thumbnail upload progress through UploadThumbnailCallback. A
 * null password is allowed and is the default when copying a file.
 */
interface IShareDataSourceV2: IBaseShareDataSource {

    /**
     * 获取拷贝文件后的二维码
     * @param fileId String 拷贝的文件id，用于创建设备端的文件下载任务
     * @param shareId String 拷贝后的文件id，用于生成二维码
     * @param generateQrCodeCallback GenerateShareQrCodeCallback 生成二维码结果回调
     */
    fun requestPublicQrCodeByCopyFile(fileId: String, shareId: String,  password: String? = null, generateQrCodeCallback: GenerateShareQrCodeCallback,
                                      uploadThumbnailCallback: UploadThumbnailCallback)

    /**
     * 生成分享到公网的分享信息
     * @param shareResName String
     * @param generateQrCodeCallback GenerateShareQrCodeCallback
     */
    fun requestPublicShareQrCode(shareResName: String, password: String?, generateQrCodeCallback: GenerateShareQrCodeCallback,
                                      uploadThumbnailCallback: UploadThumbnailCallback)

    /**
     * 重新上传分享列表中上传失败的文件
     * @param retryUploadThumbnail List<ThumbnailFile>  等待更新的资源
     * @param uploadThumbnailCallback UploadThumbnailCallback  上传回调
     */
    fun retryUploadFailedFiles(retryUploadThumbnail: List<ThumbnailFile>, uploadThumbnailCallback: UploadThumbnailCallback)
}
