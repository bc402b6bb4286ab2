/*
 * Gives the drive layer a OneDrive implementation on Microsoft Graph, where each call returns an
 * RxJava Observable produced by a Retrofit client built once in init. The interceptor created
 * there with the header name Authorization is the state shared by every request, and setToken
 * stores the token on it, so the token should be set before calls are made. Folder creation builds
 * its request body here, while the upload-session and segment-upload calls are passed straight
 * through so a caller can open a session and then PUT byte ranges to an upload URL.
 */
package com.jalnovo.drive.third.onedrive.api

import com.jalnovo.drive.base.DriveRepository
import com.jalnovo.drive.third.ThirdDriveCookieInterceptor
import com.jalnovo.drive.third.googledrive.model.UploadResult
import com.jalnovo.drive.third.onedrive.model.OneDriveFile
import com.jalnovo.drive.third.onedrive.model.SessionRequest
import com.jalnovo.drive.third.onedrive.model.UploadOneDriveFileRequest
import com.jalnovo.drive.third.onedrive.model.UploadSession
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class OneDriveRepository : DriveRepository {
    companion object {
        /**
         * Retrofit resolves the service's relative paths against this base URL, which is why it
         * must keep its trailing slash.
         */
        private const val ONE_DRIVE_BUSINESS_DRIVE_URL = "https://graph.microsoft.com/v1.0/"
    }

    private val oneDriveService: OneDriveService
    /**
     * Kept as a field so setToken can reach the same interceptor instance that the client was
     * built with.
     */
    private val cookieInterceptor: ThirdDriveCookieInterceptor

    init {
        cookieInterceptor = ThirdDriveCookieInterceptor("Authorization")
        // The connect, read and write timeouts are each 10 seconds, and failed connections are
        // retried; the RxJava2 adapter yields Observables and Gson maps JSON to the model classes.
        oneDriveService = Retrofit.Builder()
            .baseUrl(ONE_DRIVE_BUSINESS_DRIVE_URL)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(
                OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .addInterceptor(cookieInterceptor)
                    .retryOnConnectionFailure(true)
                    .build()
            )
            .build()
            .create(OneDriveService::class.java)
    }

    /**
     * Only the interceptor field changes, so requests made after this call pick up the new token
     * on the same client.
     */
    override fun setToken(token: String) {
        cookieInterceptor.mToken = token
    }

    override fun getFileList(fileId: String): Observable<OneDriveFile> {
        return oneDriveService.getChildFileById(fileId)
    }

    /**
     * The folder name goes into the request body and the parent id into the path, so the folder is
     * created under parentId.
     */
    override fun createFolder(parentId: String, folderName: String): Observable<UploadResult> {
        val uploadOneDriveFileRequest = UploadOneDriveFileRequest()
        uploadOneDriveFileRequest.mFileName = folderName
        uploadOneDriveFileRequest.mBehavior = "rename"
        // A Folder whose childCount defaults to 0 is attached so the request describes a folder
        // rather than a file.
        uploadOneDriveFileRequest.mFolder = OneDriveFile.Folder()
        return oneDriveService.createFolder(parentId, uploadOneDriveFileRequest)
    }

    /**
     * The file name and item id fill the two path segments of the session endpoint.
     */
    fun createUploadSession(
        fileName: String,
        itemId: String,
        sessionRequest: SessionRequest
    ): Observable<UploadSession> =
        oneDriveService.createUploadSession(fileName, itemId, sessionRequest)

    /**
     * The full uploadUrl replaces the base URL, and Response is kept so the caller can read the
     * HTTP status of each segment; for example, a 327680-byte first chunk of a 1000000-byte file
     * is sent with contentLength 327680 and contentRange "bytes 0-327679/1000000".
     */
    fun uploadSegmentFile(
        uploadUrl: String,
        contentLength: Long,
        contentRange: String,
        requestBody: RequestBody
    ): Observable<Response<OneDriveFile>> =
        oneDriveService.uploadSegmentFile(uploadUrl, contentLength, contentRange, requestBody)

    override fun downloadFile(fileId: String, fileUrl: String): Observable<ResponseBody> =
        oneDriveService.downloadFile(fileId)


    /**
     * Uses the streaming endpoint, so the caller reads the body as it arrives.
     */
    fun downloadFileByFileUrl(fileUrl: String): Observable<ResponseBody> =
        oneDriveService.downloadFileByFileUrl(fileUrl)

}
