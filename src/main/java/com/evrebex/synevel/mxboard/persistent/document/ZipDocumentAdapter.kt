/*
 * Stores a board document as a zip archive. Saving walks every file and empty folder under the
 * save directory and writes them into the archive at mhbPath, with entry names relative to that
 * directory. Loading passes the load directory to FileUtils.deleteFile and then extracts the
 * archive back into it. Both directions report failure as false rather than throwing, except that
 * non-IO throwables raised while saving are rethrown. Extraction checks each entry's resolved path
 * and stops at the first one that would land outside the target directory.
 */
package com.evrebex.synevel.mxboard.persistent.document

import com.evrebex.synevel.mxboard.persistent.OnLoadMHBListener
import com.evrebex.synevel.mxboard.persistent.OnSaveMHBListener
import com.evrebex.synevel.mxboard.persistent.util.FileUtils
import com.evrebex.synevel.mxboard.persistent.util.checkDirPathFormat
import com.evrebex.synevel.mxboard.persistent.util.checkFilePathFormat
import com.evrebex.synevel.mxboard.persistent.util.mkdir

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.CRC32
import java.util.zip.CheckedInputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

/**
 * @Description: 以zip压缩包格式保存文件
 */
class ZipDocumentAdapter : IDocumentAdapter {
    companion object {
        /**
         * 10240 bytes, used both as the copy chunk and as the input buffer size.
         */
        private const val BUFF_SIZE = 5 * 2 * 1024
    }

    @Volatile
    var mIsZipCanceled = false

    /**
     * saveDir is the source and mhbPath the destination, so the arguments are passed to
     * compression in swapped order.
     */
    override fun saveMHBFile(mhbPath: String, saveDir: String, onSaveTaskListener: OnSaveMHBListener?): Boolean {
        if (!checkDirPathFormat(saveDir)) {
            return false
        }
        return compression(saveDir, mhbPath)
    }

    /**
     * The delete call runs before extraction is tried, so its effect stays even if the archive
     * then fails to unpack.
     */
    override fun loadMHBFile(mhbPath: String, loadDir: String, onLoadTaskListener: OnLoadMHBListener?): Boolean {
        if (!checkFilePathFormat(mhbPath)) {
            return false
        }
        FileUtils.deleteFile(loadDir, true)
        return decompression(mhbPath, loadDir)
    }

    /**
     * Example: dstPath "/d/a.mhb" gives fileDir "/d", which must exist or be creatable before the
     * archive is written.
     */
    private fun compression(sourcePath: String, dstPath: String): Boolean {
        val sourceFile = File(sourcePath)
        if (!sourceFile.exists()) {
            return false
        }
        val fileDir = dstPath.substringBeforeLast(File.separator)
        if (!mkdir(fileDir)) {
            return false
        }
        val dstFile = File(dstPath)
        // Any old archive is removed first; FileOutputStream below then creates the file anew.
        if (dstFile.exists()) {
            dstFile.delete()
        }
        var zipOutputStream: ZipOutputStream? = null
        try {
            val fileList = ArrayList<File>()
            // The list is taken before the output stream opens, so when dstPath lies inside
            // sourcePath the new archive is not listed, because the old copy was just deleted.
            generateFileList(sourceFile, fileList)
            zipOutputStream = ZipOutputStream(FileOutputStream(dstFile))
            for (file in fileList) {
                // Only empty folders reach this branch (see generateFileList), so these entries
                // keep empty folders in the archive.
                if (file.isDirectory) {
                    // Strips the source prefix. For example, sourcePath "/s" and folder "/s/img"
                    // give "img", stored as "img/" with a trailing separator.
                    val fileName = file.absolutePath.replace(sourcePath + File.separator, "")
                    zipOutputStream.putNextEntry(ZipEntry(fileName + File.separator))
                    zipOutputStream.flush()
                    zipOutputStream.closeEntry()
                } else {
                    val byteArray = ByteArray(BUFF_SIZE)
                    // use closes each file's input stream even if a write throws, while the single
                    // zip stream stays open across all files.
                    BufferedInputStream(FileInputStream(file), BUFF_SIZE).use { inputStream ->
                        val fileName = file.absolutePath.replace(sourcePath + File.separator, "")
                        zipOutputStream.putNextEntry(ZipEntry(fileName))
                        var realLength = inputStream.read(byteArray)
                        while (realLength != -1) {
                            zipOutputStream.write(byteArray, 0, realLength)
                            realLength = inputStream.read(byteArray)
                        }
                        zipOutputStream.flush()
                        zipOutputStream.closeEntry()
                    }
                }
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            closeZip(zipOutputStream)
            return false
        } catch (e: IOException) {
            e.printStackTrace()
            closeZip(zipOutputStream)
            return false
        } catch (e: Throwable) {
            if (!closeZip(zipOutputStream)) {
                return false
            }
            throw e
        }
        // Closing writes the zip central directory, so a failure here still makes the save return
        // false.
        return closeZip(zipOutputStream)
    }

    private fun closeZip(zipOutputStream: ZipOutputStream?): Boolean {
        // A null stream means the archive was never opened, and this counts as a successful close.
        if (zipOutputStream == null) {
            return true
        }
        try {
            zipOutputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }
        return true
    }

    /**
     * Depth-first walk. Files are added, folders are descended into, and a folder with no listable
     * children adds itself. Example: "/s" holding "a.txt" and an empty "e" yields ["/s/a.txt",
     * "/s/e"]. Paths that are neither a file nor a folder are skipped.
     */
    private fun generateFileList(sourceFile: File, fileList: ArrayList<File>) {
        if (sourceFile.isFile) {
            fileList.add(sourceFile)
        } else if (sourceFile.isDirectory) {
            val files = sourceFile.listFiles()
            if (!files.isNullOrEmpty()) {
                for (file in files) {
                    generateFileList(file, fileList)
                }
            } else {
                fileList.add(sourceFile)
            }
        }
    }

    private fun decompression(zipPath: String, dstPath: String): Boolean {
        if (!mkdir(dstPath)) {
            return false
        }
        try {
            FileInputStream(zipPath).use { inputStream ->
                CheckedInputStream(inputStream, CRC32()).use { checkedInputStream ->
                    ZipInputStream(checkedInputStream).use { zipInputStream ->
                        BufferedInputStream(zipInputStream).use { bufferedInputStream ->
                            var zipEntry = zipInputStream.nextEntry
                            while (zipEntry != null) {
                                val entryName = zipEntry.name
                                // Canonical paths resolve "..", so an entry such as "../x" ends
                                // the whole extraction with false, and the entries already written
                                // stay on disk.
                                if (!isInsideDir(File(dstPath), File(dstPath + File.separator + entryName))) {
                                    return false
                                }
                                if (zipEntry.isDirectory) {
                                    val fileDir = File("$dstPath${File.separator}$entryName")
                                    if (!fileDir.exists()) {
                                        fileDir.mkdirs()
                                    }
                                } else {
                                    // Example: entry "img/a.png" with dstPath "/d" makes sure
                                    // "/d/img" exists. A name holding only backslashes yields an
                                    // empty substring, because only "/" is searched, so just
                                    // dstPath is ensured.
                                    if (entryName.lastIndexOf("/") > 0 || entryName.lastIndexOf("\\") > 0) {
                                        var file: String
                                        // The two branches differ only in whether a separator is
                                        // inserted between dstPath and the subfolder.
                                        if (dstPath.endsWith(File.separator)) {
                                            file = dstPath + entryName.substring(
                                                0,
                                                maxOf(entryName.lastIndexOf("/"), 0)
                                            )
                                            FileUtils.ensureFolderExistence(file)
                                        } else {
                                            file = (dstPath + File.separator +
                                                    entryName.substring(
                                                        0,
                                                        maxOf(entryName.lastIndexOf("/"), 0)
                                                    ))
                                            FileUtils.ensureFolderExistence(file)
                                        }
                                    } else {
                                        FileUtils.ensureFolderExistence(dstPath)
                                    }
                                    BufferedOutputStream(
                                        FileOutputStream(
                                            dstPath + File.separator + entryName
                                        )
                                    ).use { bufferOutputStream ->
                                        var realLength: Int
                                        val byteArray = ByteArray(BUFF_SIZE)
                                        // -1 marks the end of the current entry, not of the whole
                                        // archive.
                                        realLength = bufferedInputStream.read(byteArray)
                                        while (realLength != -1) {
                                            bufferOutputStream.write(byteArray, 0, realLength)
                                            realLength = bufferedInputStream.read(byteArray)
                                        }
                                        bufferOutputStream.flush()
                                    }
                                }
                                zipEntry = zipInputStream.nextEntry
                            }
                        }
                    }
                }
            }
        } catch (e: IOException) {
            return false
        }
        return true
    }

    private fun isInsideDir(baseDir: File, target: File): Boolean {
        val basePath = baseDir.canonicalPath
        val targetPath = target.canonicalPath
        // The trailing separator keeps a sibling such as "/data/out2" from passing as inside
        // "/data/out"; the base path itself is also accepted.
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        return targetPath == basePath || targetPath.startsWith(prefix)
    }
}
