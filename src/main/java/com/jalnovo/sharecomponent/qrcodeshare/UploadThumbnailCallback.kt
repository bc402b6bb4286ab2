/*
 * Declares the thumbnail upload outcomes: success, failure with the failed files, progress as a
 * ratio, and cancellation.
 */
package com.jalnovo.sharecomponent.qrcodeshare

import com.jalnovo.libcommon.http.bean.ThumbnailFile

interface UploadThumbnailCallback {

    /**
     * 上传缩略图成功
     */
    fun onSuccess()


    /**
     * 上传缩略图失败
     */
    fun onFailed(uploadFailThumbnails:MutableList<ThumbnailFile>)


    /**
     * 上传过程中进度回调
     */
    fun onUploading(progressRatio:Float)


    /**
     * 上传缩略图取消
     */
    fun onCancel()

}
