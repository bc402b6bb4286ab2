/*
 * Shows the whiteboard's exit-confirmation panel, with cancel, save and quit buttons and, when
 * both the toolbar QR-share and share-in-exit config flags are set, a QR share view. The share
 * presenter is taken lazily from toolBoardView on first access. The fragment lifecycle then drives
 * it: onStart starts it, onStop stops it, and onDestroy releases it and resets the presenter
 * factory. updateShareShowState swaps the share view and the exit notice; it runs after share
 * setup and on every hidden change.
 */
package com.jalnovo.cyderia.menu.v5.exit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.cyderia.R
import com.jalnovo.sharecomponent.qrcodeshare.IQrCodeShareContract
import com.jalnovo.sharecomponent.qrcodeshare.view.QrCodeShareView
import com.jalnovo.cyderia.activity.CydeRiaActivity
import com.jalnovo.cyderia.common.analytics.EventValue
import com.jalnovo.cyderia.common.base.BaseFragment
import com.jalnovo.cyderia.config.ConfigManager
import com.jalnovo.cyderia.menu.v5.share.ISharePresenter
import com.jalnovo.cyderia.menu.v5.share.SingleSharePresenterFactory
import android.os.Bundle

class ExitWhiteBoardFragment : BaseFragment() {

    /**
     * Lazy, so toolBoardView is read once on first use and the result is cached; if toolBoardView
     * is null at that moment, this stays null for the fragment's whole life even with sharing
     * enabled.
     */
    private val mSharePresenter: ISharePresenter? by lazy {
        if (isShowShare()) {
            toolBoardView?.sharePresenter
        } else {
            null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_exit_white_board, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()

        // With sharing off the notice must be switched on here, because mSharePresenter is then
        // null and updateShareShowState would leave both views as the layout set them.
        if (isShowShare()) {
            showShare()
        } else {
            requireView().findViewById<QrCodeShareView>(R.id.ltShareInExit).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.ltExitNotice).visibility =
                View.VISIBLE
        }

        // The save button is shown only when the file menu config allows saving records.
        if (ConfigManager.configBean.fileMenuConfig.saveRecord) {
            requireView().findViewById<Button>(R.id.btnSaveFile).visibility = View.VISIBLE
        } else {
            requireView().findViewById<Button>(R.id.btnSaveFile).visibility = View.GONE
        }
    }

    /**
     * Only reached when isShowShare() is true. It hides the password view and title, sets the tip
     * text, binds a single-share presenter to ltShareInExit, and hands that presenter to the
     * borrowed share presenter.
     */
    private fun showShare() {
        requireView().findViewById<QrCodeShareView>(R.id.ltShareInExit).hideFilePasswordView()
        requireView().findViewById<QrCodeShareView>(R.id.ltShareInExit).hideShareTitle()

        //显示分享二维码
        if (ConfigManager.configBean.shareConfig.useJoyChatTips) {
            requireView().findViewById<QrCodeShareView>(R.id.ltShareInExit)
                .setShareTip(resources.getString(R.string.scan_qr_code_take_away_hcbm))
        } else {
            requireView().findViewById<QrCodeShareView>(R.id.ltShareInExit)
                .setShareTip(resources.getString(R.string.scan_qr_code_take_away))
        }

        // With no board nothing is started, but the visibility update below still runs.
        mxBoard?.let {
            val mPresenter = SingleSharePresenterFactory.createPresenter(
                requireContext(), it,
                requireView().findViewById<View>(R.id.ltShareInExit) as IQrCodeShareContract.View
            )
            mPresenter?.apply {
                // The !! relies on isShowShare() being true, the same check that made the lazy
                // value non-null, provided toolBoardView was set when it was first read.
                mSharePresenter!!.startShareByInitState(it, this)
            }
        }

        updateShareShowState()
    }

    private fun isShowShare(): Boolean {
        return ConfigManager.configBean.systemToolbarConfig.qrShare && ConfigManager.configBean.exitConfig.shareInExit
    }

    /**
     * The visibility is recomputed each time the fragment is shown or hidden. The hidden state is
     * passed to the presenter only while no share password exists.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        updateShareShowState()

        if (mSharePresenter?.isExistSharePassword() == false) {
            mSharePresenter?.updateShareByHiddenState(hidden)
        }
    }

    /**
     * A share password hides the QR view and shows the exit notice; without one the QR view is
     * shown and the notice hidden. Does nothing when sharing is off.
     */
    private fun updateShareShowState() {
        mSharePresenter?.let {
            if (it.isExistSharePassword()) {
                requireView().findViewById<QrCodeShareView>(R.id.ltShareInExit).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.ltExitNotice).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<QrCodeShareView>(R.id.ltShareInExit).visibility =
                    View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.ltExitNotice).visibility =
                    View.GONE
            }
        }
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
        mSharePresenter?.release()
        // Runs after release, so the factory is reset only once this fragment's presenter is
        // finished.
        SingleSharePresenterFactory.reset()
    }

    private fun initView() {
        // All three buttons log the same analytics event and differ only in the confirm value:
        // cancel, save or quit.
        requireView().findViewById<Button>(R.id.btnCancelExit).setOnClickListener {
            hideExitWhiteBoard()
            AnalyzeProxy.onEvent("whiteboard_popup_save", EventValue.getOneMap("confirm", "cancel"))
        }

        requireView().findViewById<Button>(R.id.btnSaveFile).setOnClickListener {
            toolBoardView?.jumpToSaveMenu()
            AnalyzeProxy.onEvent("whiteboard_popup_save", EventValue.getOneMap("confirm", "save"))
        }

        requireView().findViewById<Button>(R.id.btnExitWhiteBoard).setOnClickListener {
            exitWhiteBoard()
            AnalyzeProxy.onEvent("whiteboard_popup_save", EventValue.getOneMap("confirm", "quit"))
        }

        // The tip text depends on whether the toolbar's login option is enabled.
        if (ConfigManager.configBean.systemToolbarConfig.login) {
            requireView().findViewById<TextView>(R.id.tvExitTip)
                .setText(R.string.exit_white_board_window_notice_content)
        } else {
            requireView().findViewById<TextView>(R.id.tvExitTip)
                .setText(R.string.exit_white_board_window_notice_content_without_login)
        }
    }

    private fun exitWhiteBoard() {
        // CydeRiaActivity has its own exit path. Any other host finishes its activity in the
        // board's exit callback.
        if (activity is CydeRiaActivity) {
            (activity as CydeRiaActivity).exit(false)
        } else {
            toolBoardView?.exitBoard(false) {
                activity?.finish()
            }
        }
    }

    /**
     * Cancelling closes the panel by hiding both system menu levels; nothing happens if there is
     * no board view.
     */
    private fun hideExitWhiteBoard() {
        toolBoardView?.hideMenu(
            arrayListOf(
                R.id.system1stLevelMenu,
                R.id.system2ndLevelMenu
            )
        )
    }
}
