/*
 * Holds what MHBLoadManager.loadMHBByDirPath reads from an unpacked MHB directory: board, document
 * and slides, plus optional reference data with its folder, an optional thumbnail path and any
 * extension files that parsed.
 */
package com.evrebex.synevel.mxboard.persistent

import com.evrebex.synevel.mxboard.persistent.saveinfo.BoardSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.DocumentSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.ReferenceSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.SlideSaveInfo
import com.evrebex.synevel.mxboard.persistent.structure.ExtensionFileSaveInfo

/**
 * The lateinit fields are assigned only after their XML parses, so reading one on a bean that was
 * never filled throws; referenceSaveInfo and referenceDir stay null when there is no Resources
 * folder.
 */
class MHBFileBean {
    /**
     * board保存数据
     */
    lateinit var boardSaveInfo: BoardSaveInfo

    /**
     * document保存数据
     */
    lateinit var documentSaveInfo: DocumentSaveInfo

    /**
     * reference保存数据
     */
    var referenceSaveInfo: ReferenceSaveInfo? = null

    /**
     * reference文件夹
     */
    var referenceDir: String? = null

    /**
     * slide保存数据
     */
    lateinit var slides: ArrayList<SlideSaveInfo>

    /**
     * 缩略图路径
     */
    var thumbnailPath: String? = null

    /**
     * 扩展文件
     */
    var extensionFiles = ArrayList<ExtensionFileSaveInfo>()
}
