/*
 * Builds the share presenter that matches ShareConfigData.mShareVersion, pairing each version's
 * presenter with that version's own data source. Both the presenter and the data source get the
 * same context and optional page-select manager. The data source also receives the data provider
 * and the full config.
 */
package com.jalnovo.sharecomponent.qrcodeshare

import android.content.Context
import com.jalnovo.libcommon.pageselect.PageSelectManager
import com.jalnovo.sharecomponent.ShareConfigData
import com.jalnovo.sharecomponent.ShareConfigureConstant
import com.jalnovo.sharecomponent.qrcodeshare.api.AbShareDataProvider
import com.jalnovo.sharecomponent.qrcodeshare.v1.QrCodeSharePresenterV1
import com.jalnovo.sharecomponent.qrcodeshare.v1.data.ODMQrCodeShareDataSource
import com.jalnovo.sharecomponent.qrcodeshare.v2.QrCodeSharePresenterV2
import com.jalnovo.sharecomponent.qrcodeshare.v2.data.MHQrCodeShareDataSource

class SharePresenterFactory {

    companion object {
        fun createSharePresenter(shareConfig: ShareConfigData,context: Context,dataProvider:AbShareDataProvider,pageSelectManager: PageSelectManager? = null):IQrCodeShareContract.Presenter{
            // Matching is exact string equality: "v1.0" picks V1 and "v2.0" picks V2. Any other
            // value, such as "v2", throws a plain Exception, so callers must pass a
            // ShareConfigureConstant version.
            return when (shareConfig.mShareVersion) {
                ShareConfigureConstant.FIRST_SHARE_VERSION -> {
                    QrCodeSharePresenterV1(context, pageSelectManager,ODMQrCodeShareDataSource(context, dataProvider, shareConfig, pageSelectManager))
                }
                ShareConfigureConstant.SECOND_SHARE_VERSION -> {
                    QrCodeSharePresenterV2(context, pageSelectManager,MHQrCodeShareDataSource(context, dataProvider, shareConfig, pageSelectManager))
                }
                else -> {
                    throw Exception("not exist the type : ${shareConfig.mShareVersion}")
                }
            }
        }
    }
}
