package com.evrebex.captain.fenranor.lib.server.network

import com.evrebex.captain.fenranor.lib.call.model.ActiveQrcodeRequest
import com.evrebex.captain.fenranor.lib.call.model.ControlQRCodeDataResult
import com.evrebex.captain.fenranor.lib.server.model.ControlMessage
import com.evrebex.captain.fenranor.lib.server.model.DeviceConfigResult
import com.evrebex.captain.fenranor.lib.server.model.EagleActivityData
import com.evrebex.captain.fenranor.lib.server.model.PairConfirmInfo
import com.evrebex.captain.fenranor.lib.server.model.RecordClarity
import com.evrebex.captain.fenranor.lib.server.model.RecordClarityConfig
import com.evrebex.captain.fenranor.lib.server.model.Ticket
import com.evrebex.captain.fenranor.lib.server.model.UrlDataResult
import com.evrebex.captain.fenranor.lib.server.model.UrlRequest
import com.evrebex.captain.fenranor.model.deviceinfo.ReportCheckResultPayload
import com.evrebex.captain.fenranor.model.pair.ControllerInfo
import io.reactivex.Completable
import io.reactivex.Observable
import java.util.ArrayList
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 服务器接口
 */
interface IServerApi {

    /**
     * 获取遥控器二维码数据
     */
    @POST("room/api/identities")
    @Headers("Accept: application/json;")
    fun getControlQRCode(@Body payload: ActiveQrcodeRequest): Observable<ControlQRCodeDataResult>

    /**
     * 设备端请求 InviteUrl 二维码配对码
     */
    @POST("room/api/identities/link")
    @Headers("Accept: application/json;version=1")
    fun getInviteUrl(@Header("action") action: Int, @Body payload: UrlRequest): Observable<UrlDataResult>

    /**
     * 请求配对设备列表
     */
    @GET("eims/api/v1/user/device-control")
    @Headers("Accept: application/json;version=1")
    fun requestPairedDevice(): Observable<ArrayList<ControllerInfo>>

    /**
     * 消息发送
     */
    @POST("eims/api/v1/user/device-control/actions/send-message")
    @Headers("Accept: application/json;version=1")
    fun sendControlMessage(@Body message: ControlMessage): Completable

    /**
     * 配对连接确认
     */
    @POST("eims/api/v1/user/device-control/actions/confirm-connect")
    @Headers("Accept: application/json;version=1")
    fun confirmPairConnect(@Body terminalInfo: PairConfirmInfo): Completable

    /**
     * 移除配对
     */
    @DELETE("eims/api/v1/user/device-control/cancel-connect")
    @Headers("Accept: application/json;version=1")
    fun removePair(@Query("controlId") id: String): Completable

    /**
     * 获取票据
     */
    @POST("rsc/api/v2/user/sessions/{sessionId}/tickets")
    @Headers("Accept: application/json")
    fun getTicket(@Path("sessionId") sessionId: String,
                  @Body type: Int = 2): Observable<Ticket>

    /**
     * 获取会议录制清晰度
     */
    @GET("room/api/v1/user/default-meeting-option")
    @Headers("Accept: application/json")
    fun getMeetingRecordClarity(): Observable<RecordClarityConfig>


    /**
     * 设置会议录制清晰度
     */
    @PATCH("room/api/v1/user/default-meeting-option")
    @Headers("Accept: application/json")
    fun setMeetingRecordClarity(@Body recordClarity: RecordClarity): Completable

    /**
     * 获取SaaS Activities
     */
    @GET("eagle/api/v1/activities")
    @Headers("Accept: application/json;version=1")
    fun getActivities(@Query("lowerLeftCornerScale") lowerLeftCornerScale: String,
                      @Query("startPopupWindowScale") startPopupWindowScale: String,
                      @Query("bottomDisplayPosition") bottomDisplayPosition: String): Observable<ArrayList<EagleActivityData>>


    /**
     * 获取自动化检测相关配置信息
     */
    @GET("quantum/api/v1/client/config/device-application")
    @Headers("Accept: application/json;version=1")
    fun getDeviceConfig(): Observable<DeviceConfigResult>

    /**
     * 上传检测结果回调信息
     *
     * @param jobId         JobId
     * @param detailId      DetailId
     * @param checkStatus   检测项列表
     */
    @PATCH("eims/api/v1/user/device-check-jobs/{jobId}/details/{detailId}")
    @Headers("Accept: application/json;version=1")
    fun uploadDeviceCheckResult(@Path("jobId") jobId: String = "",
                                @Path("detailId") detailId: String = "",
                                @Body checkStatus: ReportCheckResultPayload?): Completable
}
