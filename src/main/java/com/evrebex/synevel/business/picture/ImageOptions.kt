/*
 * Holds a loaded image's size, id and path, and loads a bitmap for an id through ImageLoader, with
 * the target size defaulting to the stored width and height.
 */
package com.evrebex.synevel.business.picture

import android.graphics.Bitmap

import com.evrebex.dss.imageloader.ImageLoader

class ImageOptions(
    val width: Int,
    val height: Int,
    val resourceId: String,
    val resourcePath: String
) {

    fun getBitmapById(
        resourceId: String,
        // 图片显示的宽度
        width: Int = this.width,
        // 图片显示的高度
        height: Int = this.height
    ) : Bitmap? {
        return ImageLoader.getInstance().loadBitmapSized(resourceId, width, height )
    }
}
