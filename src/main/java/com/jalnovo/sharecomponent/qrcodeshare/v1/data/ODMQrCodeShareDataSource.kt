/*
 * Builds a public share QR code in stages: it creates a share record, uploads the share file,
 * fetches thumbnails for the selected pages, uploads those thumbnails, relates the resources when
 * needed, and renders a QR bitmap from a URL that is either fetched from the server or assembled
 * locally. Each stage reports progress to one callback on a 0–100 scale. The share id, the upload
 * response and the failed thumbnails from the last attempt are kept in fields, so
 * tryUploadFailedFile can repeat only the thumbnail stage. cancelShareJob stops both the coroutine
 * and the separate thumbnail-fetch task.
 */
package com.jalnovo.sharecomponent.qrcodeshare.v1.data

import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.WorkerThread

import com.evrebex.synevel.log.NLog
import com.jalnovo.libcommon.http.bean.ThumbnailFile
import com.jalnovo.libcommon.http.bean.UploadAnonymousFileResponse
import com.jalnovo.libcommon.http.bean.UploadThumbnailResponse
import com.jalnovo.libcommon.pageselect.PageSelectManager
import com.jalnovo.libcommon.task.ICancelable
import com.jalnovo.toolwindow.utils.QRCodeUtil
import com.jalnovo.sharecomponent.ShareConfigData
import com.jalnovo.sharecomponent.qrcodeshare.GenerateShareQrCodeCallback
import com.jalnovo.sharecomponent.qrcodeshare.UploadThumbnailCallback
import com.jalnovo.sharecomponent.qrcodeshare.api.AbShareDataProvider
import com.jalnovo.sharecomponent.qrcodeshare.api.HuiChangShareRepository
import com.jalnovo.sharecomponent.qrcodeshare.base.BaseQrCodeDataSource
import com.jalnovo.sharecomponent.qrcodeshare.bean.ShareFailedReason
import com.jalnovo.sharecomponent.qrcodeshare.bean.ShareQrCodeInfo
import com.jalnovo.sharecomponent.qrcodeshare.bean.response.huichang.RelateAndGetShareResponse
import com.jalnovo.sharecomponent.qrcodeshare.shareurl.PublicQrCodeUrlGenerator

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * File     : ODMQrCodeShareDataSource
 *
 * <p>
 * ODM 生成分享二维码数据源
 * </p>
 *
 */
class ODMQrCodeShareDataSource(
    private val mContext: Context,
    private var mShareDataProvider: AbShareDataProvider,
    private val mShareConfig: ShareConfigData,
    private val mPageSelectManager: PageSelectManager?
) :
    BaseQrCodeDataSource(mContext, mShareDataProvider, mShareConfig, mPageSelectManager),
    IShareDataSourceV1 {

    companion object {
        private const val TAG = "ODMQrCodeShareData"
        private const val AUTHOR = "ODM"

    }

    /**
     * Job of the coroutine started by requestPublicShareQrCode; cancelShareJob cancels it.
     */
    private var mRequestQrCodeJob: Job? = null

    /**
     * The next three fields record the last attempt for tryUploadFailedFile; mCurUploadFailedFiles
     * is replaced by onFailed and cleared on upload success or cancel.
     */
    private var mCurShareId: String? = null
    private var mCurUploadFileRes: UploadAnonymousFileResponse? = null
    private var mCurUploadFailedFiles: MutableList<ThumbnailFile> = mutableListOf()

    /**
     * Task handle returned by the provider; it is cancelled on its own because the coroutine job
     * does not cover it.
     */
    private var mGetFileTask: ICancelable? = null

    /**
     * Built once from the configured base URL and used only for relateAndGetShareUrl.
     */
    private val mRepository = HuiChangShareRepository(mShareConfig.mShareBaseUrl)

    override fun requestPublicShareQrCode(
        shareResName: String,
        password: String?,
        callback: GenerateShareQrCodeCallback
    ) {

        // Any earlier request is cancelled first, so an older flow cannot overwrite mCurShareId or
        // mCurUploadFileRes.
        cancelShareJob()
        mLocalSharePresenter.cancelJobs()

        callback.onGenerating(0f, 100f)

        mRequestQrCodeJob = CoroutineScope(Dispatchers.Main).launch {

            callback.onGenerating(10f, 100f)

            // 创建分享
            val createShareRes = createShare(AUTHOR, shareResName, password, callback)

            // A null response or a missing _id ends the flow here; this method only logs it.
            val shareId = createShareRes?._id
            if (shareId == null) {
                NLog.i(TAG, "create share failed!")
                return@launch
            }
            NLog.i(TAG, "share id: $shareId")

            mCurShareId = shareId
            val resName = getShareFileName()

            // 上传 file
            val uploadFileRes = uploadShareFile(shareId, resName, callback)

            if (uploadFileRes == null) {
                NLog.i(TAG, "upload file failed!")
                return@launch
            }

            callback.onGenerating(30f, 100f)

            // The listener below may be called off the main thread, so its failure and progress
            // reports are posted through mMainHandler.
            withContext(Dispatchers.IO) {
                mGetFileTask = mShareDataProvider.getShareThumbnailsFile(mSelectShareIndexList,
                    object : AbShareDataProvider.GetShareThumbnailListener {
                        override fun onProgress(progressRatio: Float) {
                            // Maps the fetch ratio into the 50–80 band: a ratio of 0.5 gives 50 +
                            // 30 × 0.5 = 65.
                            val start = 50f
                            val progress = start + (80f - start) * progressRatio
                            NLog.d(TAG, "get file progress $progress")
                            mMainHandler.post {
                                callback.onGenerating(progress, 100f)
                            }
                        }

                        // Thumbnail upload starts directly on whatever thread the provider calls
                        // this from.
                        override fun onSuccess(files: MutableList<ThumbnailFile>) {
                            uploadThumbnailFiles(
                                shareId,
                                files,
                                uploadFileRes,
                                callback
                            )
                        }

                        override fun onFailed() {
                            NLog.e(TAG, "get thumbnail is failed")
                            mMainHandler.post {
                                callback.onGenerateFailed(ShareFailedReason.NETWORK_EXCEPTION)
                            }
                        }

                        // Cancellation sends nothing to the callback.
                        override fun onCancel() {
                            NLog.e(TAG, "get thumbnail is canceled!")
                        }

                    })


            }

        }
    }

    /**
     * Saves the upload response for retries, uploads the thumbnails against that file id, and on
     * success relates the resources (when needed) and then generates the QR code.
     */
    private fun uploadThumbnailFiles(
        shareId: String,
        thumbnailFiles: List<ThumbnailFile>,
        uploadFileRes: UploadAnonymousFileResponse,
        callback: GenerateShareQrCodeCallback
    ) {

        mCurUploadFileRes = uploadFileRes

        // 上传到视联云
        uploadShareThumbnail(
            thumbnailFiles,
            uploadFileRes.id,
            object : UploadThumbnailCallback {
                override fun onSuccess() {
                    NLog.d(TAG, "upload thumbnail success!")
                    // Cleared so a later retry does not resend thumbnails that are already
                    // uploaded.
                    mCurUploadFailedFiles.clear()
                    mMainScope.launch {

                        NLog.d(TAG, "isGetShare1 ${mShareConfig.isGetShareUrlByRequest}")
                        // 关联资源
                        if (!mShareConfig.isGetShareUrlByRequest) {
                            val relateResult = relateShareResource(shareId, uploadFileRes.id, uploadFileRes.name, callback)
                            if (relateResult == null) {
                                NLog.d(TAG, "relate result is null")
                                return@launch
                            }
                        }

                        // 生成二维码
                        generateQrCode(shareId, uploadFileRes.id, uploadFileRes.name, callback)
                    }
                }

                @WorkerThread
                override fun onUploading(progressRatio: Float) {
                    // Maps the upload ratio into the 80–100 band: 0.25 gives 80 + 20 × 0.25 = 85.
                    // It runs on a worker thread and calls the callback without posting.
                    val start = 80f
                    val pro = start + (100f - start) * progressRatio
                    NLog.d(TAG, "upload file progress $pro(100.0)")
                    callback.onGenerating(pro, 100f)
                }

                override fun onFailed(uploadFailThumbnails: MutableList<ThumbnailFile>) {
                    NLog.d(TAG, "upload thumbnail failed! size:${uploadFailThumbnails.size}")
                    // Only these failed thumbnails are sent again by tryUploadFailedFile.
                    mCurUploadFailedFiles = uploadFailThumbnails
                    callback.onGenerateFailed(ShareFailedReason.NETWORK_EXCEPTION)
                }

                override fun onCancel() {
                    mCurUploadFailedFiles.clear()
                    NLog.d(TAG, "upload thumbnail cancel!")
                }
            })

    }

    /**
     * Works out the share URL on the IO dispatcher in one of two ways set by the config, then
     * encodes it as a square bitmap mQrCodeSize wide. A null bitmap ends the method with no
     * success report.
     */
    private suspend fun generateQrCode(
        shareId: String, fileId : String, fileName : String,
        callback: GenerateShareQrCodeCallback
    ) {

        var bitmap: Bitmap? = null
        withContext(Dispatchers.IO) {
            // 生成二维码
            if (mShareConfig.isGetShareUrlByRequest) {
                // 与设备端关联
                var relateRes: RelateAndGetShareResponse? = null
                try {
                    relateRes = mRepository.relateAndGetShareUrl(shareId, fileId, fileName)
                } catch (e: Exception) {
                    // The exception goes to the base class handler; relateRes stays null, so the
                    // check below leaves the block.
                    this@ODMQrCodeShareDataSource.handleHttpException(e, callback)
                }

                if (relateRes == null) {
                    NLog.i(TAG, "relate res failed!")
                    return@withContext
                }

                // 通过获取的二维码链接生成二维码
                bitmap = QRCodeUtil.generateQRCode(
                    relateRes.shareUrl,
                    mQrCodeSize,
                    mQrCodeSize
                )
            } else {
                // 本地拼装链接，生成二维码
                val shareUrl = generateShareQrCodeUrl(shareId)
                    ?: return@withContext
                // Local branch: the URL comes only from the config and the share id, with no extra
                // server call.
                bitmap = QRCodeUtil.generateQRCode(shareUrl, mQrCodeSize, mQrCodeSize)
            }
        }
        NLog.d(TAG, "generate qr code over $bitmap")

        // Reports 50 before success; the result is marked as not a local network share.
        bitmap?.run {
            callback.onGenerating(50f, 100f)
            val shareQrCodeInfo =
                ShareQrCodeInfo(
                    this,
                    isLocalNetworkShare = false,
                    localShareNetworkInfo = null
                )
            callback.onGenerateSuccess(shareId, fileId, shareQrCodeInfo)
        }
    }

    /**
     * Fresh generator per call; returns whatever generateQrCodeUrl gives, and null makes
     * generateQrCode stop without a bitmap.
     */
    private fun generateShareQrCodeUrl(shareId: String): String? {
        val generator = PublicQrCodeUrlGenerator(mShareConfig)
        generator.setShareUrlInfo(shareId)
        val url = generator.generateQrCodeUrl()
        NLog.d(TAG, "generator url is $url")
        return url
    }

    /**
     * Reuses the saved share id and upload response; if either is null, only the 80 progress
     * report is made.
     */
    override fun tryUploadFailedFile(callback: GenerateShareQrCodeCallback) {
        callback.onGenerating(80f, 100f)

        val shareId = mCurShareId
        val uploadFileRes = mCurUploadFileRes

        if (shareId != null && uploadFileRes != null) {
            uploadThumbnailFiles(
                shareId, mCurUploadFailedFiles,
                uploadFileRes, callback
            )
        }
    }

    /**
     * Removing all pending mMainHandler messages keeps already posted progress or failure reports
     * from reaching the callback after release.
     */
    override fun release() {
        super.release()
        cancelShareJob()
        mMainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Hook called by the base class for each thumbnail; it uploads the thumbnail under the given
     * file id.
     */
    override suspend fun uploadShareFilesWay(
        fileId: String,
        thumbnailFile: ThumbnailFile
    ): UploadThumbnailResponse? {
        return mSyneVelFileRepository.uploadFileThumbnail(fileId, thumbnailFile)
    }

    override fun cancelShareJob() {
        super.cancelShareJob()
        // The thumbnail fetch is cancelled before the coroutine because it runs on its own task.
        mGetFileTask?.cancel()
        mRequestQrCodeJob?.cancel()
    }
}
