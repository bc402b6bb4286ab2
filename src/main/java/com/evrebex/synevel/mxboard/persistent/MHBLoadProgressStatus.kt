/*
 * Integer steps for OnLoadMHBListener.onProgress. Each step is reported together with
 * MHB_LOAD_TOTAL, and IntDef lets lint check that annotated parameters take only these values.
 */
package com.evrebex.synevel.mxboard.persistent

import androidx.annotation.IntDef

/**
 * OnLoadMHBListener之onProgress 进度回调的进度显示
 */
@IntDef(
    MHBLoadProgressStatus.LOAD_MHB,
    MHBLoadProgressStatus.PARSE_BOARD,
    MHBLoadProgressStatus.PARSE_DOCUMENT,
    MHBLoadProgressStatus.PARSE_CONTENT_TYPE,
    MHBLoadProgressStatus.PARSE_REFERENCE,
    MHBLoadProgressStatus.REFERENCE,
    MHBLoadProgressStatus.PARSE_SLIDES,
    MHBLoadProgressStatus.PARSE_EXTENSIONS,
    MHBLoadProgressStatus.MHB_LOAD_TOTAL
)
/**
 * SOURCE retention keeps the annotation for lint only; it does not exist at runtime.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class MHBLoadProgressStatus {
    /**
     * Steps follow MHBLoadManager's call order except for extensions: their step, 8 of 9, is sent
     * before slides report 7 of 9.
     */
    companion object {
        /**
         * 总加载进度
         */
        const val MHB_LOAD_TOTAL = 9

        /**
         * 加载MHB进度
         */
        const val LOAD_MHB = 1

        /**
         * 解析Board进度
         */
        const val PARSE_BOARD = 2

        /**
         * 解析Document进度
         */
        const val PARSE_DOCUMENT = 3

        /**
         * 解析媒体资源进度
         */
        const val PARSE_CONTENT_TYPE = 4

        /**
         * 解析Reference进度
         */
        const val PARSE_REFERENCE = 5

        /**
         * 引用的资源进度
         */
        const val REFERENCE = 6

        /**
         * 解析Slides进度
         */
        const val PARSE_SLIDES = 7

        /**
         * 解析Extension进度
         */
        const val PARSE_EXTENSIONS = 8
    }
}
