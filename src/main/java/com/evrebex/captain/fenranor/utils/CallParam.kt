package com.evrebex.captain.fenranor.utils

import androidx.annotation.Keep
import com.evrebex.captain.fenranor.lib.call.model.CallUser

/**
 * 第三方链接里的被叫
 */
@Keep
data class CallMember(val userId: String, val toName: String, val toAvatar: String, val content: String)

/**
 * 第三方链接里的被叫和主叫，至少有一个
 */
@Keep
data class CallParam(val callMember: CallMember?, val callUser: CallUser?)
