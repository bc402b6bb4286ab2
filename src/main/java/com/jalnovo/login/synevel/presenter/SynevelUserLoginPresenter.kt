/*
 * Requests an API token, uses it to fetch a login code, shows the code's URL as a QR bitmap and
 * broadcasts the code's device session id. The scan result arrives later as a local broadcast to
 * mLoginChangeReceiver, which stores the user or takes the logout path. start sets the view and
 * registers that receiver. release cancels pending Rx calls, unregisters the receiver and drops
 * the view, so later callbacks reach no view.
 */
package com.jalnovo.login.synevel.presenter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evrebex.synevel.log.NLog
import com.jalnovo.login.objectbox.LocalDataManager
import com.jalnovo.login.objectbox.LoginObjectBox
import com.jalnovo.login.objectbox.User
import com.jalnovo.login.synevel.UserLoginContract
import com.jalnovo.login.synevel.api.LoginRepository
import com.jalnovo.login.synevel.request.LoginStateReceiver
import com.jalnovo.toolwindow.utils.QRCodeUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale

/**
 * 平台账号扫码登录：取接口 token，申请登录二维码并订阅扫码结果；登录后保存用户，退出时清除
 */
class SynevelUserLoginPresenter(private val mContext: Context) : UserLoginContract.Presenter {

    private var mView: UserLoginContract.View? = null
    private val mRepository = LoginRepository()
    private val mDisposables = CompositeDisposable()
    private var mLoginStateReceiver: LoginStateReceiver? = null
    /**
     * API token from the latest loadQrCode. exitLogin passes it to logout, so it stays null until
     * some QR load has fetched a token.
     */
    private var mApiToken: String? = null

    private val mLoginChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            when (intent.getStringExtra("api_proxy_login_change")) {
                "api_proxy_login" -> {
                    val user = intent.getParcelableExtra<User>("user") ?: return
                    val box = LoginObjectBox.boxStore.boxFor(User::class.java)
                    // Clears the box before putting the new user, so the store keeps at most one
                    // user row.
                    box.removeAll()
                    box.put(user)
                    sendLoginStateBroadcast("login_success")
                    mView?.hideQrCodeView()
                    mView?.showLoginSuccessView(user.avatarUrl, user.userName)
                }
                "api_proxy_logout" -> onLogout()
            }
        }
    }

    override fun start(view: UserLoginContract.View) {
        mView = view
        mLoginStateReceiver = LoginStateReceiver(mContext)
        LocalBroadcastManager.getInstance(mContext).registerReceiver(
            mLoginChangeReceiver, IntentFilter("com.jalnovo.cyderia.action.API_PROXY_LOGIN_CHANGE_PRAM")
        )
        // A user that is already stored skips the QR flow entirely.
        val user = LocalDataManager.getUser()
        if (user != null) {
            view.showLoginSuccessView(user.avatarUrl, user.userName)
        } else {
            loadQrCode()
        }
    }

    fun init() {
        loadQrCode()
    }

    override fun loadQrCode() {
        mView?.showLoadingView()
        val language = Locale.getDefault().toLanguageTag()
        // The login-code request needs the API token, so flatMap chains it after getApiToken. Both
        // run on the io scheduler, and results come back on the main thread for the view.
        val disposable = mRepository.getApiToken()
            .flatMap { token ->
                mApiToken = token.accessToken
                mRepository.getLoginCode(token.accessToken, language)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ code ->
                mView?.hideLoadingView()
                // Converts 200 dp to pixels; at density 2.0 the QR bitmap is 400 by 400 px.
                val size = (QR_CODE_SIZE_DP * mContext.resources.displayMetrics.density).toInt()
                mView?.showQrCodeLoadSuccessView(QRCodeUtil.generateQRCode(code.url ?: "", size, size))
                // Broadcasts the device session id and returns without waiting; any login result
                // is handled whenever mLoginChangeReceiver receives it.
                val intent = Intent("com.jalnovo.cyderia.action.API_PROXY_SUBSCRIBE")
                intent.putExtra("session_id", code.deviceSessionId)
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent)
            }, {
                NLog.e(TAG, "loadQrCode failed: $it")
                mView?.hideLoadingView()
                mView?.showLoadingQrCodeFailedView()
            })
        mDisposables.add(disposable)
    }

    override fun retryLoadQrCode() {
        mView?.hideQrCodeFailedView()
        loadQrCode()
    }

    override fun openCollaboration() {
        mView?.openCollaboration()
    }

    /**
     * 检查本地保存的用户 token 是否仍然有效，无效时回调 onInvalid
     */
    fun verificationToken(onInvalid: () -> Unit) {
        // With no stored token it reports invalid at once without a network call. A network error
        // is only logged and does not call onInvalid.
        val accessToken = LocalDataManager.getUserToken() ?: return onInvalid()
        val disposable = mRepository.getApiToken()
            .flatMap { token -> mRepository.verificationToken(token.accessToken, accessToken) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (result.userId.isNullOrEmpty()) onInvalid()
            }, {
                NLog.e(TAG, "verificationToken failed: $it")
            })
        mDisposables.add(disposable)
    }

    override fun exitLogin() {
        val accessToken = LocalDataManager.getUserToken()
        if (accessToken != null) {
            // Server logout runs on the io scheduler and its outcome is only logged. onLogout
            // clears local data right away, whatever the request does.
            val disposable = mRepository.logout(mApiToken, accessToken, Locale.getDefault().toLanguageTag())
                .subscribeOn(Schedulers.io())
                .subscribe({}, { NLog.e(TAG, "logout failed: $it") })
            mDisposables.add(disposable)
        }
        onLogout()
    }

    /**
     * Shared by exitLogin and the logout broadcast: wipes local login data, announces
     * logout_success, hides the login view and starts a fresh QR load.
     */
    private fun onLogout() {
        LocalDataManager.destroyLocalLoginData()
        sendLoginStateBroadcast("logout_success")
        mView?.hideLoginView()
        loadQrCode()
    }

    private fun sendLoginStateBroadcast(state: String) {
        val intent = Intent("com.jalnovo.cyderia.action.REFRESH_USER")
        intent.putExtra("loginState", state)
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent)
    }

    override fun release() {
        // clear disposes pending calls but leaves the CompositeDisposable usable, so a later start
        // can add new calls to it.
        mDisposables.clear()
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mLoginChangeReceiver)
        mLoginStateReceiver?.destroy()
        mLoginStateReceiver = null
        mView = null
    }

    private companion object {
        const val TAG = "SynevelUserLoginPresenter"
        const val QR_CODE_SIZE_DP = 200
    }
}
