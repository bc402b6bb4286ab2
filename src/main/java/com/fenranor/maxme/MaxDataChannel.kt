/*
 * Wraps one native data channel per instance and forwards connection, room binding, history sync,
 * locking and broadcast or unicast messaging to it. Each method returns the native result
 * unchanged. Observer callbacks come from the native side through the MaxDataChannelObserver
 * passed to setObserver. Because the class is Closeable, it can be used in a use block so that the
 * native channel is released.
 */
package com.fenranor.maxme

import com.fenranor.maxme.model.MaxRet
import com.fenranor.maxme.nativeimp.DataChannelJNI
import com.fenranor.maxme.observer.MaxDataChannelObserver
import java.io.Closeable

/**
 * Every new MaxDataChannel creates its own DataChannelJNI, so separate instances do not share
 * connection state.
 */
class MaxDataChannel: Closeable {

    /**
     * Every method in this class delegates to this object, so reassigning it redirects all later
     * calls to the new channel.
     */
    var _channel = DataChannelJNI()

    /**
     * Closes the wrapped native channel; the field is not replaced afterwards, so later calls
     * still reach the closed channel.
     */
    override fun close() {
        _channel.close()
    }

    fun setObserver(observer: MaxDataChannelObserver){
        _channel.setObserver(observer)
    }

    /**
     * @param address 服务地址的URL，集中:ws://domain:28880，中央:ws://domain:28885
     * **/
    fun connect(address: String): MaxRet = _channel.connect(address)

    /**
     * @param host 服务地址
     * @param token 登录后携带的token
     * @param epid 设置ep的id
     * @param loop 是否循环
     */
    fun autoConnect(
            host: String,
            token: String,
            epid: String,
            loop: Boolean
    ) = _channel.autoConnect(host, token, epid, loop)


    /**
     * 断开链接
     */
    fun disConnect(): MaxRet = _channel.disConnect()

    /**
     * 设置连接的uuid，断线重连时传入原来连接的uuid
     */
    fun setUuid(uuid: String) = _channel.setUuid(uuid)

    /**
     * 设置房间id
     */
    fun setRoomId(roomCode: String, roomUuid: String) = _channel.setRoomId(roomCode, roomUuid)

    /**
     * 重新连接后，请求历史命令
     */
    fun reqHistorySync(customData: String): MaxRet = _channel.reqHistorySync(customData)

    /**
     * 申请锁。
     * @param lockName 锁名称
     */
    fun lock(lockName: String): MaxRet = _channel.lock(lockName)

    /**
     * 取消锁。
     *
     * @param lockName 锁名称
     */
    fun unlock(lockName: String): MaxRet = _channel.unlock(lockName)

    /**
     * 广播数据
     */
    fun broadcast(data: ByteArray): MaxRet = _channel.broadcast(data)

    /**
     * 单播数据
     */
    fun unicast(data: ByteArray, toUuid: String): MaxRet = _channel.unicast(data, toUuid)

}
