package com.synevel.remoteboard.note.remote.sdk

/**
 * The screen mark's sender (see RemoteSender).
 */
object RemoteMarkSender : RemoteSender("mark") {
    fun setRemoteMarkEventListener(listener: RemoteEventListener?) {
        this.listener = listener
    }

    fun lockMark(): Boolean = lock()

    fun unLockMark(): Boolean = unlock()

    fun sendMarkDataStreamToUser(data: ByteArray, userId: String) = sendDataStreamToUser(data, userId)
}
