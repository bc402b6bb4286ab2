/*
 * Holds the login service base URLs, the client credentials, the redirect URL and a message URL
 * template. DEVICE_NAME falls back to a fixed name when Build.MODEL is null.
 */
package com.jalnovo.login.utils

import android.os.Build

object LoginConstant {
    const val BASE_URL_LOGIN = "https://login.example/"
    const val BASE_URL_API_PROXY = "https://api-proxy.example"

    // 客户端鉴权（OAuthInterceptor）
    const val API_USER_NAME = "cyderia"
    const val API_PASSWORD = "<api-password>"

    const val CLIENT_ID = "YOUR_LOGIN_CLIENT_ID"
    const val REDIRECT_URL = "https://localhost/"

    // 参数依次为：设备名、deviceSessionId、语言
    const val WECHAT_MSG_URL = "https://login.example/wechat.html?deviceName=%s&deviceSessionId=%s&locale=%s"

    val DEVICE_NAME: String = Build.MODEL ?: "Cyderia"
}
