/*
 * Holds one call participant's name, avatar, terminal number, mobile and account, device and
 * third-party device ids, mostly defaulting to empty strings.
 */
package com.evrebex.captain.fenranor.model.meeting

import androidx.annotation.Keep

@Keep
data class CallUser(
    val name : String?,
    val avatar : String?,
    val terminalNo : String? = "",
    val mobile : String? = "",
    val userId : String = "",                  //个人账号
    val deviceId : String = "",                //设备Id
    val thirdPartyDeviceId : String = ""       //第三方设备Id
)
