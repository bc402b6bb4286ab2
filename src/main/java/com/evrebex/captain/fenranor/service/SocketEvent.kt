package com.evrebex.captain.fenranor.service

import org.json.JSONObject

/**
 *
 * SocketEvent
 * Socket事件：事件名及其回调
 *
 */
class SocketEvent(
    /**
     * 事件类型
     */
    val eventName: String,
    /**
     * 事件回调
     */
    val callback1: (JSONObject) -> Unit
)
