/*
 * Sends a feedback record to the server through an API object built by initFeedbackEngine, and
 * passes failures to the handler set with setErrorHandler. initFeedbackEngine must run before
 * commitFeedbackInfo, because commitFeedbackInfo dereferences the API with !! and throws if it is
 * null.
 */
package com.evrebex.captain.fenranor.lib.feedback

import android.annotation.SuppressLint

import com.evrebex.captain.fenranor.lib.ApiError
import com.evrebex.captain.fenranor.lib.BaseApi
import com.evrebex.captain.fenranor.lib.errorHandle
import com.evrebex.captain.fenranor.lib.feedback.network.IFeedbackApi
import com.evrebex.captain.fenranor.model.feedback.FeedbackCommitInfo
import com.synevel.logger.AppLogger

class FeedbackEngineImpl : IFeedbackEngine {

    companion object {
        private const val TAG = "FeedbackEngineImpl"
    }

    private var mErrorHandle: ((Int, ApiError) -> Unit)? = null
    private var mFeedbackApi: IFeedbackApi? = null

    override fun setErrorHandler(handlerError: (Int, ApiError) -> Unit) {
        mErrorHandle = handlerError
    }

    override fun initFeedbackEngine(baseUrl: String, aliDnsIp: String) {
        mFeedbackApi = BaseApi(baseUrl, aliDnsIp).create(IFeedbackApi::class.java)
    }

    @SuppressLint("CheckResult")
    override fun commitFeedbackInfo(info: FeedbackCommitInfo): Boolean {
        AppLogger.infoWithTag(TAG, "commitFeedback")
        var commitResult = false
        mFeedbackApi!!.commitFeedback(info)
            .subscribe({ event ->
                AppLogger.infoWithTag(TAG, "result = $event")
                // Status 0 counts as success. The Boolean returned below reflects this only if the
                // callback runs before the method returns; otherwise it stays false.
                commitResult = event.status == 0
            }, { error ->
                commitResult = false
                AppLogger.debugWithTag(TAG, "error = $error")
                // The handler may still be null here if setErrorHandler was never called.
                errorHandle(error, mErrorHandle)
            })
        return commitResult
    }
}
