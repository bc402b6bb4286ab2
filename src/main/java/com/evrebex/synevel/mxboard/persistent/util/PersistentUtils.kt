package com.evrebex.synevel.mxboard.persistent.util

import com.evrebex.synevel.mxboard.persistent.document.DocumentAdapterFactory
import com.evrebex.synevel.mxboard.persistent.document.IDocumentAdapter
import com.evrebex.synevel.mxboard.persistent.parser.ISaveInfoParser
import com.evrebex.synevel.mxboard.persistent.parser.SaveInfoParserFactory
import java.io.File

/**
 * 默认的解析器: an .mhb holds its save infos as XML.
 */
val mParser: ISaveInfoParser by lazy { SaveInfoParserFactory.createXStreamSaveInfoParser() }

/**
 * 默认的文档适配器: an .mhb is a zip of its files.
 */
val mDocumentAdapter: IDocumentAdapter by lazy { DocumentAdapterFactory.createZipDocumentAdapter() }

/**
 * Creates the folder and its parents when missing; true when it exists afterwards.
 */
fun mkdir(dirPath: String): Boolean {
    val dir = File(dirPath)
    return dir.isDirectory || dir.mkdirs()
}

/**
 * True when the path names an existing folder.
 */
fun checkDirPathFormat(dirPath: String?): Boolean {
    return !dirPath.isNullOrEmpty() && File(dirPath).isDirectory
}

/**
 * True when the path names an existing file.
 */
fun checkFilePathFormat(filePath: String?): Boolean {
    return !filePath.isNullOrEmpty() && File(filePath).isFile
}
