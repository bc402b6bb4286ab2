/*
 * Sealed download states: progress with current and total length, failure with its throwable, or
 * success with a file path.
 */
package com.jalnovo.cyderia.collaboration.resource

sealed class DownloadStatus {
    class DownloadProcess(val currentLength: Long, val length: Long, val process: Float) :
        DownloadStatus()

    class DownloadError(val throwable: Throwable) : DownloadStatus()
    class DownloadSuccess(val filePath: String) : DownloadStatus()
}
