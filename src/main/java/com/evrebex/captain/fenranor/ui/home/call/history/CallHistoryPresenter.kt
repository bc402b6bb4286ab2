/*
 * Binds the call history screen to five reactive sources: history fetch state, call record
 * updates, call detail fetch state, meeting creation state and network availability, each observed
 * on the main thread. A detail lookup by number feeds back into checkAndJoinMeeting when it yields
 * exactly one member, so looking up and calling form one flow. Calling either adds a call request
 * to the current meeting, or stores the members and creates a meeting with the saved default audio
 * and video options.
 */
package com.evrebex.captain.fenranor.ui.home.call.history

import android.content.Context
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.lib.call.model.CallMemberInfo
import com.evrebex.captain.fenranor.model.call.CallInfo
import com.evrebex.captain.fenranor.model.contacts.CallRecordUpdateModel
import com.evrebex.captain.fenranor.model.contacts.ContactsInfo
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo
import com.evrebex.captain.fenranor.model.netinfo.NetInfo
import com.evrebex.captain.fenranor.model.server.ServerInfo
import com.evrebex.captain.fenranor.model.userinfo.UserInfo
import com.evrebex.captain.fenranor.service.persistent.TempPersistent
import com.evrebex.captain.fenranor.service.user.call.ICallService
import com.evrebex.captain.fenranor.service.user.meeting_control.IMeetingControlService
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast
import com.evrebex.captain.fenranor.model.netinfo.NetworkState
import com.synevel.logger.AppLogger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 呼叫历史页的 Presenter：加载呼叫历史，呼叫选中的记录（在会时加入呼叫，不在会时创建会议后呼叫），
 * 按号码查询对应的用户和设备。
 */
class CallHistoryPresenter(
    private val mContext: Context,
    private val mDeviceInfo: DeviceInfo,
    private val mNetInfo: NetInfo,
    private val mCallInfo: CallInfo,
    private val mUserInfo: UserInfo,
    private val mContactsInfo: ContactsInfo,
    private val mCallService: ICallService,
    private val mMeetingControlService: IMeetingControlService,
    private val mServerInfo: ServerInfo,
    private val mTempPersistent: TempPersistent,
    private val mNetworkAvailableObservable: Observable<Boolean>
) : ReactivePresenter<ICallHistoryView>(), CallHistoryDelegate {

    companion object {
        private const val TAG = "CallHistoryPresenter"
    }

    override fun onBind(view: ICallHistoryView) {
        view.setCallHistoryDelegate(this)
        view.showTerminalNumber(mDeviceInfo.terminalNumber)
        // On success, every history entry whose endpoint user or device id matches the target of
        // an ongoing call record is disabled before the list reaches the view.
        addBinder(mCallInfo.fetchCallHistoryStateObservable.observeOn(AndroidSchedulers.mainThread())) {
            when (it) {
                NetworkState.SUCCESS -> {
                    val records = mCallInfo.callHistoryRecords
                    // 正在呼叫的记录不可再选
                    for ((_, value) in mContactsInfo.callRecords) {
                        records.filter { r -> r.endpoint?.userId == value.toId || r.endpoint?.deviceId == value.toId }
                            .forEach { r -> r.isEnabled = false }
                    }
                    view.onCallHistoryLoaded(records)
                }
                NetworkState.PROCESSING -> view.onCallHistoryLoading()
                NetworkState.FAILED -> view.onCallHistoryLoadFail()
                else -> {
                }
            }
        }
        // An update for an id re-enables its matching entries only for DELETE; every other update
        // type disables them. Each changed entry is pushed to the view.
        addBinder(mContactsInfo.callRecordUpdateObservable().observeOn(AndroidSchedulers.mainThread())) { update ->
            mCallInfo.callHistoryRecords.filter {
                it.endpoint?.userId == update.toId || it.endpoint?.deviceId == update.toId
            }.forEach {
                it.isEnabled = update.type == CallRecordUpdateModel.UpdateType.DELETE
                view.onCallHistoryUpdate(it)
            }
        }
        // skip(1) ignores the first emitted state; only later states drive the loading view and
        // calling.
        addBinder(mCallInfo.fetchCallDetailInfoStateObservable.skip(1).observeOn(AndroidSchedulers.mainThread())) {
            when (it) {
                NetworkState.PROCESSING -> view.showCallLoadingView(true)
                NetworkState.SUCCESS -> {
                    view.showCallLoadingView(false)
                    val detail = mCallInfo.callDetailInfo
                    // Users and devices are merged into one list, users first, and a user without
                    // an avatar gets an empty string. Zero members is reported as a failure, one
                    // member is called at once, and two or more go to the view to choose from.
                    val members = ArrayList<CallMemberInfo>()
                    detail?.users?.forEach { u -> members.add(CallMemberInfo(u.id, u.name, u.avatar ?: "")) }
                    detail?.devices?.forEach { d -> members.add(CallMemberInfo(d.id, d.name)) }
                    when {
                        members.isEmpty() -> view.onFetchDetailFail()
                        members.size == 1 -> checkAndJoinMeeting(members)
                        else -> view.showMultipleCallLayout(members)
                    }
                }
                NetworkState.FAILED -> {
                    view.showCallLoadingView(false)
                    view.onFetchDetailFail()
                }
                else -> {
                }
            }
        }
        addBinder(mUserInfo.isCreatingObservable().observeOn(AndroidSchedulers.mainThread())) {
            // The flag is inverted: the view hears success once creating turns false.
            view.createMeetingSuccess(!it)
        }
        addBinder(mNetworkAvailableObservable.observeOn(AndroidSchedulers.mainThread())) {
            view.onNetworkStateChanged(it)
        }
    }

    override fun onUnbind(view: ICallHistoryView) {}

    override fun requestCallHistory() {
        mCallService.getCallHistoryRecords()
    }

    /**
     * 在会时对未在会、未在呼叫中的成员发起呼叫；不在会时先创建会议，呼叫记录在入会后发出
     */
    override fun checkAndJoinMeeting(contacts: List<CallMemberInfo>) {
        // Members are deduplicated by toId, keeping the first; for example, two entries with id A
        // become one.
        val callMembers = contacts.distinctBy { it.toId }.toMutableList()
        AppLogger.infoWithTag(TAG, "checkAndJoinMeeting callMembers: $callMembers")
        // With no current meeting the in-meeting list is empty, so only ongoing calls can block
        // the call.
        val inMeetingIds = DaggerGraph.meeting?.meetingInfo?.memberList?.map { it.userId } ?: emptyList()
        val callingIds = mContactsInfo.callRecords.values.map { it.toId }
        // If even one member is already in the meeting or being called, a toast is shown and
        // nobody is called.
        if (callMembers.any { it.toId in inMeetingIds || it.toId in callingIds }) {
            CustomToast.show(mContext, mContext.getString(R.string.call_user_in_meeting_or_calling))
            return
        }
        if (mUserInfo.isInMeeting) {
            DaggerGraph.meeting?.let {
                val meetingCode = it.meetingInfo.meetingCode
                // An empty meeting code sends no request, but the in-meeting call menu flag is
                // still cleared.
                if (meetingCode.isNotEmpty()) {
                    mCallService.addCallRequest(callMembers, meetingCode)
                }
                it.menuInfo.isInMeetingCallShow = false
            }
        } else {
            // Call records are stored before the meeting is created. The defaults are inverted
            // into mute flags, so an enabled video default means video is not muted.
            mContactsInfo.initialCallRecords(mUserInfo, callMembers)
            mMeetingControlService.create(muteVideo = !mTempPersistent.videoDefaultOptionEnable,
                muteAudio = !mTempPersistent.audioDefaultOptionEnable)
        }
    }

    override fun isPrivatization(): Boolean = mServerInfo.isPrivatization

    override fun isNetworkAvailable(): Boolean = mNetInfo.isNetworkAvailable

    /**
     * Only starts the lookup; the result arrives through the call detail state binding set up in
     * onBind.
     */
    override fun checkCallUser(id: String) {
        mCallService.fetchCallDetailInfoByNumber(id)
    }
}
