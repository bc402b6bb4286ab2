/*
 * Defines what a whiteboard model must provide: a connection lifecycle ending in release,
 * connection and data listeners, byte-array messages to all users or to one, history sync requests
 * and named locks.
 */
package com.jalnovo.cyderia.collaboration.wb.api

import com.jalnovo.collaboration.api.OnCollWBConnectListener
import com.jalnovo.collaboration.api.OnCollWBDataListener
import com.jalnovo.collaboration.api.bean.WbConnectParam

interface IWhitBoardBaseModel {
    fun connect(params: WbConnectParam): Int
    fun disconnect(): Int
    fun release()
    fun setListener(connectListener: OnCollWBConnectListener?, dataListener: OnCollWBDataListener?)
    fun broadcast(data: ByteArray): Int
    fun unicastToUser(data: ByteArray, toUid: String): Int
    fun requestHistorySync(params: String): Int
    fun lock(name: String): Boolean
    fun unlock(name: String): Boolean
}
