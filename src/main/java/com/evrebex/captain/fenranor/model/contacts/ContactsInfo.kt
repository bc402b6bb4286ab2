/*
 * Keeps contact and call state as RxJava subjects, each paired with a property whose setter pushes
 * to the subject and an observable that callers subscribe to. The fetch statuses for enterprise
 * settings, the search book, staff departments, organization staff and the QR code are stored this
 * way. Outgoing call records live in one LinkedHashMap keyed by toId inside callRecordsSubject.
 * Adds, state changes and removals change that same map, re-emit it, and publish a
 * CallRecordUpdateModel of ADD, UPDATE or DELETE. Busy, rejected and timed-out calls are removed
 * later on a main-looper Handler, with one pending removal per toId held in delayRunnableMap.
 */
package com.evrebex.captain.fenranor.model.contacts

import android.os.Handler
import android.os.Looper
import com.evrebex.captain.fenranor.lib.call.model.CallMemberInfo
import com.evrebex.captain.fenranor.lib.call.model.CallUser
import com.evrebex.captain.fenranor.model.meeting.JoinHistoryRecord
import com.evrebex.captain.fenranor.model.meeting.Record
import com.evrebex.captain.fenranor.model.meeting.RecordDataType
import com.evrebex.captain.fenranor.model.netinfo.NetworkState
import com.evrebex.captain.fenranor.model.userinfo.UserInfo
import com.evrebex.captain.fenranor.service.user.contacts.IContactsService
import com.evrebex.captain.fenranor.ui.home.call.contacts.CallContactStaff
import com.evrebex.captain.fenranor.ui.home.call.contacts.ICallContactSelectBean
import com.synevel.logger.AppLogger
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * All state is held in instance fields; the only deferred work is the delayed record removal
 * posted to the main looper.
 */
class ContactsInfo {

    /**
     * @description: 企业通讯录(目录树)数据
     */
    var callContactOrganization: OrganizationMember? = null

    /**
     * Returns this same instance rather than a copy, and is visible only inside the module.
     */
    internal fun provideSelf(): ContactsInfo {
        return this
    }

    /**
     * 从企业服务拉取的已激活通讯录员工数据
     */
    var callContactStaffsList: List<CallContactStaff>? = null

    // 通讯录展示的状态
    enum class CallContactUIState {
        // 展示企业通讯录
        SHOW_ORG_UI,

        // 未加入企业
        NOT_JOIN_COMPANY,

        // 正在拉取通讯录信息
        LOADING,

        // 网络超时
        NETWORK_ERROR
    }

    /**
     * The QR state goes to a PublishSubject, so subscribers receive only states sent after they
     * subscribe, and fetchingQRCodeObservable drops repeats.
     */
    fun updateFetchQrCodeState(state: NetworkState) {
        fetchingQRCodeSubject.onNext(state)
    }

    /**
     *  拉取企业信息状态
     */
    private val fetchEnterpriseSettingStateSubject: BehaviorSubject<NetworkState> =
        BehaviorSubject.createDefault(NetworkState.SUCCESS)

    /**
     * The subject starts at SUCCESS, so a new subscriber at once receives the current state.
     */
    val fetchEnterpriseSettingStateObservable: Observable<NetworkState>
        get() = fetchEnterpriseSettingStateSubject

    /**
     * 拉取企业配置的状态
     */
    var fetchEnterpriseSettingState: NetworkState
        get() = fetchEnterpriseSettingStateSubject.value!!
        set(state) = fetchEnterpriseSettingStateSubject.onNext(state)

    /**
     * 拉取关联到当前用户的设备列表的状态
     */
    private val fetchContactSearchBookStateSubject = PublishSubject.create<NetworkState>()    // 拉取级联用户的请求状态
    val fetchContactSearchBookStateObservable: Observable<NetworkState>
        get() = fetchContactSearchBookStateSubject

    /**
     * The setter emits before it stores the field, so a subscriber that reads this property during
     * the emission still sees the old value.
     */
    var fetchContactSearchBookState = NetworkState.SUCCESS
        set(value) {
            fetchContactSearchBookStateSubject.onNext(value)
            field = value
        }


    /**
     * 拉取企业通讯录员工列表 使用接口为 queryAssetList 而非 queryOrganizationMember
     */
    private val fetchContactStaffDepartmentStateSubject = PublishSubject.create<NetworkState>()

    val fetchContactStaffDepartmentStateObservable: Observable<NetworkState>
        get() = fetchContactStaffDepartmentStateSubject
    /**
     * The field is stored before emitting, so a subscriber that reads the property in its callback
     * sees the new value. Because the subject is a PublishSubject, late subscribers get nothing
     * until the next assignment.
     */
    var fetchContactStaffDepartmentState = NetworkState.SUCCESS
        set(value) {
            field = value
            fetchContactStaffDepartmentStateSubject.onNext(value)
        }

    /**
     * 拉取企业通讯录数据 使用接口为 queryOrganizationMember 而非 queryAssetList
     */
    private val fetchOrganizationStaffSubject: BehaviorSubject<NetworkState> =
        BehaviorSubject.createDefault(NetworkState.SUCCESS)

    /**
     * 拉取Staff信息状态
     */
    val fetchOrganizationStaffObservable: Observable<NetworkState>
        get() = fetchOrganizationStaffSubject

    /**
     * Both the field and the BehaviorSubject hold the state. Both start at SUCCESS and are updated
     * in the same setter.
     */
    var fetchOrganizationStaffState = NetworkState.SUCCESS
        set(value) {
            field = value
            fetchOrganizationStaffSubject.onNext(value)
        }

    /**
     * 通讯录中根空间的id
     */
    var contactsOrganizationTerminal: OrganizationTerminal =
        OrganizationTerminal(true, "", "", "11111111-1111-1111-1111-111111111111")

    /**
     * 拉取二维码的状态
     */
    private val fetchingQRCodeSubject = PublishSubject.create<NetworkState>()      // 拉取二维码的网络状态
    /**
     * distinctUntilChanged is applied per subscription, so setting LOADING twice in a row reaches
     * each subscriber once.
     */
    val fetchingQRCodeObservable: Observable<NetworkState>
        get() = fetchingQRCodeSubject.distinctUntilChanged()

    /**
     * 获取criteria搜索的结果（联系人列表）
     */
    var contactSearchBook: List<ICallContactSelectBean>? = null

    /**
     * 二维码的内容
     */
    var qrCodeString: String = ""           // 二维码内容
    var qrCodeExpireIn: Long = 0  // 二维码过期时间

    /**
     * 当前的一次呼叫
     */
    private val hasActiveReceiveCall: BehaviorSubject<Int> = BehaviorSubject.createDefault(-1)
    /**
     * Starts at -1, which is neither CALL_IN nor CALL_CLEAR. Repeated values are dropped, so a
     * second receiveCallRecord in a row replaces the record without a new emission.
     */
    val hasActiveReceiveCallObservable: Observable<Int>
        get() = hasActiveReceiveCall.distinctUntilChanged()

    /**
     * The record and room code are set before CALL_IN is emitted, so observers can read them in
     * their callback.
     */
    fun receiveCallRecord(record: CallRecord, roomCode: String) {
        activeReceiveCall = record
        activeRoomCode = roomCode
        hasActiveReceiveCall.onNext(CALL_IN)
    }

    /**
     * Nulls both fields before emitting CALL_CLEAR, in the same order receiveCallRecord uses.
     */
    fun clearActiveCallRecord() {
        activeReceiveCall = null
        activeRoomCode = null
        hasActiveReceiveCall.onNext(CALL_CLEAR)
    }

    var activeRoomCode: String? = null

    @ActiveReceiveCall
    var activeReceiveCall: CallRecord? = null

    private val contactsAssetsSubject: BehaviorSubject<LinkedHashMap<String, CompanyAsset>> =
        BehaviorSubject.createDefault(LinkedHashMap())

    /**
     * 缓存的企业资产信息
     */
    val contactsAssetObservable: Observable<LinkedHashMap<String, CompanyAsset>>
        get() = contactsAssetsSubject.distinctUntilChanged()

    /**
     * The getter returns the subject's current map itself. Lookups and the enableState and
     * checkState writes in the call-record methods therefore change it in place without a new
     * emission.
     */
    @ContactsAssets
    var contactsAssets: LinkedHashMap<String, CompanyAsset>
        get() = contactsAssetsSubject.value!!
        set(value) = contactsAssetsSubject.onNext(value)

    /**
     * Reads the subject lazily, so the subject being declared below is fine. Its initial value is
     * an empty list tagged RecordDataType.INIT.
     */
    var joinHistoryRecord: JoinHistoryRecord
        get() = mHistoryRecordSubject.value!!
        set(value) = mHistoryRecordSubject.onNext(value)

    /**
     * 加入房间时 返回的历史记录数据
     */
    private val mHistoryRecordSubject: BehaviorSubject<JoinHistoryRecord> =
                BehaviorSubject.createDefault(JoinHistoryRecord(arrayListOf<Record>(), RecordDataType.INIT))

    val joinHistoryRecordObservable: Observable<JoinHistoryRecord>
        get() = mHistoryRecordSubject

    /**
     * 正在拉取通讯录数据
     */
    private val fetchingContactsSubject: BehaviorSubject<NetworkState> =
        BehaviorSubject.createDefault(NetworkState.SUCCESS)

    val fetchingContactsObservable: Observable<NetworkState>
        get() = fetchingContactsSubject

    /**
     * Backed by a BehaviorSubject that starts at SUCCESS, so the getter's non-null assertion holds
     * from construction.
     */
    var fetchingContacts: NetworkState
        get() = fetchingContactsSubject.value!!
        set(value) = fetchingContactsSubject.onNext(value)

    /**
     * 发起呼叫的记录
     */
    private val callRecordsSubject: BehaviorSubject<LinkedHashMap<String, CallRecord>> =
        BehaviorSubject.createDefault(LinkedHashMap())
    val callRecordsObservable: Observable<LinkedHashMap<String, CallRecord>>
        get() = callRecordsSubject

    /**
     * Returns the live map held by callRecordsSubject. The methods below mutate it and then hand
     * that same instance back to onNext.
     */
    @CallRecords
    var callRecords: LinkedHashMap<String, CallRecord>
        get() = callRecordsSubject.value!!
        set(value) = callRecordsSubject.onNext(value)

    /**
     * 三方级联失败可以获取的相关信息
     */
    private val thirdPartyGatewayInfoSubject: BehaviorSubject<IContactsService.ThirdPartyGatewayInfo> =
        BehaviorSubject.createDefault(IContactsService.ThirdPartyGatewayInfo(HashMap()))
    val thirdPartyGatewayInfoObservable: Observable<IContactsService.ThirdPartyGatewayInfo>
        get() = thirdPartyGatewayInfoSubject.distinctUntilChanged()

    /**
     * Starts with an empty HashMap and replaces the whole value on each set.
     */
    @SIPInfo
    var thirdPartyGatewayInfo: IContactsService.ThirdPartyGatewayInfo
    get() = thirdPartyGatewayInfoSubject.value!!
    set(value) = thirdPartyGatewayInfoSubject.onNext(value)

    /**
     * 呼叫记录的变化数据流
     */
    @CallRecordsUpdate
    fun callRecordUpdateObservable(): Observable<CallRecordUpdateModel> {
        // Exposes the PublishSubject directly, so only updates published after subscribing are
        // seen.
        return callRecordUpdateSubject
    }
    private val callRecordUpdateSubject = PublishSubject.create<CallRecordUpdateModel>()

    /**
     * Replaces all records with one CALLING entry per selected device, keyed by toId; if two
     * devices share a toId, the later one wins. The id stays empty until changeCallState supplies
     * it. Only the map changes here and no event is published.
     */
    fun initialCallRecords(userInfo: UserInfo, selectedDevices: List<CallMemberInfo>) {
        AppLogger.verboseWithTag(TAG, "initial call records: ${selectedDevices.joinToString { it.toName }}")
        mCallUser = CallUser(userInfo.name, "")
        callRecords.clear()
        selectedDevices.forEach {
            callRecords[it.toId] = CallRecord(
                id = "",
                fromId = userInfo.userId,
                toId = it.toId,
                toUserName = it.toName,
                toUserAvatar = it.avatar,
                fromUserName = userInfo.name,
                state = CallRecord.CallState.CALLING.state,
                autoAccept = false,
                createTime = System.currentTimeMillis().toInt()
            )
        }
    }

    /**
     * Set by initialCallRecords and updateCallUserInfo.
     */
    var mCallUser: CallUser? = null

    /**
     * 手动添加的 通话记录，三方呼叫时的初始化
     */
    fun addThirdPartyInitialCallRecord(toId: String, toName: String, toAvatar: String) {
        // Clears every record and stores one CALLING entry for the given target with empty fromId
        // and fromUserName.
        AppLogger.infoWithTag(TAG, "addThirdPartyInitialCallRecord" +
            " toId: $toId toName: $toName toAvatar: $toAvatar")
        callRecords.clear()
        callRecords[toId] = CallRecord(
            id = "",
            fromId = "",
            toId = toId,
            toUserName = toName,
            toUserAvatar = toAvatar,
            fromUserName = "",
            state = CallRecord.CallState.CALLING.state,
            autoAccept = false,
            createTime = System.currentTimeMillis().toInt()
        )
    }

    fun updateCallUserInfo(callUser: CallUser) {
        mCallUser = callUser
    }

    /**
     * Inserts or replaces the record under record.toId, emits the map, then publishes ADD for a
     * new toId or UPDATE for an existing one.
     */
    fun addCallRecord(record: CallRecord) {
        AppLogger.verboseWithTag(TAG, "add call record: ${record.toUserName}" )
        val callRecords = this.callRecords
        // 修正callRecord中的toUserName，当它为企业成员时，toUserName应该是它的名称
        contactsAssets[record.toId]?.let {
            record.toUserName = it.name
        }
        contactsAssets[record.fromId]?.let {
            record.fromUserName = it.name
        }
        // 取消该记录待执行的延迟删除任务
        delayRunnableMap.remove(record.toId)?.let {
            handler.removeCallbacks(it)
        }
        // Read before the put so the ADD/UPDATE choice reflects the map as it was. For example,
        // re-adding "a" after it turned BUSY gives UPDATE.
        val oppositeCallRecord = callRecords[record.toId]
        callRecords[record.toId] = record
        callRecordsSubject.onNext(callRecords)
        val animationState = if (oppositeCallRecord == null) {
            CallRecordUpdateModel.UpdateType.ADD
        } else {
            CallRecordUpdateModel.UpdateType.UPDATE
        }
        callRecordUpdateSubject.onNext(CallRecordUpdateModel(
            toId = record.toId,
            type = animationState,
            record = record))
    }

    /**
     * The map is re-emitted even when toId was absent, but DELETE is published only if a record
     * was removed.
     */
    fun removeCallRecordByToId(toId: String, inMeeting: Boolean) {
        AppLogger.verboseWithTag(TAG, "removeCallRecordById: $toId, inMeeting: $inMeeting")
        val callRecords = this.callRecords
        // Drops the map entry and cancels any posted removal for this toId, so it cannot later
        // delete a newer record with the same toId.
        delayRunnableMap.remove(toId)?.let {
            handler.removeCallbacks(it)
        }
        val removedCallRecord = callRecords.remove(toId)

        AppLogger.verboseWithTag(TAG, "removed record: (${removedCallRecord?.toId}, " +
                "${removedCallRecord?.toUserName})")
        callRecordsSubject.onNext(callRecords)
        if (removedCallRecord == null) {
            return
        }
        // With inMeeting true the asset becomes disabled and checked; with false it becomes
        // enabled and unchecked.
        contactsAssets[removedCallRecord.toId]?.enableState = inMeeting.not()
        contactsAssets[removedCallRecord.toId]?.checkState = inMeeting
        val deleteAnimationState = CallRecordUpdateModel.UpdateType.DELETE
        callRecordUpdateSubject.onNext(CallRecordUpdateModel(
            toId = removedCallRecord.toId,
            type = deleteAnimationState,
            record = removedCallRecord,
            isInMeeting = inMeeting
        ))
    }

    /**
     * 删除指定的呼叫记录，视图消失动画延迟[delay]毫秒
     */
    fun removeCallRecordByToIdAtDelay(toId: String, inMeeting: Boolean, delay: Long) {
        // getRunnable cancels any earlier pending removal for toId, so only the latest delay and
        // inMeeting apply. For example, calls with 3000 then 1000 remove once, 1000 ms after the
        // second call.
        val runnable = getRunnable(toId, inMeeting)
        handler.postDelayed(runnable, delay)
    }

    /**
     * 清空所有呼叫记录，视图无消失动画
     */
    fun clearCallRecords() {
        // DELETE events go out before the clear, so each event still carries its record. The map
        // itself is not re-emitted.
        callRecords.forEach { (_, record) ->
            callRecordUpdateSubject.onNext(CallRecordUpdateModel(
                toId = record.toId,
                type = CallRecordUpdateModel.UpdateType.DELETE,
                record = record
            ))
        }
        callRecords.clear()
    }

    /**
     * 更新指定呼叫记录的呼叫状态
     */
    fun changeCallState(
        id: String,
        toId:
        String, state: CallRecord.CallState) {
        // Does nothing for an unknown toId. Otherwise it updates the record in place, publishes
        // UPDATE, then re-emits the map.
        AppLogger.infoWithTag(TAG, "change call state = $state  id = $id toId = $toId ")
        val callRecords = this.callRecords
        val callRecord = callRecords[toId]
        if (callRecord != null) {
            callRecord.state = state
            callRecord.id = id
            val updateAnimationState = CallRecordUpdateModel.UpdateType.UPDATE
            callRecordUpdateSubject.onNext(CallRecordUpdateModel(
                toId = toId,
                type = updateAnimationState,
                record = callRecord
            ))
            callRecordsSubject.onNext(callRecords)

            when (state) {
                CallRecord.CallState.BUSY,
                CallRecord.CallState.REJECT,
                CallRecord.CallState.TIMEOUT -> {
                    // 5s 后删除该呼叫记录
                    val runnable = getRunnable(toId, false)
                    // The delayed removal passes inMeeting false, so when it runs the target's
                    // asset is re-enabled and unchecked.
                    handler.postDelayed(runnable, 5_000)
                }
                else -> {}
            }
        }
    }

    // 创建延迟删除呼叫记录的任务，并取消同一 toId 之前的任务
    private fun getRunnable(toId: String, inMeeting: Boolean): Runnable {
        // Cancels the previous runnable for this toId first, so at most one removal is pending per
        // toId.
        val runnable = delayRunnableMap.remove(toId)
        runnable?.let {
            handler.removeCallbacks(it)
        }
        return Runnable {
            // Running it calls removeCallRecordByToId, which also drops this runnable from
            // delayRunnableMap.
            removeCallRecordByToId(toId, inMeeting)
        }.apply {
            delayRunnableMap[toId] = this
        }
    }

    /**
     * key: toId
     * value: Runnable
     */
    private val delayRunnableMap = HashMap<String, Runnable>()
    /**
     * Uses the main looper, so delayed removals and the emissions they trigger run on the main
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * CALL_IN and CALL_CLEAR are the values emitted on hasActiveReceiveCall.
     */
    companion object {
        private const val TAG = "ContactsInfo"
        const val CALL_CLEAR = 0
        const val CALL_IN = 1
    }
}
