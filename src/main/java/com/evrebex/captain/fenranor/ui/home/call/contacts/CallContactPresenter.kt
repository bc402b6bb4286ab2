/*
 * Drives the call-contacts screen: it marks contacts who are in the meeting or being called as
 * checked and disabled, chooses which of four panels the screen shows, and checks selections
 * before a call starts. onBind stores the view, registers this object as the view's delegate, and
 * subscribes to the contacts, call-record, meeting-member, user, search and join-company streams,
 * switching each to the main thread. Busy contacts are kept in step in three places: the flags on
 * contactsAssets entries, the search result list, and the organisation tree through
 * onOrganizationMemberUpdate. Five status streams are merged into one CallContactUIState, which is
 * throttled and de-duplicated before the panels are toggled. The delegate methods that reach the
 * view through mCallContactView do nothing until onBind has run.
 */
package com.evrebex.captain.fenranor.ui.home.call.contacts

import android.content.Context
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.lib.call.model.CallMemberInfo
import com.evrebex.captain.fenranor.model.call.CallInfo
import com.evrebex.captain.fenranor.model.contacts.CallRecordUpdateModel
import com.evrebex.captain.fenranor.model.contacts.ContactsConfig
import com.evrebex.captain.fenranor.model.contacts.ContactsInfo
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo
import com.evrebex.captain.fenranor.model.deviceinfo.JoinCompanyAction
import com.evrebex.captain.fenranor.model.netinfo.IsNetworkAvailable
import com.evrebex.captain.fenranor.model.netinfo.NetInfo
import com.evrebex.captain.fenranor.model.netinfo.NetworkState
import com.evrebex.captain.fenranor.model.server.ServerInfo
import com.evrebex.captain.fenranor.model.userinfo.UserInfo
import com.evrebex.captain.fenranor.service.app.joincompany.IJoinCompanyService
import com.evrebex.captain.fenranor.service.persistent.TempPersistent
import com.evrebex.captain.fenranor.service.user.call.ICallService
import com.evrebex.captain.fenranor.service.user.contacts.IContactsService
import com.evrebex.captain.fenranor.service.user.meeting_control.IMeetingControlService
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast
import com.evrebex.captain.fenranor.ui.widgets.treeview.TreeExpandNodeBean
import com.evrebex.captain.fenranor.utils.statistics.StatisticsSDKProxy
import com.synevel.logger.AppLogger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function5
import java.util.concurrent.TimeUnit

/**
 * @Discription 电话呼叫联系人presenter类
 */
class CallContactPresenter constructor(private val mContext: Context, //设备信息
                                       private val mDeviceInfo: DeviceInfo, //网络信息
                                       private val mNetInfo: NetInfo, //用户信息
                                       private val mUserInfo: UserInfo, //联系人信息
                                       private val mContactsInfo: ContactsInfo, //联系人服务接口
                                       private val mContactsService: IContactsService, //呼叫信息
                                       private val mCallService: ICallService, //会控服务接口
                                       private val mMeetingControlService: IMeetingControlService,//服务器信息
                                       private val mServerInfo: ServerInfo, //呼叫会议信息
                                       private val mCallInfo: CallInfo, //联系人相关相关配置
                                       private val mContactsConfig: ContactsConfig, //临时持久化工具
                                       private val mTempPersistent: TempPersistent, //加入企业接口
                                       private val mJoinCompanyService: IJoinCompanyService,
                                       //网络可用状态的被装饰者
                                       @IsNetworkAvailable
                                       private val mNetworkAvailableObservable: Observable<Boolean>) : ReactivePresenter<ICallContactView>(), CallContactDelegate {


    companion object {
        private const val TAG = "CallContactPresenter"
    }

    //界面View
    private var mCallContactView: ICallContactView? = null

    /**
     * The view is stored and handed this delegate before any subscription is added, so handlers
     * that go through mCallContactView already find it set. Most handlers below use the view
     * parameter directly; after this line both point to the same object.
     */
    override fun onBind(view: ICallContactView) {
        mCallContactView = view
        mCallContactView?.onCallDelegateCallback(this)

        //添加监听联系人获取的状态改变
        addBinder(mContactsInfo.fetchingContactsObservable.observeOn(AndroidSchedulers.mainThread())) { state ->
            when (state) {
                // Only SUCCESS is handled. Any other fetch state leaves the contacts and the view
                // unchanged.
                NetworkState.SUCCESS -> {
                    // Even after a successful fetch, nothing is marked or shown while the network
                    // is down or the device is unregistered.
                    if (mNetInfo.isNetworkAvailable && mDeviceInfo.isDeviceRegistered()) {
                        val contactsAssets = mContactsInfo.contactsAssets
                        //将会中人员状态改变
                        DaggerGraph.meeting?.meetingInfo?.memberList?.run {
                            // Meeting members are marked as checked and disabled so they can't be
                            // picked again. A userId with no entry in contactsAssets is skipped by
                            // the safe call.
                            this.forEach {
                                contactsAssets[it.userId]?.enableState = false
                                contactsAssets[it.userId]?.checkState = true
                            }
                        }
                        //将通话中人员状态改变
                        if (mContactsInfo.callRecords.size > 0) {
                            // Call records are matched through each value's toId, not through the
                            // map key.
                            mContactsInfo.callRecords.entries.forEach {
                                contactsAssets[it.value.toId]?.enableState = false
                                contactsAssets[it.value.toId]?.checkState = true
                            }
                        }

                        // The whole terminal organisation is passed to the view only after every
                        // busy contact has been flagged, so the first render already shows those
                        // states.
                        view.onContactsLoaded(mContactsInfo.contactsOrganizationTerminal)
                    }
                }
                else -> {
                }
            }
        }

        //监听联系人通话状态变化
        addBinder(mContactsInfo.callRecordUpdateObservable().observeOn(AndroidSchedulers.mainThread())) {
            // A DELETE update means the contact is no longer being called, so all three places are
            // reset to enabled and unchecked. Any other update type sets them to disabled and
            // checked, mirroring the meeting join and leave handlers below.
            if (it.type == CallRecordUpdateModel.UpdateType.DELETE) {
                // 移除呼叫/通话中
                mContactsInfo.contactsAssets[it.toId]?.run {
                    this.enableState = true
                    this.checkState = false
                    view.onContactUpdate(this)
                }
                //更新搜索结果状态
                mContactsInfo.contactSearchBook?.run {
                    // The search list is pushed to the view only when it is non-null and
                    // non-empty, so an empty search result never gets replaced with an empty
                    // update.
                    if (this.isNotEmpty()) {
                        view.updateContactSearchData(updateSearchResultById(this, it.toId, false))
                    }
                }
                //更新组织树联系人在会状态
                updateOrganizationMemberJoinStatus(it.toId, false)
            } else {
                // 呼叫/通话中
                mContactsInfo.contactsAssets[it.toId]?.run {
                    this.enableState = false
                    this.checkState = true
                    view.onContactUpdate(this)
                }
                //更新搜索结果状态
                mContactsInfo.contactSearchBook?.run {
                    if (this.isNotEmpty()) {
                        view.updateContactSearchData(updateSearchResultById(this, it.toId, true))
                    }
                }
                //更新组织树联系人呼叫状态
                updateOrganizationMemberJoinStatus(it.toId, true)
            }
        }

        //监听创建结果
        addBinder(mUserInfo.isCreatingObservable().observeOn(AndroidSchedulers.mainThread())) {
            // 创建中 || 加入中
            if (it) {
                view.showCreatingMeeting()
            } else {
                // 创建结束
                view.hideCreatingMeeting()
            }
        }

        //监听用户状态变化 [创建会议结果回调]
        addBinder(mUserInfo.getUserStateObservable().skip(1).observeOn(AndroidSchedulers.mainThread())) {
            // skip(1) drops the first user state the stream emits. Only later changes report a
            // join result, read from isInMeeting at that moment.
            view.onJoinResult(mUserInfo.isInMeeting)
        }

        //监听人员进入会议
        DaggerGraph.meeting?.meetingInfo?.let { meetingInfo ->
            addBinder(meetingInfo.onMemberJoinObservable().observeOn(AndroidSchedulers.mainThread())) {
                //更新组织树联系人在会状态
                mContactsInfo.contactsAssets[it.userId]?.run {
                    // The member join and leave subscriptions exist only if DaggerGraph.meeting
                    // and its meetingInfo are present when onBind runs. A meeting that appears
                    // after binding gets no subscription from this presenter. A joining member is
                    // marked checked and disabled in contactsAssets, in the search list and in the
                    // organisation tree.
                    this.enableState = false
                    this.checkState = true
                    view.onContactUpdate(this)
                }
                //更新搜索结果状态
                mContactsInfo.contactSearchBook?.run {
                    if (this.isNotEmpty()) {
                        view.updateContactSearchData(updateSearchResultById(this, it.userId, true))
                    }
                }
                //更新组织树联系人呼叫状态
                updateOrganizationMemberJoinStatus(it.userId, true)
            }

            //监听人员离开会议
            addBinder(meetingInfo.onMemberLeaveObservable().observeOn(AndroidSchedulers.mainThread())) {
                //更新组织树联系人在会状态
                mContactsInfo.contactsAssets[it.userId]?.run {
                    // A member leaving reverses the join handler: the contact is enabled and
                    // unchecked again in all three places.
                    this.enableState = true
                    this.checkState = false
                    view.onContactUpdate(this)
                }
                //更新搜索结果状态
                mContactsInfo.contactSearchBook?.run {
                    if (this.isNotEmpty()) {
                        view.updateContactSearchData(updateSearchResultById(this, it.userId, false))
                    }
                }
                //更新组织树联系人呼叫状态
                updateOrganizationMemberJoinStatus(it.userId, false)
            }
        }

        //监听成员联系人获取状态变化
        addBinder(mContactsInfo.fetchOrganizationStaffObservable.observeOn(AndroidSchedulers.mainThread())) {
            // The staff-organisation fetch state is logged on each emission. Only SUCCESS updates
            // the screen.
            AppLogger.verboseWithTag(TAG, "fetchOrganizationStaffObservable state = $it")
            when (it) {
                NetworkState.SUCCESS -> {
                    //已加入企业才更新UI
                    if (isJoinCompany()) {
                        //在组织临时记录
                        mContactsInfo.callContactOrganization?.let {
                            // The staff tree is shown only when isJoinCompany() (device
                            // registered) is true and callContactOrganization is non-null. Here
                            // the inner it is the organisation, not the fetch state.
                            mCallContactView?.onContactsOrganizationLoaded(it)
                        }

                        //将会中人员状态改变
                        DaggerGraph.meeting?.meetingInfo?.memberList?.run {
                            // Unlike the terminal-contacts handler, this path only updates the
                            // organisation tree view. The flags on contactsAssets entries are not
                            // touched here.
                            this.forEach {
                                //更新组织树联系人呼叫状态
                                updateOrganizationMemberJoinStatus(it.userId, true)
                            }
                        }
                        //将呼叫中人员状态改变
                        if (mContactsInfo.callRecords.size > 0) {
                            mContactsInfo.callRecords.entries.forEach {
                                //更新组织树联系人呼叫状态
                                updateOrganizationMemberJoinStatus(it.value.toId, true)
                            }
                        }
                    }
                }
                else -> {
                }
            }

        }


        //监听搜索组织联系人结果变化
        addBinder(mContactsInfo.fetchContactSearchBookStateObservable.observeOn(AndroidSchedulers.mainThread())) {
            // This handler maps the search fetch state to the view's loading, result and failure
            // displays.
            AppLogger.verboseWithTag(TAG, "fetchContactSearchBookStateObservable state = $it")
            when (it) {
                // PROCESSING, SUCCESS and FAILED each have a branch. Any other state does nothing.
                NetworkState.PROCESSING -> {
                    view.onSearchLoading()
                }
                NetworkState.SUCCESS -> {
                    // On SUCCESS the whole stored search book is re-flagged with isInMeeting =
                    // true before it is shown. A null book becomes an empty list, as
                    // updateSearchResultData returns for null.
                    view.showContactSearchLayout(updateSearchResultData(mContactsInfo.contactSearchBook, true))
                }
                NetworkState.FAILED -> {
                    view.onSearchLoadFail()
                }
            }
        }

        //加入企业界面状态信息监听
        addBinder(mDeviceInfo.getUpdateJoinCompanyActionObservable()
                .observeOn(AndroidSchedulers.mainThread())) {
            AppLogger.infoWithTag(TAG, "updateJoinCompanyActionObservable action:$it")
            when (it) {
                // These four actions clear the company code the user typed. Every other action
                // leaves the input as it is.
                JoinCompanyAction.APPLYING_WAIT_APPROVE, JoinCompanyAction.APPLY_JOINED_IMMEDIATELY, JoinCompanyAction.APPLY_AGREE, JoinCompanyAction.JOIN -> {
                    mCallContactView?.clearJoinEnterpriseInputCode()
                }
                else -> {
                }
            }
        }


        // combineLatest emits nothing until all five sources have emitted at least once. After
        // that it recomputes the state whenever any one of them emits, using the latest value of
        // each. The contacts config flags are read at each recomputation, not once at subscribe
        // time.
        val updateCallContactUIStateObservable: Observable<ContactsInfo.CallContactUIState> =
                Observable.combineLatest(mNetworkAvailableObservable,
                        mDeviceInfo.isDeviceRegisteredObservable,
                        mContactsInfo.fetchEnterpriseSettingStateObservable,
                        mContactsInfo.fetchOrganizationStaffObservable,
                        mContactsInfo.fetchingContactsObservable,
                        Function5<Boolean, Boolean, NetworkState, NetworkState, NetworkState, ContactsInfo.CallContactUIState> { isNetworkAvailable,
                                                                                                                                isDeviceRegistered,
                                                                                                                                fetchEnterpriseSettingState,
                                                                                                                                fetchOrganizationStaffState,
                                                                                                                                fetchingContactsState ->
                            AppLogger.infoWithTag(TAG, "updateCallContactUIStateObservable isNetworkAvailable:$isNetworkAvailable, isDeviceRegistered:$isDeviceRegistered,fetchEnterpriseSettingState:$fetchEnterpriseSettingState, fetchOrganizationStaffState:$fetchOrganizationStaffState, fetchingContactsState:$fetchingContactsState")

                            val isEnterpriseSettingLoaded = fetchEnterpriseSettingState === NetworkState.SUCCESS
                            val isEnterpriseSettingLoading = fetchEnterpriseSettingState === NetworkState.PROCESSING
                            // A tree that is configured not to show counts as loaded whatever its
                            // fetch state. For example, with enterpriseShowStaffOrgTree false and
                            // a FAILED staff fetch, isStaffOrgLoaded is true. With the flag true,
                            // only SUCCESS makes it true.
                            val isStaffOrgLoaded = !(mContactsConfig.enterpriseShowStaffOrgTree && fetchOrganizationStaffState !== NetworkState.SUCCESS)
                            // The loading flags are true only for a tree that is configured to
                            // show and whose fetch is still PROCESSING.
                            val isStaffOrgLoading = mContactsConfig.enterpriseShowStaffOrgTree && fetchOrganizationStaffState === NetworkState.PROCESSING
                            val isTerminalOrgLoaded = !(mContactsConfig.enterpriseShowTerminalOrgTree && fetchingContactsState !== NetworkState.SUCCESS)
                            val isTerminalOrgLoading = mContactsConfig.enterpriseShowTerminalOrgTree && fetchingContactsState === NetworkState.PROCESSING

                            // The branches are checked in order, so an unregistered device shows
                            // the no-company panel whatever the network or fetch states are.
                            // Example: registered, network up, settings SUCCESS, staff tree shown
                            // and still PROCESSING gives LOADING. The same states with the network
                            // down give NETWORK_ERROR. So does network up with a FAILED settings
                            // fetch and nothing loading.
                            if (!isDeviceRegistered) {
                                ContactsInfo.CallContactUIState.NOT_JOIN_COMPANY
                            } else if (isNetworkAvailable && isEnterpriseSettingLoaded && isStaffOrgLoaded && isTerminalOrgLoaded) {
                                ContactsInfo.CallContactUIState.SHOW_ORG_UI
                            } else if (isNetworkAvailable && (isEnterpriseSettingLoading || isStaffOrgLoading || isTerminalOrgLoading)) {
                                ContactsInfo.CallContactUIState.LOADING
                            } else {
                                ContactsInfo.CallContactUIState.NETWORK_ERROR
                            }

                        })

        //监听通讯录UI状态改变，针对异步变化引起的UI状态改变处理
        addBinder(updateCallContactUIStateObservable
                .throttleLatest(500L, TimeUnit.MILLISECONDS, true)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())) {
            // Before reaching here, throttleLatest with emitLast true passes the first state at
            // once. After that it passes at most the latest state per 500 ms window, including the
            // last one when a window ends. distinctUntilChanged then drops a state equal to the
            // one just applied, so the panels are toggled only on a real change.
            AppLogger.infoWithTag(TAG, "updateCallContactUIStateObservable : $it")
            updateCallContactUIState(it)
        }
    }

    /**
     * 更新电话呼叫-联系人-界面UI状态
     *
     */
    private fun updateCallContactUIState(state: ContactsInfo.CallContactUIState) {
        // Each state makes exactly one of the four panels visible and hides the other three. Every
        // call goes through mCallContactView, so nothing happens before onBind.
        when (state) {
            ContactsInfo.CallContactUIState.SHOW_ORG_UI -> {
                mCallContactView?.updateContactsUIVisible(true)
                mCallContactView?.updateNetworkErrorUIVisible(false)
                mCallContactView?.updateNoCompanyLayoutUIVisible(false)
                mCallContactView?.updateOrgLoadingVisible(false)

            }
            ContactsInfo.CallContactUIState.NOT_JOIN_COMPANY -> {
                mCallContactView?.updateContactsUIVisible(false)
                mCallContactView?.updateNetworkErrorUIVisible(false)
                mCallContactView?.updateNoCompanyLayoutUIVisible(true)
                mCallContactView?.updateOrgLoadingVisible(false)
            }
            ContactsInfo.CallContactUIState.LOADING -> {
                mCallContactView?.updateContactsUIVisible(false)
                mCallContactView?.updateNetworkErrorUIVisible(false)
                mCallContactView?.updateNoCompanyLayoutUIVisible(false)
                mCallContactView?.updateOrgLoadingVisible(true)
            }
            ContactsInfo.CallContactUIState.NETWORK_ERROR -> {
                mCallContactView?.updateContactsUIVisible(false)
                mCallContactView?.updateNetworkErrorUIVisible(true)
                mCallContactView?.updateNoCompanyLayoutUIVisible(false)
                mCallContactView?.updateOrgLoadingVisible(false)
            }
        }
    }

    /**
     * 根据搜索数据 = 更新搜索结果列表状态配置
     *
     */
    private fun updateSearchResultById(list: List<ICallContactSelectBean>, id: String, isInMeeting: Boolean): List<ICallContactSelectBean> {
        // An empty list is returned as it is. Otherwise each item is changed in place and the same
        // objects are collected into a new mutable list. Example: id "a" with isInMeeting true
        // gives the item whose contactListID is "a" checked true and enabled false. Other items
        // keep their current flags; they are not reset.
        return if (list.isEmpty()) {
            list
        } else {
            list.let {
                it.map {
                    if (it.contactListID == id) {
                        it.itemCheckState = isInMeeting
                        it.itemEnableState = !isInMeeting
                    }
                    it
                }.toMutableList()
            }
        }
    }

    /**
     * 根据搜索数据-更新搜索结果集合-包含【联系人】状态
     *
     */
    fun updateSearchResultData(list: List<ICallContactSelectBean>?, isInMeeting: Boolean): List<ICallContactSelectBean> {
        // A null list yields a new empty list. An empty list is returned as the same instance.
        return if (list == null)
            mutableListOf()
        else if (list.isEmpty()) {
            list
        } else {
            //获取已选中联系人
            val selectedList = mCallContactView?.getSelectedItem() ?: mutableListOf()
            //会中集合
            val memberList = DaggerGraph.meeting?.meetingInfo?.memberList
            //呼叫中集合
            val callUserInfoList = mContactsInfo.callRecords

            list.let {
                it.map {
                    //更新选中
                    if (selectedList.isNotEmpty()) {
                        // A selection match only ever sets itemCheckState to true. It never clears
                        // it.
                        val findSelectOne = selectedList.find { select ->
                            select.contactListID == it.contactListID
                        }
                        if (findSelectOne != null) {
                            it.itemCheckState = true
                        }
                    }
                    //更新在会列表
                    if (memberList != null && memberList.size > 0) {
                        val findOne = memberList.find { member ->
                            member.userId == it.contactListID
                        }
                        if (findOne != null) {
                            it.itemCheckState = isInMeeting
                            it.itemEnableState = !isInMeeting
                        }
                    }
                    //更新通话列表
                    if (mContactsInfo.callRecords.size > 0) {
                        // Here call records are matched by the map's keys against contactListID.
                        // The other handlers in this class use each record's value.toId.
                        val keys = callUserInfoList.keys.find { key ->
                            key == it.contactListID
                        }
                        if (keys != null) {
                            it.itemCheckState = isInMeeting
                            it.itemEnableState = !isInMeeting
                        }
                    }
                    it
                }.toMutableList()
            }
        }
    }

    /**
     * 更新组织树中联系人的状态（是否呼叫或者在会）
     *
     * @param targetId  目标id
     * @param isJoin 是否在会
     */
    private fun updateOrganizationMemberJoinStatus(targetId: String, isJoin: Boolean) {
        // Being in the meeting or being called means checked and not selectable. So isJoin true
        // sends check true and enable false to the tree, and isJoin false sends the reverse.
        val enableState = !isJoin
        val checkState = isJoin
        //更新组织树联系人在会状态
        mCallContactView?.onOrganizationMemberUpdate(targetId, checkState, enableState)
    }

    override fun onUnbind(view: ICallContactView) {

    }

    override fun requestOrgDatas() {
        // For an unregistered device nothing is requested.
        if (mDeviceInfo.isDeviceRegistered()) {
            //获取企业设置
            mContactsService.getEnterpriseSetting()
        }
    }

    override fun requestSearchCallContact(keyword: String) {// 搜索呼叫联系人
        // The search-state subscription in onBind reads contactSearchBook when the state reaches
        // SUCCESS and shows it with updated flags.
        mContactsService.searchCallContact(keyword, 20)
    }

    override fun updateContactConfig() {
        //获取呼叫限制
        mCallService.getCallLimit()
    }

    override fun checkAndJoinMeeting(callUsers: MutableList<CallMemberInfo>) {
        // distinctBy keeps the first member for each toId and drops later duplicates. Example:
        // A(toId 1), B(toId 1), C(toId 2) becomes A, C.
        val callMembers: MutableList<CallMemberInfo> = callUsers!!.distinctBy { it.toId }.toMutableList() // 根据toId来进行去重
        AppLogger.infoWithTag(TAG, "checkAndJoinMeeting callMembers: $callMembers ")

        // 检查呼叫在会记录
        DaggerGraph.meeting?.meetingInfo?.memberList?.run {
            // The return inside these inline forEach loops leaves checkAndJoinMeeting itself. If
            // any chosen member is already in the meeting, the toast is shown and the whole call
            // is dropped, not just that member.
            this.forEach {
                val findOne = callMembers.find { member ->
                    member.toId == it.userId
                }
                if (findOne != null) {
                    CustomToast.show(mContext, mContext.getString(R.string.call_user_in_meeting_or_calling))
                    return
                }
            }
        }

        // Members already being called, matched by each record's toId, abort the call in the same
        // way.
        if (mContactsInfo.callRecords.size > 0) {
            //已在呼叫中
            mContactsInfo.callRecords.entries.forEach {
                val findOne = callMembers.find { member ->
                    member.toId == it.value.toId
                }
                if (findOne != null) {
                    CustomToast.show(mContext, mContext.getString(R.string.call_user_in_meeting_or_calling))
                    return
                }
            }
        }

        //在会
        if (mUserInfo.isInMeeting) {
            // If DaggerGraph.meeting is null while the user is in a meeting, nothing is called and
            // no toast is shown.
            val meetingComponent = DaggerGraph.meeting
            meetingComponent?.let {
                // In a locked meeting, only the host may add callees. Anyone else gets the locked
                // tip and the call is dropped.
                if (meetingComponent.meetingInfo.options.isMeetingLocked && !meetingComponent.meetingInfo.selfIsHost) {
                    CustomToast.showWithIcon(mContext, mContext.getString(R.string.tip_call_meeting_locked), R.drawable.icon_small)
                    return
                }

                val meetingCode = meetingComponent.meetingInfo.meetingCode
                // A null or empty meeting code skips the call request. The call entry is still
                // hidden and the success event is still posted.
                if (!meetingCode.isNullOrEmpty()) {
                    mCallService.addCallRequest(callMembers, meetingCode)
                }

                meetingComponent.menuInfo.isInMeetingCallShow = false // 隐藏【呼叫】入口
                StatisticsSDKProxy.postEvent("mh_inMeeting_numberCall_startCall_success") // 上报在会呼叫成功事件

            }
        } else {
            // Outside a meeting, call records are initialised from the chosen members before the
            // meeting is created. The mute flags are the inverse of the stored default-enable
            // options, so a disabled video default creates the meeting with video muted.
            mContactsInfo.initialCallRecords(mUserInfo, callMembers) // 初始化默认呼叫记录
            mMeetingControlService.create(muteVideo = !mTempPersistent.videoDefaultOptionEnable, muteAudio = !mTempPersistent.audioDefaultOptionEnable)
        }
    }

    /**
     * Unchecking is always allowed. Checking a single leaf is allowed while the new total stays
     * within the call limit. Example: limit 10 with 9 selected gives 10 ≤ 10, allowed; with 10
     * selected it is refused. Checking a parent node counts the unchecked leaves under it against
     * the remaining room.
     */
    override fun isAllowCheckMoreItem(checkData: TreeExpandNodeBean, checkState: Boolean, selectedCount: Int): Boolean {
        //取消选中,放行
        if (!checkState) {
            return true
        } else {
            if (!checkData.isParentNode) {
                //一个一个添加
                return selectedCount + 1 <= mCallInfo.getCallLimit().limit
            } else {
                //全选情况
                val selectable = mCallInfo.getCallLimit().limit - selectedCount
                val calTreeUnCheckNum = calTreeUnCheckNum(checkData, selectable)
                return calTreeUnCheckNum <= selectable
            }

        }
    }


    /**
     * 获取树需要勾选的数
     * @param department
     */
    private fun calTreeUnCheckNum(department: TreeExpandNodeBean, selectable: Int): Int {
        // Only unchecked leaves are counted, walking the subtree recursively. Counting stops early
        // once the count passes selectable, so the result can be smaller than the true total. It
        // is only meant for comparing against selectable. Example: with selectable 3 and five
        // unchecked leaves, it returns 4 at the fourth leaf. Nested calls get the same selectable,
        // not the room left after their siblings.
        var count: Int = 0
        department.children.forEach {
            if (it.isParentNode) {
                count += calTreeUnCheckNum(it, selectable)
                if (count > selectable) {
                    return count
                }
            } else {
                if (!it.checkState) {
                    count++

                    if (count > selectable) {
                        return count
                    }
                }
            }
        }
        return count
    }

    /**
     * 获取限制提示
     */
    override fun getLimitTip(): String {
        // The free tip is built first with the call limit filled in. A costType of 2 replaces it
        // with the pay_call_contact_limit_tip string using the same limit. Any other costType
        // keeps the free tip.
        var freeTip = String.format(mContext.getString(R.string.free_call_contact_limit_tip), mCallInfo.getCallLimit().limit)
        when (mCallInfo.getCallLimit().costType) {
            2 -> {
                freeTip = String.format(mContext.getString(R.string.pay_call_contact_limit_tip), mCallInfo.getCallLimit().limit)
            }
        }
        return freeTip
    }

    override fun isNetworkAvailable(): Boolean {
        return mNetInfo.isNetworkAvailable
    }

    override val terminalNum: String get() {
        return mDeviceInfo.terminalNumber
    }

    override val terminalCount: Int get() {
        // This counts the entries in contactsAssets, which are the loaded terminal contacts.
        return mContactsInfo.contactsAssets.size
    }

    override fun isShowStaffOrgTree(): Boolean {
        return mContactsConfig.enterpriseShowStaffOrgTree
    }

    override fun isShowTerminalOrgTree(): Boolean {
        return mContactsConfig.enterpriseShowTerminalOrgTree
    }

    override fun isJoinCompany(): Boolean {
        // Being "joined" to a company is the same as the device being registered. The staff-tree
        // handler in onBind relies on this to gate its updates.
        return mDeviceInfo.isDeviceRegistered()
    }

    override fun isPrivatization(): Boolean {
        return mServerInfo.isPrivatization
    }

    override fun updateRefreshOrganization(update: Boolean) {
        // The flag is written to the shared contacts config, so other holders of that config see
        // the change.
        mContactsConfig.canRefreshOrganization = update
    }

    override fun applyJoinCompany(companyCode: String) {
        //申请加入企业
        mJoinCompanyService.applyJoinCompany(companyCode)
    }

    override fun clearCallRecords() {
        mContactsInfo.clearCallRecords()
    }


}
