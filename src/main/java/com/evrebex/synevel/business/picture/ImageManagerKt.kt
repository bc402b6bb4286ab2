/*
 * Gives ImageBrush a way to obtain its bitmap, trying the in-memory ImageLoader cache by source id
 * first. On a miss it resolves the resource path and loads it through ImageManager, decoding the
 * original file rather than a scaled copy. Failures, cancels and missing paths all end in onFail.
 */
@file:JvmName("ImageManagerKt")

package com.evrebex.synevel.business.picture

import android.graphics.Bitmap

import com.evrebex.dss.imageloader.ImageLoader
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.storage.task.OnTaskListener
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.ImageBrush

fun ImageBrush.getBitmap(
    mxBoard: MXBoard,
    sync: Boolean = false,
    onSuccess: (Bitmap) -> Unit,
    onFail: () -> Unit,
    pictureSize: FileToPictureTask.PictureSize? = null,
) {
    val tag = "ImageBrush"
    // A cache hit calls onSuccess immediately on the calling thread.
    val bitmap: Bitmap? = ImageLoader.getInstance().loadBitmap(source.id)
    if (bitmap != null) {
        onSuccess(bitmap)
        return
    }

    val imagePath: String =
        mxBoard.resourceManager.getResourcePath(source.id) ?: run {
            NLog.e(tag, "getBitmap: mxBoard.resourceManager.getResourcePath获取失败 ${source.id}")
            onFail()
            return
        }
    // Passing true makes the task decode the original file, not write a temporary copy.
    mxBoard.imageManager.loadImage(
        imagePath,
        true,
        sync,
        object : OnTaskListener<ImageOptions> {
            override fun onProgress(
                progress: Int,
                total: Int,
            ) {}

            override fun onFailure() {
                NLog.e(tag, "loadImage: onFailure()")
                onFail()
            }

            override fun onCancel() {
                onFail()
            }

            // The bitmap is looked up again by the resource id the task cached it under.
            override fun onSuccess(result: ImageOptions) {
                val bitmap: Bitmap =
                    result.getBitmapById(result.resourceId) ?: run {
                        NLog.e(tag, "loadImage: result.getBitmapById 失败")
                        onFail()
                        return
                    }
                onSuccess(bitmap)
            }
        },
        pictureSize,
    )
}
