package com.evrebex.synevel.mxboard.persistent

/**
 * 保存mhb 回调
 */
interface OnSaveMHBListener : OnBaseMHBListener {
    /**
     * 进度
     */
    fun onProgress(@MHBSaveProgressStatus progress: Int, total: Int)

    /**
     * 保存mhb成功,返回保存mhb包路径（sdcard/SyneVel/Notes/jNote.mhb）
     */
    fun onSuccess(mhbPath: String)
}
