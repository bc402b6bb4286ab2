package com.jalnovo.sharecomponent

/**
 * 用于存储配置信息
 */
class ShareConfigData(
        var mShareVersion:String,
        var mViewChangedStyle:String,
        var mShareBaseUrl:String,
        var mShareChannel:String,
        var mSharePreviewUrl:String,
        var isGetShareUrlByRequest: Boolean = false,//是否需要通过v1接口获取分享二维码
        var isNeedPageSelect: Boolean = true,//是否支持选页分享功能
        var isHideFilePassword: Boolean = false,//是否隐藏文件分享密码项
        var extraShareUrlParam:String = ""//拼接预览链接的参数信息
) {


}
