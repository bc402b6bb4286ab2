/*
 * Callback for slide picture requests, giving a map of index to cached result or the failing
 * index.
 */
package com.evrebex.synevel.business.slide.picture

import android.util.ArrayMap
import com.evrebex.synevel.business.slide.picture.cache.PictureCacheBean

interface OnGetPictureListener {

    fun onSuccess(result: ArrayMap<Int, PictureCacheBean>)

    fun onFailure(index: Int)

}
