/*
 * Hosts a login flow whose screen state is driven by UserLoginPresenter, which calls back into
 * this fragment through the UserLoginContract.View methods. The layout stacks five panels:
 * drive-type choice, loading, login success, retry and network configuration. Each show method
 * reveals one panel and then calls hideOtherView to hide the other four. A connectivity receiver
 * switches between the network panel and either the success panel (when LocalDataManager holds a
 * user) or the drive-type choice. A second receiver asks the presenter to exit login when the
 * whiteboard-exit action arrives.
 */
package com.jalnovo.cyderia.menu.v6.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evrebex.dss.util.NetworkUtil
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R
import com.jalnovo.login.objectbox.LocalDataManager
import com.jalnovo.login.third.ILoginWebView
import com.jalnovo.login.third.UserLoginContract
import com.jalnovo.login.third.presenter.UserLoginPresenter
import com.jalnovo.cyderia.common.base.BaseFragment
import com.jalnovo.cyderia.menu.v5.login.third.AbnormalNetworkAndRetryView
import com.jalnovo.cyderia.menu.v5.login.third.LoadingView
import com.jalnovo.cyderia.menu.v5.login.third.LoginSuccessView
import com.jalnovo.cyderia.menu.v5.login.third.NetWorkConfigView
import com.jalnovo.cyderia.menu.v5.login.third.WebViewDialog

class ThirdUserLoginFragmentV6 : BaseFragment(), UserLoginContract.View {

    companion object {
        const val TAG = "UserLoginFragment"
    }

    private lateinit var mPresenter: UserLoginPresenter
    /**
     * Starts as connected and is overwritten with NetworkUtil's reading on every connectivity
     * broadcast.
     */
    private var mCurrentNetWorkState = NetworkUtil.NETWORK_CONNECTED
    /**
     * The first connectivity broadcast after registration only records the state, because
     * onViewCreated has already chosen the initial panel from the same reading.
     */
    private var mIsFirstNetWorkChanged = true
    private lateinit var mNetWorkChangedReceiver: NetWorkChangedReceiver
    private lateinit var mNormalReceiver: NormalReceiver

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.v6_third_user_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated can run again on the same fragment instance when its view is recreated, so
        // any earlier presenter is released before it is replaced.
        if (::mPresenter.isInitialized) {
            mPresenter.release()
        }
        mPresenter = UserLoginPresenter(requireContext())
        // The presenter must exist before initView, because each panel is handed it; start(this)
        // follows so callbacks find initialised panels.
        initView()
        mPresenter.start(this)
        // Receivers are registered before the offline check so later connectivity changes are
        // caught even when the network panel is shown first.
        registerBroadcastReceiver()
        // -1: no network connection
        if (NetworkUtil.getNetWorkStates(requireContext()) == NetworkUtil.NETWORK_NONE) {
            showNetWorkConfigView()
            return
        }
        showDriveTypeChooseView()
    }

    override fun showDriveTypeChooseView() {
        requireView().findViewById<DriveChooseViewV6>(R.id.ltDriveType).visibility = View.VISIBLE
        hideOtherView(R.id.ltDriveType)
    }

    override fun hideDriveTypeChooseView() {
        // INVISIBLE rather than GONE keeps the panel's layout space while it is hidden.
        requireView().findViewById<DriveChooseViewV6>(R.id.ltDriveType).visibility = View.INVISIBLE
    }

    private fun registerBroadcastReceiver() {
        mNetWorkChangedReceiver = NetWorkChangedReceiver()
        val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        context?.registerReceiver(mNetWorkChangedReceiver, intentFilter)

        mNormalReceiver = NormalReceiver()
        // Must match the action string NormalReceiver checks in onReceive.
        val normalIntentFilter = IntentFilter("com.evrebex.synevel.exite_whiteboard")
        // Only the board itself sends this action, so other apps must not reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context?.registerReceiver(mNormalReceiver, normalIntentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            // Platforms before TIRAMISU have no exported-flag overload, so the plain form is used.
            context?.registerReceiver(mNormalReceiver, normalIntentFilter)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter lives until the fragment is destroyed, while receivers follow the view
        // lifetime and are removed in onDestroyView.
        mPresenter.release()
    }

    private fun initView() {
        requireView().findViewById<LoadingView>(R.id.ltLoadingView).init(mPresenter)
        requireView().findViewById<DriveChooseViewV6>(R.id.ltDriveType).init(mPresenter)
        requireView().findViewById<LoginSuccessView>(R.id.ltLoginSuccess).init(mPresenter)
        requireView().findViewById<AbnormalNetworkAndRetryView>(R.id.ltRetry).init(mPresenter)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with registerBroadcastReceiver, which runs on every onViewCreated, so each view
        // lifetime registers and unregisters exactly once.
        context?.unregisterReceiver(mNetWorkChangedReceiver)
        context?.unregisterReceiver(mNormalReceiver)
    }

    override fun showLoadingView() {
        requireView().findViewById<LoadingView>(R.id.ltLoadingView).showView()
        hideOtherView(R.id.ltLoadingView)
    }

    override fun showLoginSuccessView(userAvatar: String?, userName: String?) {
        NLog.d(TAG, "showLoginSuccessView")
        requireView().findViewById<LoginSuccessView>(R.id.ltLoginSuccess).showView(userAvatar, userName)
        hideOtherView(R.id.ltLoginSuccess)
    }

    override fun hideLoginView() {
        requireView().findViewById<LoginSuccessView>(R.id.ltLoginSuccess).hideView()
    }

    override fun hideLoadingView() {
        requireView().findViewById<LoadingView>(R.id.ltLoadingView).hideView()
    }

    override fun showNetWorkConfigView() {
        requireView().findViewById<NetWorkConfigView>(R.id.ltNetWorkConfig).show()
        hideOtherView(R.id.ltNetWorkConfig)
    }

    override fun hideNetWorkConfigView() {
        requireView().findViewById<NetWorkConfigView>(R.id.ltNetWorkConfig).hide()
    }

    override fun cancelLogin() {
        mPresenter.cancelLogin()
    }

    override fun showRetryLoginView() {
        NLog.d(TAG, "showRetryLoginView")
        requireView().findViewById<AbnormalNetworkAndRetryView>(R.id.ltRetry).showView()
        hideOtherView(R.id.ltRetry)
    }

    override fun hideRetryLoginView() {
        requireView().findViewById<AbnormalNetworkAndRetryView>(R.id.ltRetry).hideView()
    }

    /**
     * Fetched from WebViewDialog.getInstance on every access rather than cached in a field.
     */
    override val loginWebView: ILoginWebView
        get() = WebViewDialog.getInstance(requireContext())

    /**
     * For each of the five known panel ids, hides the other four; any other id hides nothing.
     * Example: showLoadingView passes ltLoadingView, so the success, network, drive-type and retry
     * panels are hidden.
     */
    private fun hideOtherView(viewId: Int) {

        if (viewId == R.id.ltDriveType) {
            hideLoadingView()
            hideLoginView()
            hideNetWorkConfigView()
            hideRetryLoginView()
        } else if (viewId == R.id.ltLoadingView) {
            hideLoginView()
            hideNetWorkConfigView()
            hideDriveTypeChooseView()
            hideRetryLoginView()
        } else if (viewId == R.id.ltLoginSuccess) {
            hideLoadingView()
            hideNetWorkConfigView()
            hideDriveTypeChooseView()
            hideRetryLoginView()
        } else if (viewId == R.id.ltRetry) {
            hideLoadingView()
            hideNetWorkConfigView()
            hideDriveTypeChooseView()
            hideLoginView()
        } else if (viewId == R.id.ltNetWorkConfig) {
            hideDriveTypeChooseView()
            hideLoginView()
            hideLoadingView()
            hideRetryLoginView()
        }

    }

    inner class NetWorkChangedReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The state is read through NetworkUtil using the fragment's context rather than from
            // the broadcast intent.
            val netWorkStates = NetworkUtil.getNetWorkStates(this@ThirdUserLoginFragmentV6.requireContext())
            mCurrentNetWorkState = netWorkStates
            NLog.d(TAG, "网络状态 = $netWorkStates")
            if (mIsFirstNetWorkChanged) {
                mIsFirstNetWorkChanged = false
                return
            }
            // Only connected and no-network states change panels; any other value only updates
            // mCurrentNetWorkState.
            when (mCurrentNetWorkState) {
                NetworkUtil.NETWORK_CONNECTED -> {
                    hideNetWorkConfigView()
                    // A user stored in LocalDataManager means login already succeeded, so
                    // reconnecting restores the success panel with that user's avatar and name
                    // instead of restarting the drive-type choice.
                    if (LocalDataManager.getUser() != null) {
                        val user = LocalDataManager.getUser()
                        showLoginSuccessView(user?.avatarUrl, user?.userName)
                    } else {
                        showDriveTypeChooseView()
                    }
                }
                NetworkUtil.NETWORK_NONE -> {
                    hideLoadingView()
                    hideDriveTypeChooseView()
                    // The success panel is hidden only when a stored user means it may be the one
                    // on screen.
                    if (LocalDataManager.getUser() != null) {
                        hideLoginView()
                    }
                    showNetWorkConfigView()
                }
                else -> {}
            }
        }
    }

    inner class NormalReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The filter registers only this action, and this check keeps any other intent from
            // ending the login.
            if (intent.action == "com.evrebex.synevel.exite_whiteboard") {
                NLog.d(TAG, "NormalReceiver: exit whiteboard")
                // Leaving the whiteboard ends the login session through the presenter.
                mPresenter.exitLogin()
            }
        }
    }

}
