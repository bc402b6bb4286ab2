/*
 * Mutable holder of picture rendering inputs; the lateinit list and strings must be assigned
 * before they are read, or Kotlin throws on access.
 */
package com.evrebex.synevel.business.storage.task.bean

class PictureInputBean {
    lateinit var slideIndexes: ArrayList<Int>
    lateinit var pictureDir: String
    var isGrayStyle: Boolean = false
    lateinit var cacheImageDir: String
    var width: Int = 0
    var height: Int = 0
    var isForce: Boolean = false
    var isCache: Boolean = true
}
