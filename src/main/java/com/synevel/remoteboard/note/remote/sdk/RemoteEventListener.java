package com.synevel.remoteboard.note.remote.sdk;

/**
 * Callbacks for inbound remote events. Data callbacks pass raw bytes plus the sending device's IP.
 * Both lock callbacks carry an isLock flag.
 */
public interface RemoteEventListener {
    /**
     * 错误回调
     * @param errorCode 错误码
     */
    void onError(RemoteErrorCode errorCode);

    /**
     * 历史数据同步请求
     * @param data 数据
     * @param deviceIP 设备IP
     */
    void onHistoryDataSyncRequest(byte[] data, String deviceIP);

    /**
     * 历史数据接收
     * @param data 数据
     * @param deviceIP 设备IP
     */
    void onHistoryDataReceived(byte[] data, String deviceIP);

    /**
     * 远程操作数据接收
     * @param data 数据
     * @param deviceIP 设备IP
     */
    void onDataReceived(byte[] data, String deviceIP);

    /**
     * 锁屏事件接收
     * @param deviceIP 设备IP
     * @param isLock 是否为锁屏状态
     */
    void onLockEvent(String deviceIP, boolean isLock);

    /**
     * 解锁事件接收
     * @param deviceIP 设备IP
     */
    void onUnlockEvent(String deviceIP, boolean isLock);

    /**
     * 请求历史同步信息的结果回调
     */
    void onReqHistorySyncSucceed(boolean fromNetwork);

}
