/*
 * Builds file paths once, on first access to the object. Cache and background paths sit under
 * external storage, and the temp and autosave paths sit under the app's private files directory.
 * Setup calls BaseApplication.getInstance(), so the application instance must exist before any of
 * these values is read.
 */
package com.jalnovo.cyderia.util

import android.os.Environment
import com.jalnovo.cyderia.common.BaseApplication
import java.io.File

object PathConstant {
    val TEMP_DATA_PATH = Environment.getExternalStorageDirectory().toString() + File.separator + ".cvtouchboard"
    //内部文件定义
    val CACHE_RESOURCE_DIR = TEMP_DATA_PATH + File.separator + "Resources"//缓存界面文件目录

    /**
     * Only this path ends with a separator, so a file name can be appended directly. The other
     * paths need File.separator added before a child name.
     */
    val TEMP_FILE_SAVE_PATH =
        (BaseApplication.getInstance().filesDir.path + File.separator + ".tmpFileSave"
                + File.separator)
    val CACHE_FILE_PATH_DIR =
        (BaseApplication.getInstance().filesDir.path + File.separator + ".cyderia"
                + File.separator + "CacheFile")
    //自动缓存 页面文件 name
    val CACHE_FILE_PATH =
        CACHE_FILE_PATH_DIR + File.separator + "noteAutoCache.mhb"
    //自动缓存 页面文件备份 name
    val CACHE_BACKUP_FILE_PATH =
        CACHE_FILE_PATH_DIR + File.separator + "noteAutoCache2.mhb"
    //自定义背景记录文件
    val BACKGROUND_FILE_PATH_DIR = (Environment.getExternalStorageDirectory().path
            + File.separator + ".cyderia"
            + File.separator + "BgFile")
    /**
     * The custom background file lives under external storage, unlike the autosave file and its
     * backup, which use the internal CacheFile directory.
     */
    val BACKGROUND_FILE_PATH = (BACKGROUND_FILE_PATH_DIR + File.separator
            + "customBg")
}
