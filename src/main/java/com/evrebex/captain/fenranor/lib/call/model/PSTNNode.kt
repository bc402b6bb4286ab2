package com.evrebex.captain.fenranor.lib.call.model

import androidx.annotation.Keep

/**
 * PSTN呼叫中的号码
 */
@Keep
data class PSTNNode(
    /** 不带区号的手机号  */
    val phoneNumber: String,
    /** 例<code>中国内地</code>香港、中国、台湾等  */
    val region: String,
    /** 区号 */
    val areaCode: String,
)
