/*
 * A runtime-retained annotation whose companion holds file type names and a classifier that turns
 * a MIME type string into one of them.
 */
package com.jalnovo.window.common

@Retention(AnnotationRetention.RUNTIME)
annotation class FileType {
    companion object {
        const val TYPE_PDF = "pdf"
        const val TYPE_WORD = "word"
        const val TYPE_PPT = "ppt"
        const val TYPE_AUDIO = "audio"
        const val TYPE_VIDEO = "video"
        const val TYPE_UNKNOW = "unknow"

        /**
         * Runs case-insensitive substring checks in a fixed order: pdf, ppt, word, video, then the
         * audio markers, and the first hit wins. So "application/msword" gives word, and anything
         * unmatched gives unknow.
         */
        fun getFileType(mimeType: String): String {
            if (mimeType.contains("pdf", true)) {
                return TYPE_PDF
            }

            if (mimeType.contains("ppt", true)) {
                return TYPE_PPT
            }

            if (mimeType.contains("word", true)) {
                return TYPE_WORD
            }

            if (mimeType.contains("video", true)) {
                return TYPE_VIDEO
            }

            if (mimeType.contains("audio", true)
                || mimeType.contains("mp3", true)
                || mimeType.contains("wav", true)
                || mimeType.contains("wma", true)
                || mimeType.contains("aac", true)
            ) {
                return TYPE_AUDIO
            }

            return TYPE_UNKNOW
        }
    }
}
