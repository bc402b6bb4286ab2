package com.jalnovo.libcommon.http

/**
 * 监听文件上传的回调
 */
interface UploadListener {

    /**
     * 上传进度回调
     * @param uploaded   已上传多少长度(bytes)
     * @param total      总文件长度(bytes)
     */
    fun onLoading(uploaded: Long, total: Long)

    /**
     * 上传成功后回调
     * @param message  上传成功返回的相关信息
     */
    fun onSuccess(message: String)

    /**
     * 上传失败回调
     * @param errorCode   错误码
     * @param message     错误描述
     */
    fun onFailed(errorCode: Int, message: String)
}
