/*
 * Adapts UploadListener events to optional lambdas: progress becomes a fraction, the uploaded name
 * loses its extension, and error codes collapse into SaveFailedReason.
 */
package com.jalnovo.savecomponent.data

import com.evrebex.dss.network.httpexception.HttpExceptionHandle
import com.evrebex.synevel.log.NLog
import com.jalnovo.drive.upload.UploadListener

class SaveUploadListener(
    var success: ((String) -> Unit)? = null,
    var fail: ((SaveFailedReason) -> Unit)? = null,
    var progress: ((Float) -> Unit)? = null
) : UploadListener {
    override fun loading(uploaded: Long, total: Long) {
        // For example, 512 of 2048 gives 0.25; because this is float division, a total of 0 yields
        // NaN or Infinity instead of throwing.
        progress?.invoke(uploaded.toFloat() / total.toFloat())
    }

    override fun onSuccess(recreatedName: String) {
        success?.invoke(recreatedName.withoutSuffix())
    }

    override fun onFailed(errorCode: Int, displayMessage: String) {
        NLog.d("SaveUploadListener", "err $errorCode, $displayMessage")
        var reason = SaveFailedReason.UN_KNOWN
        // Only these three codes map to NETWORK_ABNORMAL; every other code stays UN_KNOWN.
        if (errorCode == HttpExceptionHandle.ERROR.NETWORK_ERROR.code
            || errorCode == HttpExceptionHandle.ERROR.HTTP_ERROR.code
            || errorCode == HttpExceptionHandle.ERROR.SERVER_ERROR.code
        ) {
            reason = SaveFailedReason.NETWORK_ABNORMAL
        }
        fail?.invoke(reason)
    }

    private fun String.withoutSuffix(): String {
        // Cuts at the last dot, so "a.b.pdf" becomes "a.b", and a name without a dot is returned
        // whole.
        var idx = lastIndexOf(".")
        if (idx == -1) idx = length
        return substring(0, idx)
    }
}
