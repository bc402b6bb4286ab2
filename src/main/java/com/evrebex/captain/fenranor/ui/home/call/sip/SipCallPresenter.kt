/*
 * Drives the SIP and H.323 call screen: on bind it listens, on the Android main thread, to the
 * call-history loading state and to contact call-record updates, and pushes the loaded or changed
 * history records to the view. A history record is disabled when its endpoint's thirdPartyDeviceId
 * matches a call record's toId; a DELETE update re-enables such records and any other update type
 * disables them. The view calls back through the delegate to load history, show dial-in addresses
 * for the current meeting and place calls. Calls are refused with a toast when the network is
 * down, and calls and address lookup do nothing without a current meeting in DaggerGraph.
 */
package com.evrebex.captain.fenranor.ui.home.call.sip

import android.content.Context

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.lib.call.model.CallId
import com.evrebex.captain.fenranor.model.call.CallInfo
import com.evrebex.captain.fenranor.model.contacts.CallRecordUpdateModel
import com.evrebex.captain.fenranor.model.contacts.ContactsInfo
import com.evrebex.captain.fenranor.model.meeting.CallHistoryRecord
import com.evrebex.captain.fenranor.model.netinfo.NetInfo
import com.evrebex.captain.fenranor.model.netinfo.NetworkState
import com.evrebex.captain.fenranor.model.server.ServerInfo
import com.evrebex.captain.fenranor.service.user.call.ICallService
import com.evrebex.captain.fenranor.service.user.contacts.IContactsService
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast
import com.evrebex.captain.fenranor.utils.CrashReportUtil
import com.evrebex.captain.fenranor.utils.isH323Uri
import com.evrebex.captain.fenranor.utils.isIpAddress
import com.evrebex.captain.fenranor.utils.isSipUri
import com.synevel.logger.AppLogger

import io.reactivex.android.schedulers.AndroidSchedulers

class SipCallPresenter(private val mContext: Context,
                       private val mCallService: ICallService,
                       private val mContactService: IContactsService,
                       private val mNetInfo: NetInfo,
                       private val mContactsInfo: ContactsInfo,
                       private val mCallInfo: CallInfo,
                       private val mServerInfo: ServerInfo) : ReactivePresenter<ISipCallView>(), SipCallDelegate {

    companion object {
        private const val TAG = "SipCallPresenter"
    }

    /**
     * Set in onBind and read by getSipInfo; onUnbind leaves it in place, so it holds the last
     * bound view.
     */
    private var mView: ISipCallView? = null

    override fun onBind(view: ISipCallView) {
        mView = view
        view.setSipCallDelegate(this)
        val fetchSipCallHistoryObservable = mCallInfo.fetchSipCallHistoryStateObservable
                .observeOn(AndroidSchedulers.mainThread())
        addBinder(fetchSipCallHistoryObservable) {
            AppLogger.verboseWithTag(TAG, "fetchSipCallHistoryObservable state = $it")
            when (it) {
                NetworkState.SUCCESS -> {
                    // Every record is reset to enabled first, so a record whose matching call
                    // record has gone since the last load comes back enabled before the disables
                    // below are applied.
                    val records = initSipHistoryRecords()
                    if(mContactsInfo.callRecords.size > 0) {
                        for ((_, value) in mContactsInfo.callRecords) {
                            // Each call record scans the whole history list, so the cost grows
                            // with history size times call-record count.
                            records.filter {
                                it.endpoint?.thirdPartyDeviceId == value.toId
                            }.forEach {
                                it.isEnabled = false
                            }
                        }
                    }
                    view.onSipCallHistoryLoaded(records)
                }
                NetworkState.PROCESSING -> view.onSipCallHistoryLoading()
                NetworkState.FAILED -> view.onSipCallHistoryFail()
                else -> {}
            }
        }
        // Changes the flag on the affected records and sends each one to the view, without
        // reloading the whole history.
        addBinder(mContactsInfo.callRecordUpdateObservable().observeOn(AndroidSchedulers.mainThread())) {
            if(it.type == CallRecordUpdateModel.UpdateType.DELETE) {
                mCallInfo.sipCallHistoryRecords.filter{ c ->
                    it.toId == c.endpoint?.thirdPartyDeviceId
                }.forEach { record ->
                    record.isEnabled = true
                    view.onSipHistoryUpdate(record)
                }
            } else {
                mCallInfo.sipCallHistoryRecords.filter{ c ->
                    it.toId == c.endpoint?.thirdPartyDeviceId
                }.forEach { record ->
                    record.isEnabled = false
                    view.onSipHistoryUpdate(record)
                }
            }
        }
    }

    override fun onUnbind(view: ISipCallView) {
    }

    /**
     * Nothing is returned here; the view hears of history only through the state subscription set
     * up in onBind.
     */
    override fun requestSipCallHistory() {
        mCallService.getSipCallHistoryRecords()
    }

    /**
     * 获取用户会控的号码
     */
    override fun getSipInfo() {
        // Runs only when a meeting with a meeting code and third-party gateway info both exist;
        // otherwise the view gets no update.
        DaggerGraph.meeting?.meetingInfo?.meetingCode?.let { meetingCode ->
            try {
                mContactsInfo.thirdPartyGatewayInfo?.let {
                    // A missing node leaves both of its address strings empty.
                    val sipNode = it.sipNodes["REPRO"]
                    val h323Node = it.sipNodes["H323GATEWAY"]

                    var sipPrivate = ""
                    var sipPublic = ""
                    var h323Private = ""
                    var h323Public = ""

                    sipNode?.let {
                        sipPrivate = if (it.privateIp.isNotEmpty()) "$meetingCode@${it.privateIp}" else ""
                        sipPublic = if (it.publicIp.isNotEmpty()) "$meetingCode@${it.publicIp}" else ""
                    }

                    h323Node?.let {
                        h323Private = if (it.privateIp.isNotEmpty()) "${it.privateIp}##$meetingCode" else ""
                        h323Public = if (it.publicIp.isNotEmpty()) "${it.publicIp}##$meetingCode" else ""
                    }

                    mView?.showSipInfo(mServerInfo.isPrivatization, sipPrivate, sipPublic, h323Private, h323Public)
                }
            } catch (exception: Exception) {
                // Any failure while building the addresses is logged and reported, and the view is
                // not updated.
                AppLogger.debugWithTag(TAG, "get sip info exception $exception")
                CrashReportUtil.generateCustomLog(exception)
            }

        }
    }

    override fun sipCall(serviceName: String, uri: String) {
        AppLogger.infoWithTag(TAG, "sip call, serviceName = $serviceName, uri = $uri")
        // Checked before anything else, so an offline user gets a toast and no request is sent.
        if(!mNetInfo.isNetworkAvailable) {
            val hint = mContext.getString(R.string.text_net_error)
            CustomToast.showWithIcon(mContext, hint)

            return
        }

        DaggerGraph.meeting?.let {
            val sessionId = it.meetingInfo.sessionId
            when {
                serviceName == "REPRO" && (isSipUri(uri) || isIpAddress(uri)) -> {
                    mCallService.sipCallRequest(CallId(3, "sip&$uri", uri), sessionId, false)
                    // Set only after a request is sent, so a rejected URI leaves this flag
                    // unchanged.
                    it.menuInfo.isInMeetingCallShow = false
                }
                serviceName == "H323GATEWAY" && (isH323Uri(uri) || isIpAddress(uri)) -> {
                    mCallService.sipCallRequest(CallId(3, "h323&$uri", uri), sessionId, false)
                    it.menuInfo.isInMeetingCallShow = false
                }
                else -> {
                    // An unknown service name also lands here, so it gets the same format-error
                    // toast as a bad URI.
                    val uriError = mContext.getString(R.string.text_sip_format_illegal)
                    CustomToast.showWithIcon(mContext, uriError)
                }
            }
        }
    }

    override fun sipCallByHistory(uri: String, name: String) {
        AppLogger.infoWithTag(TAG, "sip call by history, uri = $uri name  $name")
        if(!mNetInfo.isNetworkAvailable) {
            val hint = mContext.getString(R.string.text_net_error)
            CustomToast.showWithIcon(mContext, hint)

            return
        }
        DaggerGraph.meeting?.let {
            val sessionId = it.meetingInfo.sessionId
            // The history URI is passed as it is, with no format check or prefix, and the last
            // argument is true, unlike in sipCall.
            mCallService.sipCallRequest(CallId(3, uri, name), sessionId, true)
            it.menuInfo.isInMeetingCallShow = false
        }
    }

    private fun initSipHistoryRecords() : ArrayList<CallHistoryRecord> {
        // Sets isEnabled on the shared record objects in place, so the returned list holds the
        // same records as mCallInfo.sipCallHistoryRecords, and later changes to either one show in
        // both.
        return mCallInfo.sipCallHistoryRecords.map {
            it.isEnabled = true
            it
        } as ArrayList<CallHistoryRecord>
    }

    /**
     * Reports the current state only; unlike the call methods, it shows no toast.
     */
    override fun isNetworkAvailable(): Boolean {
        return mNetInfo.isNetworkAvailable
    }
}
