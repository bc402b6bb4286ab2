/*
 * Splits the file browser into a View, which switches among loading, file list, empty and
 * network-problem states, and a Presenter, which loads local, USB and cloud directories and holds
 * the current listing and path. Both sides declare a download call with the same arguments and a
 * DownloadListener.
 */
package com.jalnovo.cyderia.menu.v5.filebrowser.fileandfolder

import com.jalnovo.cyderia.menu.v5.filebrowser.download.DownloadListener
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.FileItem
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.FilePath

import java.util.ArrayList

interface FileBrowserFilesContract {

    interface View {

        fun showLoadingView(isLoading: Boolean)

        fun showFileView()

        fun showEmptyFileView()

        fun showNetWorkExceptionView()

        fun showNetWorkConfigView()

        /**
         * 文件下载
         */
        fun downloadDriveFile(
            fileId: String,
            downloadFileUrl: String,
            saveFileName: String,
            downloadListener: DownloadListener
        )
    }


    interface Presenter {


        /**
         * Exposed as a mutable ArrayList, so callers can change the presenter's list in place.
         */
        val filesList:ArrayList<FileItem>

        /**
         * Holds FilePath values of the kind loadLocalFilesByPath takes.
         */
        val pathList:ArrayList<FilePath>


        /**
         * 加载本地磁盘根目录
         */
        fun loadLocalRootDirectory()

        /**
         * 加载本地磁盘
         */
        fun loadLocalFilesByPath(filePath: FilePath)

        /**
         * 加载u盘根目录
         */
        fun loadUDiskRootDirectory(position:Int)


        /**
         * Takes no arguments, so what it reloads depends on state the presenter keeps.
         */
        fun retryLoadCloudFile()

        /**
         * 加载云盘根目录
         */
        fun loadCloudRootDirectory()

        /**
         * Called when the presenter is no longer needed; what it frees is left to the
         * implementation.
         */
        fun release()

        /**
         * 文件下载
         */
        fun downloadFile(
            fileId: String,
            downloadFileUrl: String,
            saveFileName: String,
            downloadListener: DownloadListener
        )
    }
}
