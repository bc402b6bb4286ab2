/*
 * Acts as the view side of UserLoginContract for the login screen. A SynevelUserLoginPresenter,
 * created and started in onViewCreated, calls back the show and hide methods, which switch among
 * five stacked panels (network config, loading, QR code, QR load failed and login success) through
 * hideOtherViewById. A connectivity receiver registered alongside it tracks the network state.
 * That state decides what a QR load failure shows; on later changes it swaps to the network panel,
 * to a stored user's success view or to a fresh QR load. A collaboration state listener keeps the
 * success panel's collaboration button and the toolbar's sketchpad menu in step with the
 * collaboration window, and everything is torn down in onDestroyView.
 */
package com.jalnovo.cyderia.menu.v5.login.synevel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evrebex.dss.util.NetworkUtil
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R
import com.jalnovo.collaboration.api.ICollaborationSDK
import com.jalnovo.login.synevel.UserLoginContract
import com.jalnovo.login.synevel.presenter.SynevelUserLoginPresenter
import com.jalnovo.login.objectbox.LocalDataManager
import com.jalnovo.cyderia.common.base.BaseFragment

class SynevelUserLoginFragment : BaseFragment(), UserLoginContract.View {

    /**
     * Created in onViewCreated; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPresenter: SynevelUserLoginPresenter
    private lateinit var mNetWorkChangedReceiver: NetWorkChangedReceiver
    /**
     * Starts as connected, so a QR failure before any broadcast shows the retry panel rather than
     * the network panel; every broadcast overwrites it, including the skipped first one.
     */
    private var mCurrentNetWorkState = NetworkUtil.NETWORK_CONNECTED
    /**
     * True until the first broadcast, which Android delivers right after registration with the
     * current sticky connectivity state; that one only records the state.
     */
    private var mIsFirstNetWorkChanged = true

    companion object {
        const val TAG = "UserLoginFragment"
    }


    /**
     * Window open disables the success panel's collaboration button and window close enables it
     * again; a touch in the window hides the toolbar's sketchpad menu. It is added in
     * onViewCreated and removed in onDestroyView.
     */
    private val mCollState = object : ICollaborationSDK.IStateCallback {
        override fun onMinimize() {

        }

        override fun onWindowClose() {
            NLog.d(TAG, "collaboration open...")
            requireView().findViewById<LoginSuccessView>(R.id.rlLoginSuccess).setCollBtnEnable(true)
        }

        override fun onWindowOpen() {
            NLog.d(TAG, "collaboration close...")
            requireView().findViewById<LoginSuccessView>(R.id.rlLoginSuccess)
                .setCollBtnEnable(false)
        }

        override fun onWindowTouchDown() {
            toolBoardView?.hideMenu(arrayListOf(R.id.sketchpadMenu))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_user_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter comes first because initView hands it to the child panels and the receiver
        // registered below calls it; start then binds this fragment as its view.
        mPresenter = SynevelUserLoginPresenter(requireContext())
        initView()
        mPresenter.start(this)
        registerNetWorkBroadcastReceiver()
        toolBoardView?.collManager?.stateChangeManager?.addStateListener(mCollState)
    }

    private fun registerNetWorkBroadcastReceiver() {
        mNetWorkChangedReceiver = NetWorkChangedReceiver()
        val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        context?.registerReceiver(mNetWorkChangedReceiver, intentFilter)
    }

    private fun initView() {
        val loginView = requireView().findViewById<LoginSuccessView>(R.id.rlLoginSuccess)
        loginView.init(mPresenter, toolBoardView?.collManager)

        val loadFailedView = requireView().findViewById<QrCodeLoadFailedView>(R.id.rlLoadFailed)
        loadFailedView.init(mPresenter)
    }

    override fun onDestroyView() {
        // Paired with the registration in onViewCreated, which builds a fresh receiver each time
        // the view is recreated.
        context?.unregisterReceiver(mNetWorkChangedReceiver)
        mPresenter.release()
        toolBoardView?.collManager?.stateChangeManager?.removeStateListener(mCollState)
        super.onDestroyView()
    }

    override fun showLoadingView() {
        hideOtherViewById(R.id.rlLoadingView)
        requireView().findViewById<LoadingView>(R.id.rlLoadingView).showView()
    }


    override fun hideQrCodeView() {
        requireView().findViewById<QrCodeView>(R.id.rlQrCodeView).hideView()
    }


    override fun showQrCodeLoadSuccessView(bitmap: Bitmap?) {
        hideOtherViewById(R.id.rlQrCodeView)
        requireView().findViewById<QrCodeView>(R.id.rlQrCodeView).showView(bitmap)
    }

    override fun showLoadingQrCodeFailedView() {
        // All other panels are hidden first, so a state value other than the two below leaves
        // nothing visible.
        hideOtherViewById(R.id.rlLoadFailed)
        // Network state from NetworkUtil.getNetWorkStates: -1 no network, 0 connected
        when (mCurrentNetWorkState) {
            NetworkUtil.NETWORK_NONE -> {
                showNetWorkConfigView()
            }
            NetworkUtil.NETWORK_CONNECTED -> {
                requireView().findViewById<QrCodeLoadFailedView>(R.id.rlLoadFailed).showView()
            }
        }

    }

    override fun showLoginSuccessView(userAvatar: String?, userName: String?) {
        hideOtherViewById(R.id.rlLoginSuccess)
        requireView().findViewById<LoginSuccessView>(R.id.rlLoginSuccess)
            .showView(userAvatar, userName)
    }

    override fun hideQrCodeFailedView() {
        requireView().findViewById<QrCodeLoadFailedView>(R.id.rlLoadFailed).hideView()
    }

    override fun hideLoginView() {
        requireView().findViewById<LoginSuccessView>(R.id.rlLoginSuccess).hideView()
    }

    override fun openCollaboration() {

        NLog.d(TAG, "openCollaboration")
        val toolbarView = this.toolBoardView
        toolbarView?.initCollaborationManager()
        // The window is sized to the toolbar's valid area without the toolbar; if toolBoardView or
        // collManager is null, nothing opens.
        toolbarView?.collManager?.openWindow(toolbarView.validRectWithoutToolBar)
    }

    private fun loadQrCode() {
        // Reruns the presenter's init, used after reconnecting when no stored user exists.
        mPresenter.init()
    }

    override fun hideLoadingView() {
        requireView().findViewById<LoadingView>(R.id.rlLoadingView).hideView()
    }

    override fun showNetWorkConfigView() {
        // The ltNetWorkConfig branch of hideOtherViewById leaves this panel alone, so showing it
        // before hiding the rest is harmless.
        requireView().findViewById<NetWorkConfigView>(R.id.ltNetWorkConfig).showView()
        hideOtherViewById(R.id.ltNetWorkConfig)
    }

    override fun hideNetWorkConfigView() {
        requireView().findViewById<NetWorkConfigView>(R.id.ltNetWorkConfig).hideView()
    }

    /**
     * Each branch hides the four panels other than id and never id itself; an id outside these
     * five hides nothing. Example: rlQrCodeView hides the success, loading, failed and network
     * config panels.
     */
    private fun hideOtherViewById(id: Int) {
        when (id) {
            R.id.ltNetWorkConfig -> {
                requireView().findViewById<LoginSuccessView>(R.id.rlLoginSuccess).hideView()
                requireView().findViewById<QrCodeView>(R.id.rlQrCodeView).hideView()
                requireView().findViewById<LoadingView>(R.id.rlLoadingView).hideView()
                requireView().findViewById<QrCodeLoadFailedView>(R.id.rlLoadFailed).hideView()
            }
            R.id.rlLoadFailed -> {
                requireView().findViewById<LoginSuccessView>(R.id.rlLoginSuccess).hideView()
                requireView().findViewById<QrCodeView>(R.id.rlQrCodeView).hideView()
                requireView().findViewById<LoadingView>(R.id.rlLoadingView).hideView()
                requireView().findViewById<NetWorkConfigView>(R.id.ltNetWorkConfig).hideView()
            }
            R.id.rlQrCodeView -> {
                requireView().findViewById<LoginSuccessView>(R.id.rlLoginSuccess).hideView()
                requireView().findViewById<LoadingView>(R.id.rlLoadingView).hideView()
                requireView().findViewById<QrCodeLoadFailedView>(R.id.rlLoadFailed).hideView()
                requireView().findViewById<NetWorkConfigView>(R.id.ltNetWorkConfig).hideView()
            }
            R.id.rlLoadingView -> {
                requireView().findViewById<LoginSuccessView>(R.id.rlLoginSuccess).hideView()
                requireView().findViewById<QrCodeView>(R.id.rlQrCodeView).hideView()
                requireView().findViewById<QrCodeLoadFailedView>(R.id.rlLoadFailed).hideView()
                requireView().findViewById<NetWorkConfigView>(R.id.ltNetWorkConfig).hideView()
            }
            R.id.rlLoginSuccess -> {
                requireView().findViewById<QrCodeView>(R.id.rlQrCodeView).hideView()
                requireView().findViewById<QrCodeLoadFailedView>(R.id.rlLoadFailed).hideView()
                requireView().findViewById<NetWorkConfigView>(R.id.ltNetWorkConfig).hideView()
                requireView().findViewById<LoadingView>(R.id.rlLoadingView).hideView()

            }
        }
    }

    inner class NetWorkChangedReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            val netWorkState = NetworkUtil.getNetWorkStates(context!!)
            // The state is saved before the first-broadcast check, so showLoadingQrCodeFailedView
            // sees the real state even when this broadcast is otherwise ignored.
            mCurrentNetWorkState = netWorkState
            if (mIsFirstNetWorkChanged) {
                mIsFirstNetWorkChanged = false
                return
            }

            NLog.d(TAG, "网络状态 = $netWorkState")
            when (netWorkState) {
                NetworkUtil.NETWORK_NONE -> {
                    hideOtherViewById(R.id.ltNetWorkConfig)
                    showNetWorkConfigView()
                }
                NetworkUtil.NETWORK_CONNECTED -> {
                    // Connected again: the failure and network panels are cleared, then either the
                    // stored user's success view is restored or a new QR code is loaded.
                    hideQrCodeFailedView()
                    hideNetWorkConfigView()
                    if (LocalDataManager.getUser() != null) {
                        val user = LocalDataManager.getUser()
                        val avatar = user?.avatarUrl
                        val userName = user?.userName
                        hideOtherViewById(R.id.rlLoginSuccess)
                        showLoginSuccessView(avatar, userName)
                        // The success view is shown from the stored user before the token is
                        // checked; the lambda passed here logs out through exitLogin, and the
                        // presenter decides when to call it.
                        mPresenter.verificationToken({
                            mPresenter.exitLogin()
                        })
                    } else {
                        loadQrCode()
                    }

                }
            }

        }
    }
}
