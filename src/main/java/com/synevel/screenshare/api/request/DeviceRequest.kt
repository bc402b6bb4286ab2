/*
 * Connects a bound DeviceService to the caller's device callback and receiver-info callback. Each
 * register method stores the caller's callback and registers a fixed stub with the service. The
 * stubs parse the JSON the service pushes back, build SenderBean objects and pass them to
 * whichever callback is stored at that moment. Each release method nulls the callback before it
 * unregisters the stub. setBinder must run before any other method, and sender parsing calls back
 * into the service through getDeviceValue once for each sender.
 */
package com.synevel.screenshare.api.request

import android.os.IBinder
import com.synevel.screenshare.api.ScreenShareApi
import com.synevel.screenshare.api.beans.ReceiveInfo
import com.synevel.screenshare.api.beans.Sender
import com.synevel.screenshare.api.beans.SenderBean
import com.synevel.screenshare.api.contract.DeviceApi
import com.synevel.screenshare.api.contract.ReceiverInfoApi
import com.synevel.screenshare.api.contract.ReceiverInfoApi.ReceiverInfoCallback
import com.synevel.screenshare.api.contract.DeviceApi.DeviceCallback
import com.synevel.screenshare.api.type.SenderType
import com.synevel.screenshare.api.type.TcpQualityType
import com.synevel.screenshare.api.utils.GsonUtil
import java.util.regex.Pattern
import app.screenshare.remote.ipc.DeviceService
import screenshare.ipc.NetInfoListener
import app.screenshare.remote.ipc.SenderInfoListener

internal class DeviceRequest : AbsRequest<DeviceService>(), DeviceApi, ReceiverInfoApi {
    /**
     * This is null until a callback is registered and again after release. The stubs read it with
     * a safe call, so events that arrive while it is null are dropped.
     */
    private var deviceListener: DeviceCallback? = null
    private var receiverListener: ReceiverInfoCallback? = null
    /**
     * One stub of each kind is created up front, so the add call and the remove call pass the same
     * object to the service.
     */
    private val deviceListenerStub: DeviceListener = DeviceListener()
    private val receiverListenerStub: ReceiverInfoListener = ReceiverInfoListener()

    companion object {
        const val TAG = "DeviceRequest"
        // These are the event codes for the type argument of onSenderInfo. Any other value is
        // logged but sent to no callback.
        private const val CONNECTED = 1         // 发送端连接时
        private const val DISCONNECT = 2        // 发送端断开连接
        private const val START_SHARE = 3       // 镜像开始
        private const val EXIT_SHARE = 4        // 镜像结束
    }

    override fun setBinder(iBinder: IBinder) {
        binder = DeviceService.Stub.asInterface(iBinder)
    }

    override fun registerDeviceListener(listener: DeviceCallback?) {
        ScreenShareApi.pushLog(TAG, "registerDeviceListener() : listener = $listener")
        this.deviceListener = listener
        binder.addDeviceListener(deviceListenerStub)
    }

    override fun releaseDeviceListener() {
        deviceListener = null
        binder.removeDeviceListener(deviceListenerStub)
    }

    override fun registerReceiverListener(listener: ReceiverInfoCallback?) {
        receiverListener = listener
        binder.addReceiverListener(receiverListenerStub)
    }

    override fun releaseInfoListener() {
        receiverListener = null
        binder.removeReceiverListener(receiverListenerStub)
    }

    /**
     * This is a synchronous service lookup by session and key. The sender stubs call it with the
     * key deviceModel to fill dongleType.
     */
    override fun getDeviceValue(sessionId: String, key: String): String {
        ScreenShareApi.pushLog(TAG, "getDeviceValue() : sessionId = $sessionId, key = $key")
        return binder.getValue(sessionId, key)
    }

    private inner class DeviceListener : SenderInfoListener.Stub() {
        override fun onSenderInfo(type: Int, json: String?) {
            ScreenShareApi.pushLog(TAG, "DeviceRequest - onSenderInfo() : type = $type, json = $json")
            if (json != null) {
                // Each event builds a new SenderBean, mapping the numeric sender type through
                // SenderType.getType and the sender id to sessionId.
                val sender = GsonUtil.fromJson(json, Sender::class.java)
                val senderBean = SenderBean().apply {
                    this.type = SenderType.getType(sender.mSenderType)
                    this.name = sender.mSenderName
                    this.sessionId = sender.mSenderId!!
                    this.dongleType = getDeviceValue(sender.mSenderId, "deviceModel")
                }
                // An iPhone or Mac sender whose session id is an IPv4 address is treated as AirPlay
                if (senderBean.type == SenderType.IPHONE || senderBean.type == SenderType.MAC_SOFT) {
                    val pattern = "^([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}\$"
                    val matches = Pattern.matches(pattern, senderBean.sessionId)
                    if (matches) {
                        senderBean.type = SenderType.AIRPALY
                    }
                }
                // The bean, including its deviceModel lookup, is built before the event code is
                // checked, so an unknown code still costs one service call.
                when (type) {
                    CONNECTED -> deviceListener?.onSenderAdded(senderBean)
                    DISCONNECT -> deviceListener?.onSenderRemoved(senderBean)
                    START_SHARE -> deviceListener?.onSenderStateChanged(senderBean)
                    EXIT_SHARE -> deviceListener?.onSenderUpdated(senderBean)
                }
            }
        }

        override fun onSenderList(json: String?) {
            ScreenShareApi.pushLog(TAG, " onSenderList() : json = $json")
            if (json != null) {
                // Types get the same IPv4 AirPlay check as the single-sender callback.
                // The list is delivered once, after each sender's deviceModel lookup.
                val senderList = GsonUtil.fromJsonArray(json, Array<Sender>::class.java) as List<Sender>
                val list = ArrayList<SenderBean>()
                for (sender in senderList) {
                    val senderBean = SenderBean().apply {
                        this.type = SenderType.getType(sender.mSenderType)
                        this.name = sender.mSenderName
                        this.sessionId = sender.mSenderId!!
                        this.dongleType = getDeviceValue(sender.mSenderId, "deviceModel")
                    }
                    if (senderBean.type == SenderType.IPHONE || senderBean.type == SenderType.MAC_SOFT) {
                        val pattern = "^([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}\$"
                        if (Pattern.matches(pattern, senderBean.sessionId)) {
                            senderBean.type = SenderType.AIRPALY
                        }
                    }
                    list.add(senderBean)
                }
                deviceListener?.onSenderListUpdated(list)
            }
        }
    }

    /**
     * Receives network-info events and connection-quality events and passes them to
     * receiverListener. This stub is registered by registerReceiverListener.
     */
    private inner class ReceiverInfoListener : NetInfoListener.Stub() {
        override fun onInfoChnage(json: String?) {
            ScreenShareApi.pushLog(TAG, "onInfoChnage(): json = $json")
            if (json != null) {
                val receiveInfo = GsonUtil.fromJson(json, ReceiveInfo::class.java)
                // The unparsed JSON text is kept on the object, so callers get it alongside the
                // parsed fields.
                receiveInfo.rawJson = json
                receiverListener?.onReceiveInfo(receiveInfo)
            }
        }

        override fun onNetQuality(json: String?, level: Int) {
            ScreenShareApi.pushLog(TAG, "onNetQuality() : json = $json, level = $level")
            if (json != null) {
                // Unlike the sender stubs, this path skips both the deviceModel lookup and the
                // AirPlay check, and it passes the sender id through even when it is null.
                val sender = GsonUtil.fromJson(json, Sender::class.java)
                val senderBean = SenderBean().apply {
                    this.type = SenderType.getType(sender.mSenderType)
                    this.name = sender.mSenderName
                    this.sessionId = sender.mSenderId
                }
                // The integer level is converted through TcpQualityType.getType before it is
                // delivered.
                receiverListener?.onQualityChanged(senderBean, TcpQualityType.getType(level))
            }
        }
    }

}
