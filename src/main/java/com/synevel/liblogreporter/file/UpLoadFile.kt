package com.synevel.liblogreporter.file

/**
 * @description: 文件上传在线list参数
 */

data class UpLoadFile(val filePath: String, val meetingID: String?)
