package com.jalnovo.cyderia.common

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * @Desc 分享和二维码相关配置
 */
@Parcelize
data class ShareConfigBean(
    var alwaysQrCodeLanMode: Boolean,
    var qrCodeLogo: String, // 分享二维码的logo
    var qrCodeServer: String, // 分享二维码中包含的web服务
    var qrCodeChannel: String, // 分享二维码中包含的web服务的通道
    var previewUrl: String, // 分享二维码中包含的预览地址
    var ussPassword: Boolean, // 分享二维码中包含的是否有密码
    var apiVersion: String, // 分享二维码中包含的api接口版本
    var getShareUrlByRequest: Boolean, // 启动分享链路时，是否需要通过请求获取分享链接
    var extraShareUrlParam: String // 启动分享链路时,请求中需要添加的的额外的参数
) : Parcelable
