/*
 * Performs the device authentication requests through API interfaces created by BaseApi. It gets a
 * client token with Basic credentials, then an access token with that token as Bearer, and also
 * fetches terminal info, does HTTP DNS lookups, verifies tokens and extends tokens. initAuth
 * builds the shared IAuthApi used by most calls, while the URL-taking calls build a one-off API
 * for that address instead. Results and parsed errors go to each caller's callback, and failures
 * of the token calls also go to the handler given to setErrorHandler.
 */
package com.evrebex.captain.fenranor.lib.auth

import android.annotation.SuppressLint
import android.os.Build
import android.util.Base64
import com.evrebex.captain.fenranor.lib.ApiError
import com.evrebex.captain.fenranor.lib.BaseApi
import com.evrebex.captain.fenranor.lib.auth.model.AccessToken
import com.evrebex.captain.fenranor.lib.auth.model.AliYunIpInfo
import com.evrebex.captain.fenranor.lib.auth.model.ClientToken
import com.evrebex.captain.fenranor.lib.auth.network.IAuthApi
import com.evrebex.captain.fenranor.lib.auth.network.LoginBody
import com.evrebex.captain.fenranor.lib.auth.network.RefreshTokenBody
import com.evrebex.captain.fenranor.lib.call.model.CompanyAsset
import com.evrebex.captain.fenranor.lib.company.network.ICompanyApi
import com.evrebex.captain.fenranor.lib.errorHandle
import com.evrebex.captain.fenranor.lib.parseError
import com.synevel.logger.AppLogger

class AuthEngineImpl : IAuthEngine {

    companion object {
        private const val TAG = "AuthEngineImpl"
        internal const val CLIENT_ID = "YOUR_PRODUCT_ID"
        private const val HTTPDNS_ACCOUNT_ID = "<HTTPDNS_ACCOUNT_ID>"
        private const val HTTPDNS_URL = "http://203.107.1.33/"
    }

    /**
     * Stays null until setErrorHandler is called, and is passed to errorHandle as it stands.
     */
    private var mErrorHandle: ((Int, ApiError) -> Unit)? = null
    /**
     * Set only by initAuth. getClientToken, getAccessToken, verifyAccessToken and extendToken
     * dereference it with !!, so calling any of them before initAuth throws NullPointerException.
     */
    private var mAuthApi: IAuthApi? = null

    override fun setErrorHandler(handlerError: (Int, ApiError) -> Unit) {
        mErrorHandle = handlerError
    }

    override fun initAuth(url: String, aliDnsIp: String) {
        // Calling this again replaces the shared API, so later calls use the new address.
        mAuthApi = BaseApi(url, aliDnsIp).create(IAuthApi::class.java)
    }

    /**
     * Builds the Basic credential from CLIENT_ID followed by a colon. It is Base64-encoded with
     * NO_WRAP so the header value contains no line breaks.
     */
    private fun clientAuthorization() =
        BaseApi.BASIC + Base64.encodeToString("$CLIENT_ID:".toByteArray(), Base64.NO_WRAP)

    override fun getClientToken(callback: (ClientToken?, ApiError?) -> Unit) {
        requestClientToken(mAuthApi!!, callback)
    }

    override fun verifyUrlByGettingClientToken(url: String, aliDnsIp: String, callback: (ClientToken?, ApiError?) -> Unit) {
        // Builds a separate API for the given address and leaves mAuthApi untouched, so checking
        // an address never changes the one in use.
        requestClientToken(BaseApi(url, aliDnsIp).create(IAuthApi::class.java), callback)
    }

    @SuppressLint("CheckResult")
    private fun requestClientToken(api: IAuthApi, callback: (ClientToken?, ApiError?) -> Unit) {
        AppLogger.infoWithTag(TAG, "getClientToken")
        // Shared by getClientToken and verifyUrlByGettingClientToken; the two differ only in which
        // API instance is passed in.
        api.getClientToken(clientAuthorization())
            .subscribe({ callback(it, null) }) { error ->
                AppLogger.debugWithTag(TAG, "getClientToken error $error")
                // The callback receives the parsed ApiError first, and then the same raw error
                // also goes to the shared handler, so both can react to one failure.
                parseError(error) { _, apiError -> callback(null, apiError) }
                errorHandle(error, mErrorHandle)
            }
    }

    @SuppressLint("CheckResult")
    override fun getAccessToken(loginContext: String, clientToken: ClientToken, sn: String, callback: (AccessToken?, ApiError?) -> Unit) {
        AppLogger.infoWithTag(TAG, "getAccessToken")
        // Sends the client token as a Bearer credential, with a body built from sn, loginContext
        // and the device model from Build.MODEL.
        mAuthApi!!.getAccessToken(BaseApi.BEARER + clientToken.access_token, LoginBody(sn, loginContext, Build.MODEL))
            .subscribe({ callback(it, null) }) { error ->
                AppLogger.debugWithTag(TAG, "getAccessToken error $error")
                parseError(error) { _, apiError -> callback(null, apiError) }
                errorHandle(error, mErrorHandle)
            }
    }

    @SuppressLint("CheckResult")
    override fun getTerminalInfo(accessToken: AccessToken, url: String, aliDnsIp: String, callback: (CompanyAsset?, ApiError?) -> Unit) {
        AppLogger.infoWithTag(TAG, "getTerminalInfo")
        // Uses a one-off company API for the given address. Errors here reach only the callback,
        // not the shared error handler.
        BaseApi(url, aliDnsIp).create(ICompanyApi::class.java)
            .getAssetDetail(BaseApi.BEARER + accessToken.access_token)
            .subscribe({ callback(it, null) }) { error ->
                AppLogger.debugWithTag(TAG, "getTerminalInfo error $error")
                parseError(error) { _, apiError -> callback(null, apiError) }
            }
    }

    @SuppressLint("CheckResult")
    override fun getIpByHostFromAliYun(host: String, callback: (AliYunIpInfo?, ApiError?) -> Unit) {
        AppLogger.infoWithTag(TAG, "getIpByHostFromAliYun host: $host")
        // Queries the fixed HTTP DNS endpoint with the account id. As with getTerminalInfo, errors
        // reach only the callback.
        BaseApi(HTTPDNS_URL, "").create(IAuthApi::class.java)
            .getIpByHostFromAliYun(HTTPDNS_ACCOUNT_ID, host)
            .subscribe({ callback(it, null) }) { error ->
                parseError(error) { _, apiError -> callback(null, apiError) }
            }
    }

    @SuppressLint("CheckResult")
    override fun verifyAccessToken(accessToken: String): Int {
        // Starts at -1 and only the success consumer sets it to 0. The value returned is whatever
        // it holds once subscribe has returned.
        var result = -1
        mAuthApi!!.verifyAccessToken()
            .subscribe({
                AppLogger.infoWithTag(TAG, "verifyAccessToken escapeTime: ${it.escapeTime}")
                result = 0
            }) { error ->
                AppLogger.debugWithTag(TAG, "verifyAccessToken error $error")
                errorHandle(error, mErrorHandle)
            }
        return result
    }

    @SuppressLint("CheckResult")
    override fun extendToken(accessToken: String, refreshToken: String): AccessToken? {
        // Stays null on error. It is non-null only if the success consumer has run by the time
        // subscribe returns.
        var result: AccessToken? = null
        mAuthApi!!.extendToken(RefreshTokenBody(refreshToken))
            .subscribe({ result = it }) { error ->
                AppLogger.debugWithTag(TAG, "extendToken error $error")
                errorHandle(error, mErrorHandle)
            }
        return result
    }
}
