/*
 * Implements the user engine by forwarding each query to IUserApi and turning its Observable into
 * a plain return value. initUserEngine must run first: it builds the API client, and every other
 * method dereferences it with !!, so an earlier call throws. Each method subscribes, lets the
 * success callback store the value in a local, and returns that local straight after subscribe.
 * The caller therefore gets the emitted value only if the Observable delivers it during subscribe;
 * otherwise it gets the initial default. Errors go to the handler stored by setErrorHandler,
 * except in getVirtualRoom and getAppointmentList, which only log them.
 */
package com.evrebex.captain.fenranor.lib.user

import android.annotation.SuppressLint
import com.evrebex.captain.fenranor.lib.ApiError
import com.evrebex.captain.fenranor.lib.BaseApi
import com.evrebex.captain.fenranor.lib.call.ICallEngine
import com.evrebex.captain.fenranor.lib.call.model.LiveInfoResult
import com.evrebex.captain.fenranor.lib.call.model.PSTNNode
import com.evrebex.captain.fenranor.lib.call.model.ReproNode
import com.evrebex.captain.fenranor.lib.call.model.VirtualRoom
import com.evrebex.captain.fenranor.lib.errorHandle
import com.evrebex.captain.fenranor.lib.user.network.IUserApi
import com.evrebex.captain.fenranor.model.appointment.AppointmentMeetingResponse
import com.evrebex.captain.fenranor.model.meeting.Record
import com.evrebex.captain.fenranor.model.meeting.RecordDataType
import com.evrebex.captain.fenranor.service.user.contacts.IContactsService
import com.synevel.logger.AppLogger

class UserEngineImpl : IUserEngine {
    /**
     * Null until initUserEngine runs, and replaced on every re-init.
     */
    private var mUserApi: IUserApi? = null
    /**
     * Shared error sink passed to errorHandle by most request methods; it stays null if
     * setErrorHandler is never called.
     */
    private var mErrorHandle: ((Int, ApiError) -> Unit)? = null

    companion object {
        private const val TAG = "UserEngineImpl"
    }

    override fun setErrorHandler(handlerError: (errorCode: Int, apiError: ApiError) -> Unit) {
        mErrorHandle = handlerError
    }

    /**
     * Calling this again rebuilds the client with the new base URL and DNS address, and all later
     * requests use it.
     */
    override fun initUserEngine(baseUrl: String, aliDnsIp: String) {
        mUserApi = BaseApi(baseUrl, aliDnsIp).create(IUserApi::class.java)
    }

    @SuppressLint("CheckResult")
    override fun getLiveInfoByCode(liveCode: String, callback: (Int, ApiError) -> Unit): LiveInfoResult? {
        AppLogger.infoWithTag(TAG, "getLiveInfoByCode = $liveCode")
        var result: LiveInfoResult? = null
        // On failure, errorHandle gets both the shared handler and the caller's own callback, so
        // both can hear of one error.
        mUserApi!!.getLiveInfoByCode(liveCode)
            .subscribe({ r ->
                AppLogger.verboseWithTag(TAG, "getLiveInfoByCode result = $r")
                result = r
            }, { t ->
                AppLogger.debugWithTag(TAG, "getLiveInfoByCode error $t")
                result = null
                errorHandle(t, mErrorHandle, callback)
            })
        // Null both on failure and when nothing was emitted before subscribe returned.
        return result
    }

    @SuppressLint("CheckResult")
    override fun getVirtualRoom(type: Int): VirtualRoom? {
        AppLogger.infoWithTag(TAG, "getVirtualRoom type: $type")
        var result: VirtualRoom? = null
        mUserApi!!.getVirtualRoomInfo(type)
            .subscribe({
                AppLogger.verboseWithTag(TAG, "getVirtualRoom result = $it")
                result = it
            }, {
                AppLogger.debugWithTag(TAG, "getVirtualRoom error: $it")
                // Failures are only logged here and no handler is notified, so a null return is
                // the caller's only signal.
                result = null
            })
        return result
    }

    @SuppressLint("CheckResult")
    override fun getReproNode(meetingId: String): IContactsService.ThirdPartyGatewayInfo {
        AppLogger.infoWithTag(TAG, "getReproNode")
        // Filled only by the success callback and returned as they are, so on error or no emission
        // the caller gets empty collections, not null.
        val reproNodeMaps: HashMap<String, ReproNode> = HashMap()
        val pstnNodes: ArrayList<PSTNNode> = ArrayList()
        mUserApi!!.getAvailableNodes(meetingId)
            .subscribe({
                AppLogger.verboseWithTag(TAG, "getAvailableNodes result = $it ")

                // Only the first entry whose serviceName is REPRO is used; any later ones are
                // ignored.
                val sipNodeJson = it.firstOrNull { node -> node.get("serviceName").asString == "REPRO" }
                sipNodeJson?.let { node ->
                    val reproNode = ReproNode(
                        id = node.get("_id").asString,
                        serviceName = node.get("serviceName").asString,
                        publicIp = node.get("publicIp").asString,
                        privateIp = node.get("privateIp").asString,
                        servicePort = node.get("servicePort").asInt
                    )
                    reproNodeMaps["REPRO"] = reproNode
                }

                // For the H323 gateway the port comes from pingPort rather than servicePort, so
                // ReproNode.servicePort holds a different kind of port under each key.
                val h323NodeJson = it.firstOrNull { node -> node.get("serviceName").asString == "H323GATEWAY" }
                h323NodeJson?.let { node ->
                    val reproNode = ReproNode(
                        id = node.get("_id").asString,
                        serviceName = node.get("serviceName").asString,
                        publicIp = node.get("publicIp").asString,
                        privateIp = node.get("privateIp").asString,
                        servicePort = node.get("pingPort").asInt
                    )
                    reproNodeMaps["H323GATEWAY"] = reproNode
                }

                // Unlike the gateways, every PSTN entry is kept, in response order. Example:
                // entries REPRO, PSTN, PSTN give a map with only the REPRO key and a list of two
                // PSTNNode values.
                val pstnNodeJsonArray = it.filter { node -> node.get("serviceName").asString == "PSTN" }
                pstnNodeJsonArray.let { nodes ->
                    if (nodes.isNotEmpty()) {
                        pstnNodeJsonArray.forEach { node ->
                            pstnNodes.add(
                                PSTNNode(
                                    phoneNumber = node.get("phoneNumber").asString,
                                    region = node.get("region").asString,
                                    areaCode = node.get("areaCode").asString
                                )
                            )
                        }
                    }
                }
            }, {
                AppLogger.debugWithTag(TAG, "getAvailableNodes error $it ")
                errorHandle(it, mErrorHandle)
            })
        // Gateways are keyed by the literal strings REPRO and H323GATEWAY, so readers must look
        // them up with those exact names.
        return IContactsService.ThirdPartyGatewayInfo(reproNodeMaps, pstnNodes)
    }

    @SuppressLint("CheckResult")
    override fun getAppointmentList(deviceId: String, startTime: Long, endTime: Long): ArrayList<AppointmentMeetingResponse>? {
        AppLogger.infoWithTag(TAG, "getAppointmentList startTime: $startTime, endTime:$endTime")
        var result: ArrayList<AppointmentMeetingResponse>? = null
        mUserApi!!.getAppointmentMeetingList(deviceId,startTime, endTime)
            .subscribe({ r ->
                AppLogger.verboseWithTag(TAG, "getAppointmentList success: $r")
                result = r
            }, { t ->
                AppLogger.debugWithTag(TAG, "getAppointmentList error = $t")
            })
        // Errors are only logged above, so null means either a failed request or no emission
        // before return.
        return result
    }

    @SuppressLint("CheckResult")
    override fun getJoinHistoryRecord(): ArrayList<Record>? {
        AppLogger.infoWithTag(TAG, "getJoinHistoryRecord")
        var result: ArrayList<Record>? = null
        mUserApi!!.getJoinHistoryRecord()
            .subscribe({
                AppLogger.verboseWithTag(TAG, "getJoinHistoryRecord result = $it ")
                result = it
            }, {
                AppLogger.debugWithTag(TAG, "getJoinHistoryRecord error $it ")
                errorHandle(it, mErrorHandle)
            })
        return result
    }

    @SuppressLint("CheckResult")
    override fun cleanHistoryRecord(): RecordDataType {
        AppLogger.infoWithTag(TAG, "cleanHistoryRecord")
        // Starts as SUCCESS and only the error callback changes it, so a request that has not
        // finished by return still reports SUCCESS.
        var result = RecordDataType.SUCCESS
        mUserApi!!.cleanHistoryRecord()
            .subscribe({
                AppLogger.verboseWithTag(TAG, "cleanHistoryRecord result = $it ")
            }, {
                AppLogger.debugWithTag(TAG, "cleanHistoryRecord error $it ")
                result = RecordDataType.FAIL
                errorHandle(it, mErrorHandle)
            })
        return result
    }

    @SuppressLint("CheckResult")
    override fun getUserBenefits(type: String): ICallEngine.GetUserBenefitResult {
        AppLogger.infoWithTag(TAG, "getUserBenefits type:${type}")
        // Paired with hasError so callers can tell a failed request (null, true) from a reply not
        // delivered before return (null, false).
        var mBenefitResult: ICallEngine.UserBenefitResult? = null
        var hasError = false
        mUserApi!!.getUserBenefits(type)
            .subscribe({ result ->
                AppLogger.infoWithTag(TAG, "getUserBenefits result = $result ")
                mBenefitResult = result
            }, { error ->
                AppLogger.debugWithTag(TAG, "getUserBenefits error $error ")
                mBenefitResult = null
                hasError = true
                errorHandle(error, mErrorHandle)
            })
        return ICallEngine.GetUserBenefitResult(mBenefitResult, hasError)
    }
}
