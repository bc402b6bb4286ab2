/*
 * Implements DriveRepository for the cloud drive. Listing calls go to SynevelDriveService and
 * downloads go to a separate streaming service, each with its own Retrofit instance and OkHttp
 * client. Tokens go to the shared cookie interceptor in OkHttpClientHelper, which only the listing
 * client uses.
 */
package com.jalnovo.drive.synevel.cloudfile.api

import com.jalnovo.drive.base.DriveFile
import com.jalnovo.drive.base.DriveRepository
import com.jalnovo.drive.synevel.CloudConstant
import com.jalnovo.drive.synevel.OkHttpClientHelper
import com.jalnovo.drive.third.googledrive.model.UploadResult
import io.reactivex.Observable
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class SynevelDriveRepository: DriveRepository {

    companion object {
        private const val ROOT = "root"
        private const val DEFAULT_TIMEOUT: Long = 15
    }

    /**
     * Uses the helper's default client, with the cookie interceptor on and retry and logging off;
     * Gson parses the JSON bodies.
     */
    private val cloudFileService: SynevelDriveService = Retrofit.Builder()
        .baseUrl(CloudConstant.BASE_URL_CLOUD_DRIVER)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .client(OkHttpClientHelper.getOkHttpClient())
        .build()
        .create(SynevelDriveService::class.java)

    /**
     * Only the connect timeout is set, to 15 seconds, and connection failures are not retried.
     * This client carries no cookie interceptor.
     */
    private val httpClient = OkHttpClient.Builder()
        .retryOnConnectionFailure(false)
        .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
        .build()

    /**
     * With no converter factory, methods on this service can only return raw ResponseBody values.
     */
    private val downloadFileService: SynevelDriveDownloadFileService = Retrofit.Builder()
        .baseUrl(CloudConstant.DOWNLOAD_BASE_URL)
        .client(httpClient)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(SynevelDriveDownloadFileService::class.java)

    /**
     * The literal "root" selects the root endpoint; any other id is passed on as a directory id.
     */
    override fun getFileList(fileId: String): Observable<out DriveFile> {
        return if (fileId == ROOT) cloudFileService.getRootDirectory()
        else cloudFileService.getFilesInDirectory(fileId)
    }

    override fun createFolder(parentId: String, folderName: String): Observable<UploadResult> {
        TODO("Not yet implemented")
    }

    override fun downloadFile(fileId: String, fileUrl: String): Observable<ResponseBody> {
        return downloadFileService.downloadFile(fileUrl)
    }

    override fun setToken(token: String) {
        OkHttpClientHelper.updateToken(token)
    }
}
