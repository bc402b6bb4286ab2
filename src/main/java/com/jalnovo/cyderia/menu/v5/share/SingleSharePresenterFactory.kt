/*
 * Keeps one QR share presenter in a process-wide object. The first createPresenter builds it from
 * lazily read config and attaches the view. Later calls reattach the new view to the same
 * instance, and reset drops it so the next call builds a fresh one.
 */
package com.jalnovo.cyderia.menu.v5.share

import android.content.Context
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.log.NLog
import com.jalnovo.sharecomponent.ShareConfigData
import com.jalnovo.sharecomponent.qrcodeshare.IQrCodeShareContract
import com.jalnovo.sharecomponent.qrcodeshare.SharePresenterFactory
import com.jalnovo.cyderia.common.CommonConfigManager

object SingleSharePresenterFactory {
	private const val TAG = "SingleSharePresenterFactory"
	/**
	 * Shared by every caller until reset; it is null before the first creation and after reset.
	 */
	private var mPresenter: IQrCodeShareContract.Presenter? = null

	fun createPresenter(context: Context, mxBoard: MXBoard, view: IQrCodeShareContract.View): IQrCodeShareContract.Presenter? {
		if (mPresenter == null) {
			// The provider is bound to the board passed on this first call; later calls ignore
			// their mxBoard.
			val shareDataProvider = ShareDataProvider(mxBoard)
			val presenter = SharePresenterFactory.createSharePresenter(
				mShareConfig,
				context,
				shareDataProvider
			)

			presenter.attachShareView(view)

			mPresenter = presenter
		} else {
			mPresenter?.attachShareView(view, true)
		}

		return mPresenter
	}

	fun reset(){
		if (mPresenter != null) {
			mPresenter = null
		}
	}

	/**
	 * Built from config once, on first creation, so later config changes are not seen by new
	 * presenters.
	 */
	private val mShareConfig by lazy { initConfig() }

	private fun initConfig(): ShareConfigData {
		// 获取分享配置
		val shareConfigBean = CommonConfigManager.commonConfigBean.shareConfigBean
		NLog.i(TAG, "config bean: $shareConfigBean")

		val qrCodeServer = shareConfigBean.qrCodeServer
		val isGetShareUrlByRequest = shareConfigBean.getShareUrlByRequest
		val apiVersion = shareConfigBean.apiVersion
		val qrCodeChannel = shareConfigBean.qrCodeChannel


		// Page selection and change style are fixed here rather than read from config.
		val isNeedPageSelect = false

		val changeStyle = "change_style_all"

		val previewUrl = shareConfigBean.previewUrl

		// Inverted flag: ussPassword = true gives false, so the password is not always hidden.
		val isHideFilePasswordAlways = !shareConfigBean.ussPassword

		val extraShareUrlParam = shareConfigBean.extraShareUrlParam

		return ShareConfigData(
			apiVersion,
			changeStyle,
			qrCodeServer,
			qrCodeChannel,
			previewUrl,
			isGetShareUrlByRequest,
			isNeedPageSelect,
			isHideFilePasswordAlways,
			extraShareUrlParam
		)
	}


}
