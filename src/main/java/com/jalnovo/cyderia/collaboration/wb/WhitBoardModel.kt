/*
 * Adapts a MaxDataChannel to the IWhitBoardBaseModel whiteboard interface. setListener installs
 * one observer that relays connection state to the connect listener, and relays content, history
 * sync and lock events to the data listener. connect applies the uid and room before opening the
 * channel at params.address. Send calls return the channel's result code, or ERROR_CODE when there
 * is no channel or no result; lock and unlock report success only for code 0. The channel is
 * created lazily by setListener, connect or disconnect, and release closes it and clears both
 * listeners, so setListener must be called again to receive events after a release.
 */
package com.jalnovo.cyderia.collaboration.wb

import com.evrebex.synevel.log.NLog
import com.jalnovo.collaboration.api.OnCollWBConnectListener
import com.jalnovo.collaboration.api.OnCollWBDataListener
import com.jalnovo.collaboration.api.bean.WbConnectParam
import com.jalnovo.cyderia.collaboration.wb.api.IWhitBoardBaseModel
import com.fenranor.maxme.MaxDataChannel
import com.fenranor.maxme.model.MaxRet
import com.fenranor.maxme.observer.MaxDataChannelObserver

class WhitBoardModel: IWhitBoardBaseModel {

    companion object {
        private const val TAG = "WhiteBoardModel"

        /**
         * Returned in place of a result code when the channel is null or the call yields no
         * MaxRet.
         */
        const val ERROR_CODE = 1
    }

    private var mWbConnectCallback: OnCollWBConnectListener? = null
    private var mWbDataCallback: OnCollWBDataListener? = null

    private var mDataChannel: MaxDataChannel? = null

    /**
     * Creates the channel at most once until release sets it back to null.
     */
    private fun initDataChannel() {
        if (mDataChannel == null) {
            NLog.i(TAG, "initDataChannel new MaxDataChannel")
            mDataChannel = MaxDataChannel()
        }
    }

    override fun setListener(connectListener: OnCollWBConnectListener?, dataListener: OnCollWBDataListener?) {
        NLog.i(TAG, "setListener")
        initDataChannel()
        this.mWbConnectCallback = connectListener
        this.mWbDataCallback = dataListener
        // The observer reads the listener fields when each callback fires, so clearing them in
        // release turns every relay into a no-op.
        mDataChannel?.setObserver(object : MaxDataChannelObserver {
            override fun onServerConnected() {
                NLog.i(TAG, "onConnected")
                mWbConnectCallback?.onWBConnected()
            }

            override fun onServerDisConnected() {
                NLog.i(TAG, "onDisconnected")
                mWbConnectCallback?.onWBDisconnected()
            }

            override fun onServerReconnecting() {
                NLog.i(TAG, "onReconnecting")
                mWbConnectCallback?.onWBReconnecting()
            }

            // Broadcast and unicast payloads both reach onWbContentReceiver, so the data listener
            // cannot tell them apart by callback.
            override fun onBroadcast(data: ByteArray, uuid: String) {
                mWbDataCallback?.onWbContentReceiver(data, uuid)
            }

            // This and onError are only logged; neither reaches a listener.
            override fun onDisconnectedNotification(uid: String) {
                NLog.i(TAG, "onDisconnectedNotification $uid")
            }

            override fun onError(errorCode: Int) {
                NLog.i(TAG, "onError $errorCode")
            }

            override fun onHistorySyncReq(data: String, fromId: String) {
                NLog.i(TAG, "onHistorySyncRequest")
                // The history request arrives as a String and is passed on as its bytes, which
                // Kotlin's toByteArray encodes as UTF-8 by default.
                mWbDataCallback?.onHistorySyncRequest(data.toByteArray(), fromId)
            }

            override fun onLockFail(lockName: String) {
                NLog.i(TAG, "onLockFail $lockName")
                mWbDataCallback?.onLockFail(lockName)
            }

            override fun onLockNotification(uuid: String, lockName: String) {
                NLog.i(TAG, "onLock $uuid $lockName")
                mWbDataCallback?.onLock(uuid, lockName)
            }

            override fun onLockSucceed(lockName: String) {
                NLog.i(TAG, "onLockSucceed $lockName")
                mWbDataCallback?.onLockSucceed(lockName)
            }

            override fun onSyncDataSucceed(noNeedWaitSync: Boolean) {
                NLog.i(TAG, "onReqHistorySyncSucceed $noNeedWaitSync")
                mWbDataCallback?.onReqHistorySyncSucceed(noNeedWaitSync)
            }

            override fun onUnicast(data: ByteArray, uuid: String) {
                NLog.i(TAG, "onUnicast")
                mWbDataCallback?.onWbContentReceiver(data, uuid)
            }

            override fun onUnlockFail(lockName: String) {
                NLog.i(TAG, "onUnLockFail $lockName")
                mWbDataCallback?.onUnLockFail(lockName)
            }

            override fun onUnlockNotification(uuid: String, lockName: String) {
                NLog.i(TAG, "onUnLock $uuid $lockName")
                mWbDataCallback?.onUnLock(uuid, lockName)
            }

            override fun onUnlockSucceed(lockName: String) {
                NLog.i(TAG, "onUnlockSucceed $lockName")
                mWbDataCallback?.onUnLockSucceed(lockName)
            }
        })
    }

    override fun connect(params: WbConnectParam): Int {
        initDataChannel()
        NLog.i(TAG, "[${this}] connect params: $params")
        // Identity and room are applied to the channel before its connect is called.
        mDataChannel?.setUuid(params.uid)
        mDataChannel?.setRoomId(params.roomId, params.roomUuid)
        // 首次连接前根据需要设置是否开启该功能
        params.autoConnectInfo?.apply {
            // Auto-connect is configured only when autoConnectInfo is present, with true as the
            // last argument; otherwise the channel is left as it is.
            mDataChannel?.autoConnect(baseUrl, token, epid, true)
        }
        val connectResult: MaxRet? = mDataChannel?.connect(params.address)
        NLog.i(TAG, "connectResult ${connectResult?.code}")
        return connectResult?.code ?: ERROR_CODE

    }

    override fun disconnect(): Int {
        // Because a channel is created here, a disconnect before any connect runs against a fresh
        // channel rather than returning ERROR_CODE directly.
        initDataChannel()
        val disconnectResult: MaxRet? = mDataChannel?.disConnect()
        NLog.i(TAG, "disconnectResult: ${disconnectResult?.code}")
        return disconnectResult?.code ?: ERROR_CODE
    }

    override fun release() {
        NLog.i(TAG, "[${this}], release: close data channel, set $mDataChannel null")
        mWbConnectCallback = null
        mWbDataCallback = null
        // The listeners are cleared before disconnect and close, so callbacks fired during
        // teardown reach no listener.
        mDataChannel?.disConnect()
        mDataChannel?.close()
        mDataChannel = null
    }

    override fun requestHistorySync(params: String): Int {
        // Unlike connect, these send calls do not create a channel, so before setListener or
        // connect, or after release, they return ERROR_CODE.
        return mDataChannel?.reqHistorySync(params)?.code ?: ERROR_CODE
    }

    override fun broadcast(data: ByteArray): Int {
        return mDataChannel?.broadcast(data)?.code ?: ERROR_CODE
    }

    override fun unicastToUser(data: ByteArray, toUid: String): Int {
        return mDataChannel?.unicast(data, toUid)?.code ?: ERROR_CODE
    }

    override fun lock(name: String): Boolean {
        // A null channel or a null result compares unequal to 0, so both give false.
        return mDataChannel?.lock(name)?.code == 0
    }

    override fun unlock(name: String): Boolean {
        return mDataChannel?.unlock(name)?.code == 0
    }
}
