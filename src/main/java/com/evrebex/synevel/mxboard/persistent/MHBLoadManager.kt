/*
 * Loads an MHB package in two phases: an IDocumentAdapter unpacks it into a directory, then an
 * ISaveInfoParser turns each XML file into a SaveInfo. The order is fixed: board, document,
 * thumbnail check, reference, extension files, then slides. Each stage is reported to an optional
 * OnLoadMHBListener as a step out of MHB_LOAD_TOTAL. A required part that is missing or fails to
 * parse triggers onFailure and makes the load return null. The map passed to the constructor is
 * refilled with slide id to file index on every slide load.
 */
package com.evrebex.synevel.mxboard.persistent

import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.mxboard.persistent.document.IDocumentAdapter
import com.evrebex.synevel.mxboard.persistent.parser.ISaveInfoParser
import com.evrebex.synevel.mxboard.persistent.parser.SaveInfoParserException
import com.evrebex.synevel.mxboard.persistent.saveinfo.BoardSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.DocumentSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.ReferenceSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.SlideSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.base.SaveInfo
import com.evrebex.synevel.mxboard.persistent.structure.ExtensionFileSaveInfo
import com.evrebex.synevel.mxboard.persistent.structure.FileStructure
import com.evrebex.synevel.mxboard.persistent.util.checkDirPathFormat
import com.evrebex.synevel.mxboard.persistent.util.checkFilePathFormat
import com.evrebex.synevel.mxboard.persistent.util.mDocumentAdapter
import com.evrebex.synevel.mxboard.persistent.util.mParser

import java.io.File

/**
 * mSlidesMap belongs to the caller and is cleared by each loadSlides call, so afterwards it holds
 * only the ids of the most recent load.
 */
class MHBLoadManager(private val mSlidesMap: HashMap<String, Int>) {
    companion object {
        private const val TAG = "MHBLoadManager"
    }

    /**
     * 根据mhb文件路径加载mhb文件
     * @param mhbPath mhb文件路径
     * @param loadDir mhb解压路径
     * @param listener 加载mhb文件的回调
     * @param adapter 文件转换适配器，负责mhb的解压
     * @param parser 解析器，xml转saveInfo
     */
    fun loadMHBByFilePath(
        mhbPath: String,
        loadDir: String,
        listener: OnLoadMHBListener? = null,
        adapter: IDocumentAdapter = mDocumentAdapter,
        parser: ISaveInfoParser = mParser
    ): MHBFileBean? {
        var time = System.currentTimeMillis()
        // If unpacking fails, nothing is parsed: onFailure is sent once and null is returned.
        val isSuccess = adapter.loadMHBFile(mhbPath, loadDir, listener)
        time = System.currentTimeMillis() - time
        NLog.d(TAG, "解压MHB文件耗时: $time")
        if (!isSuccess) {
            listener?.onFailure()
            return null
        }
        // Progress is reported as a step and the total, e.g. 1 of 9 once the package is unpacked.
        listener?.onProgress(MHBLoadProgressStatus.LOAD_MHB, MHBLoadProgressStatus.MHB_LOAD_TOTAL)
        time = System.currentTimeMillis()
        // loadMHBByDirPath sends onFailure itself, so a null result is returned here without
        // another callback.
        val fileBean = loadMHBByDirPath(loadDir, listener, parser)
        time = System.currentTimeMillis() - time
        NLog.d(TAG, "loadMHBByFilePath xml转化saveInfo成耗时: $time")
        return fileBean
    }

    /**
     * 根据mhb解压路径加载mhb文件
     * @param loadDir mhb解压路径
     * @param listener 加载mhb文件的回调
     * @param parser 解析器，xml转saveInfo
     */
    fun loadMHBByDirPath(
        loadDir: String,
        listener: OnLoadMHBListener?,
        parser: ISaveInfoParser = mParser
    ): MHBFileBean? {
        // A new bean is made for each call, so a failed load never leaves a partly filled bean
        // with the caller.
        val mhbFileBean = MHBFileBean()
        var time = System.currentTimeMillis()
        val board = loadBean<BoardSaveInfo>(
            loadDir,
            "Board",
            MHBLoadProgressStatus.PARSE_BOARD,
            listener,
            parser
        )
        // loadBean has already sent onFailure for a missing or unparsable Board.xml.
        if (board == null)
            return null

        mhbFileBean.boardSaveInfo = board
        time = System.currentTimeMillis() - time
        NLog.d(TAG, "加载Board: $time")

        time = System.currentTimeMillis()
        val document = loadBean<DocumentSaveInfo>(
            loadDir, "Document",
            MHBLoadProgressStatus.PARSE_DOCUMENT,
            listener,
            parser
        )
        if (document == null) return null

        mhbFileBean.documentSaveInfo = document
        // onDocument fires before references and slides are read, so the listener can receive a
        // document from a load that later fails.
        listener?.onDocument(mhbFileBean.documentSaveInfo)
        time = System.currentTimeMillis() - time
        NLog.d(TAG, "加载Document: $time")

        val thumbnailPath =
            loadDir + File.separator + "thumbnail.png"
        // The thumbnail is optional; its path is stored only when checkFilePathFormat accepts the
        // file.
        if (checkFilePathFormat(thumbnailPath))
            mhbFileBean.thumbnailPath = thumbnailPath

        //解析reference
        time = System.currentTimeMillis()
        val referenceDirPath = loadDir + File.separator + "Resources"
        val referenceSaveInfo =
            if (checkDirPathFormat(referenceDirPath)) {
                val saveInfo = loadBean<ReferenceSaveInfo>(
                    loadDir, "Reference",
                    MHBLoadProgressStatus.PARSE_REFERENCE,
                    listener, parser
                )

                // A Resources folder whose Reference.xml is missing or unparsable fails the whole
                // load.
                if (saveInfo == null) {
                    return null
                }
                mhbFileBean.referenceSaveInfo = saveInfo
                mhbFileBean.referenceDir = referenceDirPath
                time = System.currentTimeMillis() - time
                NLog.d(TAG, "加载reference: $time")
                saveInfo
            } else {
                ReferenceSaveInfo()
            }

        time = System.currentTimeMillis()
        // onReference always receives the Resources path, even when that folder does not exist.
        listener?.onReference(referenceSaveInfo, referenceDirPath)
        listener?.onProgress(MHBLoadProgressStatus.REFERENCE, MHBLoadProgressStatus.MHB_LOAD_TOTAL)
        time = System.currentTimeMillis() - time
        NLog.d(TAG, "referenceSaveInfo转化UI层和资源拷贝耗时: $time")
        //解析扩展文件
        loadExtensionFile(loadDir, mhbFileBean, listener, parser)

        //解析每一页
        time = System.currentTimeMillis()
        // Slides are read last; a missing Slides folder or any bad slide fails the load even after
        // the earlier callbacks have fired.
        val slideDirPath = loadDir + File.separator + "Slides"
        val slides = loadSlides(slideDirPath, listener, parser)

        if (slides == null) {
            return null
        }

        mhbFileBean.slides = slides
        time = System.currentTimeMillis() - time
        NLog.d(TAG, "加载Slides: $time")
        listener?.onProgress(MHBLoadProgressStatus.PARSE_SLIDES, MHBLoadProgressStatus.MHB_LOAD_TOTAL)
        // The last progress step (9 of 9) is sent before onSuccess, which gets the same bean this
        // method returns.
        listener?.onProgress(MHBLoadProgressStatus.MHB_LOAD_TOTAL, MHBLoadProgressStatus.MHB_LOAD_TOTAL)
        listener?.onSuccess(mhbFileBean)
        return mhbFileBean
    }

    /**
     * 加载一个Bean对象
     */
    private fun <T> loadBean(
        loadDir: String,
        fileName: String,
        progress: Int,
        listener: OnLoadMHBListener?,
        parser: ISaveInfoParser,
        isCallFail: Boolean = true
    ): T? {
        // The part name becomes a path such as loadDir/Board.xml.
        val filePath = loadDir + File.separator + fileName + ".xml"
        val saveInfo = loadSaveInfo<T>(filePath, parser)
        // With isCallFail false, a missing part is returned as null without onFailure, and its
        // progress step is still reported.
        if (saveInfo == null && isCallFail) {
            listener?.onFailure()
            return null
        }
        listener?.onProgress(progress, MHBLoadProgressStatus.MHB_LOAD_TOTAL)
        return saveInfo
    }

    /**
     * 读取指定文件路径下的xml文件，并转化为saveInfo
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> loadSaveInfo(
        filePath: String,
        parser: ISaveInfoParser = mParser
    ): T? {
        // A missing file is logged by name only and yields null without calling the parser.
        if (!checkFilePathFormat(filePath)) {
            NLog.e(
                TAG,
                "文件不存在 ${filePath.substringAfterLast(File.separator)} "
            )
            return null
        }
        val boardFile = File(filePath)
        var saveInfo: Any? = null
        // Only SaveInfoParserException is caught and turned into null; any other exception from
        // the parser propagates to the caller.
        try {
            saveInfo = parser.parse(boardFile)
        } catch (e: SaveInfoParserException) {
            NLog.e(TAG, "loadSaveInfo: e = ${e.stackTraceToString()}")
        }
        // T is erased, so this cast is unchecked here; a result of another type only fails where
        // the caller uses it as a concrete type.
        return saveInfo as T?
    }

    /**
     * 加载slides
     */
    fun loadSlides(
        slidesDir: String,
        listener: OnLoadMHBListener?,
        parser: ISaveInfoParser = mParser
    ): ArrayList<SlideSaveInfo>? {
        if (!checkDirPathFormat(slidesDir)) {
            listener?.onFailure()
            return null
        }

        val slides = ArrayList<SlideSaveInfo>()
        // The number of entries in the folder sets how many Slide_<index> names are tried, e.g.
        // three entries lead to Slide_0.xml through Slide_2.xml.
        val slidesNum = File(slidesDir).listFiles().size
        // The map is cleared before parsing, so a failure partway leaves it holding only the
        // slides read so far.
        mSlidesMap.clear()
        if (slidesNum > 0)
            for (index in 0 until slidesNum) {
                val path = slidesDir + File.separator + "Slide_" + index + ".xml"
                val slideFile = File(path)

                // An index with no file is skipped silently, so a slide's list position can differ
                // from the file index passed to onSlides and stored in mSlidesMap.
                if (!(slideFile.exists() && slideFile.isFile)) continue
                try {
                    var time = System.currentTimeMillis()
                    // A parse result that is not a SlideSaveInfo throws ClassCastException, which
                    // the catch below does not handle.
                    val slide = parser.parse(slideFile) as SlideSaveInfo
                    time = System.currentTimeMillis() - time
                    NLog.d(TAG, "第" + index + " slide解析耗时: " + time)
                    slides.add(slide)
                    time = System.currentTimeMillis()
                    listener?.onSlides(index, slide, slidesNum)
                    time = System.currentTimeMillis() - time
                    NLog.d(TAG, "第" + index + " slideSaveInfo加载到页面耗时: " + time)
                    // A duplicate slide id overwrites the earlier entry with the later file index.
                    mSlidesMap[slide.id] = index
                } catch (e: SaveInfoParserException) {
                    NLog.e(TAG, "loadSlides: e = ${e.stackTraceToString()}")
                    // One unparsable slide discards every slide already read and fails the load.
                    listener?.onFailure()
                    return null
                }
            }
        return slides
    }

    /**
     * 加载扩展部分的文件
     */
    private fun loadExtensionFile(
        loadDir: String,
        mhbFileBean: MHBFileBean,
        listener: OnLoadMHBListener?,
        parser: ISaveInfoParser
    ) {
        val startTime = System.currentTimeMillis()
        // Each extension name is tried as <name>.xml with isCallFail false, so a missing extension
        // never fails the load.
        FileStructure.getExtensionFileName().forEach {
            val extensionFileSaveInfo = loadBean<SaveInfo>(
                loadDir,
                it,
                MHBLoadProgressStatus.PARSE_EXTENSIONS,
                listener,
                parser,
                isCallFail = false
            )
            // Results that are missing or not an ExtensionFileSaveInfo are logged and dropped;
            // valid ones are appended to the bean's list.
            if (extensionFileSaveInfo != null && extensionFileSaveInfo is ExtensionFileSaveInfo) {
                mhbFileBean.extensionFiles.add(extensionFileSaveInfo)
            } else {
                NLog.e(TAG, "loadMHBByDirPath: 加载扩展文件${it} 失败！！")
            }
        }
        val internalTime = System.currentTimeMillis() - startTime
        NLog.d(TAG, "加载扩展文件耗时: $internalTime")
        // The listener receives the list even when it is empty.
        listener?.onExtensionFiles(mhbFileBean.extensionFiles)
    }
}
