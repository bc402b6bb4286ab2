package com.jalnovo.savecomponent.utils

import android.text.TextUtils
import android.widget.TextView
import java.io.File

object TextUtil {
    fun getEllipsisText(textView: TextView, textViewWidth: Int, content: String, count: Int = 7): String {
        // Zero width is rejected up front: no text could fit.
        if (textViewWidth == 0) {
            throw IllegalArgumentException("textViewWidth is zero,please sure it's width!")
        }
        val replaceChar = "..."
        if (textViewWidth >= textView.paint.measureText(content)) {
            return content
        }
        // Keeps the last count characters (default 7) after "...". content must have at least
        // count characters, or substring throws.
        var prefixStr = content.substring(0, content.length - count)
        var prefixWidth = textView.paint.measureText(prefixStr)
        val suffixStr = replaceChar + content.substring(content.length - count, content.length)
        val suffixWidth = textView.paint.measureText(suffixStr)
        // Drops one prefix character per pass until prefix plus suffix fit. For example, with
        // width 200 and suffix width 60, the prefix must measure at most 140. When the suffix
        // alone is wider than the view, the prefix ends empty and the suffix is returned alone.
        while (prefixStr.isNotEmpty() && textViewWidth - suffixWidth < prefixWidth) {
            prefixStr = prefixStr.substring(0, prefixStr.length - 1)
            prefixWidth = textView.paint.measureText(prefixStr)
        }
        return prefixStr + suffixStr
    }

    /**
     *  文件重命名
     *
     *  @param absPath   原文件绝对路径,例如(/data/user/files/entries/32423.mhb)
     *  @param newName   新名称,例如(9353.mhb)
     *
     *  @return          重命名后的绝对路径
     */

    fun renameFile(absPath: String, newName: String): String? {
        // Empty input returns null, the same as a failed rename.
        if (TextUtils.isEmpty(absPath) || TextUtils.isEmpty(newName)) {
            return null
        }
        var newAbsPath: String? = null
        try {
            val file = File(absPath)
            // A path with no parent is left untouched and yields null.
            val fileParentDir = file.parentFile?.absolutePath
            if (file.exists() && fileParentDir != null) {
                // The new name stays in the same directory, e.g.
                // /data/user/files/entries/9353.mhb.
                newAbsPath = "$fileParentDir${File.separator}$newName"
                // renameTo signals failure by returning false rather than throwing.
                if (!file.renameTo(File(newAbsPath))) {
                    newAbsPath = null
                }
            }
        } catch (e: Exception) {
            newAbsPath = null
            e.printStackTrace()
        }
        return newAbsPath
    }

    /**
     * 删除文件
     * @param filePath      文件路径
     * @param self          是否删除当前路径
     *   false:删除目录下的所有文件
     */
    fun deleteFile(filePath: String, self: Boolean = true) {
        if (TextUtils.isEmpty(filePath)) {
            return
        }

        try {
            val deleteFile = File(filePath)
            if (deleteFile.exists()) {
                // Children are always deleted with self=true, depth first, so self=false keeps
                // only the top directory.
                if (deleteFile.isDirectory) {
                    val delFiles = deleteFile.listFiles()
                    if (delFiles != null) {
                        for (i in 0..delFiles.size - 1) {
                            deleteFile(delFiles[i].getAbsolutePath(), true)
                        }
                    }
                }
                if (self) {
                    deleteFile.delete()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
