/*
 * Content bean for an open document; AbsDocumentView fills in the page count and visible range.
 */
package com.jalnovo.document

import com.jalnovo.window.common.content.BaseContentBean

/**
 * 文档内容属性：页数和当前可见的页
 */
class DocumentBean : BaseContentBean() {
    var count = 0
    var firstVisiblePosition = -1
    var lastVisiblePosition = -1

    init {
        filePath = ""
        fileName = ""
        mimeType = ""
    }
}
