/*
 * Export paths under the app's cache directory, computed when the object is first used, which
 * needs BaseApplication's instance.
 */
package com.jalnovo.cyderia.utils

import com.jalnovo.cyderia.common.BaseApplication
import java.io.File

object FilePathConstant {
    // 批注导出的临时目录，导出菜单关闭时整体删除
    val EXPORT_FILE_DIR = BaseApplication.getInstance().cacheDir.path + File.separator + "export"
    val EXPORT_OF_SHARE_PATH = EXPORT_FILE_DIR + File.separator + "share"
    val EXPORT_OF_TEMP_SAVE_PATH = EXPORT_FILE_DIR + File.separator + "save"
}
