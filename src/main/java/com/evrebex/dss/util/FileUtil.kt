package com.evrebex.dss.util

import java.io.File
import java.io.RandomAccessFile

/**
 * file tool
 */
object FileUtil {

    /** Deletes a file or a folder with everything in it. */
    fun deleteFile(path: String): Boolean {
        val file = File(path)
        return !file.exists() || file.deleteRecursively()
    }

    fun copyFile(from: File, to: File, overwrite: Boolean): Boolean {
        if (!from.exists() || (to.exists() && !overwrite)) {
            return false
        }
        return try {
            from.copyTo(to, overwrite)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /** "a/b/c.pdf" gives "c.pdf". */
    fun getFileNameByPath(path: String): String = path.substringAfterLast(File.separatorChar)

    /** "c.pdf" gives "c"; a name without a dot stays as it is. */
    fun getFileNameExceptExtension(name: String?): String {
        val fileName = getFileNameByPath(name ?: "")
        val dot = fileName.lastIndexOf('.')
        return if (dot > 0) fileName.substring(0, dot) else fileName
    }

    /** "c.pdf" gives "pdf"; a name without a dot gives "". */
    fun getFileExtension(name: String): String {
        val fileName = getFileNameByPath(name)
        val dot = fileName.lastIndexOf('.')
        return if (dot >= 0) fileName.substring(dot + 1) else ""
    }

    fun getFileType(name: String?): String? = name?.let { getFileExtension(it) }

    /** Reads at most size bytes from offset; null when nothing is left to read. */
    fun getBlockByte(offset: Long, file: File, size: Int): ByteArray? {
        return try {
            RandomAccessFile(file, "r").use { raf ->
                val length = minOf(size.toLong(), raf.length() - offset).toInt()
                if (length <= 0) {
                    return null
                }
                val bytes = ByteArray(length)
                raf.seek(offset)
                raf.readFully(bytes)
                bytes
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
