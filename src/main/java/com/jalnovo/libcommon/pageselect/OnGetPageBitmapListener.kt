/*
 * Callbacks for one page-bitmap request: a start, then success, failure or cancel.
 */
package com.jalnovo.libcommon.pageselect

interface OnGetPageBitmapListener {
    fun onStart()
    fun onSuccess(result: PageBitmapInfo)
    fun onFailure(errorCode: Int, errorMes: String)
    fun onCancel()
}
