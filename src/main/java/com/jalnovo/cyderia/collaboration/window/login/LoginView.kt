/*
 * Hosts the login screen's four panels: loading, QR code, QR load failure and network setup. The
 * presenter switches between them through UserLoginContract.View, and each show call hides the
 * other three panels. The presenter is created with the view, started in init and also handed to
 * rlLoadFailed. A connectivity receiver registered in init keeps mCurrentNetWorkState current and
 * shows the network setup panel when the link drops. On reconnect, it either requests a new QR
 * code or reports the stored user. destroy() must be called to release the presenter and
 * unregister that receiver.
 */
package com.jalnovo.cyderia.collaboration.window.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.evrebex.dss.util.NetworkUtil
import com.evrebex.synevel.log.NLog
import com.jalnovo.collaboration.R
import com.jalnovo.login.synevel.UserLoginContract
import com.jalnovo.login.synevel.presenter.SynevelUserLoginPresenter
import com.jalnovo.login.objectbox.LocalDataManager
import kotlinx.android.synthetic.main.layout_login.view.*

class LoginView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), UserLoginContract.View {

    // Starts as connected, so a QR failure before any broadcast shows the retry panel rather than
    // the network setup panel.
    private var mCurrentNetWorkState: Int = NetworkUtil.NETWORK_CONNECTED

    internal val mPresenter = SynevelUserLoginPresenter(context)

    private val mNetWorkChangedReceiver = NetWorkChangedReceiver()

    // A state-0 or state -1 broadcast clears this, so only a first broadcast of 0 is skipped.
    private var mIsFirstNetWorkChanged: Boolean = true

    init {
        // Inflation must come first, because rlLoadFailed and the other synthetic accessors
        // resolve to children of this layout.
        LayoutInflater.from(context).inflate(R.layout.layout_login, this)
        mPresenter.start(this)
        rlLoadFailed.init(mPresenter)
        // CONNECTIVITY_ACTION is a sticky broadcast, so registering delivers the current state at
        // once. The receiver's flag filters that delivery when it reports a connection.
        registerNetWorkBroadcastReceiver()
    }

    private companion object {
        private const val TAG = "LoginView"
    }

    // Call once when the view is discarded. A second call makes unregisterReceiver throw, because
    // the receiver is no longer registered.
    fun destroy() {
        mPresenter.release()
        context.unregisterReceiver(mNetWorkChangedReceiver)
    }

    private fun registerNetWorkBroadcastReceiver() {
        val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        context?.registerReceiver(mNetWorkChangedReceiver, intentFilter)
    }

    private fun loadQrCode() {
        mPresenter.init()
    }

    override fun showLoadingView() {
        NLog.d(TAG, "showLoadingView")
        hideOtherViewById(R.id.rlLoadingView)
        rlLoadingView.showView()
    }

    override fun hideLoadingView() {
        NLog.d(TAG, "hideLoadingView")
        rlLoadingView.hideView()
    }

    override fun showNetWorkConfigView() {
        NLog.d(TAG, "showNetWorkConfigView")
        ltNetWorkConfig.showView()
        hideOtherViewById(R.id.ltNetWorkConfig)
    }

    override fun hideNetWorkConfigView() {
        NLog.d(TAG, "hideNetWorkConfigView")
        ltNetWorkConfig.hideView()
    }

    override fun showQrCodeLoadSuccessView(bitmap: Bitmap?) {
        NLog.d(TAG, "showQrCodeLoadSuccessView")
        hideOtherViewById(R.id.rlQrCodeView)
        rlQrCodeView.showView(bitmap)
    }

    override fun showLoadingQrCodeFailedView() {
        NLog.d(TAG, "showLoadingQrCodeFailedView")
        hideOtherViewById(R.id.rlLoadFailed)
        // The other panels are already hidden. With no network, the setup panel is shown instead
        // of the retry panel. Any other state leaves all four panels hidden.
        when (mCurrentNetWorkState) {
            NetworkUtil.NETWORK_NONE -> {
                showNetWorkConfigView()
            }

            NetworkUtil.NETWORK_CONNECTED -> {
                rlLoadFailed.showView()
            }

            else -> {

            }
        }
    }

    override fun showLoginSuccessView(userAvatar: String?, userName: String?) {
        NLog.d(TAG, "showLoginSuccessView: $userAvatar, $userName")
    }

    override fun hideLoginView() {
        NLog.d(TAG, "hideLoginView")
    }

    override fun openCollaboration() {

    }

    override fun hideQrCodeView() {
        NLog.d(TAG, "hideQrCodeView")
        rlQrCodeView.hideView()
    }

    override fun hideQrCodeFailedView() {
        NLog.d(TAG, "hideQrCodeFailedView")
        rlLoadFailed.hideView()
    }

    fun verificationToken(onInvalid: (() -> Unit)? = null) {
        // The callback runs the caller's onInvalid first, if one is given, then exitLogin on the
        // presenter.
        mPresenter.verificationToken({
            onInvalid?.invoke()
            mPresenter.exitLogin()
        })
    }

    // Hides the three panels other than viewId. An id outside the four panels changes nothing.
    private fun hideOtherViewById(viewId: Int) {
        when (viewId) {
            R.id.rlLoadingView -> {
                rlLoadFailed.hideView()
                ltNetWorkConfig.hideView()
                rlQrCodeView.hideView()
            }

            R.id.rlQrCodeView -> {
                rlLoadFailed.hideView()
                ltNetWorkConfig.hideView()
                rlLoadingView.hideView()
            }

            R.id.rlLoadFailed -> {
                ltNetWorkConfig.hideView()
                rlQrCodeView.hideView()
                rlLoadingView.hideView()
            }

            R.id.ltNetWorkConfig -> {
                rlLoadFailed.hideView()
                rlQrCodeView.hideView()
                rlLoadingView.hideView()
            }
        }
    }

    inner class NetWorkChangedReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The state is stored before branching, so later showLoadingQrCodeFailedView calls
            // pick the right panel.
            mCurrentNetWorkState = NetworkUtil.getNetWorkStates(context!!)
            NLog.d(TAG, "网络状态 = $mCurrentNetWorkState")
            when (mCurrentNetWorkState) {
                NetworkUtil.NETWORK_NONE -> {
                    hideOtherViewById(R.id.ltNetWorkConfig)
                    showNetWorkConfigView()
                    // After a drop, the next connected broadcast is always acted on.
                    mIsFirstNetWorkChanged = false
                }

                NetworkUtil.NETWORK_CONNECTED -> {
                    // The first broadcast after registration is ignored
                    if (mIsFirstNetWorkChanged.not()) {
                        hideQrCodeFailedView()
                        hideNetWorkConfigView()
                        // With a stored user, the QR step is skipped and the login-success
                        // callback runs. Otherwise a new QR code is requested through
                        // mPresenter.init().
                        if (LocalDataManager.getUser() != null) {
                            showLoginSuccessView(LocalDataManager.getUser()?.avatarUrl, LocalDataManager.getUser()?.userName)
                        } else {
                            loadQrCode()
                        }
                    } else {
                        mIsFirstNetWorkChanged = false
                    }
                }
            }
        }
    }
}
