/*
 * A common contract for cloud-drive backends: it takes an auth token and exposes listing, folder
 * creation and download as RxJava Observables.
 */
package com.jalnovo.drive.base

import com.jalnovo.drive.third.googledrive.model.UploadResult
import io.reactivex.Observable
import okhttp3.ResponseBody

/**
 * 云盘（平台版、Google Drive、OneDrive）文件访问
 */
interface DriveRepository {
    fun setToken(token: String)

    fun getFileList(fileId: String): Observable<out DriveFile>

    fun createFolder(parentId: String, folderName: String): Observable<UploadResult>

    fun downloadFile(fileId: String, fileUrl: String): Observable<ResponseBody>
}
