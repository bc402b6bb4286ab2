/*
 * Listener notified of a whole-file upload's start, byte progress against the total, and finish.
 */
package com.jalnovo.drive.third.onedrive.upload

interface IUploadCallback {
    fun onStart(fileName: String)
    fun onProgressUpdate(uploadedLength: Long, uploadTotalLength: Long)
    fun onFinish(fileName: String)
}
