/*
 * Drives a cloud-drive sign-in: the view picks a drive type, a web-view dialog collects an
 * authorization code, and the presenter exchanges it for a token, fetches the user profile, stores
 * both in ObjectBox and reports the result with local broadcasts. start must run first because it
 * opens the token and user boxes that init, the Rx callbacks and logout all use. Each network call
 * runs on the io scheduler, returns on the main thread and is held in one CompositeDisposable. A
 * lazily created Handler schedules a token refresh every thirty minutes, and release and exitLogin
 * empty both the Handler queue and the disposables.
 */
package com.jalnovo.login.third.presenter

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.view.KeyEvent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.log.NLog
import com.jalnovo.login.DriveType
import com.jalnovo.login.objectbox.ApiToken
import com.jalnovo.login.objectbox.LocalDataManager
import com.jalnovo.login.objectbox.LoginObjectBox
import com.jalnovo.login.objectbox.User
import com.jalnovo.login.third.ILoginWebView
import com.jalnovo.login.third.OnAuthListener
import com.jalnovo.login.third.UserLoginContract.Presenter
import com.jalnovo.login.third.UserLoginContract.View
import com.jalnovo.login.third.base.AbsLoginRepository
import com.jalnovo.login.third.base.DriveUser
import com.jalnovo.login.third.google.api.GDriveRepository
import com.jalnovo.login.third.onedriver.api.OneDriveRepository
import com.jalnovo.login.third.onedriver.model.ODriveUser
import io.objectbox.Box
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class UserLoginPresenter(val context: Context) : Presenter,
    OnAuthListener {
    companion object {
        private const val TAG = "UserLoginPresenter"
        /**
         * 30 * 60 * 1000 gives 1,800,000 ms, thirty minutes; it is the delay after the first token
         * and after every refresh attempt, whether it succeeds or fails.
         */
        private const val ADVANCE_TIME_REFRESH_QR_CODE = (30 * 60 * 1000L)
    }

    /**
     * Assigned in start, so any use before start throws UninitializedPropertyAccessException.
     */
    private lateinit var mApiTokenBox: Box<ApiToken>
    private lateinit var mUserBox: Box<User>
    private var mDriveType: Int = -1
    private var mUserLoginFragment: View? = null

    /**
     * Created on the first requestApiToken call and bound to the Looper of the thread that makes
     * that call.
     */
    private var mHandler: Handler? = null
    /**
     * Set only for drive types 0 and 1; for any other value it stays unassigned and the later
     * requestToken call throws.
     */
    private lateinit var mDriveRepository: AbsLoginRepository
    private val mCompositeDisposable = CompositeDisposable()

    private var mWebViewDialog: ILoginWebView? = null

    /**
     * Only the first back-key event (repeatCount 0) closes the dialog and cancels the login, and
     * returning true consumes it; repeated events return false and pass on.
     */
    private val keyListener = DialogInterface.OnKeyListener { _, keyCode, event ->
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            mWebViewDialog?.cancel()
            cancelLogin()
            return@OnKeyListener true
        }
        false
    }

    override fun onAuthCancel() {
        mWebViewDialog?.cancel()
        mUserLoginFragment?.hideLoadingView()
        mUserLoginFragment?.showDriveTypeChooseView()
    }

    /**
     * The dialog is cancelled only while it is still showing, then the code is exchanged for a
     * token.
     */
    override fun onAuthSuccess(authCode: String) {
        NLog.i(TAG, "onAuthSuccess")
        mWebViewDialog?.let {
            if (it.isShowing()) {
                it.cancel()
            }
        }
        requestApiToken(authCode)
    }

    override fun onAuthError() {
        NLog.e(TAG, "onAuthError")
        mWebViewDialog?.cancel()
        mUserLoginFragment?.hideLoadingView()
        mUserLoginFragment?.showDriveTypeChooseView()

    }


    override fun start(view: View) {
        mUserLoginFragment = view
        mApiTokenBox = LoginObjectBox.boxStore.boxFor(ApiToken::class.java)
        mUserBox = LoginObjectBox.boxStore.boxFor(User::class.java)

        init()
    }

    /**
     * 检测当前用户是否登陆成功
     */
    fun init() {
        // Any stored user counts as logged in; the first row's name and avatar are shown, with
        // nulls turned into empty strings.
        val list = mUserBox.query().build().find()
        if (list.size > 0) {
            val userName = list.first().userName
            val avatarUrl = list.first().avatarUrl
            loginSuccess(avatarUrl ?: "", userName ?: "")
        }

    }

    override fun loginAuth(driveType: Int, webView: ILoginWebView) {
        mWebViewDialog = webView
        mWebViewDialog?.loadDriveAuthView(driveType)
        mWebViewDialog?.setAuthListener(this)
        mWebViewDialog?.setOnKeyListener(keyListener)
        initDriveRepository(driveType)
    }

    private fun initDriveRepository(driveType: Int) {
        mDriveType = driveType
        when (driveType) {
            0 -> {
                mDriveRepository = GDriveRepository()
            }
            1 -> {
                mDriveRepository = OneDriveRepository()
            }
            else -> {
                NLog.d(TAG, "drive type is not correct ")
            }
        }
    }

    override fun exitLogin() {
        onExitLogin()
        AnalyzeProxy.onEvent("whiteboard_click_quit")
    }

    private fun loadingAnimation() {
        mUserLoginFragment?.showLoadingView()
    }

    private fun loginSuccess(userAvatar: String, userName: String) {
        mUserLoginFragment?.showLoginSuccessView(userAvatar, userName)
    }

    /**
     * The boxes and dialog are kept; dropping the view makes later callbacks' safe calls do
     * nothing.
     */
    override fun release() {
        mUserLoginFragment = null
        mHandler?.removeCallbacksAndMessages(null)
        mCompositeDisposable.clear()
    }

    private fun requestApiToken(authCode: String) {
        if (mHandler == null) {
            mHandler = Handler()
        }
        val disposable = mDriveRepository.requestToken(authCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe ({ token ->
                NLog.d(TAG, "requestApiToken " + token.tokenType)
                val accessToken = token.accessToken

                val tokenType = token.tokenType
                val refreshToken = token.refreshToken
                // The stored user gets this combined value, e.g. tokenType "Bearer" and
                // accessToken "abc" give "Bearer abc".
                val tokenAppendType = "$tokenType $accessToken"
                val apiToken =
                    ApiToken(
                        0L,
                        accessToken,
                        tokenType,
                        refreshToken = refreshToken
                    )
                // removeAll before put keeps at most one token row, and id 0L lets ObjectBox
                // assign a new id.
                mApiTokenBox.removeAll()
                mApiTokenBox.put(apiToken)
                requestUserInfo(tokenAppendType)
                // The refresh token from this first response is captured and reused by every later
                // refresh in the chain.
                mHandler!!.postDelayed({ refreshToken(refreshToken) }, ADVANCE_TIME_REFRESH_QR_CODE)
            }, {
                it.printStackTrace()
                NLog.e(TAG, "requestApiToken 出错 $mUserLoginFragment")
                mUserLoginFragment?.showRetryLoginView()
            })
        mCompositeDisposable.add(disposable)
    }


    private fun requestUserInfo(accessToken: String) {
        val disposable = mDriveRepository.requestUserInfo(accessToken)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ driveUser: DriveUser ->
                NLog.d(TAG, "用户信息： $driveUser")
                var userName = driveUser.userName
                val avatarUrl = driveUser.userAvatar
                // For OneDrive users with an empty name, the userPrincipalName is used when it is
                // not null.
                if (userName.isEmpty() && driveUser is ODriveUser) {
                    if (driveUser.userPrincipalName != null)
                        userName = driveUser.userPrincipalName!!
                }

                // The access token stored here is the combined "type token" string passed in by
                // requestApiToken.
                val user = User(
                    0L, "", userName, avatarUrl,
                    accessToken, 0L, 0L
                )

                mUserBox.removeAll()
                mUserBox.put(user)

                // The login_success broadcast goes out before the view update, so receivers get it
                // even after release has dropped the view.
                loginSuccess()

                NLog.d(TAG, "requestUserInfo to showLoginSuccessView")
                mUserLoginFragment?.showLoginSuccessView(avatarUrl, userName)
            }, {
                it.printStackTrace()
                NLog.e(TAG, "requestUserInfo 出错 $mUserLoginFragment")
                mUserLoginFragment?.showRetryLoginView()
            })
        mCompositeDisposable.add(disposable)
    }

    private fun loginSuccess() {
        sendLoginSuccessBroadcast()
    }

    private fun refreshToken(refreshToken: String) {
        val disposable = mDriveRepository.refreshToken(refreshToken)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ token ->
                NLog.d(TAG, "刷新token... token = ${token.tokenType}")
                val accessToken = token.accessToken
                val tokenType = token.tokenType
                val tokenAppendType = "$tokenType $accessToken"
                // The named refreshToken argument is left out here, so the new row gets ApiToken's
                // default for it.
                mApiTokenBox.removeAll()
                val apiToken =
                    ApiToken(
                        0L,
                        accessToken,
                        tokenType
                    )
                mApiTokenBox.put(apiToken)

                // Without a stored user the callback returns early, so no broadcast is sent and no
                // further refresh is scheduled, ending the chain.
                val user = LocalDataManager.getUser() ?: return@subscribe
                user.accessToken = tokenAppendType
                mUserBox.removeAll()
                mUserBox.put(user)
                sendRefreshTokenBroadcast(tokenAppendType)
                // The refresh reschedules itself with the same refresh token it was given, so the
                // refresh repeats every 30 minutes until release() or logout removes the pending
                // callbacks.
                mHandler!!.postDelayed(
                    { refreshToken(refreshToken) },
                    ADVANCE_TIME_REFRESH_QR_CODE
                )
            }, {
                it.printStackTrace()
                NLog.e(TAG, "refreshToken 出错")
                // A failed refresh is retried after the same thirty minutes with the same refresh
                // token.
                mHandler?.postDelayed(
                    { refreshToken(refreshToken) },
                    ADVANCE_TIME_REFRESH_QR_CODE
                )
            })
        mCompositeDisposable.add(disposable)
    }

    /**
     * Pending refreshes and requests are stopped first so that no callback writes new rows after
     * the boxes are emptied below.
     */
    private fun onExitLogin() {
        mHandler?.removeCallbacksAndMessages(null)
        mCompositeDisposable.clear()
        mWebViewDialog?.clearCache()
        mUserLoginFragment?.hideLoginView()
        mUserLoginFragment?.showDriveTypeChooseView()
        // The logout broadcast is sent before the stored user and token are removed.
        sendLogoutSuccessBroadcast()
        mUserBox.removeAll()
        mApiTokenBox.removeAll()
    }

    private fun sendLoginSuccessBroadcast() {
        // Login and logout share this action and differ only in the loginState extra.
        val intent = Intent("com.jalnovo.cyderia.action.REFRESH_USER")
        intent.putExtra("loginState", "login_success")
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    private fun sendLogoutSuccessBroadcast() {
        val intent = Intent("com.jalnovo.cyderia.action.REFRESH_USER")
        intent.putExtra(
            "loginState",
            "logout_success"
        )
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }


    private fun sendRefreshTokenBroadcast(token: String) {
        // Receivers get the combined "type token" string under the refresh_token extra.
        val intent = Intent("com.jalnovo.cyderia.action.REFRESH_TOKEN")
        intent.putExtra("refresh_token", token)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }


    override fun cancelLogin() {
        // clear() rather than dispose() so later login attempts can still subscribe
        mCompositeDisposable.clear()

        // Refresh callbacks already posted on the Handler are not removed here, so a running
        // refresh chain continues.
        mUserLoginFragment?.hideLoadingView()
        mUserLoginFragment?.showDriveTypeChooseView()

    }

    override fun chooseDrive(driveType: Int) {
        // The chosen type is written to the shared DriveType.DRIVE_TYPE field before the dialog
        // loads.
        DriveType.DRIVE_TYPE = driveType
        NLog.d(TAG, "chooseDrive: DriveType = $driveType")
        mUserLoginFragment?.hideDriveTypeChooseView()
        mUserLoginFragment?.showLoadingView()
        val webView = mUserLoginFragment?.loginWebView
        // The !! throws if the view has been released or its loginWebView is null.
        loginAuth(driveType, webView!!)
    }

    /**
     * Only shows the drive choice again; the user restarts the flow through chooseDrive.
     */
    fun retryLogin() {
        mUserLoginFragment?.showDriveTypeChooseView()
    }
}
