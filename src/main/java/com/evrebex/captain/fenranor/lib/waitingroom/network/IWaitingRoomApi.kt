/*
 * Declares Retrofit HTTP endpoints with RxJava 2 return types for waiting-room operations: reading
 * a member's own data, leaving, switching the room for a session, paging members, moving members
 * in and removing them. Every method sends the Accept header with version=1, and all except
 * getWaitingRoomMemberData also send the caller's id in the x-endpoint-id header. Actions whose
 * response body is not needed return Completable, which completes on success and errors on
 * failure. Member lists are paged by a lastJoinTime cursor plus a page size, and single members
 * are addressed by a waitingMemberId path segment under either a waiting-room id or a session id.
 */
package com.evrebex.captain.fenranor.lib.waitingroom.network

import com.evrebex.captain.fenranor.model.waitingroom.MoveToWaittingRoomBody
import com.evrebex.captain.fenranor.model.waitingroom.PermitMemberBody
import com.evrebex.captain.fenranor.model.waitingroom.SwitchWaitingRoomBody
import com.evrebex.captain.fenranor.model.waitingroom.WaitingRoomMemberPageInfo
import com.evrebex.captain.fenranor.model.waitingroom.WaitingRoomSelfData
import io.reactivex.Completable
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface IWaitingRoomApi {

    /**
     * This is the only call without the x-endpoint-id header, and it is addressed by waiting-room
     * id rather than session id.
     */
    @Headers("Accept: application/json;version=1")
    @GET("rsc/api/v1/user/waiting-rooms/{waitingRoomId}/waiting-room-members/{waitingMemberId}")
    fun getWaitingRoomMemberData(
        @Path("waitingRoomId") waitingRoomId: String,
        @Path("waitingMemberId") waitingMemberId: String
    ): Observable<WaitingRoomSelfData>


    /**
     * This uses the same URL as getWaitingRoomMemberData but with DELETE, and it returns
     * Observable<Unit> instead of Completable, so a success is delivered to callers as an emitted
     * item.
     */
    @Headers("Accept: application/json;version=1")
    @DELETE("rsc/api/v1/user/waiting-rooms/{waitingRoomId}/waiting-room-members/{waitingMemberId}")
    fun leaveWaitingRoom(
        @Header("x-endpoint-id") endpointId: String,
        @Path("waitingRoomId") waitingRoomId: String,
        @Path("waitingMemberId") waitingMemberId: String
    ): Observable<Unit>


    /**
     * This posts SwitchWaitingRoomBody to a session-level action URL. The Completable errors if
     * the request fails, so callers should handle onError rather than expect an emitted value.
     */
    @Headers("Accept: application/json;version=1")
    @POST("rsc/api/v1/user/sessions/{sessionId}/actions/switch-waiting-room")
    fun setWaitingRoomEnable(
        @Header("x-endpoint-id") endpointId: String,
        @Path("sessionId") sessionId: String,
        @Body body: SwitchWaitingRoomBody
    ): Completable

    /**
     * 拉取等候室成员信息
     */
    @Headers("Accept: application/json;version=1")
    @GET("rsc/api/v1/user/sessions/{sessionId}/waiting-room/waiting-room-members")
    fun requestWaitingRoomMembers(
        @Header("x-endpoint-id") endpointId: String,
        @Path("sessionId") sessionId: String,
        @Query("lastJoinTime") lastJoinTime: Long,
        @Query("size") size: Int
    ): Observable<WaitingRoomMemberPageInfo>


    /**
     * 将成员移入等候室
     */
    @Headers("Accept: application/json;version=1")
    @POST("rsc/api/v1/user/sessions/{sessionId}/actions/move-to-waiting-room")
    fun moveToWaitingRoom(
        @Header("x-endpoint-id") endpointId: String,
        @Path("sessionId") sessionId: String,
        @Body body: MoveToWaittingRoomBody
    ): Completable

    /**
     * 全体纳入会议
     */
    @Headers("Accept: application/json;version=1")
    @POST("rsc/api/v1/user/sessions/{sessionId}/actions/move-all-to-session-from-waiting-room")
    fun permitAllMember(
        @Header("x-endpoint-id") endpointId: String,
        @Path("sessionId") sessionId: String
    ): Completable

    /**
     * 纳入等候室中的指定成员
     */
    @Headers("Accept: application/json;version=1")
    @POST("rsc/api/v1/user/sessions/{sessionId}/actions/move-into-session-from-waiting-room")
    fun permitWaitingRoomMember(
        @Header("x-endpoint-id") endpointId: String,
        @Path("sessionId") sessionId: String,
        @Body permitMemberBody: PermitMemberBody
    ): Completable

    /**
     * 从等候室移除全部成员
     */
    @Headers("Accept: application/json;version=1")
    @DELETE("rsc/api/v1/user/sessions/{sessionId}/waiting-room/waiting-room-members")
    fun removeAllMember(
        @Header("x-endpoint-id") endpointId: String,
        @Path("sessionId") sessionId: String,
        @Query("canRejoin") canRejoin: Boolean
    ): Completable

    /**
     * 从等候室移除指定成员
     */
    @Headers("Accept: application/json;version=1")
    @DELETE("rsc/api/v1/user/sessions/{sessionId}/waiting-room/waiting-room-members/{waitingMemberId}")
    fun removeWaitingRoomMember(
        @Header("x-endpoint-id") endpointId: String,
        @Path("sessionId") sessionId: String,
        @Path("waitingMemberId") waitingMemberId: String,
        @Query("canRejoin") canRejoin: Boolean
    ): Completable
}
