/*
 * Carries one call request: who is calling, which target and device it names, and whether it
 * connects without confirmation.
 */
package com.evrebex.captain.fenranor.lib.call.model

import androidx.annotation.Keep

/**
 * Only autoAccept has a default (false), and both it and requestType may still be null, so readers
 * must handle null.
 */
@Keep
data class OldCallCheckResult(
    /** 呼叫外键id */
    val id: String,
    /**
     * 目标ds号（兼容用户id）
     */
    val roomCode: String,
    /**
     * 设备型号: capBox,cMic,captainPlus 等
     */
    val type: String,
    /**设备标识：呼叫时传的deviceId*/
    val content: String,
    /**
     * 请求方ds号（兼容用户id）
     */
    val fromId: String,
    /**
     * 请求方名字
     */
    val fromName: String,
    /**
     * 请求方头像
     */
    val fromHeadImage: String,
    val toId: String,
    /**是否免确认接入*/
    val autoAccept: Boolean? = false,
    /**1=用户呼叫，2=设备呼叫*/
    val requestType: Int?
)
