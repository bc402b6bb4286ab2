/*
 * Presenter that drives share QR-code generation: generateQrCode picks a local or a public request
 * on the data source based on isLocalShareType and passes itself as the callback. The data source
 * reports back through onGenerating, onGenerateSuccess or onGenerateFailed, and each one forwards
 * to BaseSharePresenter. The last password is kept so that a retry repeats the same request. For
 * public shares, the returned shareId is stored in mCurShareId after the base class has handled
 * the success.
 */
package com.jalnovo.sharecomponent.qrcodeshare.v1

import android.content.Context
import com.evrebex.synevel.log.NLog
import com.jalnovo.libcommon.pageselect.PageSelectManager
import com.jalnovo.sharecomponent.qrcodeshare.GenerateShareQrCodeCallback
import com.jalnovo.sharecomponent.qrcodeshare.IQrCodeShareContract
import com.jalnovo.sharecomponent.qrcodeshare.base.BaseSharePresenter
import com.jalnovo.sharecomponent.qrcodeshare.bean.ShareFailedReason
import com.jalnovo.sharecomponent.qrcodeshare.bean.ShareQrCodeInfo
import com.jalnovo.sharecomponent.qrcodeshare.v1.data.IShareDataSourceV1

class QrCodeSharePresenterV1(
    private val context: Context,
    private val pageSelectManager: PageSelectManager?,
    private val qrShareDataSource: IShareDataSourceV1
) : BaseSharePresenter(context, pageSelectManager, qrShareDataSource),
    IQrCodeShareContract.Presenter, GenerateShareQrCodeCallback {

    /**
     * Null until generateQrCode runs; after that it holds whatever the last call passed, including
     * null.
     */
    private var mLastPassword: String? = null

    /**
     * Registers this presenter with the base class during construction, so callbacks can reach it
     * before any request is made.
     */
    init {
        // Presenter 还需要控制请求显示
        super.init(this)
    }

    override fun generateQrCode(password: String?) {
        mLastPassword = password
        if (isLocalShareType()) {
            qrShareDataSource.requestLocalShareQrCode(this)
        } else {
            // Public requests always send an empty resource name, and the password may be null.
            qrShareDataSource.requestPublicShareQrCode("", password, this)
        }
    }

    override fun onGenerateSuccess(
        shareId: String,
        fileId: String,
        shareQrCodeInfo: ShareQrCodeInfo
    ) {
        NLog.d(TAG, "generate qr code: $shareQrCodeInfo")
        super.onGenerateSuccess(shareQrCodeInfo)
        // Local shares leave mCurShareId untouched, and the base success call runs before the id
        // changes.
        if (!isLocalShareType()){
            mCurShareId = shareId
        }
    }

    override fun onGenerating(progress: Float, total: Float) {
        super.onGenerateProgress(progress, total)
    }

    override fun onGenerateFailed(shareFailedReason: ShareFailedReason) {
        NLog.d(TAG, "get share qrCode failed! ")
        super.onGenerateFailed(shareFailedReason)
    }

    override fun retryUploadFailedFile() {
        // Retry results come back through this presenter's onGenerate* methods, because it is
        // passed as the callback.
        qrShareDataSource.tryUploadFailedFile(this)
    }

    override fun release() {
        qrShareDataSource.release()
    }

    override fun retryGenerateQrCode() {
        // The password from the earlier call is stored, so a retry passes it to generateQrCode().
        generateQrCode(mLastPassword)
    }

    companion object{
        private const val TAG = "QrCodeSharePresenter"
    }

}
