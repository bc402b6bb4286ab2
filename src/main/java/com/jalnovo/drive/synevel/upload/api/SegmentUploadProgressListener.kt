/*
 * Converts the byte progress of a segmented upload into an overall percentage for the
 * UploadListener, reporting only when a segment completes. The shared LongRef holds the running
 * byte total for the file, so every segment callback for that file must receive the same instance.
 */
package com.jalnovo.drive.synevel.upload.api

import com.evrebex.synevel.log.NLog
import com.jalnovo.drive.synevel.upload.helper.ProgressListener
import com.jalnovo.drive.upload.UploadListener
import kotlin.jvm.internal.Ref

internal class SegmentUploadProgressListener(
    private val fileUploaded: Ref.LongRef,
    private val fileSize: Long,
    private val oneRatio: Float,
    private val uploadedCount: Int,
    private val listener: UploadListener
) : ProgressListener {

    override fun loading(uploaded: Long, total: Long) {
        // Only count a segment once it has been fully uploaded
        if (uploaded == total) {
            // Each completed segment adds its size, so the ratio grows in steps. For example, a
            // 300 MB file after one 100 MB segment, with uploadedCount 1 and oneRatio 25, gives (1
            // + 0.333) * 25, which is reported as 33.
            fileUploaded.element += uploaded
            val uploadedRatio = fileUploaded.element * 1f / fileSize
            NLog.i(
                TAG,
                "uploaded ratio: $uploadedRatio  -- ${(uploadedCount + uploadedRatio) * oneRatio}"
            )
            this@SegmentUploadProgressListener.listener.loading(
                ((uploadedCount + uploadedRatio) * oneRatio).toLong(),
                100
            )
        }
    }
}
