/*
 * Connects the mark editor to the QR code share component. start builds a ShareConfigData from the
 * mark config, wraps the pages manager in a MarkShareDataProvider, creates and starts the share
 * presenter, and then listens for upload results. When content changes,
 * regenerateQrCodeByContentChanged passes the changed page indices to the data provider, but only
 * for v2.0 sharing after an upload has succeeded, and it re-issues the share when GlobalConfig
 * asks for it. start must run before release or regeneration, because both of them touch lateinit
 * presenters.
 */
package com.jalnovo.cyderia.mark.toolbar.export.share

import android.content.Context

import com.evrebex.synevel.log.NLog
import com.jalnovo.sharecomponent.ShareConfigData
import com.jalnovo.sharecomponent.qrcodeshare.IQrCodeShareContract
import com.jalnovo.sharecomponent.qrcodeshare.SharePresenterFactory
import com.jalnovo.sharecomponent.qrcodeshare.base.OnShareListener
import com.jalnovo.sharecomponent.qrcodeshare.bean.ShareFailedReason
import com.jalnovo.sharecomponent.qrcodeshare.bean.ShareQrCodeInfo
import com.jalnovo.cyderia.common.ShareConfigBean
import com.jalnovo.cyderia.mark.MarkConfigManager
import com.jalnovo.cyderia.mark.MarkContract
import com.jalnovo.cyderia.mark.toolbar.export.ExportMenuContract
import com.jalnovo.cyderia.mark.toolbar.export.common.GlobalConfig

class MarkSharePresenter{

    companion object{
        private const val TAG = "MarkSharePresenter"
    }
    /**
     * Taken from the export menu fragment inside start; it supplies the changed page indices and
     * is released together with the share presenter.
     */
    private lateinit var mExportPresenter:ExportMenuContract.Presenter
    private lateinit var mSharePresenter:IQrCodeShareContract.Presenter
    private var mShareDataProvider:MarkShareDataProvider? = null
    private var mShareConfigData :ShareConfigData? = null
    /**
     * Set once the share component reports an upload success and never reset, so every later
     * content change can allow copy uploads.
     */
    private var isUploadSuccessInFirstShare = false
    fun start(context: Context, qrCodeShareView: IQrCodeShareContract.View, markPresenter: MarkContract.Presenter){
        val shareConfigData = getShareConfig()
        mShareConfigData = shareConfigData
        mShareDataProvider = MarkShareDataProvider(markPresenter.mPageManager)
        // The data provider and the page selection manager let the share component request
        // thumbnails for the pages the user selects.
        mSharePresenter = SharePresenterFactory.createSharePresenter(
            shareConfigData, context,
            mShareDataProvider!!,markPresenter.mPageSelectManager
        )
        mSharePresenter.attachShareView(qrCodeShareView)
        mSharePresenter.startShare()
        mExportPresenter = markPresenter.mMarkMainToolBarPresenter.mExportMenuFragment.mPresenter
        // The listener is added after startShare; only an upload success changes state here, and
        // the other callbacks only log.
        initListener()
    }

    private fun initListener(){
        mSharePresenter.addShareListener(object:OnShareListener{
            override fun onGenerateQrCodeSuccess(shareQrCodeInfo: ShareQrCodeInfo) {
                NLog.d(TAG, "onGenerateQrCodeSuccess")
            }

            override fun onUploadFileSuccess() {
                NLog.d(TAG, "onUploadFileSuccess")
                isUploadSuccessInFirstShare = true
            }

            override fun onSharing(progress: Float, total: Float) {
                NLog.d(TAG,"onSharing")
            }

            override fun onShareFailed(reason: ShareFailedReason) {
                NLog.d(TAG,"onShareFailed")
            }
        })
    }

    fun release(){
        mSharePresenter.release()
        mExportPresenter.release()
    }

    fun regenerateQrCodeByContentChanged() {
        val changedList = mExportPresenter.getChangedPageIndexList()
        // Changed indices reach the provider only when copy upload is allowed; otherwise the
        // provider keeps its previous changed list and cache.
        if(isCanUploadFileByCopy()){
            mShareDataProvider?.updateChangedIndexList(changedList)
        }
        // The flag is reset after updateShare, so one request to regenerate leads to one new
        // share.
        if(GlobalConfig.shareQrCodeShouldReGenerated == true){
            mSharePresenter.updateShare(null)
            GlobalConfig.shareQrCodeShouldReGenerated = false
        }
    }

    private fun isCanUploadFileByCopy():Boolean{
        return if(mShareConfigData != null){
             // Both conditions must hold: any version string other than v2.0 returns false, even
             // after a successful upload.
             mShareConfigData!!.mShareVersion == "v2.0" && isUploadSuccessInFirstShare
        }else false
    }

    private fun getShareConfig(): ShareConfigData {
        val shareConfigBean: ShareConfigBean = MarkConfigManager.markConfigBean.shareConfigBean
        val shareBaseUrl = shareConfigBean.qrCodeServer
        val isGetShareUrlByNode = shareConfigBean.getShareUrlByRequest
        val shareChannel = shareConfigBean.qrCodeChannel
        val shareVersion = shareConfigBean.apiVersion
        val sharePreviewUrl = shareConfigBean.previewUrl
        // Key characters are hidden exactly when ussPassword is false.
        val isNeedHideFileSecretKeyCharWhenOnce = !shareConfigBean.ussPassword
        // These two values are fixed: the single change style is used and page selection is always
        // on.
        val viewChangeStyle = "change_style_single"
        val isNeedPageSelect = true
        val extraShareUrlParam = shareConfigBean.extraShareUrlParam
        // The arguments are positional, so their order must match the ShareConfigData constructor.
        return ShareConfigData(shareVersion,viewChangeStyle,shareBaseUrl,shareChannel,
            sharePreviewUrl,isGetShareUrlByNode,isNeedPageSelect,isNeedHideFileSecretKeyCharWhenOnce,
            extraShareUrlParam)
    }
}
