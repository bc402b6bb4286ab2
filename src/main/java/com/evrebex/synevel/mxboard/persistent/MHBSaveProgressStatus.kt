package com.evrebex.synevel.mxboard.persistent

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationTarget

/**
 * SOURCE retention: lint checks onProgress arguments against the listed values, and nothing is
 * kept at runtime.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER)
@IntDef(
        value = [
            MHBSaveProgressStatus.DEPARSE_BOARD,
            MHBSaveProgressStatus.DEPARSE_SLIDES,
            MHBSaveProgressStatus.DEPARSE_DOCUMENT,
            MHBSaveProgressStatus.DEPARSE_EXTENSIION,
            MHBSaveProgressStatus.COPY_THUMBNAIL,
            MHBSaveProgressStatus.DEPARSE_REFERENCE,
            MHBSaveProgressStatus.COPY_REFERENCE,
            MHBSaveProgressStatus.SAVE_MHB
        ]
)
/**
 * Values follow the order of the save steps, so each also counts the steps done out of
 * PROGRESS_MHB_SAVE_TOTAL.
 */
annotation class MHBSaveProgressStatus {
    companion object {
        /**
         * save Board to xml
         */
        const val DEPARSE_BOARD = 1

        /**
         * save slides to xml
         */
        const val DEPARSE_SLIDES = 2

        /**
         * save document to xml
         */
        const val DEPARSE_DOCUMENT = 3

        /**
         * save content type to xml
         */
        const val DEPARSE_CONTENT_TYPE = 4

        /**
         * save extension to xml
         */
        const val DEPARSE_EXTENSIION = 5

        /**
         * copy thumbnail png
         */
        const val COPY_THUMBNAIL = 6

        /**
         * save reference to xml
         */
        const val DEPARSE_REFERENCE = 7

        /**
         * copy reference
         */
        const val COPY_REFERENCE = 8

        /**
         * save mhb zip
         */
        const val SAVE_MHB = 9

        /**
         * 保存mhb包进度上限
         */
        const val PROGRESS_MHB_SAVE_TOTAL = 10
    }
}
