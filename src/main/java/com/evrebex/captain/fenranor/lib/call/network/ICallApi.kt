package com.evrebex.captain.fenranor.lib.call.network

import com.evrebex.captain.fenranor.lib.call.ICallEngine
import com.evrebex.captain.fenranor.lib.call.model.CallCancelList
import com.evrebex.captain.fenranor.lib.call.model.CallCancelResults
import com.evrebex.captain.fenranor.lib.call.model.CallRequest
import com.evrebex.captain.fenranor.lib.call.model.CallRequestResponse
import com.evrebex.captain.fenranor.lib.call.model.CallResponseBody
import com.evrebex.captain.fenranor.lib.call.model.CancelCallByIdsPayload
import com.evrebex.captain.fenranor.lib.call.model.DtmfPassword
import com.evrebex.captain.fenranor.lib.call.model.OldCallCheckResult
import com.evrebex.captain.fenranor.lib.call.model.SipCallRequest
import com.evrebex.captain.fenranor.lib.call.model.SipCallRequestResponse
import com.evrebex.captain.fenranor.model.meeting.CallDetailInfo
import com.evrebex.captain.fenranor.model.meeting.CallHistoryRecord

import io.reactivex.Completable
import io.reactivex.Observable

import java.util.ArrayList

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 描述: 呼叫相关网络请求API
 */
interface ICallApi {
    /**
     * 呼叫请求
     */
    @Headers("Accept: application/json;version=1")
    @POST("rsc/api/user/sessions/invites")
    fun callRequest(@Body callRequest: CallRequest): Observable<CallRequestResponse>

    /**
     * 呼叫响应
     */
    @Headers("Accept: application/json;version=1")
    @PATCH("rsc/api/user/sessions/invites/{id}")
    fun callResponse(@Path("id") id: String, @Body resp: CallResponseBody): Completable

    /**
     * 查询呼叫状态
     */
    @GET("rsc/api/user/sessions/invites/status/inviting-status")
    @Headers("Accept: application/json;version=1")
    fun fetchCallState(): Observable<ArrayList<OldCallCheckResult>>

    /**
     * 获取历史呼叫记录
     */
    @GET("rsc/api/v3/user/sessions/invites")
    @Headers("Accept: application/json;version=1")
    fun getCallHistoryRecord(@Query("callEndpointType") vararg type: Int): Observable<ArrayList<CallHistoryRecord>>

    /**
     * 获取呼叫限制
     */
    @GET("rsc/api/v1/user/calls/call-limit")
    @Headers("Accept: application/json;version=1")
    fun getCallLimit(@Query("code") meetingId: String = ""): Observable<ICallEngine.CallLimitResult>

    /**
     * 取消呼叫
     */
    @Headers("Accept: application/json;version=1")
    @POST("rsc/api/user/sessions/invites/actions/cancel")
    fun cancelCallRequest(@Body cancelList: CallCancelList): Observable<CallCancelResults>

    /**
     * 取消呼叫
     */
    @Headers("Accept: application/json;version=1")
    @POST("rsc/api/v1/user/calls/actions/cancel")
    fun cancelCallRequestByIds(@Header("x-endpoint-id") uid: String, @Body cancelCallByIdsPayload: CancelCallByIdsPayload): Completable

    /**
     * SIP呼叫
     */
    @Headers("Accept: application/json;version=1")
    @POST("rsc/api/v2/user/sessions/{sessionId}/endpoints/invites")
    fun sipCallRequest(@Path("sessionId") sessionId: String, @Body sipCallRequests: SipCallRequest): Observable<SipCallRequestResponse>

    /**
     * DTMF代发
     */
    @Headers("Accept: application/json;version=1")
    @POST("rsc/api/media/v1/mcu/rooms/{sessionId}/dtmf-input")
    fun dtmfProxyRequest(@Path("sessionId") sessionId: String, @Body dtmfPassword: DtmfPassword, @Header("x-endpoint-id") uid: String): Observable<Unit>

    /**
     * 根据 num 号获取用户信息
     */
    @GET("uims/api/v3/users/basic-info")
    @Headers("Accept: application/json;version=1")
    fun getCallDetailInfoByNumber(@Query("number") number: String = ""): Observable<CallDetailInfo>

}
