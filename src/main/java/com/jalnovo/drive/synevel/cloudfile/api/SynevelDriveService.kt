/*
 * Declares the Retrofit endpoints for reading the user's drive tree, each returning an Rx
 * Observable of the parsed JSON.
 */
package com.jalnovo.drive.synevel.cloudfile.api

import com.jalnovo.drive.synevel.cloudfile.model.SynevelDriveFile
import com.jalnovo.drive.synevel.cloudfile.model.SynevelDriveRootFile
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path

interface SynevelDriveService {

    /**
     * The leading slashes make these paths resolve from the host root, which drops any path in the
     * base URL.
     */
    @GET("/api/user/userRoot")
    fun getRootDirectory(): Observable<SynevelDriveRootFile>

    @GET("/api/user/userRoot/directories/{directoryId}")
    fun getFilesInDirectory(@Path("directoryId") directoryId: String): Observable<SynevelDriveFile>

    @GET("/api/user/userRoot/directories/{directoryId}/downloadUrl")
    fun getFileDownloadUrlInDirectory(@Path("directoryId") directoryId: String): Observable<SynevelDriveFile>
}
