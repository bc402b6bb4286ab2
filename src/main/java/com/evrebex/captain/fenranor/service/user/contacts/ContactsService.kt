/*
 * Loads and assembles contacts data for the call screens: the company terminal tree and asset map,
 * the staff department tree with its members, contact search results, join history, enterprise
 * settings, the control QR code and device registration details. Most requests run on the worker
 * thread and report by writing results and a NetworkState into the shared ContactsInfo,
 * DeviceInfo, ContactsConfig and TempPersistent objects rather than returning them. onResumed
 * wires observers that chain these calls: the staff tree flag triggers the department fetch, a
 * SUCCESS on the department state triggers the staff fetch, and the terminal tree flag triggers
 * requestContactsUpdate. Both trees are built under a synthetic root carrying the fixed company
 * department id, and entries without a parent or department are attached to that root.
 */
package com.evrebex.captain.fenranor.service.user.contacts

import android.annotation.SuppressLint

import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.lib.call.ICallEngine
import com.evrebex.captain.fenranor.lib.call.model.CompanyAssetQuery
import com.evrebex.captain.fenranor.lib.company.ICompanyEngine
import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine
import com.evrebex.captain.fenranor.lib.server.IServerEngine
import com.evrebex.captain.fenranor.lib.user.IUserEngine
import com.evrebex.captain.fenranor.model.contacts.CompanyAsset
import com.evrebex.captain.fenranor.model.contacts.ContactsConfig
import com.evrebex.captain.fenranor.model.contacts.ContactsInfo
import com.evrebex.captain.fenranor.model.contacts.OrganizationMember
import com.evrebex.captain.fenranor.model.contacts.OrganizationTerminal
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo
import com.evrebex.captain.fenranor.model.deviceinfo.JoinCompanyAction
import com.evrebex.captain.fenranor.model.deviceinfo.ReportCheckResultPayload
import com.evrebex.captain.fenranor.model.meeting.JoinHistoryRecord
import com.evrebex.captain.fenranor.model.meeting.RecordDataType
import com.evrebex.captain.fenranor.model.netinfo.IsNetworkAvailable
import com.evrebex.captain.fenranor.model.netinfo.NetInfo
import com.evrebex.captain.fenranor.model.netinfo.NetworkState
import com.evrebex.captain.fenranor.model.userinfo.UserInfo
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.service.persistent.TempPersistent
import com.evrebex.captain.fenranor.ui.home.call.contacts.CallContactBook
import com.evrebex.captain.fenranor.ui.home.call.contacts.CallContactStaff
import com.evrebex.captain.fenranor.ui.home.call.contacts.CallContactStaffDepartment
import com.evrebex.captain.fenranor.ui.home.call.contacts.CallContactStaffResult
import com.evrebex.captain.fenranor.ui.home.call.contacts.CallContactTerminalDepartment
import com.evrebex.captain.fenranor.ui.home.call.contacts.ICallContactSelectBean
import com.evrebex.captain.fenranor.utils.CrashReportUtil
import com.evrebex.captain.fenranor.utils.StringUtil
import com.synevel.logger.AppLogger

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.net.URLEncoder
import java.util.LinkedList
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService

import kotlin.math.ceil

/**
 * Same value as the page size passed as a literal to getCallContactStaffs and getMultiPageStaffs
 * in this file.
 */
const val ORGANIZATION_STAFFS_ONE_PAGE_COUNT = 200

/**
 * Same string this file uses literally as the uuid of the synthetic root node in both the terminal
 * and staff trees, and as the fallback parent or department for entries without one.
 */
const val COMPANY_DEPARTMENT_ID = "11111111-1111-1111-1111-111111111111"

class ContactsService(serviceThread: ScheduledExecutorService,
                      workerThread: ScheduledExecutorService,
                      private val mTempPersistent: TempPersistent,
                      private val mContactsInfo: ContactsInfo,
                      private val mContactsConfig: ContactsConfig,
                      private val mDeviceInfo: DeviceInfo,
                      private val mNetInfo: NetInfo,
                      private val mUserEngine: IUserEngine,
                      private val mCompanyEngine: ICompanyEngine,
                      private val mServerEngine: IServerEngine,
                      private val mMeetingEngine: IMeetingEngine,
                      @IsNetworkAvailable private val mNetworkAvailableObservable: Observable<Boolean>,
                      private val mUserInfo: UserInfo)
    : ReactiveService(serviceThread, workerThread), IContactsService {

    companion object {
        private const val TAG = "ContactsService"
    }

    /**
     * Subscription for the concurrent fetch of the staff pages after the first. It is replaced on
     * each new multi-page fetch and disposed in onPaused.
     */
    private var mCallMultiPageStaffsDisposable: Disposable? = null

    /**
     * Subscription for the first staff page, overwritten by each getCallContactStaffs call.
     */
    private var mCallStaffsDisposable: Disposable? = null

    /**
     * Fetches enterprise settings once, then registers binders that drive the other fetches. The
     * three flag and state binders observe on the Android main thread, while the join-company
     * handler moves its own work onto the worker thread.
     */
    override fun onResumed() {
        getEnterpriseSetting()
        addBinder(mContactsConfig.showStaffOrgTreeObservable.observeOn(AndroidSchedulers.mainThread()), {
            AppLogger.infoWithTag(TAG, "show staff org tree: $it")
            if (it) getCallContactStaffDepartment()
        })
        addBinder(mContactsInfo.fetchContactStaffDepartmentStateObservable.observeOn(AndroidSchedulers.mainThread()), {
            // Staff are attached to callContactOrganization, so the staff fetch starts only after
            // a successful department fetch has left that tree in place.
            if (it == NetworkState.SUCCESS && mContactsInfo.callContactOrganization != null) {
                getCallContactStaffs()
            }
        })
        addBinder(mContactsConfig.showTerminalOrgTreeObservable.observeOn(AndroidSchedulers.mainThread()), {
            AppLogger.infoWithTag(TAG, "show terminal org tree: $it")
            if (it) requestContactsUpdate()
        })
        addBinder(mDeviceInfo.getUpdateJoinCompanyActionObservable(), run@{
            runOnWorkerThread {
                AppLogger.infoWithTag(TAG, "updateJoinCompanyActionObservable action:$it")
                when (it) {
                    // While an application is pending or rejected, only the registration details
                    // are refreshed. Actions not listed here are ignored.
                    JoinCompanyAction.APPLYING_WAIT_APPROVE, JoinCompanyAction.APPLY_REJECT -> {
                        getAssetDetail { }
                    }
                    // Once joined, enterprise settings are refetched as well as the asset details,
                    // each as its own worker task.
                    JoinCompanyAction.JOIN, JoinCompanyAction.APPLY_JOINED_IMMEDIATELY, JoinCompanyAction.APPLY_AGREE -> {
                        getAssetDetail { }
                        getEnterpriseSetting()
                    }
                    else -> {
                    }
                }
            }
        })
        addBinder(mNetworkAvailableObservable) {
            AppLogger.verboseWithTag(TAG, "networkAvailable: $it, virtualRoom id:${mDeviceInfo.virtualRoom.id}")
            if (it) {
                // The virtual room is fetched only while none is known, so later network events
                // cost no request once one is stored.
                if (mDeviceInfo.virtualRoom.id.isEmpty()) {
                    getVirtualRoom()
                }
            }
        }
    }

    override fun onPaused(exitCode: Int) {
        // Both the first-page subscription in getCallContactStaffs and the multi-page staff
        // fetch are disposed here.
        mCallStaffsDisposable?.dispose()
        // Cleared so that a later resume starts with no stale handle.
        mCallStaffsDisposable = null
        mCallMultiPageStaffsDisposable?.let {
            it.dispose()
        }
        mCallMultiPageStaffsDisposable = null
    }

    /**
     * Stores the room only when the engine returns one. A null result leaves
     * mDeviceInfo.virtualRoom untouched, so the next network-available event tries again while its
     * id is empty.
     */
    private fun getVirtualRoom() {
        runOnWorkerThread {
            mUserEngine.getVirtualRoom(2)?.let {
                mDeviceInfo.virtualRoom = it
            }
        }
    }

    /**
     * Offline requests fail at once without contacting the server. Otherwise registration details
     * are refreshed first, and the callback, running on the worker thread, builds the terminal
     * tree only for a registered device. An unregistered device reports SUCCESS with no tree if it
     * is still online.
     */
    override fun requestContactsUpdate() {
        if (!mNetInfo.isNetworkAvailable) {
            mContactsInfo.fetchingContacts = NetworkState.FAILED
            return
        }
        getAssetDetail { hasError ->
            AppLogger.verboseWithTag(TAG, "Update device register state finish register: ${mDeviceInfo.isDeviceRegistered()}")
            if (mDeviceInfo.isDeviceRegistered()) {
                mContactsInfo.fetchingContacts = NetworkState.PROCESSING
                // A null department list aborts with FAILED before any assets are queried.
                val terminalDepartments = mCompanyEngine.getAssetsDepartment() ?: run {
                    mContactsInfo.fetchingContacts = NetworkState.FAILED
                    return@getAssetDetail
                }
                val terminalDepartmentMap = getTerminalDepartment(terminalDepartments)
                val assets = mCompanyEngine.getCompanyAssets(CompanyAssetQuery(0, 0, 999, null, 1, null, null, null))
                AppLogger.verboseWithTag(TAG, "query company assets: $assets")
                assets?.let {
                    // Drops the asset whose deviceId equals mUserInfo.userId. A null terminalNo
                    // becomes an empty string and a null groupId becomes the root id, so ungrouped
                    // assets hang directly under the company node.
                    val assetList = it.data.details.filter { asset ->
                        asset.deviceId != mUserInfo.userId
                    }.map { asset ->
                        CompanyAsset(asset.name, asset.remark, asset.deviceId, asset.type,
                                asset.mac, asset.serialNo, asset.status, asset.terminalNo ?: "",
                                asset.groupId ?: "11111111-1111-1111-1111-111111111111")
                    }.toTypedArray()
                    AppLogger.verboseWithTag(TAG, "query company assets: $assetList")
                    updateContactAssets(terminalDepartmentMap, assetList)
                }
                // The state follows only whether the asset query returned a result; when it did,
                // updateContactAssets has already published the tree.
                if (assets == null) {
                    mContactsInfo.fetchingContacts = NetworkState.FAILED
                } else {
                    mContactsInfo.fetchingContacts = NetworkState.SUCCESS
                }
            } else {
                AppLogger.verboseWithTag(TAG, "Update device register state finish Network: ${mNetInfo.isNetworkAvailable}")
                // The network is checked again because it may have dropped during the asset-detail
                // request.
                if (mNetInfo.isNetworkAvailable) {
                    mContactsInfo.fetchingContacts = NetworkState.SUCCESS
                    AppLogger.verboseWithTag(TAG, "Update device register state NetworkState.SUCCESS ")
                } else {
                    mContactsInfo.fetchingContacts = NetworkState.FAILED
                    AppLogger.verboseWithTag(TAG, "Update device register state NetworkState.FAILED ")
                }
            }
        }
    }

    /**
     * Sorts the assets by name in place, then fills a map keyed by deviceId and the department
     * tree. Walking the array forwards for the map keeps the LinkedHashMap in ascending order.
     * Walking it backwards and inserting each asset at index 0 leaves every department's assets in
     * ascending order ahead of its sub-departments: for names A, B, C, C goes in first, then B
     * before it, then A, giving A, B, C.
     */
    private fun updateContactAssets(departmentMap: HashMap<String, OrganizationTerminal>, assets: Array<CompanyAsset>) {
        val assetsMap = LinkedHashMap<String, CompanyAsset>()
        assets.let {
            it.sortWith(Comparator { o1, o2 -> return@Comparator o1.name.compareTo(o2.name) })
            val size = it.size
            if (size > 0) {
                var i = 0
                var reverse = size - 1
                do {
                    val asset = it[i++]
                    val reverseAsset = it[reverse--]
                    // A repeated deviceId keeps the later asset in the map. Assets whose groupId
                    // matches no department still enter the map but not the tree.
                    assetsMap[asset.deviceId] = asset
                    departmentMap[reverseAsset.groupId]?.addChildNode(0, reverseAsset)
                } while (i < size)
            }
        }
        // The root entry is always present because getTerminalDepartment adds it before any
        // department. Clearing the map afterwards only drops the index, and the tree stays
        // reachable from the root.
        val rootTerminal = departmentMap["11111111-1111-1111-1111-111111111111"]!!
        mContactsInfo.contactsOrganizationTerminal = rootTerminal
        departmentMap.clear()

        mContactsInfo.contactsAssets = assetsMap
    }

    /**
     * Builds one node per department plus the company root, keyed by id. Two passes let a child
     * listed before its parent still be linked, because every node exists before linking starts. A
     * missing parentId gets the root id written into the input object, and a node whose parent id
     * is not in the map stays unlinked and unreachable from the root.
     */
    private fun getTerminalDepartment(departmentList: List<CallContactTerminalDepartment>): HashMap<String, OrganizationTerminal> {
        val rootTerminal = OrganizationTerminal(true, mDeviceInfo.getDeviceCompanyName(), "", "11111111-1111-1111-1111-111111111111")
        val terminalMap = hashMapOf<String, OrganizationTerminal>()
        terminalMap[rootTerminal.uuid] = rootTerminal
        departmentList.forEach {
            if (it.parentId == null) { // / 设置 parentId
                it.parentId = "11111111-1111-1111-1111-111111111111"
            }
            terminalMap[it.id] = OrganizationTerminal(true, it.name ?: "", "", it.id)
        }
        departmentList.forEach {
            if (it.parentId != null) {
                terminalMap[it.parentId]?.let { parent ->
                    val child = terminalMap[it.id]!!
                    parent.addChildNode(child)
                }
            }
        }
        return terminalMap
    }

    /**
     * Fetches this device's asset record on the worker thread. It derives registration (companyId
     * present and status 1) and the company and admin details, storing null strings as empty, and
     * mirrors registration and company name into TempPersistent. The callback receives hasError
     * whether or not a record came back, and it runs on the worker thread, so the engine calls
     * requestContactsUpdate makes inside it stay off the caller's thread.
     */
    override fun getAssetDetail(callback: (Boolean) -> Unit) {
        runOnWorkerThread {
            val (companyAsset, hasError) = mCompanyEngine.getAssetDetail()
            companyAsset?.let {
                mDeviceInfo.apply {
                    setDeviceRegistered(it.companyId != null && it.status == 1)
                    setDeviceCompanyName(it.companyName ?: "")
                    setAdminMobile(it.adminMobile ?: "")
                    setAdminName(it.adminName ?: "")
                    companyAssets = it
                }
                mTempPersistent.deviceRegister = mDeviceInfo.isDeviceRegistered()
                mTempPersistent.companyName = mDeviceInfo.getDeviceCompanyName()
            }
            callback(hasError)
        }
    }

    /**
     * Returns the Future from runOnWorkerThread. Its value is the engine result, which is also
     * stored on mDeviceInfo before the task finishes.
     */
    override fun getUserBenefits(type: String): Future<ICallEngine.GetUserBenefitResult>? {
        return runOnWorkerThread {
            val result = mUserEngine.getUserBenefits(type)
            mDeviceInfo.setUserBenefitResult(result)
            result
        }
    }

    /**
     * Offline, the callback fires at once with code 100100 and an empty name. Online, the rename
     * goes to the company engine, and a non-empty returned name also updates the meeting nickname,
     * the terminateName of the deviceInfo reached through DaggerGraph, and mUserInfo.name before
     * the callback receives the code and name.
     */
    override fun updateDeviceInfo(newName: String, updateCallback: (Int, String) -> Unit) {
        AppLogger.verboseWithTag(TAG, "updateDeviceInfo ")
        if (!mNetInfo.isNetworkAvailable) {
            updateCallback(100100, "")
            return
        }
        runOnWorkerThread {
            mCompanyEngine.updateDeviceNameById(mUserInfo.userId, newName) { code, name ->
                if (name.isNotEmpty()) {
                    mMeetingEngine.setNickname(name) {
                        AppLogger.infoWithTag(TAG, "updateDeviceInfo set nickName: $name result: $it")
                    }
                    DaggerGraph.app.deviceInfo.terminateName = name
                    mUserInfo.name = name
                }
                updateCallback(code, name)
                AppLogger.verboseWithTag(TAG, "updateDeviceInfo result: $name")
            }
        }
    }

    /**
     * Fire-and-forget: the upload runs on the worker thread and its result is not examined.
     */
    override fun uploadDeviceCheckResult(jobId: String, jobDetailId: String, checkResult: ReportCheckResultPayload) {
        AppLogger.verboseWithTag(TAG, "uploadDeviceCheckResult  jobId: $jobId jobDetailId: $jobDetailId checkResult: $checkResult")
        runOnWorkerThread {
            mServerEngine.uploadDeviceCheckResult(jobId, jobDetailId, checkResult)
        }
    }

    /**
     * Publishes PROCESSING, then either FAILED on error, or the QR string and expiry with SUCCESS.
     */
    override fun getControlQRCode() {
        try {
            runOnWorkerThread {
                mContactsInfo.updateFetchQrCodeState(NetworkState.PROCESSING)
                val result = mServerEngine.getControlQRCode(getSynevelControlUrl())
                AppLogger.verboseWithTag(TAG, "getBindQRCode: $result")
                if (result.hasError) {
                    mContactsInfo.updateFetchQrCodeState(NetworkState.FAILED)
                } else {
                    result.result?.let {
                        AppLogger.verboseWithTag(TAG, "getControlQRCode qrCodeString: ${it.encryptedIdentity}")
                        mContactsInfo.run {
                            qrCodeString = it.encryptedIdentity
                            // The stored expiry is 60000 less than the server's, so 300000 becomes
                            // 240000 and anything comparing against it sees the expiry that much
                            // earlier.
                            qrCodeExpireIn = it.expireIn - 60000
                            updateFetchQrCodeState(NetworkState.SUCCESS)
                        }
                    }
                }
            }

        } catch (e: Exception) {
            AppLogger.debugWithTag(TAG, "run error: $e")
            CrashReportUtil.generateCustomLog(e)
        }
    }

    /**
     * Fetches the gateway nodes for the meeting on the worker thread and stores them in
     * ContactsInfo.
     */
    override fun getSipInfo(meetingId: String) {
        runOnWorkerThread {
            val result: IContactsService.ThirdPartyGatewayInfo = mUserEngine.getReproNode(meetingId)
            mContactsInfo.thirdPartyGatewayInfo = result
        }
    }

    /**
     * Builds the control string as teamControl&mh/<userId>&<name>, preferring the terminateName of
     * DaggerGraph's deviceInfo over mDeviceInfo.deviceName. The name is URL-encoded as UTF-8, so
     * an '&' in it becomes %26 and cannot be confused with the separators.
     */
    private fun getSynevelControlUrl(): String {
        val nickname : String = DaggerGraph.app.deviceInfo.terminateName.run {
            return@run if (isNotEmpty()) this else mDeviceInfo.deviceName
        }
        var deviceName = StringUtil.stringNoBlank(nickname)
        deviceName = URLEncoder.encode(deviceName, "UTF-8")
        val controlUrl = "teamControl&mh/${mUserInfo.userId}&$deviceName"
        AppLogger.infoWithTag(TAG, "synevel control url: $controlUrl")
        return controlUrl
    }

    /**
     * Publishes the shared record with FETCHING before the engine call, and again afterwards with
     * SUCCESS and the records, or FAIL on null. The same instance is mutated and reassigned each
     * time, so earlier records stay in place while fetching and after a failure.
     */
    @SuppressLint("CheckResult")
    override fun getJoinHistoryRecord() {
        AppLogger.infoWithTag(TAG, "getJoinHistoryRecord")
        runOnWorkerThread {
            val historyRecord = mContactsInfo.joinHistoryRecord
            historyRecord.type = RecordDataType.FETCHING
            mContactsInfo.joinHistoryRecord = historyRecord
            val records = mUserEngine.getJoinHistoryRecord()
            if (records == null) {
                historyRecord.type = RecordDataType.FAIL
            } else {
                historyRecord.records = records
                historyRecord.type = RecordDataType.SUCCESS
            }
            mContactsInfo.joinHistoryRecord = historyRecord
        }
    }

    /**
     * Replaces the history record with a new one that carries only the engine's result type. Only
     * a SUCCESS also clears the stored lastMeetingId.
     */
    @SuppressLint("CheckResult")
    override fun cleanHistoryRecord() {
        AppLogger.verboseWithTag(TAG, "cleanHistoryRecord")
        runOnWorkerThread {
            val resultType = mUserEngine.cleanHistoryRecord()
            if (resultType == RecordDataType.SUCCESS) {
                mTempPersistent.lastMeetingId = ""
            }
            val record = JoinHistoryRecord()
            record.type = resultType
            mContactsInfo.joinHistoryRecord = record
        }
    }

    /**
     * @brief 获取企业设置
     */
    override fun getEnterpriseSetting() {
        // Publishes PROCESSING, then copies the two tree flags into ContactsConfig on success. A
        // null result leaves the flags unchanged and reports FAILED.
        runOnWorkerThread {
            mContactsInfo.fetchEnterpriseSettingState = NetworkState.PROCESSING
            val result = mCompanyEngine.getEnterpriseSetting()
            if (result != null) {
                mContactsConfig.enterpriseShowStaffOrgTree = result.showOrgTree
                mContactsConfig.enterpriseShowTerminalOrgTree = result.showTerminalTree
                mContactsInfo.fetchEnterpriseSettingState = NetworkState.SUCCESS
            } else {
                mContactsInfo.fetchEnterpriseSettingState = NetworkState.FAILED
            }
        }
    }

    /**
     * Merges staff and device matches into one list of ICallContactSelectBean, staff first, each
     * group in server order. Device hits carry an empty remark and mac and are marked ON.
     * maxResultCount is sent as a string, and a null response clears the list and reports FAILED.
     */
    override fun searchCallContact(keyword: String, maxResultCount: Int) {
        AppLogger.infoWithTag(TAG, "searchCallContact")
        runOnWorkerThread {
            mContactsInfo.fetchContactSearchBookState = NetworkState.PROCESSING
            val result: CallContactBook? = mCompanyEngine.searchCallContact(keyword, maxResultCount.toString())
            if (result != null) {
                val searchList: ArrayList<ICallContactSelectBean> = ArrayList()
                result.staffs?.forEach {
                    val staff = OrganizationMember(false, it.displayName, it.avatar, it.mobile, it.userId)
                    searchList.add(staff)
                }
                result.devices?.forEach {
                    val asset = CompanyAsset(it.name, "", it.deviceId, it.type, "",
                            it.serialNo, CompanyAsset.DeviceStatus.ON.status,
                            it.terminalNo, it.groupId)
                    searchList.add(asset)
                }
                mContactsInfo.contactSearchBook = searchList
                mContactsInfo.fetchContactSearchBookState = NetworkState.SUCCESS
            } else {
                mContactsInfo.contactSearchBook = null
                mContactsInfo.fetchContactSearchBookState = NetworkState.FAILED
            }
        }
    }

    /**
     * Builds the staff department tree under a fresh root named after the company. On success the
     * tree is stored before the SUCCESS state, so the onResumed binder that starts the staff fetch
     * finds callContactOrganization set. On failure the tree is cleared.
     */
    override fun getCallContactStaffDepartment() {
        AppLogger.infoWithTag(TAG, "getCallContactStaffDepartment")
        runOnWorkerThread {
            val rootDepartment = OrganizationMember(
                    true,
                    mDeviceInfo.getDeviceCompanyName(),
                    "",
                    "",
                    "11111111-1111-1111-1111-111111111111"
            )
            mContactsInfo.fetchContactStaffDepartmentState = NetworkState.PROCESSING
            val staffDepartments: List<CallContactStaffDepartment>? = mCompanyEngine.getCallContactStaffDepartment()
            if (staffDepartments != null) {
                initStaffDepartment(rootDepartment, staffDepartments)
                mContactsInfo.callContactOrganization = rootDepartment
                mContactsInfo.fetchContactStaffDepartmentState = NetworkState.SUCCESS
            } else {
                mContactsInfo.callContactOrganization = null
                mContactsInfo.fetchContactStaffDepartmentState = NetworkState.FAILED
            }
        }
    }

    /**
     * Depth-first: each department is appended to the node, read back as the last child, and
     * recursed into with its own children, where a null list counts as empty. Null names become
     * empty strings.
     */
    private fun initStaffDepartment(rootDepartment: OrganizationMember, staffDepartmentList: List<CallContactStaffDepartment>) {
        staffDepartmentList.forEach {
            val newMember = OrganizationMember(true, it.name
                    ?: "", "", "", it.id)
            rootDepartment.addChildNode(newMember)
            val newChild = rootDepartment.children[rootDepartment.children.size - 1] as OrganizationMember
            val childrenDepartment: List<CallContactStaffDepartment> = it.children ?: ArrayList()
            initStaffDepartment(newChild, childrenDepartment)
        }
    }

    /**
     * Requests page 1 of 200 staff for the root department. If more pages exist, it hands them to
     * getMultiPageStaffs together with page 1's data. Errors clear the list and report FAILED.
     */
    override fun getCallContactStaffs() {
        AppLogger.infoWithTag(TAG, "getCallContactStaffs")
        runOnWorkerThread {
            mContactsInfo.fetchOrganizationStaffState = NetworkState.PROCESSING
            val observable: Observable<CallContactStaffResult> = mCompanyEngine.getCallContactStaffs("11111111-1111-1111-1111-111111111111", 1, 200)
            mCallStaffsDisposable = observable.subscribe({
                AppLogger.verboseWithTag(TAG, "getCallContactStaffs data: total:${it.total} pageNo:${it.pageNo}" +
                        " pageSize: ${it.pageSize} dataSize: ${it.data.size}")
                // For example, total 450 with pageSize 200 gives ceil(2.25) = 3, so pages 2 and 3
                // are fetched next. A total of 0 gives 0 pages and publishes page 1 directly.
                val pageCount = ceil(it.total.toDouble() / it.pageSize.toDouble()).toInt()
                if (pageCount <= 1) {
                    mContactsInfo.callContactStaffsList = it.data
                    AppLogger.infoWithTag(ContactsService.TAG,"getCallContactStaffs totalPageCount:$pageCount dataSize: ${it.data.size}")
                    val rootDepartment = mContactsInfo.callContactOrganization
                    // Staff go into the tree only when a department tree exists, and
                    // addStaffsToCompany is what sets SUCCESS.
                    if (rootDepartment != null) {
                        addStaffsToCompany(it.data, rootDepartment)
                    }
                } else {
                    getMultiPageStaffs("11111111-1111-1111-1111-111111111111", 2, 200, pageCount - 1, it.data)
                }
            }, {
                mContactsInfo.callContactStaffsList = null
                mContactsInfo.fetchOrganizationStaffState = NetworkState.FAILED
                AppLogger.debugWithTag(ContactsService.TAG,"getCallContactStaffs error $it ")
                CrashReportUtil.generateCustomLog(it)
            })
        }
    }

    /**
     * Fetches pageCount pages starting at startPageNo concurrently, after disposing any earlier
     * multi-page fetch. mergeArray delivers pages in any order, so each is slotted by pageNo -
     * startPageNo (with start 2, page 3 goes to slot 1), and every returned pageNo must fall in
     * that range. On completion prePageDataList comes first, then the slots in page order,
     * skipping empty ones. An error in any page fails the whole fetch.
     */
    private fun getMultiPageStaffs(departmentId: String, startPageNo: Int, pageSize: Int,
                                   pageCount: Int, prePageDataList: List<CallContactStaff> = LinkedList()) {
        AppLogger.infoWithTag(TAG, "getMultiPageStaffs departmentId:$departmentId startPageNo:$startPageNo pageSize: $pageSize pageCount: $pageCount")
        mContactsInfo.fetchOrganizationStaffState = NetworkState.PROCESSING
        mCallMultiPageStaffsDisposable?.dispose()
        mCallMultiPageStaffsDisposable = null
        val observableArray: Array<Observable<CallContactStaffResult>> = Array(pageCount) {
            mCompanyEngine.getCallContactStaffs(departmentId, it + startPageNo, pageSize)
        }
        val staffsArray =  arrayOfNulls<CallContactStaffResult>(pageCount)
        mCallMultiPageStaffsDisposable = Observable.mergeArray(*observableArray)
                .subscribe({
                    staffsArray[it.pageNo - startPageNo] = it
                    AppLogger.verboseWithTag(TAG, "getMultiPageStaffs onePage data: total:${it.total} pageNo:${it.pageNo}" +
                            " pageSize: ${it.pageSize} dataSize: ${it.data.size}")
                }, {
                    mContactsInfo.callContactStaffsList = null
                    mContactsInfo.fetchOrganizationStaffState = NetworkState.FAILED
                    AppLogger.debugWithTag(TAG,"getMultiPageStaffs error: $it")
                    CrashReportUtil.generateCustomLog(it)
                }, {
                    val staffsList: LinkedList<CallContactStaff> = LinkedList()
                    if (!prePageDataList.isEmpty()) {
                        staffsList.addAll(prePageDataList)
                    }
                    for (i in staffsArray) {
                        i?.run {
                            staffsList.addAll(this.data)
                        }
                    }
                    mContactsInfo.callContactStaffsList = staffsList
                    AppLogger.infoWithTag(TAG, "getMultiPageStaffs completed allDataSize: ${staffsList.size}")

                    val rootDepartment = mContactsInfo.callContactOrganization
                    if (rootDepartment != null) {
                        addStaffsToCompany(staffsList, rootDepartment)
                    }
                })
    }

    /**
     * Indexes every department node of the tree, then walks the staff from last to first,
     * inserting each at index 0. Each department therefore lists its staff in input order ahead of
     * its sub-departments. A null or empty departmentId is rewritten to the root id on the input
     * item, and staff whose department is not in the tree are left out.
     */
    private fun addStaffsToCompany(staffsList: List<CallContactStaff>, rootDepartment: OrganizationMember) {

        val departmentMap: HashMap<String, OrganizationMember> = hashMapOf()
        initDepartmentMap(departmentMap, rootDepartment)

        for (index in staffsList.size - 1 downTo 0) {
            val item = staffsList[index]
            if (item.departmentId == null || item.departmentId == "")
            { // / 设置 parentId
                item.departmentId = "11111111-1111-1111-1111-111111111111"
            }
            item.departmentId?.let {
                val departmentNode = departmentMap[it]
                departmentNode?.addChildNode(0, OrganizationMember(false, item.displayName, item.avatar, item.mobile, item._id))
            }
        }
        departmentMap.clear()
        // SUCCESS is set even when some staff matched no department.
        mContactsInfo.fetchOrganizationStaffState = NetworkState.SUCCESS
    }

    /**
     * Only parent nodes are indexed and descended into, so member leaves are skipped, and every
     * child is cast to OrganizationMember.
     */
    private fun initDepartmentMap(map: HashMap<String, OrganizationMember>, department: OrganizationMember) {
        if (department.isParentNode) {
            map[department.uuid] = department
            department.children.forEach {
                initDepartmentMap(map, it as OrganizationMember)
            }
        }
    }
}
