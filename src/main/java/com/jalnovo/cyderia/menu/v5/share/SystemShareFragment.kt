/*
 * Hosts the toolbar QR share view and forwards its lifecycle to the ISharePresenter taken from
 * getToolBoardView(). On view creation it gets the shared inner presenter from
 * SingleSharePresenterFactory and starts sharing. Hide and show, start and stop, and destroy map
 * to updateShareByHiddenState, start and stop, and release, and the factory is reset on destroy.
 */
package com.jalnovo.cyderia.menu.v5.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R
import com.jalnovo.sharecomponent.qrcodeshare.IQrCodeShareContract
import com.jalnovo.sharecomponent.qrcodeshare.view.QrCodeShareView
import com.jalnovo.cyderia.common.base.BaseFragment
import com.jalnovo.cyderia.config.ConfigManager

class SystemShareFragment : BaseFragment() {
	/**
	 * Resolved on first access. If the tool board view is null, every presenter call in this
	 * fragment is skipped.
	 */
	private val mSharePresenter: ISharePresenter? by lazy {
		getToolBoardView()?.sharePresenter
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(
			R.layout.layout_system_toolbar_share, container, false
		)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		NLog.d(TAG, "on view created")

		val useJoyChatTips = ConfigManager.configBean.shareConfig.useJoyChatTips
		// The custom tip replaces the default text only when this config flag is set.
		if (useJoyChatTips){
			view.findViewById<QrCodeShareView>(R.id.ltSystemShare).setShareTip(resources.getString(R.string.scan_qr_code_take_away_hcbm))
		}

		// Without a board, no presenter is created and sharing is not started.
		getMxBoard()?.let { mxBoard ->
			val presenter = SingleSharePresenterFactory.createPresenter(requireContext(), mxBoard, view.findViewById<View>(R.id.ltSystemShare) as IQrCodeShareContract.View)

			presenter?.let {
				mSharePresenter?.startShareByInitState(mxBoard, it)
			}

		}
	}

	override fun onHiddenChanged(hidden: Boolean) {
		super.onHiddenChanged(hidden)
		// true means hidden, so the presenter saves its baseline; false makes it check for
		// regeneration.
		mSharePresenter?.updateShareByHiddenState(hidden)
	}


	override fun onStart() {
		super.onStart()
		mSharePresenter?.start()
	}

	override fun onStop() {
		super.onStop()
		mSharePresenter?.stop()
	}

	override fun onDestroy() {
		super.onDestroy()
		// The presenter is released before reset, so the next fragment builds a new inner
		// presenter instead of reattaching to the released one.
		mSharePresenter?.release()
		SingleSharePresenterFactory.reset()
	}

	companion object {
		const val TAG = "SystemShareFragment"
	}

}
