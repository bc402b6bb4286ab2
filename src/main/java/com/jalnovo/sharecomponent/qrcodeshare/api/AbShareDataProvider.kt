/*
 * Contract the share flow uses to fetch thumbnails for selected slide indices.
 * getShareThumbnailInfo returns upload metadata for the given indices. getShareThumbnailsFile
 * produces the files asynchronously, reports success, progress, failure or cancellation through
 * GetShareThumbnailListener, and returns an ICancelable that can stop the work.
 */
package com.jalnovo.sharecomponent.qrcodeshare.api

import com.jalnovo.libcommon.IPicDataProvider
import com.jalnovo.libcommon.http.bean.ThumbnailFile
import com.jalnovo.libcommon.task.ICancelable
import com.jalnovo.sharecomponent.qrcodeshare.bean.UploadThumbnailInfo

interface AbShareDataProvider: IPicDataProvider {

    fun getShareThumbnailInfo(selectShareIndexList: MutableList<Int>): MutableList<UploadThumbnailInfo>

    interface GetShareThumbnailListener {
        fun onSuccess(files: MutableList<ThumbnailFile>)
        fun onProgress(progressRatio: Float)
        fun onFailed()
        fun onCancel()
    }

    fun getShareThumbnailsFile(selectShareIndexList: MutableList<Int>, onGetListener: GetShareThumbnailListener): ICancelable

    fun getShareNetWorkType(): ShareNetworkType
}
