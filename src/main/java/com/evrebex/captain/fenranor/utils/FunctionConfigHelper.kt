/*
 * Maps a view-mode code to a ViewMode: 1 gives SPEAKER, and every other value gives GALLERY.
 */
package com.evrebex.captain.fenranor.utils

import com.evrebex.captain.fenranor.model.app.ViewMode
import com.evrebex.captain.fenranor.model.app.ViewModeType

object FunctionConfigHelper {

    /**
     * 获取图像模式
     */
    fun getViewMode(viewMode: Int): ViewMode = when (viewMode) {
        1 -> ViewMode(ViewModeType.SPEAKER)
        else -> ViewMode(ViewModeType.GALLERY)
    }
}
