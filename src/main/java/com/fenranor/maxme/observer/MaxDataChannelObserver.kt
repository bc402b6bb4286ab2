package com.fenranor.maxme.observer

/**
 * The lock callbacks come in two kinds. onLockNotification and onUnlockNotification carry the
 * acting user's uuid. The Succeed and Fail callbacks carry only lockName, with no user id. onError
 * takes a raw Int, so codes outside the listed table can arrive. onUnicast and onBroadcast pass
 * raw bytes, and decoding them is left to the implementer.
 */
interface MaxDataChannelObserver {
    /**
     * 锁定信令通知回调
     *
     * @param uuid 进行行为的用户uuid
     * @param lockName 加锁对象唯一标识
     */
    fun onLockNotification(uuid: String, lockName: String)

    /**
     * 解锁信令通知回调
     *
     * @param uuid 进行行为的用户uuid
     * @param lockName 解锁对象唯一标识
     */
    fun onUnlockNotification(uuid: String, lockName: String)

    /**
     * 锁定成功
     *
     * @param lockName 对象唯一标识
     */
    fun onLockSucceed(lockName: String)

    /**
     * 锁定失败
     *
     * @param lockName 对象唯一标识
     */
    fun onLockFail(lockName: String)

    /**
     * 解锁成功
     *
     * @param lockName 对象唯一标识
     */
    fun onUnlockSucceed(lockName: String)

    /**
     * 解锁失败
     *
     * @param lockName 对象唯一标识
     */
    fun onUnlockFail(lockName: String)

    /**
     * 失联通知，uid为被请出去用户uuid
     */
    fun onDisconnectedNotification(uid: String)

    /**
     * 同步数据完成回调
     * @param noNeedWaitSync: false需要会议内部的人刷新同步，true一般情况下不需要
     */
    fun onSyncDataSucceed(noNeedWaitSync: Boolean)


    /**
     * W2/W3通用错误码
     * 13 网络连接错误
     * 16 未知错误
     * 99 服务器异常
     * 101 用户未审核
     * 102 用户未登录
     * 数据金融扩展错误码
     * 10100 重复数据
     * 10101 密码错误
     * 10102 同屏权限中，有未被锁定的数据，请刷新后再试
     * 10103 同屏角色中，有未被锁定的数据，请刷新后再试
     * 10104 同屏对象中，有未被锁定的数据，请刷新后再试
     * 10105指定员工不存在
     * 10106 无员工权限
     */

    fun onError(errorCode: Int)

    /**
     * 服务器连接成功
     */
    fun onServerConnected()

    /**
     * 服务器连接断开
     */
    fun onServerDisConnected()

    /**
     * 服务器开始重连
     */
    fun onServerReconnecting()

    /**
     * 请求同步历史数据
     */
    fun onHistorySyncReq(data: String, fromId: String)

    /**
     * 单播消息
     */
    fun onUnicast(data: ByteArray, uuid: String)

    /**
     * 广播消息
     */
    fun onBroadcast(data: ByteArray, uuid: String)

}
