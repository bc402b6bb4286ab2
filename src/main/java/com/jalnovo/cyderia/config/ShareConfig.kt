/*
 * Holds the QR-code sharing settings as one mutable data class. Every property has a default, so a
 * no-argument instance is already usable: LAN mode is off, a password is generated, and preview
 * URL type and API version are both 2.
 */
package com.jalnovo.cyderia.config

import androidx.annotation.Keep

@Keep
data class ShareConfig (
    /**
     * 始终使用局域网分享
     */
    var alwaysQrCodeLanMode: Boolean = false,

    /**
     * 分享二维码图片logo
     */
    var qrCodeLogo: String = "",

    /**
     * 分享服务器地址
     */
    var qrCodeServer: String = "https://res.vendor.example",

    /**
     * 分享渠道号
     */
    var qrCodeChannel: String = "synevel",

    /**
     * 返回的预览地址version1表示是老地址，version2表示是新地址
     */
    var qrCodeUrlType: Int = 2,

    /**
     * 分享二维码是否生成密码
     */
    var ussPassword: Boolean = true,

    /**
     * 定义使用的分享api的版本号，目前有1和2，1表示使用api1.0拿取分享预览地址，2表示使用uss接口拿取分享预览地址
     */
    var apiVersion: Int = 2,

    /**
     * 是否需要请求服务拿取分享地址
     */
    var getShareUrlByRequest: Boolean = false,

    /**
     * 是否需要自动刷新二维码
     */
    var autoRefresh: Boolean = false,

    /**
     * 是否支持joy
     */
    var useJoyChatTips: Boolean = false,

    /**
     * 分享http请求拼接额外参数
     */
    var extraShareUrlParam: String = ""

)
