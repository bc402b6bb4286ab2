/*
 * Holds the string keys and values for save-related analytics events, plus two helpers that turn a
 * storage type and a save format into the value strings sent with those events.
 * SaveViewModel.pushEvent uses both helpers to fill its path and form entries.
 */
package com.jalnovo.savecomponent.utils

import com.jalnovo.savecomponent.data.SaveFormat
import com.jalnovo.savecomponent.data.StorageType

object EventID {
    /* 文件另存为格式 */
    const val FILE_TYPE = "form"
    const val FILE_TYPE_MHB = "mhb"
    const val FILE_TYPE_PDF = "pdf"

    /* 文件另存为路径 */
    const val FILE_PATH = "path"
    const val FILE_PATH_LOCAL = "local"
    const val FILE_PATH_U_DISK = "Udisk"
    const val FILE_PATH_CLOUD = "cloud"

    /* 文件类型是否为批注 */
    const val FILE_ANNEX = "annex"

    /* 未知文件类型 */
    const val FILE_UNKNOWN = "unknown"

    /* 用户点击文件另存为 */
    const val WHITEBOARD_FILE_SAVE = "whiteboard_file_save"

    /* 用户点击保存 */
    const val WHITEBOARD_CLICK_FILE_SAVE_SAVEAS = "whiteboard_click_file_save_saveas"

    /* 用户点击弹窗 */
    const val DIALOG_CONFIRM = "confirm"

    /* 用户点击覆盖保存 */
    const val WHITEBOARD_CLICK_FILE_SAVE_OVERWRTITESAVE = "whiteboard_click_file_save_overwrtitesave"

    /* 用户点击最终确认保存（包含存在弹窗） */
    const val WHITEBOARD_CLICK_FILE_SAVE_CONFIRM = "whiteboard_click_file_save_confirm"

    /* 用户取消保存（仅保存弹窗存在） */
    const val WHITEBOARD_CLICK_FILE_SAVE_CANCEL = "whiteboard_click_file_save_cancel"

    /* 用户成功保存 */
    const val WHITEBOARD_CLICK_FILE_SAVE_FINISH = "whiteboard_click_file_save_finish"

    fun getOneMap(key: String, value: String): Map<String, String> {
        return mapOf(key to value)
    }

    /**
     * All three cloud storage types share the single cloud value. Any storage type not listed here
     * falls back to unknown.
     */
    fun getFilePath(storageType: StorageType) = when (storageType) {
        StorageType.LOCAL -> EventID.FILE_PATH_LOCAL
        StorageType.GOOGLE, StorageType.ONE_DRIVER, StorageType.SYNEVEL -> EventID.FILE_PATH_CLOUD
        StorageType.U_DISK -> EventID.FILE_PATH_U_DISK
        else -> EventID.FILE_UNKNOWN
    }

    /**
     * Only PDF and MHB get their own value, so a PNG save and any other format report unknown.
     */
    fun getFileType(saveFormat: SaveFormat) = when (saveFormat) {
        SaveFormat.PDF -> FILE_TYPE_PDF
        SaveFormat.MHB -> FILE_TYPE_MHB
        else -> EventID.FILE_UNKNOWN
    }
}
