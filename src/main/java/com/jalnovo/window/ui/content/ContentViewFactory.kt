/*
 * Builds the content view that matches the presenter factory for a MIME type. The "pdf" category
 * yields a PdfView on the given context, and every other category yields null.
 */
package com.jalnovo.window.ui.content

import android.content.Context
import com.jalnovo.document.PdfView
import com.jalnovo.window.common.FileType
import com.jalnovo.window.common.content.ContentContract

class ContentViewFactory {

    companion object {
        fun createContentView(mimeType: String, context: Context): ContentContract.View<*, *, *>? {
            when (FileType.getFileType(mimeType)) {
                "pdf" -> {
                    return PdfView(context)
                }

                else -> return null
            }
        }
    }
}
