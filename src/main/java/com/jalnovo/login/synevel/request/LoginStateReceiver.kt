/*
 * Listens on the local broadcast bus for subscribe and close actions. On subscribe it opens a
 * socket to the API proxy and waits for login or logout messages for one session. A login message
 * becomes a User with an absolute expiry time, which is broadcast back locally together with a
 * login change flag. A logout message broadcasts only the flag. The receiver is registered in
 * init, so destroy is needed to unregister it and close the socket.
 */
package com.jalnovo.login.synevel.request

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evrebex.synevel.log.NLog
import com.jalnovo.login.objectbox.User
import com.jalnovo.login.utils.ExceptionUtil
import com.jalnovo.login.utils.LoginConstant
import cvte.synevel.messenge.api.IO
import cvte.synevel.messenge.api.ISocket
import org.json.JSONObject

class LoginStateReceiver(val context: Context) {

    companion object {
        /**
         * 登录
         */
        private const val STATE_LOGIN = 1

        /**
         * 退出登录
         */
        private const val STATE_LOGOUT = 2

        private const val TAG = "LoginApiProxy"
    }

    /**
     * Only one socket is held at a time, and each new subscription closes the one before it.
     */
    private var mSocket: ISocket? = null

    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            NLog.d(TAG, "action = ${intent.action}")
            when (intent.action) {
                "com.jalnovo.cyderia.action.API_PROXY_SUBSCRIBE" -> {
                    // If the extra is absent, null is passed on and the event name becomes
                    // "deviceSession_null".
                    subscribeSocketEvent(intent.extras?.getString("session_id"))
                }
                "com.jalnovo.cyderia.action.API_PROXY_CLOSE" -> mSocket?.close()
                else -> {}
            }
        }
    }

    init {
        val filter = IntentFilter()
        filter.addAction("com.jalnovo.cyderia.action.API_PROXY_SUBSCRIBE")
        filter.addAction("com.jalnovo.cyderia.action.API_PROXY_CLOSE")
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter)
    }

    fun subscribeSocketEvent(eventId: String?) {
        NLog.d(TAG, "subscribeSocketEvent eventId: $eventId")
        mSocket?.close()
        mSocket = IO.socket(Build.SERIAL, LoginConstant.BASE_URL_API_PROXY)
        // The chain first logs disconnects, then listens for the session's event, then opens the
        // connection. Each call uses ?. on the result of the one before it.
        mSocket?.onDisconnect { error, _ ->
            NLog.d(TAG, "LoginApiProxy onError, ${ExceptionUtil.getMessage(error)}")
        }?.on<JSONObject>("deviceSession_$eventId") { error, result ->
            NLog.d(TAG, "subscribeSocketEvent result: $error, $result")
            // Messages that arrive with an error are ignored, and any type other than 1 or 2 falls
            // through without action.
            if (error == null) {
                when (result.getInt("type")) {
                    STATE_LOGIN -> {
                        val loginMsg = result.getJSONObject("message")

                        onUserLogin(loginMsg)
                    }
                    STATE_LOGOUT -> {
                        val logoutMsg = result.getJSONObject("message")
                        onUserLogout(logoutMsg)
                    }
                }
            }
        }?.open { e, isConnected ->
            NLog.d(TAG, "openSocket: $isConnected, $e")
        }
    }


    /**
     * Sends only the logout flag; no user data is attached to this broadcast.
     */
    private fun onUserLogout(logoutMsg: JSONObject) {
        // 用户退出登录
        val outIntent = Intent("com.jalnovo.cyderia.action.API_PROXY_LOGIN_CHANGE_PRAM")
        outIntent.putExtra("api_proxy_login_change", "api_proxy_logout")
        LocalBroadcastManager.getInstance(context).sendBroadcast(outIntent)
    }

    private fun onUserLogin(loginMsg: JSONObject) {
        // 用户登录返回数据
        val user = User().apply {
            // Each getString or getLong throws JSONException when its key is absent, so a message
            // missing any field produces no broadcast.
            userId = loginMsg.getString("userId")
            userName = loginMsg.getString("displayName")
            avatarUrl = loginMsg.getString("avator")
            accessToken = loginMsg.getString("accessToken")
            // expirationTime is taken as seconds and turned into an absolute time in milliseconds,
            // the form that isUserTokenExpired compares with now. For example, 3600 gives now +
            // 3,600,000 ms.
            expiredTime = System.currentTimeMillis() + loginMsg.getLong("expirationTime") * 1000L
            loginTime = System.currentTimeMillis()
            // org.json returns a JSON null as the text "null", which is why this string comparison
            // catches it.
            if (this.avatarUrl == "null") {
                this.avatarUrl =  null // 避免底层保存一个字符"null"
            }

        }
        val outIntent = Intent("com.jalnovo.cyderia.action.API_PROXY_LOGIN_CHANGE_PRAM")
        val bundle = Bundle()
        bundle.putParcelable("user", user)
        outIntent.putExtras(bundle)

        // The login and logout broadcasts share one action and differ only in this value and in
        // whether a user is attached.
        outIntent.putExtra("api_proxy_login_change", "api_proxy_login")
        LocalBroadcastManager.getInstance(context).sendBroadcast(outIntent)
    }

    /**
     * Once unregistered, later subscribe or close broadcasts no longer reach this object.
     */
    fun destroy() {
        mSocket?.close()
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }
}
