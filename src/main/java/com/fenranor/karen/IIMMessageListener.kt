/*
 * Receives IM notifications, single and room commands, and chat messages delivered over the IM
 * channel.
 */
package com.fenranor.karen

import com.renvivex.rtmq.im.jni.IMMessage
import com.renvivex.rtmq.im.jni.IMNotify
import com.renvivex.rtmq.im.jni.RoomCmdData
import com.renvivex.rtmq.im.jni.SingleCmdData

interface IIMMessageListener {
    fun onIMNotify(notify: IMNotify)
    fun onIMSingleCommand(data: SingleCmdData)
    fun onIMRoomCommand(data: RoomCmdData)
    fun onIMMessage(msg: IMMessage)
}
