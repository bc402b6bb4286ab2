/*
 * Declares the Retrofit endpoints that a meeting room uses to read its chat room, aggregate
 * details, invited members and benefits, and to submit sign-ins and votes. Read calls return an
 * RxJava Observable of the parsed model, while sign-in and vote return a Completable that only
 * reports success or error. Every endpoint sends the Accept header with version=1. Session
 * endpoints take the sessionId as a path segment, and some also pass the uid as the x-endpoint-id
 * header. Meeting actions put both the meetingId and the sign or vote id into the path.
 */
package com.evrebex.captain.fenranor.lib.room.network

import com.evrebex.captain.fenranor.lib.call.MeetingBenefitsInfo
import com.evrebex.captain.fenranor.lib.call.model.AggregateRequestBody
import com.evrebex.captain.fenranor.lib.call.model.ChatRoomInfo
import com.evrebex.captain.fenranor.lib.call.model.MeetingAggregateInfo
import com.evrebex.captain.fenranor.model.meeting.CommitVoteBody
import com.evrebex.captain.fenranor.model.meeting.InviterMemberResult
import io.reactivex.Completable
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Each path carries its own API version, which can be v1, v2 or v3. This is separate from the
 * version=1 in the Accept header, so changing one never changes the other. If getInviterMembers is
 * called with only sessionId and uid, it asks for status 1, page 1 and a pageSize of 10000, so a
 * single request gets up to 10000 members.
 */
interface IRoomApi {

    /**
     * 获取聊天室id
     */
    @Headers("Accept: application/json;version=1")
    @POST("rsc/api/v1/user/sessions/{sessionId}/chat_room")
    fun getChatRoomId(
        @Path("sessionId") sessionId: String,
        @Header("x-endpoint-id") uid: String
    ): Observable<ChatRoomInfo>

    /**
     * 获取会议聚合信息
     */
    @Headers("Accept: application/json;version=1")
    @POST("meeting/api/v1/user/meetings/actions/get-aggregate-info")
    fun getMeetingAggregateInfo(@Body requestBody: AggregateRequestBody): Observable<MeetingAggregateInfo>

    /**
     * 获取邀请列表
     *
     * @param status 邀请状态, 默认 1
     * @param pageSize 每页数量, 默认 10000
     * @param page 页码, 默认 1
     */
    @GET("rsc/api/v1/user/sessions/{sessionId}/members")
    @Headers("Accept: application/json;version=1")
    fun getInviterMembers(
        @Path("sessionId") sessionId: String,
        @Header("x-endpoint-id") uid: String,
        @Query("status") status: Int = 1,
        @Query("pageSize") pageSize: Int = 10000,
        @Query("page") page: Int = 1
    ): Observable<InviterMemberResult>

    /**
     * 获取会议权益列表
     */
    @GET("rsc/api/v3/user/sessions/{sessionId}/benefits")
    @Headers("Accept: application/json;version=1")
    fun getMeetingBenefits(
        @Path("sessionId") sessionId: String
    ): Observable<MeetingBenefitsInfo>

    /**
     * 软电会议签到
     *
     */
    @POST("meeting/api/v2/meetings/{meetingId}/signs/{signId}/actions/sign")
    @Headers("Accept: application/json;version=1")
    fun deviceSign(
        @Path("meetingId") meetingId: String,
        @Path("signId") signId: String,
    ): Completable

    /**
     * 软电会议投票
     *
     */
    @POST("meeting/api/v2/meetings/{meetingId}/votes/{voteId}/actions/vote")
    @Headers("Accept: application/json;version=1")
    fun commitVote(
        @Path("meetingId") meetingId: String,
        @Path("voteId") voteId: String,
        @Body selections: CommitVoteBody,
    ): Completable
}
