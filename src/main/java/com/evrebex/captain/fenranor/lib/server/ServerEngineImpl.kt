/*
 * Implements IServerEngine by turning each method into a single call on an IServerApi instance
 * made by BaseApi.create, then turning the reactive response into a plain return value.
 * initServerEngine must run before any request method, since each one reads mServerApi with !!.
 * setErrorHandler supplies the callback that most failure paths pass to errorHandle. Each request
 * subscribes and stores the emitted item or a flag in a local variable from inside the callbacks.
 * It returns that local right after subscribe, so a value only reaches the caller when the source
 * delivers it during subscribe; otherwise the default of null, false or an empty list is returned.
 */
package com.evrebex.captain.fenranor.lib.server

import android.annotation.SuppressLint
import com.evrebex.captain.fenranor.lib.ApiError
import com.evrebex.captain.fenranor.lib.BaseApi
import com.evrebex.captain.fenranor.lib.call.ICallEngine
import com.evrebex.captain.fenranor.lib.call.model.ActiveQrcodeRequest
import com.evrebex.captain.fenranor.lib.call.model.ControlQRCodeDataResult
import com.evrebex.captain.fenranor.lib.errorHandle
import com.evrebex.captain.fenranor.lib.server.model.ControlMessage
import com.evrebex.captain.fenranor.lib.server.model.ControlMessageBody
import com.evrebex.captain.fenranor.lib.server.model.DeviceConfigResult
import com.evrebex.captain.fenranor.lib.server.model.EagleActivityData
import com.evrebex.captain.fenranor.lib.server.model.InviteUrlPayload
import com.evrebex.captain.fenranor.lib.server.model.InviteUrlResult
import com.evrebex.captain.fenranor.lib.server.model.PairConfirmInfo
import com.evrebex.captain.fenranor.lib.server.model.Receiver
import com.evrebex.captain.fenranor.lib.server.model.RecordClarity
import com.evrebex.captain.fenranor.lib.server.model.RecordClarityConfig
import com.evrebex.captain.fenranor.lib.server.model.Ticket
import com.evrebex.captain.fenranor.lib.server.model.TicketResult
import com.evrebex.captain.fenranor.lib.server.model.UrlDataResult
import com.evrebex.captain.fenranor.lib.server.model.UrlRequest
import com.evrebex.captain.fenranor.lib.server.model.UrlRequestPayload
import com.evrebex.captain.fenranor.lib.server.network.IServerApi
import com.evrebex.captain.fenranor.model.deviceinfo.ReportCheckResultPayload
import com.evrebex.captain.fenranor.model.pair.ControllerInfo
import com.google.gson.GsonBuilder
import com.synevel.logger.AppLogger

class ServerEngineImpl : IServerEngine {

    companion object {
        private const val TAG = "ServerEngineImpl"
        /**
         * Written as the first field of every ControlMessageBody built by sendControlMessage.
         */
        private const val CONTROL_VERSION = 1
    }

    /**
     * Null until initServerEngine runs; every request method dereferences it with !!, so calling
     * one earlier throws NullPointerException.
     */
    private var mServerApi: IServerApi? = null

    /**
     * Stays null until setErrorHandler is called and is handed to errorHandle as is; it is read
     * when a failure callback runs, so the handler set at that moment is used.
     */
    private var mErrorHandle: ((Int, ApiError) -> Unit)? = null

    override fun setErrorHandler(handlerError : (Int, ApiError) -> Unit) {
        this.mErrorHandle = handlerError
    }

    /**
     * Each call builds a new BaseApi and replaces mServerApi, so calling it again sends all later
     * requests to the new base URL and DNS IP.
     */
    override fun initServerEngine(baseUrl: String, aliDnsIp: String) {
        val baseApi = BaseApi(baseUrl, aliDnsIp)
        mServerApi = baseApi.create(IServerApi::class.java)
    }

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is dropped, here and
     * in every method below; no request is cancelled from this class.
     */
    @SuppressLint("CheckResult")
    override fun getEagleActivities(renderScale: String): ArrayList<EagleActivityData>? {
        AppLogger.infoWithTag(TAG, "getEagleActivities, renderScale:$renderScale")
        // Stays null unless the success callback runs before subscribe returns, so null comes back
        // both on failure and when no item has arrived yet.
        var activityResult : ArrayList<EagleActivityData>? = null
        // renderScale passes through unchanged; the other two arguments are fixed strings sent
        // with every request.
        mServerApi!!.getActivities(renderScale, "1", "right")
            .subscribe(
                {
                    AppLogger.verboseWithTag(TAG, "activity = $it ")
                    activityResult =  it
                },
                {
                    AppLogger.debugWithTag(TAG, "activity error $it ")
                    activityResult = null
                    it.errorHandle(mErrorHandle)
                }
            )
        return activityResult
    }

    @SuppressLint("CheckResult")
    override fun getInviteUrl(payload: InviteUrlPayload): InviteUrlResult {
        var urlDataResult: UrlDataResult ?= null
        var hasError = false

        // One timestamp, taken when the payload is built, fills the ts field.
        val currentTimeMillis = System.currentTimeMillis()
        val payloadData = UrlRequestPayload(
            "remoteMeeting-join",
            data = payload,
            ts = currentTimeMillis,
            version = 3,
            platform = 3 // Android Hub, as MaxPlatform.PLATFORM_ANDROID_HUB
            )
        // The payload is serialized to a JSON string and sent as the payload field of UrlRequest,
        // so the server receives JSON inside JSON; disableHtmlEscaping keeps characters such as <,
        // > and & literal instead of Gson's unicode escapes.
        val json = GsonBuilder().disableHtmlEscaping().create().toJson(payloadData)
        AppLogger.infoWithTag(TAG, "getInviteUrl payload: $json")
        mServerApi!!.getInviteUrl(2, UrlRequest(payload = json))
            .subscribe(
                {
                    AppLogger.infoWithTag(TAG, "result = $it")
                    urlDataResult = it
                },
                {
                    urlDataResult = null
                    hasError = true
                    AppLogger.debugWithTag(TAG, "error = $it")
                    it.errorHandle(mErrorHandle)
                }
            )
        // hasError lets callers tell a failed request (null result, true) from one that did not
        // emit during subscribe (null result, false).
        return InviteUrlResult(
            result = urlDataResult,
            hasError = hasError
        )
    }

    @SuppressLint("CheckResult")
    override fun getTicket(sessionId: String): TicketResult {
        AppLogger.infoWithTag(TAG, "getTicket")
        var ticketResult : Ticket?= null
        var hasError = false
        // TicketResult pairs the ticket with hasError in the same way as getInviteUrl, so a null
        // ticket alone does not mean failure.
        mServerApi!!.getTicket(sessionId)
            .subscribe(
                {
                    AppLogger.infoWithTag(TAG, "result = $it")
                    ticketResult = it
                },
                {
                    ticketResult = null
                    hasError = true
                    AppLogger.debugWithTag(TAG, "error = $it")
                    it.errorHandle(mErrorHandle)
                }
            )
        return TicketResult(ticketResult, hasError)
    }

    @SuppressLint("CheckResult")
    override fun getDeviceConfig(): DeviceConfigResult? {
        AppLogger.infoWithTag(TAG, "getDeviceConfig")
        var deviceConfigResult : DeviceConfigResult?= null
        // No error flag is kept here, so failure and no response both return null.
        mServerApi!!.getDeviceConfig()
            .subscribe(
                {
                    AppLogger.infoWithTag(TAG, "result = $it")
                    deviceConfigResult = it
                },
                {
                    AppLogger.debugWithTag(TAG, "error = $it")
                    it.errorHandle(mErrorHandle)
                }
            )

        return deviceConfigResult
    }

    @SuppressLint("CheckResult")
    override fun confirmPairConnect(isAllow: Boolean, controlId: String): Boolean {
        val params = PairConfirmInfo(isAllow, controlId)
        var isSuccess = false
        // isSuccess becomes true only when the first callback runs; any failure leaves it false
        // after passing the error to errorHandle.
        mServerApi!!.confirmPairConnect(params)
            .subscribe(
                {
                    AppLogger.verboseWithTag(TAG, "confirm pair connect success")
                    isSuccess = true
                },
                {
                    AppLogger.debugWithTag(TAG, "error $it")
                    it.errorHandle(mErrorHandle)
                }
            )

        return isSuccess
    }

    @SuppressLint("CheckResult")
    override fun sendControlMessage(action: Int, data: String, ids: List<String>): Boolean {
        // With no receivers nothing is sent and false is returned before mServerApi is touched, so
        // this path cannot throw even before initServerEngine.
        if (ids.isEmpty()) {
            return false
        }

        // The body carries CONTROL_VERSION, the send time in milliseconds, the action code and the
        // data string unchanged.
        val body = ControlMessageBody(CONTROL_VERSION, System.currentTimeMillis(), action, data)
        // One Receiver per id, kept in order; for example ids a and b give two receivers that
        // share the same body.
        val receivers = ids.map { Receiver(it) }.toMutableList()
        val params = ControlMessage(receivers, body)

        var isSuccess = false
        mServerApi!!.sendControlMessage(params)
            .subscribe(
                {
                    AppLogger.infoWithTag(TAG, "send control message success")
                    isSuccess = true
                },
                {
                    AppLogger.debugWithTag(TAG, "error $it")
                    it.errorHandle(mErrorHandle)
                }
            )
        return isSuccess
    }

    @SuppressLint("CheckResult")
    override fun removePair(id: String): Boolean {
        var isSuccess = false
        mServerApi!!.removePair(id)
            .subscribe(
                {
                    AppLogger.infoWithTag(TAG, "remove pair $id success")
                    isSuccess = true
                },
                {
                    // Failures here are only logged and not passed to errorHandle, so the error
                    // handler is not told about a failed removal.
                    AppLogger.debugWithTag(TAG, "error $it")
                    isSuccess = false
                }
            )

        return isSuccess
    }

    @SuppressLint("CheckResult")
    override fun requestPairedControllers(): ArrayList<ControllerInfo> {
        AppLogger.infoWithTag(TAG, "requestPairedDevices")

        // Starts as an empty list, so failure returns an empty list rather than null; success
        // replaces the reference with the emitted list.
        var pairedDevices = ArrayList<ControllerInfo>()

        mServerApi!!.requestPairedDevice()
            .subscribe(
                {
                    AppLogger.infoWithTag(TAG, "request paired controllers success, $it")
                    pairedDevices = it
                },
                {
                    AppLogger.debugWithTag(TAG, "error $it")
                    it.errorHandle(mErrorHandle)
                }
            )

        return pairedDevices
    }

    @SuppressLint("CheckResult")
    override fun uploadDeviceCheckResult(
        jobId: String,
        detailJobId: String,
        result: ReportCheckResultPayload
    ) {
        AppLogger.infoWithTag(TAG, "uploadDeviceCheckResult jobId: $jobId detailJobId: $detailJobId checkResult: $result")

        // Nothing is returned, so callers learn of a failed upload only through the error handler.
        mServerApi!!.uploadDeviceCheckResult(jobId, detailJobId, result)
            .subscribe(
                {
                    AppLogger.infoWithTag(TAG, "uploadDeviceCheckResult success")
                },
                {
                    AppLogger.debugWithTag(TAG, "uploadDeviceCheckResult error = $it")
                    it.errorHandle(mErrorHandle)
                }
            )
    }

    @SuppressLint("CheckResult")
    override fun getControlQRCode(payload: String): ICallEngine.QRCodeResult {
        var controlQRCodeData:ControlQRCodeDataResult? = null
        var hasError = false

        var errorCode = 0
        AppLogger.infoWithTag(TAG, "getControlQRCode")
        // On failure the result is cleared and hasError is set before errorHandle is called.
        mServerApi!!.getControlQRCode(ActiveQrcodeRequest(payload))
            .subscribe(
                {
                    controlQRCodeData = it
                },
                {
                    AppLogger.debugWithTag(TAG, "get qrCode error $it ")
                    controlQRCodeData = null
                    hasError = true
                    it.errorHandle(mErrorHandle)
                }
            )
        return ICallEngine.QRCodeResult(
            result = controlQRCodeData,
            hasError = hasError,
            errorCode = errorCode
        )
    }

    @SuppressLint("CheckResult")
    override fun setMeetingRecordClarity(mode: Int): Boolean {
        var isSuccess = false
        // mode is wrapped in RecordClarity unchanged; no range check is done here, and isSuccess
        // stays false unless the first callback runs.
        mServerApi!!.setMeetingRecordClarity(RecordClarity(mode))
            .subscribe(
                {
                    AppLogger.infoWithTag(TAG, "setMeetingRecordMode success mode $mode")

                    isSuccess = true
                },
                {
                    AppLogger.errorWithTag(TAG, "setMeetingRecordMode error $it")
                    it.errorHandle(mErrorHandle)
                }
            )

        return isSuccess
    }

    @SuppressLint("CheckResult")
    override fun getMeetingRecordClarity(): RecordClarityConfig?{
        AppLogger.infoWithTag(TAG, "getMeetingRecordClarity")

        var recordClarityConfig : RecordClarityConfig ?= null
        // Returns null on failure or when nothing emits during subscribe; failures are logged at
        // error level, as in setMeetingRecordClarity.
        mServerApi!!.getMeetingRecordClarity()
            .subscribe(
                {
                    AppLogger.infoWithTag(TAG, "getMeetingRecordClarity success mode $it")
                    recordClarityConfig = it
                },
                {
                    AppLogger.errorWithTag(TAG, "getMeetingRecordClarity error $it")
                    it.errorHandle(mErrorHandle)
                }
            )

        return recordClarityConfig
    }
}
