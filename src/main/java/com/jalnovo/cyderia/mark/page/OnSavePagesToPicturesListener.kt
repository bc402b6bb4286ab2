package com.jalnovo.cyderia.mark.page

/**
 * 保存多个页面为 图片 的 listener
 *
 * hasMarkContent：标识页面是否有墨迹,false => 没有 true => 有;
 */
interface OnSavePagesToPicturesListener {

    companion object {
        /**
         * The codes run from -1 to -5 and are unique within this interface only. -1 also means a
         * null document bitmap in GetPageBitmapTask, so compare codes only against this
         * interface's constants.
         */
        const val ERROR_CODE_SLIDE_IS_NULL = -1
        const val ERROR_CODE_SAVE_PAGE_BITMAP_FAILURE = -2
        const val ERROR_CODE_SAVE_PAGE_BITMAP_TO_PICTURE_FAILURE = -3
        const val ERROR_CODE_EXCEPTION = -4
        const val ERROR_CODE_COPY_FILE_FAILURE = -5
    }

    fun onSuccess()
    fun onCancel()

    /**
     * @param progress 当前进度
     * @param total 总数
     * @param pagePictureBean 当前页面信息
     */
    fun onProgress(progress: Int, total: Int, pagePictureBean: SavePageToPictureTask.PagePictureBean)

    /**
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     */
    fun onFailure(errorCode: Int, errorMsg: String)
}
