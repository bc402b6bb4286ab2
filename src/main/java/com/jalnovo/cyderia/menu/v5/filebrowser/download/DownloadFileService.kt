package com.jalnovo.cyderia.menu.v5.filebrowser.download

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * API for downloading files from the Internet.
 */
interface DownloadFileService {
    @Streaming
    @GET
    fun downloadFile(@Url fileUrl: String): Observable<ResponseBody>
}
