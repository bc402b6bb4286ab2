/*
 * Decides when the QR share code must be regenerated and drives the wrapped share presenter to do
 * it. It listens to board content changes and to share callbacks, and records changed slide
 * indexes, upload state, and the network type and IP saved by saveState. updateShare compares
 * these with the current values; if anything differs, or the refresh period has passed, it asks
 * the inner presenter to update and schedules a delayed refresh on the main thread. init, called
 * directly or through startShareByInitState, must run before most other methods, because it sets
 * the lateinit fields.
 */
package com.jalnovo.cyderia.menu.v5.share

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.evrebex.dss.business.ShareUtil
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.change.ContentChangedManager
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.log.NLog
import com.jalnovo.sharecomponent.qrcodeshare.IQrCodeShareContract
import com.jalnovo.sharecomponent.qrcodeshare.api.ShareNetworkType
import com.jalnovo.sharecomponent.qrcodeshare.base.OnShareListener
import com.jalnovo.sharecomponent.qrcodeshare.bean.ShareFailedReason
import com.jalnovo.sharecomponent.qrcodeshare.bean.ShareQrCodeInfo
import com.jalnovo.cyderia.config.ConfigManager
import com.jalnovo.cyderia.config.ShareConfigConstant
import java.lang.ref.WeakReference

class SharePresenter : ISharePresenter, ContentChangedManager.OnContentChangedListener {

	/**
	 * Set in init; release uses it to unregister this listener.
	 */
	private lateinit var contentChangedManager: ContentChangedManager

	private lateinit var mShareDataProvider: ShareDataProvider
	/**
	 * The inner share presenter, set in init; every share action and the current connect IP come
	 * from it.
	 */
	private lateinit var mPresenter: IQrCodeShareContract.Presenter
	private var mShareQrCodeInfo: ShareQrCodeInfo? = null

	// 上次二维码生成时的联网方式
	private var mLastNetworkType = ShareNetworkType.PUBLIC_NETWORK_TYPE

	// 自上次二维码生成后，内容是否有变化需重新生成二维码
	private var mHasContentChange = false

	// 已经切换过的页码列表,上传成功后清空
	private val mChangeSlideIndexList: HashSet<Int> = HashSet()

	// 二维码生成超过刷新间隔后需要重新生成
	private var mHasOverPeriod = false
	/**
	 * The handler holds the presenter only through a WeakReference, so a pending delayed refresh
	 * does not keep the presenter reachable.
	 */
	private val mHandler: Handler = InnerHandler(this)

	// 上一次生成二维码时的本地连接IP
	private var mLastLocalServerIp: String = ""

	// 首次分享文件是否上传成功
	private var isUploadSuccessInFirstShare = false

	// 是否正在上传文件
	private var isUploadingFile = false
	private var mShareFailedReason: ShareFailedReason? = null

	// 分享界面是否可见
	private var mHasViewShow = false

	/**
	 * Set by init; startShareByInitState uses it to choose between a full init and a regeneration
	 * check.
	 */
	private var mAlreadyInitShared = false

	/**
	 * onSharing marks an upload as running, and both failure and success clear it. Success also
	 * empties the changed-slide set and turns on the incremental update path in
	 * isCanUploadFileByCopy.
	 */
	private val mShareListener = object : OnShareListener {
		override fun onGenerateQrCodeSuccess(shareQrCodeInfo: ShareQrCodeInfo) {
			mShareQrCodeInfo = shareQrCodeInfo
			NLog.d(TAG, "onGenerateQrCodeSuccess!")
		}

		override fun onSharing(progress: Float, total: Float) {
			NLog.d(TAG, "onSharing! $progress")
			isUploadingFile = true
		}

		override fun onShareFailed(reason: ShareFailedReason) {
			NLog.d(TAG, "onShareFailed!")
			isUploadingFile = false
			mShareFailedReason = reason
		}

		override fun onUploadFileSuccess() {
			NLog.d(TAG, "onUploadFileSuccess!")
			mChangeSlideIndexList.clear()
			isUploadingFile = false
			isUploadSuccessInFirstShare = true
		}
	}

	override fun init(mxBoard: MXBoard, presenter: IQrCodeShareContract.Presenter) {
		mAlreadyInitShared = true

		NLog.d(TAG, "on view created")
		val contentChangedManager = mxBoard.contentChangedManager
		this.contentChangedManager = contentChangedManager
		contentChangedManager.registerListener(this)
		mShareDataProvider = ShareDataProvider(mxBoard)
		val mPresenter = presenter
		this.mPresenter = mPresenter

		mPresenter.addShareListener(mShareListener)
		// Records the current network type and IP as the baseline, so a later updateShare
		// regenerates only if these change or another condition is set.
		saveState()
	}

	/**
	 * Showing the view triggers a regeneration check, and hiding it saves the baseline.
	 */
	override fun updateShareByHiddenState(isHidden: Boolean) {
		if (!isHidden) {
			mHasViewShow = true
			updateShare()
		} else {
			mHasViewShow = false
			saveState()
		}
	}

	override fun start() {

	}

	override fun stop() {
		saveState()
	}

	override fun release() {
		mPresenter.release()
		mHandler.removeMessages(MSG_REFRESH_QR_CODE)

		// Clearing the expired-period flag means a later show does not regenerate just because an
		// old period ran out.
		mHasOverPeriod = false
		mHasViewShow = false

		contentChangedManager.unRegisterListener(this)
	}


	/**
	 * Only change types accepted by isNeedSavePDF count. The index goes into a set, so editing
	 * slide 3 twice still leaves only {3}.
	 */
	override fun onContentChanged(type: Int, source: Int, index: Int, vararg elements: ElementView<*>) {
		NLog.d(TAG, "on content changed! type = $type index = $index")
		if (contentChangedManager.isNeedSavePDF(type)) {
			mHasContentChange = true
			NLog.d(TAG, "on content changed! need save-> type = $type index = $index")
			mChangeSlideIndexList.add(index)
		}
	}

	/**
	 * Any one of four conditions forces regeneration: the network type is not the same instance as
	 * the saved one, the IP differs, content changed, or the period expired. If none is set, the
	 * result is false.
	 */
	private fun isNeedReGeneratingQrCode(): Boolean {
		// 联网方式发生变化时需要重新生成二维码
		var isNeedRetryGenerate =
			mShareDataProvider.getShareNetWorkType() !== mLastNetworkType

		// 比较IP地址是否发生变化
		if (!TextUtils.equals(getLocalConnectIp(), mLastLocalServerIp)) {
			isNeedRetryGenerate = true
		}

		// ===二维码生成后有内容改变需要更新二维码
		if (mHasContentChange) {
			isNeedRetryGenerate = true
		}

		// ==== 二维码生成超过刷新间隔后需要重新生成
		if (mHasOverPeriod) {
			isNeedRetryGenerate = true
		}

		NLog.d(TAG, "is need retry $isNeedRetryGenerate,mHasContentChange: $mHasContentChange, mHasOverPeriod: $mHasOverPeriod")
		return isNeedRetryGenerate
	}

	override fun updateShare() {
		// 已生成二维码需要判断是否需要重新生成
		if (!isNeedReGeneratingQrCode()) {
			NLog.d(TAG, "not need reGenerate qr code!")
			return
		}

		// 需要重新生成，移除已有的刷新消息，生成后重新发送刷新消息
		if (mHandler.hasMessages(MSG_REFRESH_QR_CODE)) {
			mHandler.removeMessages(MSG_REFRESH_QR_CODE)
			NLog.i(TAG, "removeMessages MSG_REFRESH_QR_CODE")
		}

		// 首次上传成功后,更新当前已改变页码
		if (isCanUploadFileByCopy() ) {
			mShareDataProvider.updateChangedSlideInfo(mChangeSlideIndexList)
		}

		mPresenter.updateShare(null)

		// Only the content flag is reset here. The network and IP baseline changes only in
		// saveState, so a changed IP still forces regeneration on every updateShare until
		// saveState runs.
		mHasContentChange = false

		sendRefreshMessage()
	}

	private fun getLocalConnectIp(): String {
		// A null IP becomes "" so the comparison in isNeedReGeneratingQrCode is always string to
		// string.
		return mPresenter.getCurShareConnectIp() ?: ""
	}

	/**
	 * 判断首次上传成功后是否可以只更新已改变页码
	 */
	private fun isCanUploadFileByCopy(): Boolean {
		return isApiVersion2() && isUploadSuccessInFirstShare
	}

	private fun isApiVersion2(): Boolean {
		return ConfigManager.configBean.shareConfig.apiVersion == ShareConfigConstant.API_VERSION_2
	}

	private fun isLocalShare(): Boolean {
		return ShareUtil.isLanShare
	}

	private fun sendRefreshMessage() {
		// When autoRefresh is off, nothing is scheduled and mHasOverPeriod keeps its value.
		if (ConfigManager.configBean.shareConfig.autoRefresh) {
			NLog.i(TAG, "sendMessageDelayed MSG_REFRESH_QR_CODE")
			mHandler.sendEmptyMessageDelayed(
				MSG_REFRESH_QR_CODE,
				DELAY_REFRESH_PERIOD
			) // 二维码延时更新
			mHasOverPeriod = false
		}
	}

	/**
	 * Runs on the main thread from InnerHandler. If the view is hidden, the flag stays set, so the
	 * next show regenerates.
	 */
	fun handlerRefreshMessage() {
		if (ConfigManager.configBean.shareConfig.autoRefresh) {
			NLog.i(TAG, "handleMessage, mHasViewShow:$mHasViewShow")
			// 超过刷新间隔，需要重新生成二维码。
			mHasOverPeriod = true
			if (mHasViewShow) { // 在可见状态下需要更新二维码
				updateShare()
			}
		}
	}


	// 保存当前联网方式和连接IP
	override fun saveState() {
		mLastNetworkType = mShareDataProvider.getShareNetWorkType()
		mLastLocalServerIp = getLocalConnectIp()
	}

	// 判断当前分享是否正在上传
	override fun isUploadingFile(): Boolean {
		// Outside API version 2, or for a LAN share, this returns false whatever the upload flag
		// holds.
		return if (isApiVersion2() && !isLocalShare()) {
			isUploadingFile
		} else false

	}

	// 当前分享是否存在分享密码
	override fun isExistSharePassword(): Boolean {
		val sharePassword = mPresenter.getSharePassword()
		// Both a null and an empty password count as no password.
		return !(sharePassword == null || sharePassword.isEmpty())
	}

	override fun startShare() {
		mPresenter.startShare()
	}

	/**
	 * Marks the view visible and schedules a refresh before deciding. The first call initialises
	 * and always starts sharing; later calls start sharing only when regeneration is needed.
	 */
	override fun startShareByInitState(
		mxBoard: MXBoard,
		presenter: IQrCodeShareContract.Presenter
	) {
		NLog.i(TAG, "startShareByInitState")

		mHasViewShow = true
		sendRefreshMessage()

		if (!mAlreadyInitShared){
			init(mxBoard, presenter)
			startShare()
		}else{
			if (isNeedReGeneratingQrCode()){
				startShare()
			}
		}
	}

	private class InnerHandler(sharePresent: SharePresenter) :
		Handler(Looper.getMainLooper()) {
		private val mWeak: WeakReference<SharePresenter> =
			WeakReference(sharePresent)

		override fun handleMessage(msg: Message) {
			NLog.d(TAG, "InnerHandler ========> what: ${msg.what}")
			// If the presenter has been collected, the message is dropped.
			val sharePresenter = mWeak.get() ?: return

			if (msg.what == MSG_REFRESH_QR_CODE) {
				sharePresenter.handlerRefreshMessage()
			}
		}
	}

	companion object {
		private const val TAG = "SystemSharePresenter"
		/**
		 * 4 * 60 * 1000 = 240000 ms.
		 */
		private const val DELAY_REFRESH_PERIOD: Long = 4 * 60 * 1000 // 二维码刷新间隔,4分钟
		private const val MSG_REFRESH_QR_CODE = 0x001
	}

}
