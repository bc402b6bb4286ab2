package com.evrebex.synevel.mxboard.persistent.util

import java.io.File

/**
 * File operations of the document storage.
 */
object FileUtils {

    /**
     * Copies a file, making the target's folder; true on success.
     */
    fun copyFile(from: String, to: String): Boolean {
        val source = File(from)
        if (!source.isFile) return false
        return try {
            source.copyTo(File(to), overwrite = true)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Copies a folder's content into another folder; true on success.
     */
    fun copyDir(from: String, to: String): Boolean {
        val source = File(from)
        if (!source.isDirectory) return false
        return try {
            source.copyRecursively(File(to), overwrite = true)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Deletes a file or a folder with its content. With deleteSelf false a folder is emptied and
     * kept.
     */
    fun deleteFile(path: String?, deleteSelf: Boolean = true): Boolean {
        if (path.isNullOrEmpty()) return false
        val file = File(path)
        if (!file.exists()) return true
        if (file.isDirectory && !deleteSelf) {
            return file.listFiles()?.all { it.deleteRecursively() } ?: true
        }
        return file.deleteRecursively()
    }

    /**
     * Creates the folder when missing; true when it exists afterwards.
     */
    fun ensureFolderExistence(path: String): Boolean = mkdir(path)

    fun renameFile(from: String, to: String): Boolean {
        val source = File(from)
        return source.exists() && source.renameTo(File(to))
    }
}
