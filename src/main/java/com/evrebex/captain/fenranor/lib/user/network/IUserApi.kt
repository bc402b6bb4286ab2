/*
 * Declares the Retrofit HTTP endpoints for user-related data, and each one returns an RxJava
 * Observable that callers subscribe to for the parsed response. Every method sends the same
 * versioned JSON Accept header. The join-record listing and clearing share one path and differ
 * only by GET versus DELETE.
 */
package com.evrebex.captain.fenranor.lib.user.network

import com.evrebex.captain.fenranor.lib.call.ICallEngine
import com.evrebex.captain.fenranor.lib.call.model.LiveInfoResult
import com.evrebex.captain.fenranor.lib.call.model.VirtualRoom
import com.evrebex.captain.fenranor.model.appointment.AppointmentMeetingResponse
import com.evrebex.captain.fenranor.model.meeting.JoinHistoryRecord
import com.evrebex.captain.fenranor.model.meeting.Record
import com.google.gson.JsonObject

import io.reactivex.Observable

import java.util.ArrayList

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 用户信息相关 API 接口服务
 *
 */
interface IUserApi {
    /**
     * 获取加入会议的历史记录的列表
     *
     * @return 加入会议的历史记录列表
     */
    @Headers("Accept: application/json;version=1")
    @GET("rsc/api/v1/user/join-records")
    fun getJoinHistoryRecord(): Observable<ArrayList<Record>>


    /**
     * 请求清空加入会议的历史记录
     *
     * @return Observable<>
     */
    @Headers("Accept: application/json;version=1")
    @DELETE("rsc/api/v1/user/join-records")
    fun cleanHistoryRecord(): Observable<JoinHistoryRecord>

    @Headers("Accept: application/json;version=1")
    @GET("liveservice/api/v1/lives")
    fun getLiveInfoByCode(@Query("liveCode")liveCode:String = ""):Observable<LiveInfoResult>

    /**
     * When no argument is given, the default "1" is sent as the type query parameter.
     */
    @Headers("Accept: application/json;version=1")
    @GET("tbs/api/v1/user/benefits")
    fun getUserBenefits(@Query("type")type:String="1"):Observable<ICallEngine.UserBenefitResult>

    /**
     * The nodes come back as raw Gson JsonObject items, so callers must read their fields
     * themselves.
     */
    @Headers("Accept: application/json;version=1")
    @GET("rsc/api/media/third-party-gateway")
    fun getAvailableNodes(@Query("code") code: String): Observable<List<JsonObject>>

    //我的预约会议列表
    @Headers("Accept: application/json;version=1")
    @GET("meeting/api/users/{id}/meeting_records")
    fun getAppointmentMeetingList(@Path("id")deviceId:String,
                                  @Query("beginTime")beginTime:Long,
                                  @Query("endTime")endTime:Long):Observable<ArrayList<AppointmentMeetingResponse>>

    @Headers("Accept: application/json;version=1")
    @GET("rsc/api/v1/user/virtual-rooms")
    fun getVirtualRoomInfo(@Query("type")type:Int/*虚拟房间索引id ,部门:{一级部门id:*,二级部门id:*}*/):Observable<VirtualRoom>
}
