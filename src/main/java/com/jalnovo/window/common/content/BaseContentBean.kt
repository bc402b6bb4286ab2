/*
 * Holds the attributes shared by any content: file and thumbnail locations, name, MIME type, pixel
 * size and progress maximum.
 */
package com.jalnovo.window.common.content

/**
 *  Description: 内容基础属性bean
 */
open class BaseContentBean {
    /**
     * filePath, fileName and mimeType are lateinit, so reading one before it is set throws.
     */
    lateinit var filePath :String
    var fileResourceId : String? = null
    var fileResourcePath : String? = null
    var thumbnailResourceId : String? = null
    var thumbnailResourcePath : String? = null
    lateinit var fileName: String
    lateinit var mimeType:String
    var width = 0
    var height = 0
    var maxProgress = 0
}
