/*
 * Presenter for the V2 share flow. A local share simply requests a code. The first public share
 * uploads files, while later public shares copy the last successful share by its fileId and
 * shareId. onGenerateSuccess records the current ids, and the ids become the copy source only when
 * uploadThumbnailCallback reports a successful upload through updateLastShareSuccess. Thumbnails
 * that fail are stored so that retryUploadFailedFile resends just those, and every upload outcome
 * goes through the single uploadThumbnailCallback.
 */
package com.jalnovo.sharecomponent.qrcodeshare.v2

import android.content.Context
import com.evrebex.synevel.log.NLog
import com.jalnovo.libcommon.http.bean.ThumbnailFile
import com.jalnovo.libcommon.pageselect.PageSelectManager
import com.jalnovo.sharecomponent.qrcodeshare.GenerateShareQrCodeCallback
import com.jalnovo.sharecomponent.qrcodeshare.IQrCodeShareContract
import com.jalnovo.sharecomponent.qrcodeshare.UploadThumbnailCallback
import com.jalnovo.sharecomponent.qrcodeshare.base.BaseSharePresenter
import com.jalnovo.sharecomponent.qrcodeshare.bean.ShareFailedReason
import com.jalnovo.sharecomponent.qrcodeshare.bean.ShareQrCodeInfo
import com.jalnovo.sharecomponent.qrcodeshare.v2.data.IShareDataSourceV2

class QrCodeSharePresenterV2(
    private val context: Context,
    private val pageSelectManager: PageSelectManager?,
    private val qrShareDataSource: IShareDataSourceV2
) : BaseSharePresenter(context, pageSelectManager, qrShareDataSource), IQrCodeShareContract.Presenter,
    GenerateShareQrCodeCallback {

    /**
     * Becomes false only when a public upload succeeds, so a failed first upload leaves it true
     * and the next generate uploads again.
     */
    private var isFirstPublicShare = true

    // 历史分享最新成功的二维码信息
    private var mLastShareSuccessShareId: String? = null
    /**
     * Both last-success ids are always written together from the current ids, and they stay null
     * until an upload succeeds.
     */
    private var mLastShareSuccessFileId: String? = null

    // 当前分享的二维码信息
    private var mCurShareFileId: String? = null

    // 上传失败的缩略图组
    private var mUploadFailedFiles: List<ThumbnailFile> = ArrayList()

    init {
        // Presenter 还需要控制请求显示
        super.init(this)
    }

    override fun generateQrCode(password: String?) {
        // The base class receives the password, and retryGenerateQrCode reads it back through
        // getSharePassword because this class keeps no copy of its own.
        super.generateQrCode(password)
        if (isLocalShareType()) {
            NLog.i(TAG, "局域网请求二维码")
            qrShareDataSource.requestLocalShareQrCode(this)
        } else {
            // v2版本只有第一次分享才会逐一上传每个文件
            if (isFirstPublicShare) {
                // 默认shareResName为空
                qrShareDataSource.requestPublicShareQrCode("", password, this, uploadThumbnailCallback)
            } else {
                // 如果不是第一次分享，直接使用上一次的分享文件
                NLog.d(
                    TAG,
                    "last share success id: shareId = $mLastShareSuccessShareId" +
                            "fileId = $mLastShareSuccessFileId"
                )
                // If either id is null, no request is sent and no callback fires, so the view
                // receives neither a code nor a failure.
                if (mLastShareSuccessShareId != null && mLastShareSuccessFileId != null) {
                    qrShareDataSource.requestPublicQrCodeByCopyFile(
                        mLastShareSuccessFileId!!,
                        mLastShareSuccessShareId!!,
                        password,
                        this,
                        uploadThumbnailCallback
                    )
                }
            }
        }
    }

    override fun onGenerateSuccess(
        shareId: String,
        fileId: String,
        shareQrCodeInfo: ShareQrCodeInfo
    ) {
        super.onGenerateSuccess(shareQrCodeInfo)
        // The ids become current here but are not yet the copy source; that happens only after the
        // upload succeeds.
        if (!isLocalShareType()) {
            mCurShareId = shareId
            mCurShareFileId = fileId
        }
        NLog.d(TAG, "generate qr code: $shareQrCodeInfo")
    }

    override fun onGenerating(progress: Float, total: Float) {
        super.onGenerateProgress(progress, total)
    }

    override fun onGenerateFailed(shareFailedReason: ShareFailedReason) {
        NLog.d(TAG, "get share qrCode failed!")
        super.onGenerateFailed(shareFailedReason)
    }

    override fun retryUploadFailedFile() {
        // Sends only the thumbnails stored by the last onFailed; before any failure this is an
        // empty list.
        qrShareDataSource.retryUploadFailedFiles(mUploadFailedFiles, uploadThumbnailCallback)
    }

    override fun release() {
        // Base cleanup runs before the data source is released.
        super.release()
        qrShareDataSource.release()
    }

    /**
     * Copies the current ids even for local shares, where onGenerateSuccess does not set them, but
     * the first-share flag flips only for public shares.
     */
    private fun updateLastShareSuccess() {
        // 标记非第一次公网分享
        if (isFirstPublicShare && !isLocalShareType()) isFirstPublicShare = false
        mLastShareSuccessShareId = mCurShareId
        mLastShareSuccessFileId = mCurShareFileId
    }

    /**
     * A single listener serves the first upload, the copy path and retries alike.
     */
    private val uploadThumbnailCallback = object : UploadThumbnailCallback {
        override fun onSuccess() {
            NLog.d(TAG, "upload thumbnail success!")
            mShareViewList.forEach {
                it.setFileUploadSuccessView()
            }
            onUploadFileSuccess()
            // Because the ids are promoted last, the next public generateQrCode takes the copy
            // path with them.
            updateLastShareSuccess()

        }

        override fun onUploading(progressRatio: Float) {
            NLog.d(TAG, "upload file progress --> ($progressRatio)")

        }

        override fun onFailed(uploadFailThumbnails: MutableList<ThumbnailFile>) {
            NLog.d(TAG, "upload thumbnail failed! failed has $uploadFailThumbnails")
            mShareViewList.forEach {
                it.showShareFailedView(ShareFailedReason.UPLOAD_SHARE_FILE_FAILED)
            }
            // Replaces rather than merges the list: if 2 of 5 thumbnails fail and then 1 of those
            // 2 fails on retry, the list holds just that 1.
            mUploadFailedFiles = uploadFailThumbnails
        }

        override fun onCancel() {
            NLog.d(TAG, "upload file cancel")
        }
    }


    override fun retryGenerateQrCode() {
        generateQrCode(getSharePassword())
    }

    companion object {
        private const val TAG = "QrCodeSharePresenter"
    }
}
