package com.fenranor.maxme.observer

import com.fenranor.maxme.model.RoleDetail
import java.util.ArrayList

/**
 * The speaking request, reject, permit and revoke callbacks each carry operationTime as a Long, so
 * implementers can order events that arrive through different callbacks. onPermissions takes
 * java.util.ArrayList rather than a Kotlin List, so callers must pass that concrete type.
 * onOptions maps option names to Int values.
 */
interface MaxRoleObserver {
    /**
     * 设置角色
     * @param roleDetails 角色详细信息 包含权限
     */
    fun onRole(roleDetails: Array<RoleDetail>)

    /**
     * 权限列表
     * @param permissions 权限
     */
    fun onPermissions(uuid: String, permissions: ArrayList<String>)

    /**
     * 细粒度权限
     */
    fun onOptions(operationTime: Long, fromUuid: String, options: Map<String, Int>)

    /**
     * 上麦申请通知
     * @param fromUuid 与会者id 为：3000的需要鉴权
     */
    fun onRequestSpeaking(operationTime: Long, fromUuid: String)

    /**
     * 拒绝上麦申请通知
     *
     * @param uuid 请求上麦人uuid。
     */
    fun onRejectSpeaking(operationTime: Long, uuid: String)

    /**
     * 接受上麦申请通知
     * @param uuid 与会者id
     */
    fun onPermitSpeaking(operationTime: Long, uuid: String)

    /**
     * 重新设置昵称回调
     * @param uuid 与会者id
     */
    fun onNickname(uuid: String, nickname: String)

    /**
     * 撤销上麦申请回调
     * @param fromUuid 与会者id
     */
    fun onRevokeSpeakingRequest(operationTime: Long, fromUuid: String)

    /**
     * 设置主屏(仅在主屏主持人使用)
     */
    fun onMainVenue(operationTime: Long, uuid: String, fromUuid: String, fromUserId: String, fromNickname: String)

}
