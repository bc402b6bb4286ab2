/*
 * Declares the Retrofit call for feedback: a POST to api/issue under the base URL, with the info
 * as the request body and the Accept header set to JSON version 1, emitting the response as an
 * Observable.
 */
package com.evrebex.captain.fenranor.lib.feedback.network

import com.evrebex.captain.fenranor.model.feedback.FeedbackCommitInfo
import com.evrebex.captain.fenranor.model.feedback.FeedbackCommitResponse

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface IFeedbackApi {

    @Headers("Accept: application/json;version=1")
    @POST("api/issue")
    fun commitFeedback(@Body info: FeedbackCommitInfo): Observable<FeedbackCommitResponse>
}
