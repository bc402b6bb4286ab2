/*
 * Copies one file, copies a set of files into one folder, or turns images into a PDF, all inside a
 * target directory, and reports back through optional success, failure and progress callbacks.
 * Each save call first clears a shared cancel flag. cancelSave sets that flag and stops any
 * running PDF task, and the save paths then check the flag and delete whatever they have written
 * so far. When not overwriting, a "(n)" counter is added to the name until no entry in the
 * directory matches. A failed write is reported as an unknown error or as removed storage, decided
 * by probing the target directory after a one-second pause.
 */
package com.jalnovo.savecomponent.data

import com.evrebex.synevel.log.NLog
import com.syviza.commons.util.ShellUtils
import com.jalnovo.libcommon.task.OnTaskProgressListener
import com.jalnovo.libcommon.task.SavePdfTask
import com.jalnovo.libcommon.util.FileUtils
import java.io.File

private const val TAG = "SaveLocalModel"

class SaveLocalModel {

    /**
     * Cancel flag. It is reset at the start of every save, set by cancelSave, and read only by
     * deleteFilesIfCancel.
     */
    private var mHasCanceled = false
    /**
     * Kept so that cancelSave can cancel a running PDF conversion. Only cancelSave sets it back to
     * null.
     */
    private var mSavePdfTask: SavePdfTask? = null

    /**
     * 将文件保存到 [targetDir] 路径下
     */
    fun saveFileAsCopy(
        targetDir: String,
        fileName: String,
        oriFilePath: String,
        isCover: Boolean,
        onSuccess: ((saveFileName: String) -> Unit)? = null,
        onFail: ((result: SaveFailedReason) -> Unit)? = null,
        withSuffix: Boolean = false,
    ) {
        mHasCanceled = false
        val oriFile = File(oriFilePath)
        if (oriFile.exists().not()) {
            onFail?.invoke(SaveFailedReason.UN_KNOWN)
            NLog.d(TAG, "saveFileAsCopy: 文件不存在， oriFilePath = $oriFilePath")
            return
        }
        val suffix = getSuffix(oriFile.name)
        // With isCover the given name is used as-is and replaces any existing file. Otherwise a
        // counter is inserted before the suffix, so if "scan.jpg" exists the name becomes
        // "scan(1).jpg".
        val saveFileName = "$fileName$suffix".takeIf { isCover } ?: generateUniqueFileName(targetDir, "$fileName$suffix")
        ensureDirExist(targetDir)
        val toFile = File(targetDir, saveFileName)
        val isSuccess = FileUtils.copyFile(oriFile, toFile, true)
        val toFilePath = toFile.absolutePath
        // Cancellation is checked only after the copy has finished. A cancelled copy is therefore
        // written in full and then deleted, and neither callback is invoked.
        if (deleteFilesIfCancel(arrayListOf(toFilePath))) return
        ShellUtils.executeCommand("sync")
        if (isSuccess) {
            // The reported name drops the extension unless withSuffix is true, for example
            // "scan(1)" rather than "scan(1).jpg".
            val resultFileName = if (withSuffix) saveFileName else withoutSuffix(saveFileName)
            onSuccess?.invoke(resultFileName)
        } else {
            // Copy failures are classified after the fact. A target directory that is missing or
            // reports no space means the storage was removed.
            if (checkDirExist(targetDir)) {
                onFail?.invoke(SaveFailedReason.UN_KNOWN)
                NLog.d(TAG, "saveFileAsCopy: 拷贝文件失败")
            } else {
                onFail?.invoke(SaveFailedReason.U_DISK_REMOVE)
                NLog.d(TAG, "saveFileAsCopy: 目录不存在 targetDir = $targetDir")
            }
        }
    }

    /**
     * 将 [fileMap] 中的文件分别拷贝至 [targetDir] 的 [dirName] 下
     */
    fun saveFilesToDirAsCopy(
        targetDir: String,
        dirName: String,
        fileMap: Map<String, String>,
        isCover: Boolean,
        onSuccess: ((saveDirName: String) -> Unit)? = null,
        onFail: ((result: SaveFailedReason) -> Unit)? = null,
        onProgress: ((percent: Float) -> Unit)? = null

    ) {
        mHasCanceled = false
        // Folder names get the counter appended at the end with no suffix handling, for example
        // "pages(2)".
        val saveDirName = dirName.takeIf { isCover } ?: generateUniqueFileName(targetDir, dirName, isDirName = true)
        ensureDirExist(targetDir)
        val toDir = File(targetDir, saveDirName)
        // When the folder already exists, its plain files are deleted first. Subfolders inside it
        // are left in place.
        if (toDir.exists()) {
            toDir.listFiles()?.forEach {
                if (it.isFile()) it.delete()
            }
        }
        toDir.mkdirs()
        val size = fileMap.size
        val toFilePaths = mutableListOf<String>()
        // Each key is the file name inside the new folder, and each value is the source path.
        fileMap.entries.forEachIndexed { index, kv ->
            val oriFile = File(kv.value)
            if (oriFile.exists().not()) {
                // Earlier copies are removed here only if a cancel is pending. Otherwise they
                // remain in the folder even though the save fails.
                deleteFilesIfCancel(toFilePaths)
                onFail?.invoke(SaveFailedReason.UN_KNOWN)
                return
            }
            val toFile = File(toDir, kv.key)
            val isSuccess = FileUtils.copyFile(oriFile, toFile, true)
            ShellUtils.executeCommand("sync")
            // The path is recorded before the cancel check so the file just written is deleted
            // along with the earlier ones.
            toFilePaths.add(toFile.absolutePath)
            if (deleteFilesIfCancel(toFilePaths)) {
                onFail?.invoke(SaveFailedReason.UN_KNOWN)
                return
            }
            if (isSuccess.not()) {
                NLog.e(TAG, "copyFile error")
                if (checkDirExist(targetDir)) {
                    onFail?.invoke(SaveFailedReason.UN_KNOWN)
                } else {
                    onFail?.invoke(SaveFailedReason.U_DISK_REMOVE)
                }
                return
            }
            // With 4 files, progress reports 0.25, 0.5, 0.75 and 1.0. An empty map reports no
            // progress and goes straight to onSuccess.
            onProgress?.invoke((index + 1).toFloat() / size)
        }
        onSuccess?.invoke(saveDirName)
    }

    /**
     * 图片文件转 PDF 并保存至 [targetDir] 路径下
     */
    fun savePicFileAsPdf(
        targetDir: String,
        pdfName: String,
        oriPicFilePaths: List<String>,
        isCover: Boolean,
        onSuccess: ((saveFileName: String) -> Unit)? = null,
        onFail: ((result: SaveFailedReason) -> Unit)? = null,
        onProgress: ((percent: Float) -> Unit)? = null
    ) {
        mHasCanceled = false
        val saveFileName = "$pdfName.pdf".takeIf { isCover } ?: generateUniqueFileName(targetDir, "$pdfName.pdf")
        ensureDirExist(targetDir)
        val toFilePaths = mutableListOf<String>()
        val newPdfPath = "$targetDir${File.separator}$saveFileName"
        toFilePaths.add(newPdfPath)
        // Cancel is checked once before the task is created. This lets a cancel issued before this
        // point stop the save without converting anything.
        if (deleteFilesIfCancel(toFilePaths)) return
        val savePdfTaskListener = object : OnTaskProgressListener<String> {
            override fun onProgress(progress: Float) {
                // Every progress step re-checks the flag. Once it is set, the partial PDF is
                // deleted and no further progress or success is forwarded.
                if (deleteFilesIfCancel(toFilePaths)) return
                onProgress?.invoke(progress)
            }

            override fun onSuccess(pdfPath: String) {
                if (deleteFilesIfCancel(toFilePaths)) return
                onSuccess?.invoke(withoutSuffix(saveFileName))
            }

            // Unlike the other callbacks, failure does not consult the cancel flag.
            override fun onFailure(errorCode: Int, errorMsg: String) {
                if (checkDirExist(targetDir)) {
                    onFail?.invoke(SaveFailedReason.UN_KNOWN)
                } else {
                   onFail?.invoke(SaveFailedReason.U_DISK_REMOVE)
                }
            }

            override fun onCancel() {
                NLog.d(TAG, "onCancel")
                deleteFilesIfCancel(toFilePaths)
            }

            override fun onStart() {
                NLog.d(TAG, "onStart")
            }

        }
        mSavePdfTask = SavePdfTask(oriPicFilePaths, newPdfPath, savePdfTaskListener)
        mSavePdfTask?.run()
    }

    /**
     * 取消保存任务
     */
    fun cancelSave() {
        mHasCanceled = true
        mSavePdfTask?.cancel()
        mSavePdfTask = null
    }

    /**
     * Returns true when cancelled, after trying to delete every listed path. A failed delete is
     * ignored, because File.delete only returns false.
     */
    private fun deleteFilesIfCancel(filePaths: List<String>) : Boolean {
        if (mHasCanceled) {
            for (path in filePaths) {
                File(path).delete()
            }
            return true
        }
        return false
    }

    /**
     * Works by recursion. Index 0 tries the name unchanged, then name(1), name(2) and so on,
     * re-listing the directory each round. If the directory is missing, it is created and the
     * plain name is returned, or an empty string if creation fails.
     */
    private fun generateUniqueFileName(dir: String, name: String, index: Int = 0, isDirName: Boolean = false): String {
        val targetDir = File(dir)
        if (!targetDir.exists()) {
            val isSuccess = targetDir.mkdirs()
            return name.takeIf { isSuccess }.orEmpty()
        }
        var saveName = name
        if (index > 0) {
            saveName = addSuffixWithIndex(name, index, isDirName)
        }
        val fileList = targetDir.listFiles()?.toMutableList()
        fileList?.apply {
            sortBy { it.name }
            for (i in this) {
                if (i.name == saveName) {
                    val newIndex = index + 1
                    NLog.d(TAG, "generateUniqueFileName again $newIndex")
                    return generateUniqueFileName(dir, name, newIndex, isDirName)
                }
            }
        }
        return saveName
    }

    /**
     * Splits at the last dot, so "a.b.pdf" with index 2 becomes "a.b(2).pdf". A name without a dot
     * just gets "(2)" appended.
     */
    private fun addSuffixWithIndex(fileName: String, index: Int, isDirName: Boolean) : String {
        if (isDirName) {
            return "$fileName($index)"
        }
        var su = fileName.lastIndexOf(".")
        if (su == -1) {
            su = fileName.length
        }
        val suffix = fileName.substring(su)
        val name = fileName.substring(0, su)
        return "$name($index)$suffix"
    }

    private fun withoutSuffix(fileName: String) : String {
        var su = fileName.lastIndexOf(".")
        if (su == -1) {
            su = fileName.length
        }
        return fileName.substring(0, su)
    }

    /**
     * The returned suffix includes the dot: "photo.jpg" gives ".jpg", and a name without a dot
     * gives "".
     */
    private fun getSuffix(fileName: String) : String {
        var su = fileName.lastIndexOf(".")
        if (su == -1) {
            su = fileName.length
        }
        return fileName.substring(su)
    }

    private fun ensureDirExist(parentPath: String) {
        val file = File(parentPath)
        if (file.exists().not()) {
            file.mkdirs()
        }
    }

    /**
     * Blocks the calling thread for one second before probing. File.totalSpace returns 0 for a
     * path that does not exist, so either condition marks the storage as gone.
     */
    private fun checkDirExist(dir: String): Boolean {
        Thread.sleep(1 * 1000)
        val file = File(dir)
        val totalSpace = file.totalSpace
        NLog.i(TAG, "checkDir $dir , exist: ${file.exists()}, totalSpace: $totalSpace")
        return file.exists() && totalSpace != 0L
    }

}
