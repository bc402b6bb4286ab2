/*
 * Keys and allowed values for describing a window event: the inserted document type, a size preset
 * or custom width and height, window or full-screen form, dwell duration and page-turning method.
 * The helpers pair a key with a value, as a Pair or as a one-entry map.
 */
package com.jalnovo.window.common

object EventValue {

    // 文档类型 pdf word ppt
    const val INSERT_WINDOW_DOC = "doc"
    // 电脑文件
    const val INSERT_WINDOW_DOC_PDF = "pdf"
    // 电脑word文档
    const val INSERT_WINDOW_DOC_WORD = "word"
    // 电脑ppt文档
    const val INSERT_WINDOW_DOC_PPT = "ppt"
    // enbx文档
    const val INSERT_WINDOW_DOC_ENBX = "enbx"
    // 镜像文件
    const val INSERT_WINDOW_DOC_MIRROR = "mirror"
    // 电脑视频文件
    const val INSERT_WINDOW_DOC_VIDEO = "video"
    // 电脑图片文件
    const val INSERT_WINDOW_DOC_PICTURE = "picture"

    // 窗口大小 大中小自定义 / big normal small（自由化）
    const val WINDOW_SIZE = "size"
    const val WINDOW_SIZE_BIG = "big"
    const val WINDOW_SIZE_NORMAL = "normal"
    const val WINDOW_SIZE_SMALL = "small"

    // 窗口宽
    const val WINDOW_WIDTH = "wide"
    // 窗口高
    const val WINDOW_HEIGHT = "long"

    // 窗口形态 半屏 全屏 / window full
    const val WINDOW_FORM = "window_form"
    const val WINDOW_FORM_WINDOW = "window"
    const val WINDOW_FORM_FULL = "full"

    // 停留时长
    const val WINDOW_DURATION = "duration"

    // 拉幕后 停止时上下页切换方式 / click gesture
    const val WINDOW_PAGE_WAY = "page_way"
    const val WINDOW_PAGE_WAY_CLICK = "click"
    const val WINDOW_PAGE_WAY_GESTURE = "gesture"

    /**
     * Maps an exact, case-sensitive "pdf", "word" or "ppt" to itself, and anything else, null
     * included, to "pdf", always under the "doc" key. For example, "PPT" gives ("doc", "pdf").
     */
    fun getDocTypeEvent(mimeType: String?) : Pair<String, String> {
        var type = "word"
        type = when (mimeType) {
            "pdf" -> {
                "pdf"
            }
            "word" -> {
                "word"
            }
            "ppt" -> {
                "ppt"
            }
            else -> {
                "pdf"
            }
        }
        return Pair(EventValue.INSERT_WINDOW_DOC, type)
    }

    /**
     * Returns a read-only map holding just this entry. For example, (WINDOW_FORM,
     * WINDOW_FORM_FULL) gives window_form=full.
     */
    fun getOneMap(key: String, value: String) : Map<String, String> {
        return mapOf(Pair(key, value))
    }
}
