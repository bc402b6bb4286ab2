package com.jalnovo.login.synevel.model

import com.google.gson.annotations.SerializedName

/**
 * description:轮询二维码对象
 */
data class LoginMsgResult(
    val appid: String,
    val timestamp: String,
    val noncestr: String,
    @SerializedName("package")
    val pkg: String,
    val signtype: String, //签名方式
    val paysign: String,//签名
    val codeurl: String,//后台返回的qr code url
    val sign: String//签名
)
