/*
 * A bound service that exposes login data over AIDL. Clients read the current user through
 * getUserInfo and register one IDataChangedCallback. Two local broadcast receivers, registered in
 * onCreate and unregistered in onDestroy, forward login-state changes and token refreshes to that
 * callback. Only the most recently set callback is kept, and it is written and read on the main
 * thread.
 */
package com.jalnovo.cyderia

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evrebex.synevel.log.NLog
import com.jalnovo.login.DriveType
import com.jalnovo.login.objectbox.LocalDataManager

class LoginManagerService : Service() {

    companion object {
        private const val TAG = "LoginManagerService"
    }

    /**
     * Holds a single callback, replaced on each setDataChangedCallback; while it is null, incoming
     * broadcasts are dropped.
     */
    private var mDataChangedCallback: IDataChangedCallback? = null
    private val mMainThreadHandler = Handler(Looper.getMainLooper())

    private val mBinder: ILoginManager.Stub = object : ILoginManager.Stub() {
        override fun setDataChangedCallback(callback: IDataChangedCallback) {
            // Binder calls arrive on binder threads, so the write is posted to the main thread,
            // where LocalBroadcastManager also runs the receivers. A broadcast handled before this
            // post runs still sees the old callback.
            mMainThreadHandler.post {
                mDataChangedCallback = callback
            }
        }

        // Returns null when there is no local user. Otherwise it copies the stored fields into a
        // new parcelable and adds the current DriveType.DRIVE_TYPE.
        override fun getUserInfo(): UserForAidl? {

            val user = LocalDataManager.getUser()

            if (user == null) {
                return null
            } else {
                val aidl = UserForAidl()
                aidl.id = user.id
                aidl.userId = user.userId
                aidl.userName = user.userName
                aidl.avatarUrl = user.avatarUrl
                aidl.accessToken = user.accessToken
                aidl.expiredTime = user.expiredTime
                aidl.loginTime = user.loginTime
                NLog.d(TAG,  "getUserInfo: DriveType = ${DriveType.DRIVE_TYPE}")
                aidl.driverType = DriveType.DRIVE_TYPE;
                return aidl;
            }
        }

    }

    private val mUserLoginStateChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // "login_success" reports true and "logout_success" reports false; any other or
            // missing loginState is ignored.
            if (intent.getStringExtra("loginState") == "login_success") { // 登录成功
                mDataChangedCallback?.userLoginStateChanged(true)
            } else if (intent.getStringExtra("loginState") == "logout_success") { // 退出登录
                mDataChangedCallback?.userLoginStateChanged(false)
            }
        }
    }

    private val mTokenChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The token is null when the intent or the "refresh_token" extra is missing, and it is
            // passed on unchanged.
            val token = intent?.getStringExtra("refresh_token")
            mDataChangedCallback?.userTokenChaned(token)
            NLog.d(TAG, "receiver token changed....")
        }
    }

    override fun onCreate() {
        super.onCreate()
        NLog.d(TAG, "start service...")
        registerBroadcastReceiver()
    }

    override fun onBind(intent: Intent?): IBinder? {
        NLog.d(TAG, "bind service...")
        return mBinder;
    }

    private fun registerBroadcastReceiver() {
        // The receivers get only broadcasts sent with these exact actions through
        // LocalBroadcastManager in the same process.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(
                mUserLoginStateChangedReceiver,
                IntentFilter("com.jalnovo.cyderia.action.REFRESH_USER")
            )
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(
                mTokenChangedReceiver,
                IntentFilter("com.jalnovo.cyderia.action.REFRESH_TOKEN")
            )
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mUserLoginStateChangedReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mTokenChangedReceiver)
    }
}
