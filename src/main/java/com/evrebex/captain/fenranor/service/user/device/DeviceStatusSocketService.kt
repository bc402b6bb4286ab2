/*
 * Handles three device messages on the meeting_device_v1 socket type: the device is added to a
 * company, its join request is accepted, or it is renamed. onSocketEvents maps each message name
 * to a handler that parses the payload's string form with Gson. Both company messages go through
 * onCompanyChanged, while a rename writes DeviceInfo.terminateName.
 */
package com.evrebex.captain.fenranor.service.user.device

import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo
import com.evrebex.captain.fenranor.model.pair.PairInfo
import com.evrebex.captain.fenranor.model.server.ServerInfo
import com.evrebex.captain.fenranor.model.userinfo.UserInfo
import com.evrebex.captain.fenranor.service.BaseSocketEventService
import com.evrebex.captain.fenranor.service.SocketEvent
import com.evrebex.captain.fenranor.service.persistent.TempPersistent
import com.evrebex.captain.fenranor.service.user.contacts.IContactsService
import com.google.gson.Gson
import com.synevel.logger.AppLogger
import java.util.concurrent.ScheduledExecutorService

/**
 * 设备状态长连接: 设备被加入企业、申请加入被同意、设备改名
 */
class DeviceStatusSocketService(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    mUserInfo: UserInfo,
    private val mTempPersistent: TempPersistent,
    private val mContactService: IContactsService,
    private val mDeviceInfo: DeviceInfo,
    mPairInfo: PairInfo,
    mServerInfo: ServerInfo
) : BaseSocketEventService(serviceThread, workerThread, mUserInfo, mServerInfo) {

    companion object {
        private const val TAG = "DeviceStatusSocketService"

        private const val SOCKET_TYPE = "meeting_device_v1"

        // 设备被管理员加入企业
        private const val MSG_DEVICE_JOIN = "meeting.device.device.join"

        // 设备加入企业的申请被同意
        private const val MSG_DEVICE_APPLY_AGREE = "meeting.device.device.apply_agree"

        // 设备名称被修改
        private const val MSG_DEVICE_UPDATE_NAME = "meeting.device.device.update_name"
    }

    /**
     * These overrides give the base class its start option, socket type and log tag. A completed
     * connection needs no extra step here.
     */
    override fun isStartSocketIOWhenResumed(): Boolean = true

    override fun getSocketType(): String = SOCKET_TYPE

    override fun getTAG(): String = TAG

    override fun onSocketConnected() {}

    /**
     * A new list and new Gson instances are made on each call. Each payload is turned into a
     * string before parsing, and fields its class does not declare are ignored.
     */
    override fun onSocketEvents(): List<SocketEvent> {
        val eventList = ArrayList<SocketEvent>()
        eventList.add(SocketEvent(MSG_DEVICE_JOIN) {
            // A payload that is not valid JSON makes fromJson throw inside the handler.
            val join = Gson().fromJson(it.toString(), DeviceJoin::class.java)
            AppLogger.infoWithTag(TAG, "device join company: ${join.companyName}")
            onCompanyChanged(join.companyName)
        })
        eventList.add(SocketEvent(MSG_DEVICE_APPLY_AGREE) {
            val agree = Gson().fromJson(it.toString(), DeviceApplyAgree::class.java)
            AppLogger.infoWithTag(TAG, "device apply agree company: ${agree.companyName}")
            onCompanyChanged(agree.companyName)
        })
        eventList.add(SocketEvent(MSG_DEVICE_UPDATE_NAME) {
            val update = Gson().fromJson(it.toString(), DeviceUpdateName::class.java)
            AppLogger.infoWithTag(TAG, "device name updated: ${update.name}")
            mDeviceInfo.terminateName = update.name
        })
        return eventList
    }

    /**
     * 企业变化后重新拉取资产和通讯录
     */
    private fun onCompanyChanged(companyName: String) {
        // The company name is saved before the refresh starts. Contacts are requested only inside
        // the asset-detail callback, so they are fetched after the assets.
        mTempPersistent.companyName = companyName
        mContactService.getAssetDetail {
            AppLogger.infoWithTag(TAG, "asset detail refreshed: $it")
            mContactService.requestContactsUpdate()
        }
    }
}
