/*
 * Callback for a web login: an auth code on success, otherwise error or cancel.
 */
package com.jalnovo.login.third

interface OnAuthListener {
    fun onAuthSuccess(authCode: String)
    fun onAuthError()
    fun onAuthCancel()
}
