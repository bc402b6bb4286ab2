/*
 * Creates a public share for the selected pages, turns its share id into a QR code bitmap, then
 * uploads thumbnails for the shared file. There are two coroutine flows on the main dispatcher:
 * one creates a new share and relates a new file to it, and the other copies an existing file into
 * a new share. Both report progress through the generate callback at fixed points out of 100 and
 * store the resulting file id in mCurShareFileId, which retryUploadFailedFiles reuses. Starting
 * either flow first cancels any running flow, the thumbnail fetch and the local presenter's jobs.
 */
package com.jalnovo.sharecomponent.qrcodeshare.v2.data

import android.content.Context
import android.util.Log
import com.evrebex.synevel.log.NLog
import com.jalnovo.libcommon.http.bean.ThumbnailFile
import com.jalnovo.libcommon.http.bean.UploadThumbnailResponse
import com.jalnovo.libcommon.pageselect.PageSelectManager
import com.jalnovo.libcommon.task.ICancelable
import com.jalnovo.toolwindow.utils.QRCodeUtil
import com.jalnovo.sharecomponent.ShareConfigData
import com.jalnovo.sharecomponent.qrcodeshare.GenerateShareQrCodeCallback
import com.jalnovo.sharecomponent.qrcodeshare.UploadThumbnailCallback
import com.jalnovo.sharecomponent.qrcodeshare.api.AbShareDataProvider
import com.jalnovo.sharecomponent.qrcodeshare.api.QrCodeShareRepository
import com.jalnovo.sharecomponent.qrcodeshare.base.BaseQrCodeDataSource
import com.jalnovo.sharecomponent.qrcodeshare.bean.ShareQrCodeInfo
import com.jalnovo.sharecomponent.qrcodeshare.bean.UploadThumbnailInfo
import com.jalnovo.sharecomponent.qrcodeshare.bean.response.CopyFileAndCreateShareFileResponse
import com.jalnovo.sharecomponent.qrcodeshare.bean.response.CreateFileAndRelateShareResponse
import com.jalnovo.sharecomponent.qrcodeshare.shareurl.PublicQrCodeUrlGenerator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * All four constructor values also go to BaseQrCodeDataSource; mShareConfig supplies the
 * repository base url and the config for each url generator.
 */
class MHQrCodeShareDataSource(private val mContext: Context,private val mShareDataProvider: AbShareDataProvider,
                              private val mShareConfig: ShareConfigData,
                              private val mPageSelectManager : PageSelectManager?) :BaseQrCodeDataSource(mContext,mShareDataProvider,mShareConfig,mPageSelectManager),IShareDataSourceV2{

    /**
     * Kept only so that cancelShareJob and release can stop the copy flow.
     */
    private var mRequestPublicShareByCopyJob : Job? = null
    /**
     * Holds the file id from the latest flow that got past the create or copy step, and stays null
     * until then; retryUploadFailedFiles does nothing while it is null.
     */
    private var mCurShareFileId : String? = null
    private var mRequestPublicShareJob : Job? = null
    /**
     * One repository is shared by the create, relate, copy and upload calls.
     */
    private var mQrCodeShareRepository : QrCodeShareRepository = QrCodeShareRepository(mShareConfig.mShareBaseUrl)
    /**
     * Each new thumbnail fetch overwrites this handle, so only the latest fetch can be cancelled
     * through it.
     */
    private var mGetFileTask : ICancelable? = null

    /**
     * Runs createShare with AUTHOR, then relates a file named by getShareFileName using the
     * selected pages' thumbnail info. It then builds the url from the share id, renders the QR on
     * IO, reports success and finally fetches and uploads thumbnails to the new file id.
     */
    override fun requestPublicShareQrCode(shareResName: String,password: String?, generateQrCodeCallback: GenerateShareQrCodeCallback,
                                          uploadThumbnailCallback: UploadThumbnailCallback) {
        // cancelShareJob runs before the new Job is assigned, so it stops only earlier work;
        // without it, a stale flow could overwrite mCurShareFileId or call the callback late.
        cancelShareJob()
        mLocalSharePresenter.cancelJobs()
        // A new scope is made on every call, so this work can be stopped only through the stored
        // Job.
        mRequestPublicShareJob = CoroutineScope(Dispatchers.Main).launch {
            generateQrCodeCallback.onGenerating(CREATE_SHARE_START_PROGRESS, ALL_PROGRESS)
            val shareCreatedResponse = createShare(AUTHOR, shareResName,password,generateQrCodeCallback)
            val shareId = shareCreatedResponse?._id
            // Nothing is passed to the callback at this point; the flow only logs and stops.
            if (shareId == null) {
                NLog.d(TAG, "create share failed!")
                return@launch
            }
            generateQrCodeCallback.onGenerating(RELATE_SHARE_START_PROGRESS, ALL_PROGRESS)
            val shareFileName = this@MHQrCodeShareDataSource.getShareFileName()
            val shareThumbnailInfo = mShareDataProvider.getShareThumbnailInfo(mSelectShareIndexList)
            val relateShareRes =
                createFileAndRelateShare(shareId, shareFileName, shareThumbnailInfo,generateQrCodeCallback)
            NLog.d(TAG, "relate share file res: $relateShareRes")
            // 生成url+二维码
            if (relateShareRes == null) {
                NLog.d(TAG, "relate share failed!")
                // createFileAndRelateShare has already passed its exception to
                // handleHttpException, so this branch only logs.
                return@launch
            }
            val fileId = relateShareRes.fileId
            // The id is stored before the url and bitmap steps, so a later retry still targets
            // this file even if those steps fail.
            mCurShareFileId = fileId
            val qrCodeUrl = generatePublicShareQrCodeUrl(shareId)
            if (qrCodeUrl == null) {
                NLog.d(TAG, "generate share qr code url is null!")
                handleHttpException(IllegalStateException("generate share qr code url is null"), generateQrCodeCallback)
                return@launch
            }
            generateQrCodeCallback.onGenerating(GENERATE_QR_CODE_START_PROGRESS, ALL_PROGRESS)
            // QR encoding runs off the main thread, and mQrCodeSize is used for both width and
            // height, so the bitmap is square.
            val bitmap = withContext(Dispatchers.IO) {
                QRCodeUtil.generateQRCode(
                    qrCodeUrl, mQrCodeSize,
                    mQrCodeSize
                )
            }
            generateQrCodeCallback.onGenerating(ALL_PROGRESS, ALL_PROGRESS)
            Log.d(TAG, "generate qr code over $bitmap")
            if (bitmap == null) {
                handleHttpException(IllegalStateException("generate qr code bitmap is null"), generateQrCodeCallback)
            }
            // With a null bitmap, progress has already reached 100; the failure is reported and
            // there is no success callback and no thumbnail upload.
            if (bitmap != null) {
                val shareQrCodeInfo = ShareQrCodeInfo(bitmap, false, null)
                generateQrCodeCallback.onGenerateSuccess(shareId, fileId, shareQrCodeInfo)
                // The thumbnail fetch starts only after onGenerateSuccess, and the uploads use the
                // fileId captured by this flow, not mCurShareFileId.
                mGetFileTask = mShareDataProvider.getShareThumbnailsFile(
                    mSelectShareIndexList,
                    object : AbShareDataProvider.GetShareThumbnailListener {
                        // Fetch failure and cancel are only logged; uploadThumbnailCallback is not
                        // told.
                        override fun onFailed() {
                            NLog.e(TAG, "get thumbnail failed...")
                        }

                        override fun onProgress(progressRatio: Float) {
                            NLog.d(TAG, "get thumbnail progress $progressRatio")
                        }

                        override fun onSuccess(files: MutableList<ThumbnailFile>) {
                            NLog.d(TAG, "get thumbnail finish...")
                            uploadShareThumbnail(files,fileId,uploadThumbnailCallback)
                        }

                        override fun onCancel() {
                            NLog.i(TAG,"get thumbnail cancel!!!")
                        }
                    })
            }
        }
    }

    /**
     * Copies fileId from shareId into a new share and renders the QR for the new share id. It then
     * sets the password and fetches and uploads thumbnails to the new file. Progress goes from 20
     * straight to 90, with no 60 step.
     */
    override fun requestPublicQrCodeByCopyFile(fileId: String, shareId: String,password: String?,
                                               generateQrCodeCallback: GenerateShareQrCodeCallback,
                                               uploadThumbnailCallback: UploadThumbnailCallback) {
        this.cancelShareJob()
        mLocalSharePresenter.cancelJobs()
        mRequestPublicShareByCopyJob = CoroutineScope(Dispatchers.Main).launch {
            generateQrCodeCallback.onGenerating(CREATE_SHARE_START_PROGRESS, ALL_PROGRESS)
            val thumbnailsInfo = mShareDataProvider.getShareThumbnailInfo(mSelectShareIndexList)
            val copyRes =
                copyFileToNewShare(fileId, shareId, thumbnailsInfo, generateQrCodeCallback)
            // copyFileToNewShare has already reported the exception, so this branch only logs.
            if (copyRes == null) {
                NLog.d(TAG, "copyRes = null,copy file to share file failed!")
                return@launch
            }
            // The QR and the uploads use the ids returned by the copy, not the fileId and shareId
            // passed in.
            val newShareId = copyRes.shareId
            val newFileId = copyRes.fileId
            mCurShareFileId = newFileId
            val qrCodeUrl = generatePublicShareQrCodeUrl(newShareId)
            if (qrCodeUrl == null) {
                NLog.d(TAG, "generate share qr code url is null!")
                handleHttpException(IllegalStateException("generate share qr code url is null"), generateQrCodeCallback)
                return@launch
            }
            generateQrCodeCallback.onGenerating(GENERATE_QR_CODE_START_PROGRESS, ALL_PROGRESS)
            val bitmap = withContext(Dispatchers.IO) {
                QRCodeUtil.generateQRCode(
                    qrCodeUrl, mQrCodeSize,
                    mQrCodeSize
                )
            }
            generateQrCodeCallback.onGenerating(ALL_PROGRESS, ALL_PROGRESS)
            if (bitmap != null) {
                val shareQrCodeInfo = ShareQrCodeInfo(bitmap, false, null)
                generateQrCodeCallback.onGenerateSuccess(newShareId, newFileId, shareQrCodeInfo)
            } else {
                handleHttpException(IllegalStateException("generate qr code bitmap is null"), generateQrCodeCallback)
            }
            // Here the password update and thumbnail fetch run even when bitmap is null, after the
            // success or failure callback.
            updateShareQrCodePassword(newShareId,password)
            // Only the call that starts the fetch runs on IO; on which thread the listener methods
            // run depends on the provider.
            withContext(Dispatchers.IO) {
                mGetFileTask = mShareDataProvider.getShareThumbnailsFile(
                    mSelectShareIndexList,
                    object : AbShareDataProvider.GetShareThumbnailListener {
                        override fun onFailed() {
                            NLog.d(TAG, "failed...")
                        }

                        override fun onProgress(progressRatio: Float) {
                            NLog.d(TAG, "progress $progressRatio")
                        }

                        override fun onSuccess(files: MutableList<ThumbnailFile>) {
                            // The uploads go to the copied file's id captured in this flow.
                            uploadShareThumbnail(files,newFileId,uploadThumbnailCallback)
                        }

                        override fun onCancel() {
                            NLog.d(TAG,"get thumbnail cancel!!!")
                        }
                    })
            }
        }
    }

    /**
     * A new generator is built from mShareConfig on each call and given the share id; callers
     * treat a null url as a failure.
     */
    private fun generatePublicShareQrCodeUrl(shareId: String): String? {
        val qrCodeUrlGenerator = PublicQrCodeUrlGenerator(mShareConfig)
        NLog.d(TAG, "get qr code url is $qrCodeUrlGenerator")
        qrCodeUrlGenerator.setShareUrlInfo(shareId)
        val url = qrCodeUrlGenerator.generateQrCodeUrl()
        NLog.d(TAG, "generator url is $url")
        return url
    }

    /**
     * Uploads the given thumbnails again to the file from the latest flow. Example: after a copy
     * flow sets mCurShareFileId to the new file id, a retry uploads to that id, not to the
     * original fileId.
     */
    override fun retryUploadFailedFiles(retryUploadThumbnail: List<ThumbnailFile>,
                                    uploadThumbnailCallback: UploadThumbnailCallback) {
        NLog.d(TAG, "retry uploading...")
        val fileId = mCurShareFileId
        if (fileId == null) {
            NLog.e(TAG, "mCurShareFileId is null")
            return
        }
        uploadShareThumbnail(retryUploadThumbnail, fileId, uploadThumbnailCallback)
    }

    /**
     * The base release runs first, then the thumbnail fetch and both flows are cancelled.
     */
    override fun release() {
        super.release()
        mGetFileTask?.cancel()
        mRequestPublicShareByCopyJob?.cancel()
        mRequestPublicShareJob?.cancel()
    }

    /**
     * 生成二维码时，如果当前是要分享的文件，先将文件复制，然后重新创建一个分享
     */
    private suspend fun copyFileToNewShare(
        fileId: String,
        shareId: String,
        newShareThumbnailInfo: MutableList<UploadThumbnailInfo>,
        callback: GenerateShareQrCodeCallback
    ): CopyFileAndCreateShareFileResponse? {
        // Any Exception from the repository is passed to handleHttpException and turned into null,
        // so the caller only needs a null check.
        return try {
            val copyRes = mQrCodeShareRepository.copyFileAndCrateNewShare(
                shareId, fileId,
                newShareThumbnailInfo
            )
            NLog.d(TAG, "copy file res is $copyRes")
            copyRes
        } catch (e: Exception) {
            NLog.d(TAG, "copy file res failed!")
            handleHttpException(e,callback)
            null
        }
    }

    /**
     * 创建新文件并关联一个新的分享
     */
    private suspend fun createFileAndRelateShare(shareId: String, fileName: String,
                                                 thumbnailsInfo: MutableList<UploadThumbnailInfo>,callback: GenerateShareQrCodeCallback):
            CreateFileAndRelateShareResponse? {
        // Errors are handled like copyFileToNewShare: they are reported to the callback, and null
        // is returned.
        return try {
            val relateShare =
                mQrCodeShareRepository.createFileAndRelateShare(shareId, fileName, thumbnailsInfo)
            NLog.d(TAG, "$relateShare")
            relateShare
        } catch (e: Exception) {
            // toString on a null message gives the text null rather than throwing.
            val errorMsg = e.message.toString()
            e.printStackTrace()
            NLog.e(TAG, "create file and relate failed! $errorMsg ${Unit}")
            handleHttpException(e,callback)
            null
        }
    }

    /**
     * Sends one thumbnail to the given file id through the repository and returns its response
     * unchanged.
     */
    override suspend fun uploadShareFilesWay(fileId: String, thumbnailFile: ThumbnailFile): UploadThumbnailResponse? {
        return mQrCodeShareRepository.uploadShareFileThumbnail(fileId, thumbnailFile)
    }

    /**
     * Cancels the same work as release, but through super.cancelShareJob instead of super.release.
     */
    override fun cancelShareJob() {
        super.cancelShareJob()
        mGetFileTask?.cancel()
        mRequestPublicShareByCopyJob?.cancel()
        mRequestPublicShareJob?.cancel()
    }

    companion object{
        /**
         * Progress points out of ALL_PROGRESS: the create or copy step starts at 20, relating
         * starts at 60, QR rendering starts at 90, and completion is 100.
         */
        private const val CREATE_SHARE_START_PROGRESS = 20.0f
        private const val RELATE_SHARE_START_PROGRESS = 60.0f
        private const val GENERATE_QR_CODE_START_PROGRESS  = 90.0f
        private const val ALL_PROGRESS = 100.0f
        /**
         * Passed as the author argument of createShare in the new-share flow.
         */
        private const val AUTHOR = "SYNEVEL"
        private const val  TAG = "MHQrCodeShareDataSource"
    }
}
