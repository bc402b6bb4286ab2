/*
 * Callbacks `MarkEngine` invokes before handling each mark-server connection change.
 */
package com.synevel.remoteboard

interface OnServerConnectListener {
    fun onServerConnected()
    fun onServerReconnecting()
    fun onServerDisconnected()
}
