/*
 * Declares the authentication operations: setup, client and access tokens, terminal info, HTTP DNS
 * lookup and token upkeep. The asynchronous calls report through a callback that takes a nullable
 * result and a nullable ApiError, while verifyAccessToken and extendToken return their result
 * directly. setErrorHandler comes from IRequestEngine.
 */
package com.evrebex.captain.fenranor.lib.auth

import com.evrebex.captain.fenranor.lib.ApiError
import com.evrebex.captain.fenranor.lib.IRequestEngine
import com.evrebex.captain.fenranor.lib.auth.model.AccessToken
import com.evrebex.captain.fenranor.lib.auth.model.AliYunIpInfo
import com.evrebex.captain.fenranor.lib.auth.model.ClientToken
import com.evrebex.captain.fenranor.lib.call.model.CompanyAsset

/**
 * 认证引擎，回调在调用线程上执行
 */
interface IAuthEngine : IRequestEngine {

    /**
     * 其他方法之前调用
     */
    fun initAuth(url: String, aliDnsIp: String)

    /**
     * Uses the address given to initAuth.
     */
    fun getClientToken(callback: (ClientToken?, ApiError?) -> Unit)

    /**
     * 用新的服务器地址取一次clientToken，验证地址可用，不改变当前地址
     */
    fun verifyUrlByGettingClientToken(url: String, aliDnsIp: String, callback: (ClientToken?, ApiError?) -> Unit)

    /**
     * clientToken is the result of a successful getClientToken.
     */
    fun getAccessToken(loginContext: String, clientToken: ClientToken, sn: String, callback: (AccessToken?, ApiError?) -> Unit)

    /**
     * 登录中取终端(设备资产)信息，此时还没有用户组件，token显式带上
     */
    fun getTerminalInfo(accessToken: AccessToken, url: String, aliDnsIp: String, callback: (CompanyAsset?, ApiError?) -> Unit)

    /**
     * Resolves the host by querying an HTTP DNS service.
     */
    fun getIpByHostFromAliYun(host: String, callback: (AliYunIpInfo?, ApiError?) -> Unit)

    /**
     * @return 0 有效，小于0 无效
     */
    fun verifyAccessToken(accessToken: String): Int

    /**
     * @return 失败返回null
     */
    fun extendToken(accessToken: String, refreshToken: String): AccessToken?
}
