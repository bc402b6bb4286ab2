/*
 * Callbacks for IM connection establishment and disconnection.
 */
package com.fenranor.karen

interface IIMConnectListener {
    fun onConnect(cid: String?, token: String)
    fun onDisconnect(errorCode: Int, message: String)
}
