/*
 * Copies each source file into dstDir under its own file name and counts the copies that succeed.
 * It checks for cancellation before starting and again before each file. Success, carrying dstDir,
 * is reported only if every copy worked, so an empty list also succeeds.
 */
package com.evrebex.synevel.business.storage.task

import android.os.SystemClock
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.mxboard.persistent.util.FileUtils
import java.io.File

/**
 * Copy file task
 */
class CopyFileTask(
    private val srcPaths: List<String>,
    private var dstDir: String,
    private val onTaskListener: OnTaskListener<String>
) : BaseTask() {

    override fun run() {
        val startTime = SystemClock.elapsedRealtime()
        // Throws IllegalArgumentException for an empty dstDir, before any callback runs.
        checkPath(dstDir, "pdfPath不能为空！")
        if (mIsCanceled) {
            runOnUIMain {
                mOnCancelListener?.onCancel()
                onTaskListener.onCancel()
            }
            return
        }
        var successCount = 0
        srcPaths.forEach { path ->
            if (mIsCanceled) {
                runOnUIMain {
                    mOnCancelListener?.onCancel()
                    onTaskListener.onCancel()
                }
                // Returns from run itself, so neither the final callback nor the timing log runs,
                // and files already copied stay in place.
                return
            }
            // Sources with the same name in different folders map to the same destination path.
            val dstPath = dstDir + File.separator + File(path).name
            val result = FileUtils.copyFile(path, dstPath)
            if (result) {
                successCount++
            } else {
                NLog.d(TAG, "Copy file $path to $dstPath failed")
            }
        }
        runOnUIMain {
            // For example, with three paths and one failed copy, the count is 2, not 3, so
            // onFailure is called.
            if (successCount == srcPaths.size) {
                onTaskListener.onSuccess(dstDir)
            } else {
                onTaskListener.onFailure()
            }
        }
        // May be logged before the posted callback runs.
        NLog.d(TAG, "CopyFileTask ========> use time: ${SystemClock.elapsedRealtime() - startTime}")
    }

    companion object {
        private const val TAG = "CopyFileTask"
    }

}
