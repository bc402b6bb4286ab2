/*
 * A singleton sender with the lock name "whiteboard"; its methods give the base class's listener
 * setter, lock, unlock and unicast whiteboard names.
 */
package com.synevel.remoteboard.note.remote.sdk

/**
 * The remote whiteboard's sender (see RemoteSender).
 */
object RemoteWhiteboardSender : RemoteSender("whiteboard") {
    fun setRemoteDataEventListener(listener: RemoteEventListener?) {
        this.listener = listener
    }

    fun lockWhiteBoard(): Boolean = lock()

    fun unLockWhiteBoard(): Boolean = unlock()

    fun sendWhiteBoardDataStreamToUser(data: ByteArray, userId: String) = sendDataStreamToUser(data, userId)
}
