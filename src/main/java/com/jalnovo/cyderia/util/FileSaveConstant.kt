/*
 * Holds process-wide mutable save settings that any caller can read or change; the defaults are
 * local storage and the MHB format.
 */
package com.jalnovo.cyderia.util

import com.jalnovo.savecomponent.data.SaveFormat
import com.jalnovo.savecomponent.data.StorageType

object FileSaveConstant {
    var fileSaveType: StorageType = StorageType.LOCAL
    var fileSavePath: String = ""
    var fileSaveFormat: SaveFormat = SaveFormat.MHB
    var fileSaveName: String = ""
}
