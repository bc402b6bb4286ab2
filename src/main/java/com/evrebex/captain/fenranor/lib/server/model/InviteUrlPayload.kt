package com.evrebex.captain.fenranor.lib.server.model

import androidx.annotation.Keep
import com.evrebex.captain.fenranor.lib.call.model.PSTNNode

/**
 * 生成邀请链接需要传的参数的实体类
 */
@Keep
data class InviteUrlPayload(
    val code: String,
    val publicIp: String,
    val privateIp: String,
    val inviter: String,
    val h323PublicIp: String = "",
    val h323PrivateIp: String = "",
    val avatar: String = "",
    val password: String = "",
    val topic: String = "",
    val pstnList: ArrayList<PSTNNode>? = null,
)
