package com.synevel.remoteboard.note.remote.sdk

import com.synevel.remoteboard.MarkEngine

/**
 * The screen mark's sender (see RemoteSender); the mark engine hears when its server connects.
 */
object RemoteMarkSender : RemoteSender("mark") {
    fun setRemoteMarkEventListener(listener: RemoteEventListener?) {
        this.listener = listener
    }

    fun lockMark(): Boolean = lock()

    fun unLockMark(): Boolean = unlock()

    fun sendMarkDataStreamToUser(data: ByteArray, userId: String) = sendDataStreamToUser(data, userId)

    override fun onServerConnected() {
        super.onServerConnected()
        MarkEngine.INSTANCE.onServerConnected()
    }
}
