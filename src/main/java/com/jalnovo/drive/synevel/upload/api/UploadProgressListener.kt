/*
 * Maps one file's byte progress to an overall percentage out of 100 and passes it to the
 * UploadListener. Earlier files contribute uploadedCount whole shares of oneRatio.
 */
package com.jalnovo.drive.synevel.upload.api

import com.evrebex.synevel.log.NLog
import com.jalnovo.drive.synevel.upload.helper.ProgressListener
import com.jalnovo.drive.upload.UploadListener

internal class UploadProgressListener(
    private val oneRatio: Float,
    private val uploadedCount: Int,
    private val listener: UploadListener
) : ProgressListener {
    override fun loading(uploaded: Long, total: Long) {
        // For example, 50 of 200 bytes with uploadedCount 2 and oneRatio 20 gives (0.25 + 2) * 20
        // = 45. The result is truncated by toLong.
        val uploadedRatio = uploaded * 1f / total
        NLog.i(TAG, "uploaded ratio: ${(uploadedRatio + uploadedCount) * oneRatio}")
        this@UploadProgressListener.listener.loading(
            ((uploadedRatio + uploadedCount) * oneRatio).toLong(), 100
        )
    }
}
