package com.jalnovo.sharecomponent.qrcodeshare.bean

/**
 * 分享错误的原因
 */
enum class ShareFailedReason {

    //! 网络未连接情况
    NETWORK_DISCONNECTED,

    //! 网络连接异常的情况
    NETWORK_EXCEPTION,

    //! 局域网分享保存到本地失败
    SAVE_FAILED_TO_LOCAL_FAILED,

    //! 获取分享文件数据失败
    GET_SHARE_FILE_DATA_FAILED,

    //! 上传分享文件失败
    UPLOAD_SHARE_FILE_FAILED,


}
