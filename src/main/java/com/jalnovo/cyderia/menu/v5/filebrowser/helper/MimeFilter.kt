/*
 * Filters file lists against a MIME pattern. Each extension is mapped to a MIME type through
 * MimeHelper and matched against the pattern, and directories always pass. One overload takes
 * FileItem entries; the other takes java.io.File and also drops hidden files.
 */
package com.jalnovo.cyderia.menu.v5.filebrowser.helper

import android.content.Context

import com.evrebex.dss.helper.MimeHelper
import com.evrebex.synevel.log.NLog
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.FileItem

import java.io.File
import java.util.regex.Pattern

class MimeFilter(context: Context, mime: String) {

    private val pattern = Pattern.compile(mime.replace("*", ".*"))


    private fun accept(fileItem: FileItem):Boolean{
        return if (fileItem.isDirectory) true else pattern.matcher(MimeHelper.getMimeType(fileItem.ext)).matches()

    }


    fun accept(fileList: List<FileItem>): List<FileItem> {
        return fileList.filter { accept(it) }
    }


    private fun accept(file:File):Boolean{
        return when{
            file.isDirectory -> true
            file.isHidden ->{
                NLog.d("MimeFilter", "${file.name} is hidden file")
                false
            }
            else -> pattern.matcher(MimeHelper.getMimeType(file.extension)).matches()
        }
    }

    /**
     * 过滤本地文件
     */
    fun acceptFile(fileList: List<File>):List<File>{
        return fileList.filter { accept(it) }
    }

}
