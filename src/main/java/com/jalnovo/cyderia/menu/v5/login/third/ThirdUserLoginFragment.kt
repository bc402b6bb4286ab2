/*
 * Hosts the third-party login screen and switches between five stacked panels: drive-type choice,
 * loading, login success, network setup and retry. onViewCreated creates a UserLoginPresenter,
 * hands it to the panels, starts it with this fragment as its view, registers two receivers, and
 * picks the first panel from the current connectivity. Each show method makes its panel visible
 * and then calls hideOtherView to hide the other four. Later connectivity broadcasts switch
 * between network setup and either the success panel or the drive choice, depending on the locally
 * stored user, and a whiteboard-exit broadcast asks the presenter to exit login.
 */
package com.jalnovo.cyderia.menu.v5.login.third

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

class ThirdUserLoginFragment: BaseFragment(), UserLoginContract.View {
    /**
     * Created anew in each registerBroadcastReceiver call and unregistered in onDestroyView, so
     * every view lifecycle has its own instance.
     */
    private lateinit var mNetWorkChangedReceiver: NetWorkChangedReceiver
    private lateinit var mNormalReceiver: NormalReceiver
    private var mCurrentNetWorkState = NetworkUtil.NETWORK_CONNECTED

    companion object {
        const val TAG = "UserLoginFragment"
    }

    private lateinit var mPresenter: UserLoginPresenter

    /**
     * Belongs to the fragment, not the view, and is never reset, so only the first connectivity
     * broadcast of the fragment's lifetime is skipped.
     */
    private var mIsFirstNetWorkChanged = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.third_user_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the view is rebuilt on the same fragment, the old presenter is released before a
        // new one replaces it.
        if (::mPresenter.isInitialized) {
            mPresenter.release()
        }
        // Order matters: initView hands this presenter to the panels, so it must exist first, and
        // start runs only after every panel holds it.
        mPresenter = UserLoginPresenter(requireContext())
        initView()
        mPresenter.start(this)
        registerBroadcastReceiver()
        // -1: no network connection
        if (NetworkUtil.getNetWorkStates(requireContext()) == NetworkUtil.NETWORK_NONE) {
            showNetWorkConfigView()
        } else {
            showDriveTypeChooseView()
        }
    }

    override fun showDriveTypeChooseView() {
        requireView().findViewById<DriveChooseView>(R.id.ltDriveType).visibility = View.VISIBLE
        hideOtherView(R.id.ltDriveType)
    }

    override fun hideDriveTypeChooseView() {
        requireView().findViewById<DriveChooseView>(R.id.ltDriveType).visibility = View.INVISIBLE
    }

    private fun registerBroadcastReceiver() {
        mNetWorkChangedReceiver = NetWorkChangedReceiver()
        val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        context?.registerReceiver(mNetWorkChangedReceiver, intentFilter)

        mNormalReceiver = NormalReceiver()
        val normalIntentFilter = IntentFilter("com.evrebex.synevel.exite_whiteboard")
        // Only the board itself sends this action, so other apps must not reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context?.registerReceiver(mNormalReceiver, normalIntentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context?.registerReceiver(mNormalReceiver, normalIntentFilter)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // onViewCreated already releases the presenter when the view is rebuilt; this releases the
        // last one when the fragment itself ends.
        mPresenter.release()
    }

    private fun initView() {
        // Every panel stores the presenter; LoginSuccessView reads it when its exit button is
        // clicked.
        requireView().findViewById<LoadingView>(R.id.ltLoadingView).init(mPresenter)
        requireView().findViewById<DriveChooseView>(R.id.ltDriveType).init(mPresenter)
        requireView().findViewById<LoginSuccessView>(R.id.ltLoginSuccess).init(mPresenter)
        requireView().findViewById<AbnormalNetworkAndRetryView>(R.id.ltRetry).init(mPresenter)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with registerBroadcastReceiver in onViewCreated, so the receivers stop before
        // their callbacks could touch a view that is gone.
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
     * Looked up through WebViewDialog.getInstance on each access; requireContext throws
     * IllegalStateException if the fragment is detached.
     */
    override val loginWebView: ILoginWebView
        get() = WebViewDialog.getInstance(requireContext())

    /**
     * Hides every panel except viewId. Example: showLoadingView passes ltLoadingView, so the login
     * success, network setup, drive choice and retry panels are hidden. An id not listed here
     * hides nothing.
     */
    private fun hideOtherView(viewId: Int) {
        when (viewId) {
            R.id.ltDriveType -> {
                hideLoadingView()
                hideLoginView()
                hideNetWorkConfigView()
                hideRetryLoginView()
            }
            R.id.ltLoadingView -> {
                hideLoginView()
                hideNetWorkConfigView()
                hideDriveTypeChooseView()
                hideRetryLoginView()
            }
            R.id.ltLoginSuccess -> {
                hideLoadingView()
                hideNetWorkConfigView()
                hideDriveTypeChooseView()
                hideRetryLoginView()
            }
            R.id.ltRetry -> {
                hideLoadingView()
                hideNetWorkConfigView()
                hideDriveTypeChooseView()
                hideLoginView()
            }
            R.id.ltNetWorkConfig -> {
                hideDriveTypeChooseView()
                hideLoginView()
                hideLoadingView()
                hideRetryLoginView()
            }
        }
    }
    inner class NetWorkChangedReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The state is re-queried from NetworkUtil on every broadcast instead of being read
            // from the intent, and it is stored before the first-broadcast check.
            mCurrentNetWorkState = NetworkUtil.getNetWorkStates(requireContext())
            NLog.d(TAG, "网络状态 = $mCurrentNetWorkState")
            // The first broadcast arrives right after registering and is skipped
            if (mIsFirstNetWorkChanged) {
                mIsFirstNetWorkChanged = false
                return
            }
            // Any state other than NETWORK_NONE or NETWORK_CONNECTED leaves the panels unchanged.
            when(mCurrentNetWorkState) {
                NetworkUtil.NETWORK_NONE -> {
                    hideLoadingView()
                    hideDriveTypeChooseView()
                    if (LocalDataManager.getUser() != null) {
                        hideLoginView()
                    }
                    // showNetWorkConfigView also runs hideOtherView, so the retry panel and any
                    // panel not hidden above are hidden as well.
                    showNetWorkConfigView()
                }
                NetworkUtil.NETWORK_CONNECTED -> {
                    hideNetWorkConfigView()
                    // The stored user decides the panel: if one exists, its avatarUrl and userName
                    // fill the success view; if none does, the drive choice is shown.
                    var user = LocalDataManager.getUser()
                    if (user != null) {
                        showLoginSuccessView(user.avatarUrl, user.userName)
                    } else {
                        showDriveTypeChooseView()
                    }
                }
            }
        }
    }

    inner class NormalReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The filter admits only this action, so this check passes for every broadcast that
            // reaches the receiver.
            if (intent.action == "com.evrebex.synevel.exite_whiteboard") {
                NLog.d(TAG, "NormalReceiver: exit whiteboard")
                // The same presenter call that LoginSuccessView's exit button makes.
                mPresenter.exitLogin()
            }
        }
    }

}
