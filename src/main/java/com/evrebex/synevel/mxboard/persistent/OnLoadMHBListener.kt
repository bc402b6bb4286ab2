package com.evrebex.synevel.mxboard.persistent

import com.evrebex.synevel.mxboard.persistent.saveinfo.DocumentSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.ReferenceSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.SlideSaveInfo
import com.evrebex.synevel.mxboard.persistent.structure.ExtensionFileSaveInfo

/**
 * 解析mhb回调
 */
interface OnLoadMHBListener : OnBaseMHBListener {
    /**
     * 解压进度
     * @param progress 当前进度
     * @param total 总进度
     */
    fun onProgress(progress: Int, total: Int)

    /**
     * 解析 document 成功
     * @param documentSaveInfo 解析生成的实体
     */
    fun onDocument(documentSaveInfo: DocumentSaveInfo)

    /**
     * 解析 slide 成功
     * @param pageNumber 页码，从0开始
     * @param slideSaveInfo 解析生成的实体
     */
    fun onSlides(pageNumber: Int, slideSaveInfo: SlideSaveInfo, total: Int)

    /**
     * 解析 reference 成功
     * @param referenceSaveInfo 解析生成的实体
     */
    fun onReference(referenceSaveInfo: ReferenceSaveInfo, referenceDir: String)

    /**
     * 解析 扩展文件 成功
     * @param extensionFiles 解析生成的实体
     */
    fun onExtensionFiles(extensionFiles: List<ExtensionFileSaveInfo>)

    /**
     * 读取mhb 成功
     */
    fun onSuccess(mhbFileBean: MHBFileBean)
}
