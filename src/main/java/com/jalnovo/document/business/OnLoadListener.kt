/*
 * Callbacks that report the stages of loading a document to a listener.
 */
package com.jalnovo.document.business

interface OnLoadListener {
    fun onStart(width: Int, height: Int, count: Int)
    fun onProgress(progress: Int, total: Int)
    fun onSuccess()
    fun onFail(msg: String)
    fun onCancel()
}
