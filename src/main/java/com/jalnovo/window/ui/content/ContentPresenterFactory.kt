/*
 * Maps a MIME type, through the category string from FileType, to a content presenter. Only the
 * "pdf" category yields a DocumentPresenter; any other category gives null, which callers must
 * handle.
 */
package com.jalnovo.window.ui.content

import com.jalnovo.document.DocumentPresenter
import com.jalnovo.window.common.FileType
import com.jalnovo.window.common.content.ContentContract

class ContentPresenterFactory {

    companion object {
        fun createContentPresenter(mimeType: String): ContentContract.Presenter<*, *>? {
            when (FileType.getFileType(mimeType)) {
                "pdf" -> {
                    return DocumentPresenter()
                }

                else -> return null
            }
        }
    }

}
