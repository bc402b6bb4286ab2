/*
 * Operations the view side calls to check the network, place calls and request SIP info or
 * history.
 */
package com.evrebex.captain.fenranor.ui.home.call.sip

interface SipCallDelegate {
    fun isNetworkAvailable(): Boolean

    fun sipCall(serviceName: String, uri: String)

    fun sipCallByHistory(uri: String, name: String)

    fun getSipInfo()

    fun requestSipCallHistory()
}
