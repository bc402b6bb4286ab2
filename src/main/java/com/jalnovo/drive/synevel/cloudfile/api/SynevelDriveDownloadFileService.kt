/*
 * Declares one Retrofit GET to a full URL given on each call; @Streaming lets the body be read as
 * it arrives.
 */
package com.jalnovo.drive.synevel.cloudfile.api

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface SynevelDriveDownloadFileService {

    @Streaming
    @GET
    fun downloadFile(@Url fileUrl: String): Observable<ResponseBody>
}
