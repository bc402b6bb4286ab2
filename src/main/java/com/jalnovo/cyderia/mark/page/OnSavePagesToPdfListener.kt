package com.jalnovo.cyderia.mark.page

/**
 * 保存页数页面到pdf listener
 */
interface OnSavePagesToPdfListener {
    companion object {
        /**
         * This shares -1 with GetPageBitmapTask.ERROR_CODE_DOC_BITMAP_IS_NULL, so the value alone
         * does not identify where an error came from.
         */
        const val ERROR_CODE_EXCEPTION = -1
    }

    fun onSuccess()
    fun onCancel()

    /**
     * @param progress 当前进度
     * @param total 总数
     */
    fun onProgress(progress: Int, total: Int)

    /**
     * @param errorMsg 错误信息
     */
    fun onFailure(errorCode: Int, errorMsg: String)
}
