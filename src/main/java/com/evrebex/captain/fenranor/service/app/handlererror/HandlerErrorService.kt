/*
 * Turns server error codes into updates on the shared OTAInfo and, for one code, into an error
 * toast. handlerServerError logs every call and then branches on the code. Each branch sets
 * serverVersionInvalid, so the flag reflects only the latest handled code. Code 403100100 also
 * keeps the ApiError in OTAInfo. The onResumed and onPaused hooks are empty.
 */
package com.evrebex.captain.fenranor.service.app.handlererror

import android.content.Context
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.lib.ApiError
import com.evrebex.captain.fenranor.model.ota.OTAInfo
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.utils.ToastUtil
import com.synevel.logger.AppLogger
import java.util.concurrent.ScheduledExecutorService

class HandlerErrorService(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mAppContext: Context,
    private val mOTAInfo: OTAInfo,
) : ReactiveService(serviceThread, workerThread), IHandlerErrorService {

    companion object {
        private const val TAG = "HandlerErrorService"

    }

    override fun onResumed() {

    }

    override fun onPaused(exitCode: Int) {

    }

    override fun handlerServerError(code: Int, error: ApiError) {
        AppLogger.infoWithTag(
            TAG,
            "handlerServerError code: $code error:$error"
        )
        when (code) {
            4011000 -> {
                mOTAInfo.serverVersionInvalid = false
                // The message comes from String.format, which puts the please-update-client text
                // into the auth-invalid-retry-login template.
                ToastUtil.showError(
                    mAppContext,
                    String.format(
                        mAppContext.getString(R.string.auth_invalid_retry_login_tip),
                        mAppContext.getString(R.string.text_please_update_client)
                    )
                )
            }
            403100100 -> {
                mOTAInfo.apiError = error
                mOTAInfo.serverVersionInvalid = true
            }
            else -> {
                // Any other code clears the flag, so an unrelated later error resets the
                // invalid-version state.
                mOTAInfo.serverVersionInvalid = false
            }
        }
    }

}
