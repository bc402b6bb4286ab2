/*
 * Callbacks for an open: the bean at start, progress against a total, success, loader completion,
 * a failure message or cancel.
 */
package com.jalnovo.window.common.content

interface OnOpenListener<T: BaseContentBean>{
    fun onSuccess()
    fun onLoaderComplete()
    fun onFail(msg: String)
    fun onStart(bean: T)
    fun onProgress(progress: Int, total: Int)
    fun onCancel()
}
