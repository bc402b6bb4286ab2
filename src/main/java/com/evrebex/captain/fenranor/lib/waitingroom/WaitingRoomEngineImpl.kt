/*
 * Wraps a waiting-room REST interface behind an engine interface. initWaitingRoomEngine builds the
 * API client, and each request method logs its arguments, calls the matching endpoint, subscribes
 * with success and error lambdas, and returns a local variable those lambdas write. Every request
 * except the member-list query sends its error through the errorHandle extension together with the
 * handler stored by setErrorHandler. initWaitingRoomEngine must run before any request, because
 * every request dereferences the client with !!.
 */
package com.evrebex.captain.fenranor.lib.waitingroom

import android.annotation.SuppressLint

import com.evrebex.captain.fenranor.lib.ApiError
import com.evrebex.captain.fenranor.lib.BaseApi
import com.evrebex.captain.fenranor.lib.errorHandle
import com.evrebex.captain.fenranor.lib.waitingroom.network.IWaitingRoomApi
import com.evrebex.captain.fenranor.model.waitingroom.MoveToWaittingRoomBody
import com.evrebex.captain.fenranor.model.waitingroom.PermitMemberBody
import com.evrebex.captain.fenranor.model.waitingroom.SwitchWaitingRoomBody
import com.evrebex.captain.fenranor.model.waitingroom.WaitingRoomMemberPageInfo
import com.evrebex.captain.fenranor.model.waitingroom.WaitingRoomSelfData
import com.synevel.logger.AppLogger

/**
 * 等候室功能
 */
class WaitingRoomEngineImpl : IWaitingRoomEngine {

    /**
     * Holds the tag used by the tagged AppLogger calls below.
     */
    companion object{
        private const val TAG = "WaitingRoomEngineImpl"
    }

    /**
     * Stays null until setErrorHandler runs. It is read only when an error lambda executes, so a
     * handler set later still applies to a request already in flight.
     */
    private var mErrorHandler: ((Int, ApiError) -> Unit)? = null

    /**
     * 等候室模块网络接口
     */
    private var mWaitingRoomApi: IWaitingRoomApi? = null

    /**
     * Replaces any handler set earlier; only one handler is kept at a time.
     */
    override fun setErrorHandler(errorHandle: (Int, ApiError) -> Unit) {
        mErrorHandler = errorHandle
    }

    /**
     * Builds a new BaseApi on every call and replaces the client, so calling it again points all
     * later requests at the new base URL and DNS IP.
     */
    override fun initWaitingRoomEngine(baseUrl: String, aliDnsIp: String) {
        val baseApi = BaseApi(baseUrl, aliDnsIp)
        mWaitingRoomApi = baseApi.create(IWaitingRoomApi::class.java)
    }

    /**
     * 离开等候室
     *
     * @param waitingRoomId 等候室id
     * @param waitingMemberId 等候室成员id
     * @param endpointId 终端ID
     * @return 接口调用成功返回true
     */
    @SuppressLint("CheckResult")
    override fun leaveWaitingRoom(
        waitingRoomId: String,
        waitingMemberId: String,
        endpointId: String
    ): Boolean {
        AppLogger.infoWithTag(
            TAG, "leaveWaitingRoom roomId: $waitingRoomId, memberId: $waitingMemberId, " +
                    "endpointId: $endpointId"
        )
        // Becomes true only if the success lambda has already run when subscribe returns. If the
        // response is delivered later, false is returned even though the call succeeds.
        var isSuccess = false
        // Throws NullPointerException if initWaitingRoomEngine has not been called. The argument
        // order is endpointId, waitingRoomId, waitingMemberId, which differs from this method's
        // parameter order.
        mWaitingRoomApi!!.leaveWaitingRoom(endpointId, waitingRoomId, waitingMemberId)
            .subscribe({
                AppLogger.infoWithTag(TAG, "leaveWaitingRoomSuccess")
                isSuccess = true
            }, { e ->
                AppLogger.errorWithTag(TAG, "leaveWaitingRoom error  = $e")
                // Uses the overload without a code lambda, so a failure is reported only through
                // the shared handler and the return value stays false.
                e.errorHandle(mErrorHandler)
            })
        return isSuccess
    }

    /**
     * 等候室开关
     *
     * @param endpointId 终端ID
     * @param sessionId 房间会议ID
     * @param isEnable  true，开启,false，关闭
     * @return  接口调用返回状态码
     */
    @SuppressLint("CheckResult")
    override fun setWaitingRoomEnable(
        endpointId: String,
        sessionId: String,
        isEnable: Boolean,
    ): Int {
        AppLogger.infoWithTag(
            TAG, "setWaitingRoomEnable endpointId: $endpointId, sessionId: $sessionId, " +
                    "isEnable: $isEnable"
        )
        // Zero means no code was captured. It is returned on success and also whenever errorHandle
        // has not passed a code to the lambda below before subscribe returns.
        var result = 0
        mWaitingRoomApi!!.setWaitingRoomEnable(endpointId, sessionId, SwitchWaitingRoomBody(isEnable))
            .subscribe(
            {
                AppLogger.infoWithTag(TAG, "setWaitingRoomEnable success")
            },
            { e ->
                AppLogger.errorWithTag(TAG, "setWaitingRoomEnable error = $e")
                // errorHandle receives both the shared handler and a local lambda. Whatever code
                // it gives the lambda becomes this method's return value; the ApiError argument is
                // ignored.
                e.errorHandle(mErrorHandler, { code, _ ->
                    AppLogger.info("setWaitingRoomEnable code: $code")
                    result = code
                })
            }
        )
        // Reads the captured code right after subscribing. It reflects an error only if the error
        // path ran on this thread before this point.
        return result
    }

    /**
     * 清空等候室
     *
     * @param endpointId 终端ID
     * @param sessionId 房间会议ID
     * @param canRejoin 是否允许重新加入等候室
     * @return  接口调用返回状态码
     */
    @SuppressLint("CheckResult")
    override fun removeAllMember(endpointId: String, sessionId: String, canRejoin: Boolean): Int {
        AppLogger.infoWithTag(
            TAG, "removeAllMember endpointId: $endpointId, sessionId: $sessionId, " +
                    "canRejoin: $canRejoin"
        )
        // Starts at zero, with the same capture rule as setWaitingRoomEnable: only an error code
        // delivered before subscribe returns changes it.
        var result = 0
        mWaitingRoomApi!!.removeAllMember(
            endpointId,
            sessionId,
            canRejoin
        ).subscribe(
            {
                AppLogger.infoWithTag(TAG, "removeAllMember success")

            },
            { e ->
                AppLogger.errorWithTag(TAG, "removeAllMember error = $e")
                // canRejoin goes to the API as a plain argument rather than inside a body object.
                // The code handed back by errorHandle is what the caller sees.
                e.errorHandle(mErrorHandler, { code, _ ->
                    AppLogger.info("removeAllMember code: $code")
                    result = code
                })
            }
        )
        return result
    }

    /**
     * 将等候室全部成员移动至会议中
     *
     * @param endpointId 终端ID
     * @param sessionId 房间会议ID
     * @return  接口调用返回状态码
     */
    @SuppressLint("CheckResult")
    override fun permitAllMember(endpointId: String, sessionId: String): Int {
        AppLogger.infoWithTag(TAG, "permitAllMember endpointId: $endpointId, sessionId: $sessionId")
        // Stays zero unless errorHandle reports a code before the return below.
        var result = 0
        mWaitingRoomApi!!.permitAllMember(
            endpointId,
            sessionId
        ).subscribe(
            {
                AppLogger.infoWithTag(TAG, "permitAllMember success")
            },
            { e ->
                AppLogger.errorWithTag(TAG, "permitAllMember error = $e")
                // The failure reaches the shared handler and also sets the returned code.
                e.errorHandle(mErrorHandler, { code, _ ->
                    AppLogger.info("permitAllMember code: $code")
                    result = code
                })
            }
        )
        return result
    }

    /**
     * 获取等候室中所有人员
     *
     * @param endpointId 终端ID
     * @param sessionId 房间会议ID
     * @param firstJoinTime 该次请求的开始游标
     * @param size 单次返回的条目数量
     * @return  等候室成员分页信息，请求失败时为null
     */
    @SuppressLint("CheckResult")
    override fun requestWaitingRoomMembers(
        endpointId: String,
        sessionId: String,
        firstJoinTime: Long,
        size: Int
    ): WaitingRoomMemberPageInfo? {
        AppLogger.infoWithTag(TAG, "requestWaitingRoomMembers firstJoinTime: $firstJoinTime, size: $size")
        // Remains null on failure, on a null response body, or if the response has not arrived by
        // the time subscribe returns.
        var result : WaitingRoomMemberPageInfo? = null
        mWaitingRoomApi!!.requestWaitingRoomMembers(
            endpointId,
            sessionId,
            firstJoinTime,
            size
        ).subscribe(
            { data ->
                AppLogger.infoWithTag(
                    TAG,
                    "request waiting room members success " + data?.waitingMembers?.size
                )
                // Data may be null, which the log call above allows for, so a successful call can
                // still return null. Errors are only logged at debug level and never reach
                // mErrorHandler, so a caller can detect failure only from the null result.
                result = data
            },
            { error ->
                AppLogger.debugWithTag(TAG, "request waiting room members error: $error")
            }
        )
        return result
    }

    /**
     * 将等候室中单一成员移动至会议中
     *
     * @param endpointId 终端ID
     * @param sessionId 房间会议ID
     * @param waitingMemberId 等候室成员id
     * @return  接口调用返回状态码
     */
    @SuppressLint("CheckResult")
    override fun permitWaitingRoomMember(
        endpointId: String,
        sessionId: String,
        waitingMemberId: String
    ): Int {
        AppLogger.infoWithTag(
            TAG, "permitWaitingRoomMember endpointId: $endpointId, sessionId: $sessionId, " +
                    "waitingMemberId: $waitingMemberId"
        )
        // Zero unless an error code is captured before the method returns.
        var result = 0
        // The member id is sent inside a PermitMemberBody request body, not as a plain argument.
        mWaitingRoomApi!!.permitWaitingRoomMember(
            endpointId,
            sessionId,
            PermitMemberBody(waitingMemberId)
        ).subscribe(
            {
                AppLogger.infoWithTag(TAG, "permitWaitingRoomMember success")
            },
            { e ->
                AppLogger.errorWithTag(TAG, "permitWaitingRoomMember error = $e")
                // The returned code comes from this lambda; the ApiError argument is ignored.
                e.errorHandle(mErrorHandler, { code, _ ->
                    AppLogger.info("permitWaitingRoomMember code: $code")
                    result = code
                })
            }
        )
        return result
    }

    /**
     * 从等候室中移出单个成员
     *
     * @param endpointId 终端ID
     * @param sessionId 房间会议ID
     * @param waitingMemberId 等候室成员id
     * @param canRejoin 是否允许重新加入等候室
     * @return  接口调用返回状态码
     */
    @SuppressLint("CheckResult")
    override fun removeWaitingRoomMember(
        endpointId: String,
        sessionId: String,
        waitingMemberId: String,
        canRejoin: Boolean
    ): Int {
        AppLogger.infoWithTag(
            TAG, "removeWaitingRoomMember endpointId: $endpointId, sessionId: $sessionId, " +
                    "waitingMemberId: $waitingMemberId, canRejoin: $canRejoin"
        )
        // Zero unless an error code is captured before the method returns.
        var result = 0
        // Both waitingMemberId and canRejoin are passed as plain arguments rather than wrapped in
        // a body object.
        mWaitingRoomApi!!.removeWaitingRoomMember(
            endpointId,
            sessionId,
            waitingMemberId,
            canRejoin
        ).subscribe(
            {
                AppLogger.infoWithTag(TAG, "removeWaitingRoomMember success")

            },
            { e ->
                AppLogger.errorWithTag(TAG, "removeWaitingRoomMember error = $e")
                // A failure both reaches the shared handler and sets the returned code.
                e.errorHandle(mErrorHandler, { code, _ ->
                    AppLogger.info("removeWaitingRoomMember code: $code")
                    result = code
                })
            }
        )
        return result
    }

    /**
     * 移动成员至等候室
     *
     * @param endpointId 终端ID
     * @param sessionId 房间会议ID
     * @param uid 需要移动至等候室的会议室用户id
     * @return  接口调用返回状态码
     */
    @SuppressLint("CheckResult")
    override fun moveToWaitingRoom(
        endpointId: String,
        sessionId: String,
        uid: String
    ): Int {
        AppLogger.infoWithTag(
            TAG, "moveToWaitingRoom endpointId: $endpointId, sessionId: $sessionId, " +
                    "uid: $uid"
        )
        // Zero unless an error code is captured before the method returns.
        var result = 0
        // The user id to move is wrapped in a MoveToWaittingRoomBody request body.
        mWaitingRoomApi!!.moveToWaitingRoom(
            endpointId,
            sessionId,
            MoveToWaittingRoomBody(uid)
        ).subscribe(
            {
                AppLogger.infoWithTag(TAG, "moveToWaitingRoom success")

            },
            { e ->
                AppLogger.errorWithTag(TAG, "moveToWaitingRoom error = $e")
                // The code handed to this lambda becomes the return value.
                e.errorHandle(mErrorHandler, { code, _ ->
                    AppLogger.info("moveToWaitingRoom code: $code")
                    result = code
                })
            }
        )
        return result
    }

    /**
     * 获取等候室成员的状态
     *
     * @param waitingRoomId 等候室id
     * @param waitingRoomMemberId 等候室成员id
     * @param callback 请求失败时回调错误码
     * @return 等候室成员数据，请求失败时为null
     */
    @SuppressLint("CheckResult")
    override fun getWaitingRoomMemberData(
        waitingRoomId: String,
        waitingRoomMemberId: String,
        callback: (Int) -> Unit
    ): WaitingRoomSelfData? {
        AppLogger.infoWithTag(
            TAG, "getWaitingRoomMember " +
                    "waitingRoomId：$waitingRoomId， waitingRoomMemberId: $waitingRoomMemberId"
        )

        // Null unless the success lambda has stored data before subscribe returns.
        var result : WaitingRoomSelfData? = null
        // This request takes no endpoint or session id, only the room id and member id.
        mWaitingRoomApi!!.getWaitingRoomMemberData(waitingRoomId, waitingRoomMemberId)
            .subscribe(
            { data ->
                AppLogger.infoWithTag(TAG, "getWaitingRoomMember success")

                result = data
            },
            { e ->
                AppLogger.errorWithTag(TAG, "getWaitingRoomMember error = $e")
                // The error code goes to the caller's callback rather than to the return value.
                // The callback runs from inside the error path, so it may fire after this method
                // has already returned null.
                e.errorHandle(mErrorHandler, { code, _ ->
                    AppLogger.info("getWaitingRoomMember error code: $code")
                    callback(code)
                })
            }
        )

        // A null result alone does not show a failure; only the callback carries the error code.
        return result
    }
}
