/*
 * Contract for starting and cancelling uploads. Each upload method returns a Long, the same type
 * that cancelUploadFiles takes as its task id. Each call also takes its own UploadListener for
 * callbacks, a user token and a force flag.
 */
package com.jalnovo.drive.upload

interface IUploadFileManager {

    // 上传普通文件,由文件path组成list
    fun uploadNormalFiles(folderName : String, filePath : List<String>,
                          force : Boolean, fileType : String,
                          listener : UploadListener, userToken : String) : Long

    // 上传普通文件,由文件path组成Map
    fun uploadNormalFiles(folderName : String, fileMap : Map<String, String>,
                          force : Boolean, fileType : String,
                          listener : UploadListener, userToken : String) : Long

    // 上传文件及其缩略图
    fun uploadThumbnailFiles(folderName : String, filePath : String,
                          thumbnailPath : List<String>,force : Boolean,
                          fileType : String, listener : UploadListener, userToken : String) : Long

    // 取消上传
    fun cancelUploadFiles(taskId : Long)
}
