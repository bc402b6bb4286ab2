/*
 * Callbacks for export success or failure and for opening a file browser.
 */
package com.jalnovo.export

interface OnExportFileListener {
    fun onSuccess()
    fun onFail(failReason : ExportFailReason)
    fun onOpenFileBrowserSuccess()
    fun onOpenFileBrowserFail()
}
