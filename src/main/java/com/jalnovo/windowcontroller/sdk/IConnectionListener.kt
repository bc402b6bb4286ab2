/*
 * Callbacks that report when the SDK connection is established or lost.
 */
package com.jalnovo.windowcontroller.sdk

interface IConnectionListener {
    /**
     *连接成功
     */
    fun onConnected()

    /**
     * 连接断开
     */
    fun onDisConnected()
}
