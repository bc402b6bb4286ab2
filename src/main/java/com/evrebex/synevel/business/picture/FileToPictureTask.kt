/*
 * Turns an image file into an ImageOptions record (size, resource id and path) and reports it to
 * an OnTaskListener, running as a BaseTask. run checks for cancellation, then checks the file and
 * its MD5, and works out a target pixel size. It reuses an earlier md5Map entry if ImageLoader can
 * still produce its bitmap. Otherwise it either decodes the original file sampled down, or resizes
 * and scales it into a temporary PNG; callback then creates a resource id, caches the bitmap and
 * records the result in md5Map. Success and cancel are posted through runOnUIMain, while every
 * failure calls onFailure directly on the running thread.
 */
package com.evrebex.synevel.business.picture

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.evrebex.dss.imageloader.ImageLoader
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.storage.task.BaseTask
import com.evrebex.synevel.business.storage.task.OnTaskListener
import com.evrebex.synevel.display.storage.ResourceManager
import com.evrebex.synevel.image.scale.BitmapScaleHelper
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.mxboard.persistent.util.FileUtils
import com.syviza.commons.util.BitmapUtils
import com.syviza.commons.util.ChecksumUtils

import java.io.File
import kotlin.math.sqrt

/**
 * md5Map is owned by the caller and shared between tasks, so it is keyed by content hash rather
 * than path.
 */
class FileToPictureTask(
    private val mImageCacheDir: String,
    private val md5Map: MutableMap<String, ImageOptions?>,
    private val mFilePath: String,
    private val mIsCacheOriginalFilePath: Boolean,
    private val mxBoard: MXBoard,
    private val mTaskListener: OnTaskListener<ImageOptions>,
    private val mPictureSize: PictureSize? = null,
) : BaseTask() {

    private val TAG = "FileToPictureTask"

    override fun run() {
        NLog.d(TAG, "start: $mFilePath")
        // Checked before any file work; a cancel notifies both the task listener and the optional
        // cancel listener.
        if (mIsCanceled) {
            this@FileToPictureTask.runOnUIMain {
                mTaskListener.onCancel()
                mOnCancelListener?.onCancel()
            }
            return
        }
        val file = File(mFilePath)
        if (!file.exists() || file.isDirectory) {
            NLog.e(TAG, "onFailure: file 不存在或是目录 $mFilePath")
            mTaskListener.onFailure()
            return
        }
        // The content hash is the cache key, so two paths holding identical bytes map to one
        // md5Map entry.
        val md5 = ChecksumUtils.getFileMD5(file)
        if (md5.isNullOrEmpty()) {
            NLog.e(TAG, "onFailure: file获取MD5失败 $mFilePath")
            mTaskListener.onFailure()
            return
        }
        // Without an explicit size the configured display maximum is used as the pixel budget.
        val pictureSize: PictureSize =
            mPictureSize ?: PictureSize(
                mxBoard.config.pictureConfig.displayMaxWidth.toFloat(),
                mxBoard.config.pictureConfig.displayMaxHeight.toFloat(),
            )
        // The return inside run leaves run() itself, so no further step runs after this failure.
        val loadSize: Pair<Int, Int> =
            calculateLoadSize(mFilePath, pictureSize) ?: run {
                NLog.e(TAG, "onFailure: calculateLoadSize失败 $mFilePath")
                mTaskListener.onFailure()
                return
            }
        // A hit counts only if the bitmap can still be loaded; otherwise the work below rebuilds
        // it and overwrites the entry.
        val imageOptions: ImageOptions? = md5Map[md5]
        if (imageOptions != null) {
            val cacheBitmap: Bitmap? =
                ImageLoader
                    .getInstance()
                    .loadBitmapFromSource(
                        imageOptions.resourcePath,
                        imageOptions.resourceId,
                        imageOptions.width,
                        imageOptions.height,
                    )
            NLog.d(TAG, "从缓存中获取图片: $cacheBitmap")
            if (cacheBitmap != null) {
                this@FileToPictureTask.runOnUIMain {
                    mTaskListener.onSuccess(imageOptions)
                }
                return
            }
        }
        // mImageCacheDir already ends with a separator, so the name is appended directly.
        val cacheFilePath = mImageCacheDir + md5 + ".png"
        // This branch writes a scaled PNG copy, and the resource is created from that copy's path.
        if (mIsCacheOriginalFilePath.not()) {
            val temp = BitmapUtils.reSizeImageIfNecessary(mxBoard.context, mFilePath)
            if (null == temp) {
                mTaskListener.onFailure()
                return
            }
            NLog.d(TAG, "reSizeImageIfNecessary w/h: ${temp.width}, ${temp.height}")
            val bitmap =
                BitmapScaleHelper.bitmapScale(
                    temp,
                    loadSize.first,
                    loadSize.second,
                    BitmapScaleHelper.Algo.AREA,
                )
            val result =
                BitmapUtils.saveBitmapToSDCard(bitmap, cacheFilePath, Bitmap.CompressFormat.PNG, 100)
            NLog.d(TAG, "result: $result")
            callback(md5, cacheFilePath, bitmap)
            // Runs only after callback has already used cacheFilePath to create the resource id.
            FileUtils.deleteFile(cacheFilePath)
        } else {
            NLog.d(TAG, "decodeSampledBitmap: 获取图片, load width = ${loadSize.first}, load height = ${loadSize.second}")
            // Decodes the original file sampled toward loadSize in RGB_565, and callback receives
            // the original path rather than a copy.
            val bitmap =
                BitmapUtils.decodeSampledBitmap(
                    mFilePath,
                    Bitmap.Config.RGB_565,
                    loadSize.first,
                    loadSize.second,
                )
            if (null == bitmap) {
                NLog.e(TAG, "decodeSampledBitmap: 获取图片失败")
                mTaskListener.onFailure()
                return
            }
            callback(md5, mFilePath, bitmap)
        }
    }

    private fun callback(
        md5: String,
        filePath: String,
        bitmap: Bitmap,
    ) {
        // Checked again after the expensive decode, so a cancel arriving during decoding registers
        // nothing.
        if (mIsCanceled) {
            this@FileToPictureTask.runOnUIMain {
                mTaskListener.onCancel()
                mOnCancelListener?.onCancel()
            }
            return
        }
        val resourceId = ResourceManager.createResourceId(filePath)
        if (resourceId.isNullOrEmpty()) {
            NLog.e(TAG, "onFailure: createResourceId()失败 $filePath")
            mTaskListener.onFailure()
            return
        }
        val resourcePath = ResourceManager.getResourcePath(resourceId)
        if (resourcePath.isNullOrEmpty()) {
            NLog.e(TAG, "onFailure: getResourcePath()失败 $resourcePath")
            mTaskListener.onFailure()
            return
        }
        val imageOptions =
            ImageOptions(
                width = bitmap.width,
                height = bitmap.height,
                resourceId = resourceId,
                resourcePath = resourcePath,
            )
        // The bitmap is cached under the resource id, which is the same id the md5Map hit path
        // loads from later.
        ImageLoader
            .getInstance()
            .putInCache(resourceId, bitmap)

        // The entry is stored before success is posted, so a later task with the same hash can
        // already find it.
        md5Map[md5] = imageOptions
        this@FileToPictureTask.runOnUIMain {
            mTaskListener.onSuccess(imageOptions)
            NLog.d(TAG, "callback onSuccess: ${imageOptions.resourcePath}")
        }
    }

    /**
     * Decodes bounds only and scales by sqrt(target area / image area), which keeps the aspect
     * ratio. For example, a 4000x3000 image with a 1920x1080 budget gives sqrt(2073600/12000000) ≈
     * 0.4157, so the load size is 1662x1247.
     */
    private fun calculateLoadSize(
        filePath: String,
        pictureSize: PictureSize,
    ): Pair<Int, Int>? {
        val options =
            BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
        BitmapFactory.decodeFile(filePath, options)
        val bitmapWidth: Int = options.outWidth
        val bitmapHeight: Int = options.outHeight
        // BitmapFactory reports -1 for both dimensions when the file can't be decoded.
        if (bitmapWidth < 0 || bitmapHeight < 0) {
            NLog.e(TAG, "calculateLoadSize: 获取宽高失败")
            return null
        }
        var loadScale: Float =
            sqrt(
                (pictureSize.width * pictureSize.height / (bitmapWidth * bitmapHeight)).toDouble(),
            ).toFloat()
        // Images already within the budget are never upscaled. A non-positive scale also falls
        // back to 1.
        loadScale = if (loadScale > 1 || loadScale <= 0) 1f else loadScale
        val loadWidth = bitmapWidth * loadScale
        val loadHeight = bitmapHeight * loadScale
        NLog.d(
            TAG,
            "calculateLoadSize: " +
                "bitmapWidth = $bitmapWidth, " +
                "bitmapHeight = $bitmapHeight, " +
                "pictureSize = $pictureSize, " +
                "loadScale = $loadScale, " +
                "loadWidth = $loadWidth, " +
                "loadHeight = $loadHeight",
        )
        // toInt truncates, so the result never exceeds the scaled size.
        return Pair(loadWidth.toInt(), loadHeight.toInt())
    }

    /**
     * Only width times height matters here: it is used as a pixel-area budget, not as exact output
     * dimensions.
     */
    data class PictureSize(
        val width: Float,
        val height: Float,
    )
}
