/*
 * Holds one slide's cached picture location and index, -1 when unset.
 */
package com.evrebex.synevel.business.slide.picture.cache

class PictureCacheBean{
    var slideId: String? = null
    var filePath: String? = null
    var fileDirPath: String? = null
    var index:Int = -1
}
