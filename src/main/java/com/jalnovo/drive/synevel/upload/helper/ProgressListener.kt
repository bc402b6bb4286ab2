/*
 * Callback that receives the bytes written so far and the total request length.
 */
package com.jalnovo.drive.synevel.upload.helper

interface ProgressListener {
    fun loading(uploaded: Long, total: Long)
}
