/*
 * Callbacks that report a download's start, progress, saved local path or failure.
 */
package com.jalnovo.cyderia.menu.v5.filebrowser.download

interface DownloadListener {
    fun onStart()
    fun onProgress(progress: Int, total: Int)
    fun onSuccess(localFilePath: String)
    fun onFailure(errorMessage: String)
}
