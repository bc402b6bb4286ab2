/*
 * Callbacks for whiteboard connection states: reconnecting, connected and disconnected.
 */
package com.jalnovo.collaboration.api

interface OnCollWBConnectListener {
    fun onWBReconnecting()

    fun onWBConnected()

    fun onWBDisconnected()
}
