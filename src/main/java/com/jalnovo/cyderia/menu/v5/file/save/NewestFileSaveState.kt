/*
 * Process-wide flags for the newest open file's save state and name.
 */
package com.jalnovo.cyderia.menu.v5.file.save

object NewestFileSaveState {
    var isNewestFileSavedToLocal: Boolean = true
    var isNewestFileSavedToCloud: Boolean = true
    var newestOpenFileName: String = ""
}
