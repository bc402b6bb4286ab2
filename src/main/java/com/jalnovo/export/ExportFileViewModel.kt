/*
 * Exports a document to external storage as one of three ExportFileTheme forms: a single file
 * whose path comes from getMhbFilePath, the first picture from getPicPathList, or a folder of
 * numbered pictures; a further method builds a PDF from the selected pages. start must run first
 * to set the theme, the data source and the page selection. startExport then checks the target
 * folder and branches on curThemeType. Each branch fetches paths from ISaveDataSource inside a
 * Dispatchers.IO coroutine and hands them to SaveLocalModel to copy. Every outcome is reported
 * through the optional lambdas, exportFileListener and exportFileView, and each of these may be
 * absent.
 */
package com.jalnovo.export

import android.content.res.Resources
import android.os.Environment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.log.NLog
import com.syviza.commons.util.FileUtils
import com.jalnovo.export.analytics.V6EventValue
import com.jalnovo.libcommon.export.FileExporter
import com.jalnovo.libcommon.export.PdfExporter
import com.jalnovo.libcommon.pageselect.PageSelectManager
import com.jalnovo.libcommon.task.OnTaskProgressListener
import com.jalnovo.savecomponent.data.ISaveDataSource
import com.jalnovo.savecomponent.data.SaveLocalModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * exportFileView is nullable and every call on it is null-safe, so exports run and report through
 * the listener and lambdas even when no view is attached.
 */
class ExportFileViewModel(
    private val exportFileView: ExportFileView? = null
) : ViewModel() {
    /**
     * Receives onSuccess or onFail for each export, alongside the per-call lambdas passed to
     * startExport.
     */
    var exportFileListener: OnExportFileListener? = null

    /**
     * Set only by start, so start must run before startExport; otherwise the export coroutine
     * reads an uninitialized lateinit property and throws.
     */
    private lateinit var saveDateSource: ISaveDataSource
    /**
     * One model is shared by every export and by cancel, so cancel acts on whatever save this
     * model is currently running.
     */
    private val localModel = SaveLocalModel()

    /**
     * 当前主题
     */
    var curThemeType = ExportFileTheme.CYDERIA
        /**
         * Only start changes the theme; startExport, getExportFilePathTip, getTargetDir and
         * getFileName all branch on it.
         */
        private set

    /**
     * Zero-based page indexes that exportPdf and exportMultiPicture pass to getPicPathList. The
     * CYDERIA and SINGLE_MARK exports do not read this list.
     */
    private val mSelectedIndexList: MutableList<Int> = mutableListOf()

    /**
     * 单文件导出器
     */
    private val mPDFSaver: FileExporter = PdfExporter()

    /**
     * Stores the theme and data source, then seeds the page selection with every page index. For
     * example, pageAllCount 3 gives [0, 1, 2] and pageAllCount 0 gives [0]. Without a
     * pageSelectManager the list keeps its previous contents, which are empty on a fresh instance.
     */
    fun start(
        themeType: ExportFileTheme,
        saveDateSource: ISaveDataSource,
        pageSelectManager: PageSelectManager? = null
    ) {
        curThemeType = themeType
        this.saveDateSource = saveDateSource
        pageSelectManager?.let { pageSelectManager ->
            // A document without pages is treated as having one page
            val pageCount =
                if (pageSelectManager.pageAllCount != 0) pageSelectManager.pageAllCount else 1
            // Cleared first so a repeated start does not append a second run of indexes.
            mSelectedIndexList.clear()
            repeat(pageCount) {
                mSelectedIndexList.add(it)
            }
        }
        // From now on each selection change replaces the whole list with the caller's indexes.
        // Cancelling a selection leaves the last list in place.
        pageSelectManager?.addPageSelectListener(object :
            PageSelectManager.OnPageSelectListener {
            override fun onPageSelected(
                selectedList: List<Int>,
                curPageIndex: Int,
                allPageCount: Int
            ) {
                mSelectedIndexList.clear()
                mSelectedIndexList.addAll(selectedList)
            }

            override fun onCancelSelected() {
            }

        })
    }

    /**
     * Shows the saving view at 0% before the environment check, so a failed check switches that
     * view straight to the retry state. dirName for the multi-picture theme is this fileName.
     */
    fun startExport(
        targetDir: String, fileName: String, isCover: Boolean = false,
        onSuccess: ((msg: String) -> Unit)? = null,
        onFail: ((exportFailReason: ExportFailReason) -> Unit)? = null
    ) {
        exportFileView?.showSavingViewAndHideOthers(0)
        if (!checkEnv(targetDir, onFail)) return

        when (curThemeType) {
            ExportFileTheme.CYDERIA -> {
                exportMHB(targetDir, fileName, isCover, onSuccess, onFail)
            }

            ExportFileTheme.SINGLE_MARK -> {
                exportSinglePicture(targetDir, fileName, isCover, onSuccess, onFail)
            }

            ExportFileTheme.MULTI_MARK -> {
                exportMultiPicture(targetDir, fileName, isCover, onSuccess, onFail)
            }
        }
    }

    /**
     * Forwards to the shared SaveLocalModel; the fetch callbacks' onCancel bodies are empty, so
     * cancelling changes no view state here.
     */
    fun cancel() {
        localModel.cancelSave()
    }

    /**
     * Returns true only when targetDir exists, or was just created, and has more than
     * MIN_FREE_SPACE bytes free. On either failure it reports through the lambda, the listener and
     * the view, logs, and returns false.
     */
    private fun checkEnv(
        targetDir: String, onFail: ((exportFailReason: ExportFailReason) -> Unit)? = null
    ): Boolean {
        val targetFile = File(targetDir)
        // mkdirs runs only for a missing directory and returns false if it cannot create it or any
        // parent.
        if (!targetFile.exists()) {
            targetFile.mkdirs().apply {
                if (!this) {
                    if (onFail != null) {
                        onFail(ExportFailReason.UN_KNOWN)
                    }
                    exportFileListener?.onFail(ExportFailReason.UN_KNOWN)
                    exportFileView?.showSaveRetryViewAndHideOthers(ExportFailReason.UN_KNOWN)
                    NLog.e(TAG, "checkEnv: mkdirs fail")
                    return false
                }
            }
        }

        // freeSpace is in bytes, and the comparison is <=, so exactly 52,428,800 free bytes still
        // fails with NOT_ENOUGH_STORAGE.
        if (targetFile.freeSpace <= MIN_FREE_SPACE) {
            if (onFail != null) {
                onFail(ExportFailReason.NOT_ENOUGH_STORAGE)
            }
            exportFileListener?.onFail(ExportFailReason.NOT_ENOUGH_STORAGE)
            exportFileView?.showSaveRetryViewAndHideOthers(ExportFailReason.NOT_ENOUGH_STORAGE)
            NLog.e(TAG, "checkEnv: NOT_ENOUGH_STORAGE")
            return false
        }
        return true
    }

    /**
     * Asks the data source for one file path, then copies that file to targetDir under fileName.
     * Fetch progress is scaled to 0–80; for example, progress 0.5 shows 40. The copy reports no
     * progress, so the view jumps to 100 when the copy succeeds.
     */
    private fun exportMHB(
        targetDir: String, fileName: String, isCover: Boolean,
        onSuccess: ((msg: String) -> Unit)? = null,
        onFail: ((exportFailReason: ExportFailReason) -> Unit)? = null
    ) {
        NLog.d(TAG, "exportMHB: start")
        viewModelScope.launch(Dispatchers.IO) {
            saveDateSource.getMhbFilePath(object : OnTaskProgressListener<String> {
                override fun onStart() {
                    exportFileView?.showSavingViewAndHideOthers(0)
                }

                override fun onProgress(progress: Float) {
                    exportFileView?.showSavingViewAndHideOthers((GET_FILE_PERCENT * progress).toInt())
                }

                override fun onFailure(errorCode: Int, errorMes: String) {
                    exportFileView?.showSaveRetryViewAndHideOthers(
                        ExportFailReason.UN_KNOWN
                    )
                    // The analytics failure event is sent here, when the path fetch fails; a
                    // failed copy below sends no event.
                    AnalyzeProxy.onEvent(
                        "whiteboard_export_result", V6EventValue.getOneMap("final", "fail")
                    )
                    exportFileListener?.onFail(
                        ExportFailReason.UN_KNOWN
                    )
                    if (onFail != null) {
                        onFail(ExportFailReason.UN_KNOWN)
                    }
                    NLog.e(TAG, "onFailure: getMhbFilePath fail")
                }

                override fun onSuccess(result: String) {
                    NLog.d(TAG, "exportMHB: getMhbFilePath success")
                    // The copy starts only after the path is known, so no file is written if the
                    // fetch fails.
                    localModel
                        .saveFileAsCopy(targetDir, fileName,
                            result, isCover,
                            { msg ->
                                exportFileView?.showSavingViewAndHideOthers(100)
                                if (onSuccess != null) {
                                    // Only the last path segment of the saved path reaches the
                                    // caller; for a saved path of /a/b/c.x the lambda receives
                                    // c.x.
                                    onSuccess(File(msg).name)
                                }
                                exportFileView?.showSaveSuccessViewAndHideOthers()
                                exportFileListener?.onSuccess()
                                NLog.d(TAG, "exportMHB: saveFileAsCopy success")
                                // Sent only when the copy has succeeded.
                                AnalyzeProxy.onEvent(
                                    "whiteboard_export_result", V6EventValue.getOneMap("final", "success")
                                )
                            },
                            {
                                exportFileView?.showSaveRetryViewAndHideOthers(
                                    ExportFailReason.UN_KNOWN
                                )
                                exportFileListener?.onFail(
                                    ExportFailReason.UN_KNOWN
                                )
                                if (onFail != null) {
                                    onFail(ExportFailReason.UN_KNOWN)
                                }
                                NLog.e(TAG, "exportMHB: saveFileAsCopy fail")
                            },
                            true
                        )
                }

                override fun onCancel() {
                }
            })
        }
    }

    /**
     * Fetches picture paths without page indexes and saves only the first one. An empty result
     * makes first() throw NoSuchElementException inside the callback. Progress is scaled to 0–80
     * as in exportMHB.
     */
    private fun exportSinglePicture(
        targetDir: String, fileName: String, isCover: Boolean,
        onSuccess: ((msg: String) -> Unit)? = null,
        onFail: ((exportFailReason: ExportFailReason) -> Unit)? = null
    ) {
        NLog.d(TAG, "exportSinglePicture: start")
        viewModelScope.launch(Dispatchers.IO) {
            saveDateSource.getPicPathList(object : OnTaskProgressListener<List<String>> {
                override fun onStart() {
                    exportFileView?.showSavingViewAndHideOthers(0)
                }

                override fun onProgress(progress: Float) {
                    exportFileView?.showSavingViewAndHideOthers((GET_FILE_PERCENT * progress).toInt())
                }

                override fun onFailure(errorCode: Int, errorMes: String) {
                    exportFileView?.showSaveRetryViewAndHideOthers(
                        ExportFailReason.UN_KNOWN
                    )
                    NLog.e(TAG, "exportSinglePicture: getPicPathList fail")
                    exportFileListener?.onFail(
                        ExportFailReason.UN_KNOWN
                    )
                    if (onFail != null) {
                        onFail(ExportFailReason.UN_KNOWN)
                    }
                }

                override fun onSuccess(result: List<String>) {
                    NLog.d(TAG, "exportSinglePicture: getPicPathList success")
                    localModel
                        .saveFileAsCopy(
                            targetDir,
                            fileName,
                            result.first(),
                            isCover,
                            { msg ->
                                exportFileView?.showSavingViewAndHideOthers(100)
                                if (onSuccess != null) {
                                    onSuccess(File(msg).name)
                                }
                                exportFileView?.showSaveSuccessViewAndHideOthers()
                                exportFileListener?.onSuccess()
                                NLog.d(TAG, "exportSinglePicture: saveFileAsCopy success")
                            },
                            {
                                exportFileView?.showSaveRetryViewAndHideOthers(
                                    ExportFailReason.UN_KNOWN
                                )
                                NLog.e(TAG, "saveFileAsCopy: saveFileAsCopy fail")
                                exportFileListener?.onFail(
                                    ExportFailReason.UN_KNOWN
                                )
                                if (onFail != null) {
                                    onFail(ExportFailReason.UN_KNOWN)
                                }
                            },
                            true
                        )
                }

                override fun onCancel() {
                }
            })
        }
    }

    /**
     * Works in three stages: fetch pictures for mSelectedIndexList, write them into a temporary
     * PDF, then copy that PDF to fileName. Each stage fails through the same three report
     * channels.
     */
    private fun exportPdf(
        targetDir: String, fileName: String, isCover: Boolean,
        onSuccess: ((msg: String) -> Unit)? = null,
        onFail: ((exportFailReason: ExportFailReason) -> Unit)? = null
    ) {
        NLog.d(TAG, "exportPdf: start")
        viewModelScope.launch(Dispatchers.IO) {
            saveDateSource.getPicPathList(mSelectedIndexList,
                object : OnTaskProgressListener<List<String>> {
                    override fun onStart() {
                        exportFileView?.showSavingViewAndHideOthers(0)
                    }

                    override fun onProgress(progress: Float) {
                        // 80 / 2 is integer division, giving 40, so fetching fills 0–40; progress
                        // 0.5 shows 20.
                        exportFileView?.showSavingViewAndHideOthers((GET_FILE_PERCENT / 2 * progress).toInt())
                    }

                    override fun onFailure(errorCode: Int, errorMes: String) {
                        exportFileView?.showSaveRetryViewAndHideOthers(ExportFailReason.UN_KNOWN)
                        NLog.e(TAG, "exportPdf: getPicPathList")
                        exportFileListener?.onFail(ExportFailReason.UN_KNOWN)
                        if (onFail != null) {
                            onFail(ExportFailReason.UN_KNOWN)
                        }
                    }

                    override fun onSuccess(result: List<String>) {
                        val fileList = result.map { File(it) }
                        // The temporary PDF sits in targetDir itself, so a later export into the
                        // same folder reuses this name.
                        val tempPath = targetDir + File.separator + ".temp.pdf"
                        NLog.d(TAG, "exportPdf getPicPathList onSuccess: tempPath = $tempPath")
                        mPDFSaver.export(fileList,
                            tempPath,
                            object : FileExporter.ExportListener {
                                override fun onProgress(progress: Float) {
                                    // PDF writing fills the second half, 40 * (1 + progress), so
                                    // progress 0.25 shows 50 and 1.0 shows 80.
                                    exportFileView?.showSavingViewAndHideOthers((GET_FILE_PERCENT / 2 * (1 + progress)).toInt())
                                }

                                override fun onFail() {
                                    exportFileView?.showSaveRetryViewAndHideOthers(
                                        ExportFailReason.UN_KNOWN
                                    )
                                    NLog.e(TAG, "exportPdf: PDFSaver.save()")
                                    exportFileListener?.onFail(
                                        ExportFailReason.UN_KNOWN
                                    )
                                    if (onFail != null) {
                                        onFail(ExportFailReason.UN_KNOWN)
                                    }
                                }

                                override fun onSuccess(filePath: String) {
                                    // filePath is the exporter's output, expected to be tempPath.
                                    localModel.saveFileAsCopy(
                                        targetDir,
                                        fileName,
                                        filePath,
                                        isCover,
                                        { msg ->
                                            FileUtils.deleteFile(tempPath)
                                            exportFileView?.showSavingViewAndHideOthers(100)
                                            if (onSuccess != null) {
                                                onSuccess(File(msg).name)
                                            }
                                            exportFileView?.showSaveSuccessViewAndHideOthers()
                                            exportFileListener?.onSuccess()
                                            NLog.d(TAG, "exportPdf: saveFileAsCopy success")
                                        },
                                        {
                                            exportFileView?.showSaveRetryViewAndHideOthers(
                                                ExportFailReason.UN_KNOWN
                                            )
                                            NLog.e(TAG, "exportPdf: saveFileAsCopy fail")
                                            exportFileListener?.onFail(
                                                ExportFailReason.UN_KNOWN
                                            )
                                            if (onFail != null) {
                                                onFail(ExportFailReason.UN_KNOWN)
                                            }
                                        },
                                        true
                                    )
                                }

                            })
                    }

                    override fun onCancel() {
                    }
                })
        }
    }

    /**
     * Fetches the pictures for mSelectedIndexList and copies them all into a folder named dirName
     * under targetDir, each under a numbered name. Progress is scaled to 0–80 as in exportMHB.
     */
    private fun exportMultiPicture(
        targetDir: String, dirName: String, isCover: Boolean,
        onSuccess: ((msg: String) -> Unit)? = null,
        onFail: ((exportFailReason: ExportFailReason) -> Unit)? = null
    ) {
        NLog.d(TAG, "exportMultiPicture: start")
        viewModelScope.launch(Dispatchers.IO) {
            saveDateSource.getPicPathList(mSelectedIndexList,
                object : OnTaskProgressListener<List<String>> {
                    override fun onStart() {
                        exportFileView?.showSavingViewAndHideOthers(0)
                    }

                    override fun onProgress(progress: Float) {
                        exportFileView?.showSavingViewAndHideOthers((GET_FILE_PERCENT * progress).toInt())
                    }

                    override fun onFailure(errorCode: Int, errorMes: String) {
                        exportFileView?.showSaveRetryViewAndHideOthers(
                            ExportFailReason.UN_KNOWN
                        )
                        NLog.e(TAG, "exportMultiPicture: getPicPathList")
                        exportFileListener?.onFail(
                            ExportFailReason.UN_KNOWN
                        )
                        if (onFail != null) {
                            onFail(ExportFailReason.UN_KNOWN)
                        }
                    }

                    override fun onSuccess(result: List<String>) {
                        // mutableMapOf keeps insertion order, so entries follow the order of
                        // result. Keys come from unique indexes, so no entry overwrites another.
                        val nameFilePathMap = mutableMapOf<String, String>()
                        result.forEachIndexed { i, picFilePath ->
                            val newName =
                                "${String.format("%02d", i + 1)}.${picFilePath.substringAfterLast('.', "")}"
                            nameFilePathMap[newName] = picFilePath
                            NLog.d(TAG, "savePngFiles nameFilePathMap(${i}) ${newName} ${picFilePath}")
                        }
                        // Unlike the single-file saves, this call passes no trailing boolean
                        // argument.
                        localModel
                            .saveFilesToDirAsCopy(
                                targetDir,
                                dirName,
                                nameFilePathMap,
                                isCover,
                                { msg ->
                                    exportFileView?.showSavingViewAndHideOthers(100)
                                    if (onSuccess != null) {
                                        onSuccess(File(msg).name)
                                    }
                                    exportFileView?.showSaveSuccessViewAndHideOthers()
                                    exportFileListener?.onSuccess()
                                    NLog.d(TAG, "exportMultiPicture: saveFilesToDirAsCopy success")
                                },
                                {
                                    exportFileView?.showSaveRetryViewAndHideOthers(
                                        ExportFailReason.UN_KNOWN
                                    )
                                    NLog.e(TAG, "exportMultiPicture: saveFilesToDirAsCopy fail")
                                    exportFileListener?.onFail(
                                        ExportFailReason.UN_KNOWN
                                    )
                                    if (onFail != null) {
                                        onFail(ExportFailReason.UN_KNOWN)
                                    }
                                }
                            )
                    }

                    override fun onCancel() {
                    }
                })
        }
    }

    /**
     *导出类型
     */
    enum class ExportFileTheme {
        /**
         * 白板
         */
        CYDERIA,

        /**
         * 白板印章
         */
        SINGLE_MARK,

        /**
         * 白板印章（多图）
         */
        MULTI_MARK,
    }

    /**
     * Builds the path shown to the user, not a real file path. It joins an optional presentation
     * label, the local-file label and the type label with File.separator. Both mark themes share
     * the same type label.
     */
    fun getExportFilePathTip(resources: Resources, isPresentationV6: Boolean): String {
        val typeStr = when (curThemeType) {
            ExportFileTheme.CYDERIA -> {
                resources.getString(R.string.export_cyderia)
            }

            ExportFileTheme.SINGLE_MARK -> {
                resources.getString(R.string.export_mark)
            }

            ExportFileTheme.MULTI_MARK -> {
                resources.getString(R.string.export_mark)
            }
        }
        val presentationStr = if (isPresentationV6) {
            resources.getString(R.string.export_presentation) + File.separator
        } else {
            ""
        }
        return presentationStr + resources.getString(R.string.export_local_file) + File.separator + typeStr
    }

    /**
     * Returns the external storage root, the folder for the current theme and a trailing
     * separator. Both mark themes save into the same folder.
     */
    fun getTargetDir(resources: Resources): String {
        val rootPath = when (curThemeType) {
            ExportFileTheme.CYDERIA -> {
                resources.getString(R.string.file_save_wb_folder_name)
            }

            ExportFileTheme.SINGLE_MARK -> {
                resources.getString(R.string.file_save_mark_folder_name)
            }

            ExportFileTheme.MULTI_MARK -> {
                resources.getString(R.string.file_save_mark_folder_name)
            }
        }
        // The trailing separator means callers can append a file name directly.
        return Environment.getExternalStorageDirectory().path + File.separator + rootPath + File.separator
    }

    /**
     * The name is the theme prefix with every space removed, followed by a timestamp such as
     * yyyyMMdd-HHmmss in the default locale. Two exports of the same theme within one second
     * therefore get the same name.
     */
    fun getFileName(resources: Resources): String {
        val nameStr = when (curThemeType) {
            ExportFileTheme.CYDERIA -> {
                resources.getString(R.string.export_save_prefix_name_cyderia)
            }

            ExportFileTheme.SINGLE_MARK -> {
                resources.getString(R.string.export_save_prefix_name_mark)
            }

            ExportFileTheme.MULTI_MARK -> {
                resources.getString(R.string.export_save_prefix_name_mark)
            }
        }.replace(" ", "") + SimpleDateFormat("yyyyMMdd-HHmmss", Locale.getDefault()).format(Date())
        return nameStr
    }

    /**
     * 获取目标路径，中间用省略号代替
     */
    fun getNewString(str: String): String {
        // Keeps the first 10 and last 6 characters and puts "..." between them. A 30-character
        // path has indexes 10..23 replaced. The input needs at least 16 characters: at 16 the
        // range is empty and "..." is only inserted, and shorter strings make replaceRange throw.
        return str.replaceRange(10..(str.length - 7), "...")
    }

    companion object {
        private const val TAG = "ExportFileViewModel"

        /**
         * 获取文件路径的总共占比
         */
        private const val GET_FILE_PERCENT = 80

        /**
         * 50 * 1024 * 1024 = 52,428,800 bytes; checkEnv fails when freeSpace is at or below this
         * value.
         */
        private const val MIN_FREE_SPACE = 50 * 1024 * 1024
    }
}
