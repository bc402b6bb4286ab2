/*
 * Holds the current server's login details. It derives url and port from urlWithPort by splitting
 * at its last colon, and builds an auth URL from the namespace.
 */
package com.evrebex.captain.fenranor.model.config

import androidx.annotation.Keep

import com.evrebex.captain.fenranor.utils.StringUtil

/**
 * 当前服务器信息
 */
@Keep
data class LoggingInServerInfo(

    /**
     * 是否为私有云
     */
    val isPrivatization: Boolean,

    /**
     * 当前服务器地址 (带 http 协议以及端口号)
     */
    val urlWithPort: String,

    /**
     * 服务链接命名空间
     */
    val authNameSpace: String,
) {

    /**
     * 服务器地址
     */
    val url: String
        get() {
            return if (StringUtil.getUrlWithoutHttpProtocol(urlWithPort).contains(":")) {
                urlWithPort.substring(0, urlWithPort.lastIndexOf(":"))
            } else {
                urlWithPort
            }
        }

    /**
     * 服务器端口号，未指定时为空字符串
     */
    val port: String
        get() {
            return if (StringUtil.getUrlWithoutHttpProtocol(urlWithPort).contains(":")) {
                urlWithPort.substring(urlWithPort.lastIndexOf(":") + 1, urlWithPort.length)
            } else {
                ""
            }
        }

    fun getAuthUrl(url: String): String {
        return "$url$authNameSpace/"
    }

}
