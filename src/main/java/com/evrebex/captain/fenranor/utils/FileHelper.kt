/*
 * Static java.io file helpers: size formatting, reading text, byte-for-byte copying of files and
 * whole directory trees, writing text, and deleting files or trees. Several methods catch
 * exceptions, log them, and report failure as a false return or an empty or partial result instead
 * of throwing. copyDirectory calls copyFile for each file and itself for each subdirectory, and
 * stops at the first failure. deleteDir passes to deleteDirWithFile, which recurses the same way.
 */
package com.evrebex.captain.fenranor.utils

import com.synevel.logger.AppLogger
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStreamReader

/**
 * 文件工具类
 */
object FileHelper {
    private const val TAG = "FileHelper"

    /**
     * 获取文件大小
     * FIXME 目前不能自适应转换为其它单位
     * @param size Float 字节
     * @return String 返回字符串
     */
    fun getFileSize(size: Float): String {
        // Divides by 1024 twice. Example: 1572864 bytes gives 1.5, formatted as "1.50 M"; the
        // default locale sets the decimal separator.
        return "%.2f M".format(size / 1024.0 / 1024.0)
    }

    /**
     * 读取文件内容
     * @param path String 文件路径
     * @return String 文件内容
     */
    fun readStringFile(path: String): String {
        // Returns an empty string for an empty path, a missing file or a directory, and whatever
        // was read so far after a read error. Lines are joined without their line breaks, so
        // "a\nb" becomes "ab".
        val result = StringBuilder()
        if (path.isNotEmpty()) {
            var bufferedReader: BufferedReader? = null
            val file = File(path)
            if (file.exists() && file.isFile) {
                try {
                    bufferedReader = BufferedReader(InputStreamReader(FileInputStream(file)))
                    while (true) {
                        val line = bufferedReader.readLine() ?: break
                        result.append(line)
                    }
                } catch (e: Exception) {
                    AppLogger.debug(TAG, "read path $path fail, error msg = $e")
                } finally {
                    bufferedReader?.close()
                }
            }
        }

        return result.toString()
    }

    /**
     * 复制文件
     * @param sourceFile File 源文件地址
     * @param targetFile File 目标文件地址
     * @return Boolean 复制成功返回true失败返回false
     */
    @Throws(IOException::class)
    fun copyFile(sourceFile: File, targetFile: File): Boolean {
        // Returns false when opening, reading or writing throws; the target is overwritten if it
        // exists. IOException can still escape from the close calls in finally, hence @Throws.
        var isAccessOk = true
        var inBuff: BufferedInputStream? = null
        var outBuff: BufferedOutputStream? = null
        var input: FileInputStream? = null
        var output: FileOutputStream? = null
        try {
            AppLogger.verbose(TAG, "copyFile sourceFile:${sourceFile.absolutePath} " +
                    "targetFile:${targetFile.absolutePath}")
            // 新建文件输入流并对它进行缓冲
            input = FileInputStream(sourceFile)
            inBuff = BufferedInputStream(input)

            // 新建文件输出流并对它进行缓冲
            output = FileOutputStream(targetFile)
            outBuff = BufferedOutputStream(output)

            // 缓冲数组
            val b = ByteArray(1024 * 5)
            var len: Int
            while (true) {
                val bRead = inBuff.read(b)
                if (bRead != -1) {
                    len = bRead
                    outBuff.write(b, 0, len)
                } else {
                    // Flushes the buffered output before leaving the loop at end of input.
                    outBuff.flush()
                    break // When EOF is reached
                }
            }
        } catch (e: Exception) {
            AppLogger.debug(TAG, "copyFile error $e")
            isAccessOk = false
        } finally {
            // 关闭流
            inBuff?.close()
            outBuff?.close()
            output?.close()
            input?.close()
        }
        return isAccessOk
    }

    /**
     * 复制整个文件夹内容
     * @param sourceDirStr String 待复制的文件夹
     * @param targetDirStr String 目标文件夹
     * @return Boolean 是否复制成功
     */
    fun copyDirectory(sourceDirStr: String, targetDirStr: String): Boolean {
        // Creates the target directory if needed and replaces ':' with '_' only in target names,
        // so "a:b.txt" is copied to "a_b.txt", while source subpaths keep their real names. If the
        // source cannot be listed, listFiles gives null, forEach throws, and the catch returns
        // false. The first failure ends the copy and leaves a partial tree.
        var isAccessOk = true
        AppLogger.verbose(TAG, "copyDirectory sourceDirStr:$sourceDirStr targetDirStr:$targetDirStr")
        try {
            val targetDir = File(targetDirStr)
            // 目标文件夹不存在则新建一个
            if (!targetDir.exists()) {
                targetDir.mkdirs()
            }

            // 遍历要复制该目录下的全部文件
            val files = File(sourceDirStr).listFiles()
            files.forEach { file ->
                if (file.isFile) {
                    // 创建目标文件并拷贝
                    val targetFile = File(targetDirStr + File.separator + file.name.replace(":", "_"))
                    isAccessOk = copyFile(file, targetFile)

                } else { // 递归
                    val sDir = sourceDirStr + File.separator + file.name
                    val tDir = targetDirStr + File.separator + file.name.replace(":", "_")
                    isAccessOk = copyDirectory(sDir, tDir)
                }
                if (!isAccessOk) {
                    // A non-local return from the forEach lambda, which exits copyDirectory
                    // itself.
                    return isAccessOk
                }
            }
        } catch (e: Exception) {
            AppLogger.debug(TAG, "copyDirectory error $e")
            isAccessOk = false
        }
        return isAccessOk
    }

    /**
     * 保存信息到文件
     * @param text String 需要保存的信息
     * @param file File 文件保存位置
     * @return Boolean 是否保存成功
     */
    fun writeTextToFile(text: String, file: File): Boolean {
        // FileWriter replaces any existing content and uses the default charset; failures return
        // false.
        var isAccessOk = true
        var bufferedWriter: BufferedWriter? = null
        try {
            bufferedWriter = BufferedWriter(FileWriter(file))
            bufferedWriter.write(text)
            bufferedWriter.close()
        } catch (e: Exception) {
            AppLogger.debug(TAG, "writeTextToFile error $e")
            isAccessOk = false
        } finally {
            bufferedWriter?.close()
        }
        return isAccessOk
    }

    /**
     * 删除文件
     * @param path String 文件路径
     */
    fun deleteFile(path: String) {
        AppLogger.verbose(TAG, "deleteFile path:$path")
        try {
            val file = File(path)
            // Missing paths and directories are skipped silently, and the result of delete is
            // ignored.
            if (file.exists() && file.isFile) {
                file.delete()
            }
        } catch (e: Exception) {
            AppLogger.debug(TAG, "delete $path fail")
        }
    }

    /**
     * 获取目录下的文件
     * @param dirPath String 目录路径
     * @return ArrayList<File> 目录下的文件
     */
    fun getDirFiles(dirPath: String): ArrayList<File> {
        // Returns an empty list for a missing path or a non-directory; only direct children are
        // listed, not whole subtrees.
        val files = ArrayList<File>()
        val dir = File(dirPath)
        if (dir.exists() && dir.isDirectory) {
            files.addAll(dir.listFiles())
        }
        return files
    }

    /**
     * 删除目录及其中的文件
     * @param pPath String 目录路径
     */
    fun deleteDir(pPath: String) {
        val dir = File(pPath)
        deleteDirWithFile(dir)
    }

    /**
     * Deletes depth-first, so children go before the directory itself, because File.delete does
     * not remove a non-empty directory.
     */
    fun deleteDirWithFile(dir: File) {
        if (!dir.exists() || !dir.isDirectory) {
            return
        }
        dir.listFiles().forEach { file ->
            if (file.isFile) {
                file.delete()
            } else if (file.isDirectory) {
                deleteDirWithFile(file) // 递规的方式删除文件夹
            }
        }
        dir.delete() // 删除目录本身
    }
}
