/*
 * Writes an in-memory board model to a folder of XML files, then packs that folder into one file
 * through a document adapter. saveMHBFileBeanToMHB calls saveMHBFileBeanToDirPath, which writes
 * Board, Slides, Document, extension files, the thumbnail and Reference in that order. It stops at
 * the first required step that fails, and reports each finished step as an MHBSaveProgressStatus
 * value out of PROGRESS_MHB_SAVE_TOTAL. Every XML file goes through an ISaveInfoParser and then
 * saveStringToFile. The constructor's slide map is state kept across saves: saveSlides reads it to
 * find last save's file for each unchanged slide, then replaces it with the new order.
 */
package com.evrebex.synevel.mxboard.persistent

import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoContract
import com.evrebex.synevel.mxboard.persistent.document.IDocumentAdapter
import com.evrebex.synevel.mxboard.persistent.parser.ISaveInfoParser
import com.evrebex.synevel.mxboard.persistent.parser.SaveInfoParserException
import com.evrebex.synevel.mxboard.persistent.saveinfo.SlideSaveInfo
import com.evrebex.synevel.mxboard.persistent.structure.FileStructure
import com.evrebex.synevel.mxboard.persistent.util.FileUtils
import com.evrebex.synevel.mxboard.persistent.util.mDocumentAdapter
import com.evrebex.synevel.mxboard.persistent.util.mParser
import com.evrebex.synevel.mxboard.persistent.util.mkdir
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException

/**
 * mSlidesMap maps a slide id to the index i of the Slide_i.xml written by the previous successful
 * save. It is cleared and refilled in place, so the caller's HashMap sees the new order too.
 */
class MHBSaveManager(private val mSlidesMap: HashMap<String, Int>) {

    companion object {
        private const val TAG = "MHBSaveManager"
        /**
         * This is the name of the folder placed beside Slides that holds the previous slide files
         * while saveSlides runs.
         */
        private const val LAST_SAVED_SLIDES_DIR = "lastSavedSlidesDir"
    }

    /**
     * MHBFileBean -> jNote.mhb
     *
     * @param mhbPath   example: sdcard/SyneVel/Notes/jNote.mhb
     * @param saveDir example: sdcard/SyneVel/.cache/jNote/
     * @param listener         deparse progress
     * @return true: success | false: failure
     */
    fun saveMHBFileBeanToMHB(mhbFileBean: MHBFileBean,
                             mhbPath: String,
                             saveDir: String,
                             listener: OnSaveMHBListener? = null,
                             adapter: IDocumentAdapter = mDocumentAdapter,
                             parser: ISaveInfoParser = mParser): Boolean {
        val saveInfoStart = System.currentTimeMillis()
        val saveInfoSuccess = saveMHBFileBeanToDirPath(mhbFileBean, saveDir, listener, parser)
        // Every false result from the folder step has already called onFailure, so this returns
        // without a second call.
        if (!saveInfoSuccess){
            return false
        }
        val saveInfoInternal = System.currentTimeMillis() - saveInfoStart
        // The timing values here and below are only logged and have no effect on the result.
        NLog.d(TAG, "saveMHBFileBeanToMHB saveInfo 转化成xml耗时: $saveInfoInternal")

        val document = System.currentTimeMillis()
        // Packing starts only after every XML file and copied file is in saveDir.
        val documentResult = adapter.saveMHBFile(mhbPath, saveDir, listener)
        val documentInternal = System.currentTimeMillis() - document
        NLog.d(TAG, "所有XML压缩成mhb文件: $documentInternal")
        if (!documentResult) {
            listener?.onFailure()
            return false
        }
        // First this reports SAVE_MHB (9) out of 10, then 10 out of 10, so listeners see full
        // progress before onSuccess.
        listener?.onProgress(
                MHBSaveProgressStatus.SAVE_MHB,
                MHBSaveProgressStatus.PROGRESS_MHB_SAVE_TOTAL
        )

        listener?.onProgress(MHBSaveProgressStatus.PROGRESS_MHB_SAVE_TOTAL, MHBSaveProgressStatus.PROGRESS_MHB_SAVE_TOTAL)

        listener?.onSuccess(mhbPath)
        return true
    }

    /**
     * Turns one step's Boolean into the shared reporting. False calls onFailure once and returns
     * false, so the caller returns at once. True reports the step's status out of 10; for example
     * DEPARSE_SLIDES gives onProgress(2, 10).
     */
    private fun checkResult(result: Boolean, listener: OnSaveMHBListener?, progress: Int): Boolean {
        if (!result) {
            listener?.onFailure()
            return false
        }
        listener?.onProgress(
                progress,
                MHBSaveProgressStatus.PROGRESS_MHB_SAVE_TOTAL
        )
        return true
    }

    /**
     * MHBFileBean -> example: /mhb
     *
     * @param saveDir   example: sdcard/.cache/jNote/
     * @param listener   deparse progress
     * @return true: success | false: failure
     */
    fun saveMHBFileBeanToDirPath(mhbFileBean: MHBFileBean,
                                 saveDir: String,
                                 listener: OnSaveMHBListener? = null,
                                 parser: ISaveInfoParser = mParser): Boolean {
        val board = System.currentTimeMillis()
        if (!checkResult(
                        saveBean(saveDir, "Board", mhbFileBean.boardSaveInfo, listener, parser),
                        listener,
                        MHBSaveProgressStatus.DEPARSE_BOARD)
        ) {
            return false
        }
        val boardInternal = System.currentTimeMillis() - board
        NLog.d(TAG, "保存Board耗时: $boardInternal")

        // Slides
        val slide = System.currentTimeMillis()
        val slidesDir = saveDir + File.separator + "Slides"
        val slides = mhbFileBean.slides
        // An empty slide list counts as a failure even though Board.xml has already been written
        // to saveDir.
        if (slides.isEmpty()) {
            listener?.onFailure()
            return false
        }
        if (!checkResult(
                        saveSlides(slides, slidesDir, parser),
                        listener,
                        MHBSaveProgressStatus.DEPARSE_SLIDES)
        ) {
            return false
        }
        val slidesInternal = System.currentTimeMillis() - slide
        NLog.d(TAG, "保存Slides耗时: $slidesInternal")

        // Document
        val document = System.currentTimeMillis()
        if (!checkResult(
                        saveBean(saveDir, "Document", mhbFileBean.documentSaveInfo, listener, parser),
                        listener,
                        MHBSaveProgressStatus.DEPARSE_DOCUMENT)
        ) {
            return false
        }
        val documentInternal = System.currentTimeMillis() - document
        NLog.d(TAG, "保存Document耗时: $documentInternal")

        // Extension
        saveExtensionFile(saveDir, mhbFileBean, listener, parser)
        // Extension files cannot fail the save, because saveExtensionFile only logs problems. This
        // progress is therefore reported in every case.
        listener?.onProgress(
                MHBSaveProgressStatus.DEPARSE_EXTENSIION,
                MHBSaveProgressStatus.PROGRESS_MHB_SAVE_TOTAL
        )

        // Thumbnail
        val thumbnailPathFrom = mhbFileBean.thumbnailPath
        val thumbnailPathTo = saveDir + File.separator + "thumbnail.png"
        // A thumbnail is required; a null path fails the whole save after the XML files have been
        // written.
        if (thumbnailPathFrom == null) {
            listener?.onFailure()
            return false
        }
        if (!checkResult(
                        FileUtils.copyFile(thumbnailPathFrom, thumbnailPathTo),
                        listener,
                        MHBSaveProgressStatus.COPY_THUMBNAIL)
        ) {
            return false
        }

        // Reference
        val relationships = mhbFileBean.referenceSaveInfo?.relationships
        // 保存素材
        if (relationships?.size == 0) {
            // Only an empty relationship list ends here, with success, removing any earlier
            // Reference.xml and Resources copy, and no COPY_REFERENCE progress. A null
            // referenceSaveInfo gives null, which is not 0, so it continues and saveBean fails.
            FileUtils.deleteFile(saveDir + File.separator + "Reference.xml")
            FileUtils.deleteFile(saveDir + File.separator + "Resources")
            return true
        }
        val reference = System.currentTimeMillis()
        // This step is reached with a non-empty relationship list, or with a null
        // referenceSaveInfo, which saveBean turns into a failure.
        if (!checkResult(
                        saveBean(
                                saveDir,
                                "Reference",
                                mhbFileBean.referenceSaveInfo,
                                listener,
                                parser
                        ),
                        listener,
                        MHBSaveProgressStatus.DEPARSE_REFERENCE
        )) {
            return false
        }
        val referenceInternal = System.currentTimeMillis() - reference
        NLog.d(TAG, "保存Reference耗时: $referenceInternal")

        // Resources copy
        val referenceDir = System.currentTimeMillis()
        val resourcesDirFrom = mhbFileBean.referenceDir
        val resourcesDirTo = saveDir + File.separator + "Resources"
        // A null source folder fails the save after Reference.xml has already been written.
        if (resourcesDirFrom == null) {
            listener?.onFailure()
            return false
        }
        // The old Resources folder is removed first, so afterwards it holds only files named by
        // the current relationships.
        FileUtils.deleteFile(resourcesDirTo)
        relationships?.forEach {
            // Only the last path segment of target is used. For example, a target ending in
            // media/a.png copies referenceDir/a.png to Resources/a.png, and a target with no
            // separator is used whole.
            val fileName = it.target.substringAfterLast(File.separator)
            val copySuccess = FileUtils.copyFile(
                    "$resourcesDirFrom${File.separator}$fileName",
                    "$resourcesDirTo${File.separator}$fileName"
            )
            // The first failed copy ends the save and leaves Resources partly filled.
            if (!copySuccess) {
                listener?.onFailure()
                return false
            }
        }
        val referenceDirInternal = System.currentTimeMillis() - referenceDir
        NLog.d(TAG, "复制ReferenceDir耗时: $referenceDirInternal")
        listener?.onProgress(MHBSaveProgressStatus.COPY_REFERENCE, MHBSaveProgressStatus.PROGRESS_MHB_SAVE_TOTAL)
        return true
    }

    /**
     * Only SaveInfoParserException is caught and turned into false; any other exception from
     * deparse propagates to the caller. This method never touches the listener.
     */
    fun <T> saveSaveInfo(
            bean: T,
            filePath: String,
            parser: ISaveInfoParser = mParser
    ): Boolean {
        val xml: String = try {
            parser.deparse(bean)
        } catch (e: SaveInfoParserException) {
            NLog.e(TAG, "saveSaveInfo: e = ${e.stackTraceToString()}")
            return false
        }
        return saveStringToFile(xml, filePath)
    }

    fun saveSlides(
            slides: ArrayList<SlideSaveInfo>,
            slidesDir: String,
            parser: ISaveInfoParser = mParser
    ): Boolean {
        // 因为slide 只存增量改变的部分，未改变的 slide，应该是从原mhb文件中拷贝过来
        // 先将原来的slides文件夹复制一份，再删除原文件夹
        val lastSavedSlidesDir = slidesDir.replaceAfterLast(
                File.separator,
                LAST_SAVED_SLIDES_DIR
        )
        // Example: slidesDir .../jNote/Slides gives the sibling .../jNote/lastSavedSlidesDir.
        // Copying the old files aside and then deleting Slides leaves the new folder with only
        // files for the current slide order. A copy left by a failed save is kept as it is.
        if (!File(lastSavedSlidesDir).exists()) {
            // When the backup folder already exists, Slides is still deleted on the next line, so
            // the backup is the only copy of the previous slides.
            FileUtils.copyDir(slidesDir, lastSavedSlidesDir)
        }
        FileUtils.deleteFile(slidesDir)

        // 记录新当前页对应slide id的映射关系
        val newSlidesMap = HashMap<String, Int>()
        // Each slide is written to the file for its current position. For example, the third slide
        // in the list always becomes Slide_2.xml, whatever its file name was last time.
        for (i in slides.indices) {
            val slideSaveInfo = slides[i]
            // 记录新当前页对应的slide id
            newSlidesMap[slideSaveInfo.id] = i
            // 保存完整页
            val saveFilePath = slidesDir + File.separator + "Slide_" + i + ".xml"
            // This starts false, so a slide is written in full unless the copy below succeeds.
            var isCopySaveFileSuccess = false
            // 增量保存页，从上次保存的slides中copy
            if (!slideSaveInfo.isNeedSave) {
                // For example, a slide last saved at index 3 and now at index 1 copies
                // lastSavedSlidesDir/Slide_3.xml to Slides/Slide_1.xml. An id missing from the map
                // gives Slide_null.xml; if that file does not exist, the slide is written in full.
                val lastSaveFilePath = lastSavedSlidesDir + File.separator + "Slide_" +
                        mSlidesMap[slideSaveInfo.id].toString() + ".xml"
                val lastSaveFile = File(lastSaveFilePath)
                if (lastSaveFile.exists() && lastSaveFile.isFile) {
                    isCopySaveFileSuccess = FileUtils.copyFile(lastSaveFilePath, saveFilePath)
                }
            }
            // copy失败，则对该页完整保存
            if (!isCopySaveFileSuccess) {
                val slide = System.currentTimeMillis()
                // A failure here returns before the map update and the backup deletion. mSlidesMap
                // still describes the backup folder, which the next call reuses because it exists.
                if (!saveSaveInfo(slideSaveInfo, saveFilePath, parser)) {
                    return false
                }
                val slideInternal = System.currentTimeMillis() - slide
                NLog.d(TAG, "saveSlides: 保存第$i 页耗时: $slideInternal")
            }
        }

        // 更新保存的slide 映射关系
        mSlidesMap.clear()
        mSlidesMap.putAll(newSlidesMap)

        // The backup is removed only on success.
        FileUtils.deleteFile(lastSavedSlidesDir)
        return true
    }

    /**
     * Creates the parent folder, for example .../jNote/Slides for .../jNote/Slides/Slide_0.xml,
     * and overwrites any existing file. FileWriter uses the platform default charset. A failed
     * close returns false even if the write itself succeeded.
     */
    private fun saveStringToFile(context: String, saveFilePath: String): Boolean {
        val saveFileDir = saveFilePath.substringBeforeLast(File.separator)
        if (!mkdir(saveFileDir)) {
            return false
        }
        var result = true
        var bw: BufferedWriter? = null
        try {
            bw = BufferedWriter(FileWriter(saveFilePath))
            bw.write(context)
            bw.flush()
        } catch (e: IOException) {
            result = false
            e.printStackTrace()
        } finally {
            try {
                bw?.close()
            } catch (e: IOException) {
                e.printStackTrace()
                return false
            }
        }
        return result
    }

    private fun saveExtensionFile(
        saveDir: String,
        mhbFileBean: MHBFileBean,
        listener: OnSaveMHBListener?,
        parser: ISaveInfoParser
    ) {
        val extensionFiles = mhbFileBean.extensionFiles
        extensionFiles.forEach {
            // The annotation is read from each object's runtime class. Its alias is both the key
            // checked against FileStructure and the file name: alias X is written to
            // saveDir/X.xml.
            val saveInfoContact = it::class.java.getAnnotation(SaveInfoContract::class.java)
            if (saveInfoContact == null) {
                NLog.e(TAG, "saveExtensionFile: saveInfo必需使用SaveInfoContract设置保存名称")
                return@forEach
            }
            // An alias that is not listed is skipped with a log message, and no file is written
            // for it.
            if (!FileStructure.extensionFileName.contains(saveInfoContact.alias)) {
                NLog.e(
                    TAG,
                    "saveExtensionFile: FileStructure.extensionFileName里面不包含${saveInfoContact.alias}, 请更新文件结构协议"
                )
                return@forEach
            }
            val saveResult = saveBean(saveDir, saveInfoContact.alias, it, listener, parser)
            if (!saveResult) {
                NLog.e(TAG, "saveExtensionFile: 保存${saveInfoContact.alias}文件失败")
            }
        }
    }

    private fun <T> saveBean(
            saveDir: String,
            saveFileNameWithoutSuffix: String,
            saveInfo: T,
            listener: OnSaveMHBListener?,
            parser: ISaveInfoParser
    ): Boolean {
        // Example: saveDir .../jNote and name Board give .../jNote/Board.xml. A null saveInfo
        // returns false.
        val filePath = saveDir + File.separator + saveFileNameWithoutSuffix + ".xml"
        return if (saveInfo == null) {
            false
        } else {
            saveSaveInfo(saveInfo, filePath, parser)
        }
    }
}
