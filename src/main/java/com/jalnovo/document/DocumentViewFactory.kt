/*
 * Builds a document view from a mime type, chosen by the type that FileType reports, and by
 * default switches it to full screen.
 */
package com.jalnovo.document

import android.content.Context

import com.jalnovo.window.common.FileType

class DocumentViewFactory {
    companion object {
        fun createContentView(
            mimeType: String,
            context: Context,
            isFullScreen: Boolean = true
        ): DocumentContract.View? {
            var contentView: DocumentContract.View? = null
            // Only "pdf" yields a view; for any other type null is returned, and the safe call
            // skips openFullScreen.
            when (FileType.getFileType(mimeType)) {
                "pdf" -> {
                    contentView = PdfView(context)
                }
            }
            if (isFullScreen) {
                contentView?.openFullScreen()
            }
            return contentView
        }
    }
}
