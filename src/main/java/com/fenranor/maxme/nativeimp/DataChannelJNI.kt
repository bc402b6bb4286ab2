/*
 * Wraps one native data-channel slot. The constructor asks native code for a slot index and throws
 * if the index is negative. Every forwarding call passes that index, and close returns the slot
 * and sets the index to -1. The exception text points to a limit on how many channels can exist at
 * once.
 */
package com.fenranor.maxme.nativeimp

import com.fenranor.maxme.model.MaxRet
import com.fenranor.maxme.observer.MaxDataChannelObserver
import java.io.Closeable

class DataChannelJNI : Closeable{


    private external fun allocDataChannel(): Int
    private external fun deallocDataChannel(index: Int)

    /**
     * -1 means this object holds no slot, both before allocation and after close.
     */
    private var index = -1

    init {
        LoadLibrary
        // A negative result makes checkIndex throw, so a constructed object starts with a
        // non-negative index.
        index = allocDataChannel()
        checkIndex(index)
    }

    /**
     * A second close returns early because index is already -1, so the slot is deallocated only
     * once.
     */
    override fun close() {
        if (index < 0) return
        deallocDataChannel(index)
        index = -1
    }

    fun throwException() {
        throw RuntimeException("Runtime error,maybe the number of MaxDataChannel exceeds limit.")
    }

    fun checkIndex(index: Int) {
        if (index < 0) throwException()
    }

    /**
     * These public externals accept any index, not only this instance's; the one-argument forms
     * below always pass the instance's own index.
     */
    external fun setObserver(index: Int, observer: MaxDataChannelObserver)
    external fun connect(index: Int, address: String): MaxRet
    external fun autoConnect(index: Int, host: String, token: String, epid: String, loop: Boolean)
    external fun disConnect(index: Int): MaxRet

    external fun setUuid(index: Int, uuid: String)

    external fun setRoomId(index: Int, roomCode: String, roomUuid: String)

    external fun reqHistorySync(index: Int, customData: String): MaxRet;

    external fun lock(index: Int, lockName: String): MaxRet;

    external fun unlock(index: Int, lockName: String): MaxRet;

    external fun broadcast(index: Int, data: ByteArray): MaxRet

    external fun unicast(index: Int, data: ByteArray, toUuid: String): MaxRet


    /**
     * After close, these forwarders pass -1 to native code; nothing on the Kotlin side checks it.
     */
    fun setObserver(observer: MaxDataChannelObserver) = setObserver(index, observer)
    fun connect(address: String) = connect(index, address)
    fun autoConnect(host: String, token: String, epid: String, loop: Boolean) = autoConnect(index, host, token, epid, loop)
    fun disConnect() = disConnect(index)
    fun setUuid(uuid: String)= setUuid(index, uuid)
    fun setRoomId(roomCode: String, roomUuid: String)= setRoomId(index, roomCode, roomUuid)
    fun reqHistorySync(customData: String)= reqHistorySync(index, customData)
    fun lock(lockName: String)= lock(index, lockName)
    fun unlock(lockName: String)= unlock(index, lockName)

    fun broadcast(data: ByteArray)= broadcast(index, data)

    fun unicast(data: ByteArray, toUuid: String): MaxRet = unicast(index, data, toUuid)

}
