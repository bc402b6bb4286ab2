/*
 * Renders chosen slides of the board to PNG files, first into the cache directory and then into
 * the picture directory, resizing the copy when a target size is given. The slide list is cloned
 * once when the task is built, so `slideIndexes` refer to that snapshot. `run` checks
 * `mIsCanceled` between steps and stops at the first failure. Every listener callback is posted
 * through `runOnUIMain`.
 */
package com.evrebex.synevel.business.storage.task

import android.graphics.Bitmap
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.storage.task.bean.PictureInputBean
import com.evrebex.synevel.business.utils.BitmapUtils
import com.evrebex.synevel.business.utils.BusinessFileUtils
import com.evrebex.synevel.business.utils.GrayPictureHelper
import com.evrebex.synevel.display.slide.Slide
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.mxboard.persistent.util.FileUtils
import java.io.File

class SavePictureTask(
    private val inputBean: PictureInputBean,
    private val mxBoard: MXBoard,
    val onTaskListener: OnPicTaskListener<String>
) : BaseTask() {

    companion object {
        private const val TAG = "SavePictureTask"
    }

    /**
     * Cloned at construction, so slides added or removed on the board afterwards do not shift the
     * indexes used by `run`.
     */
    private var mSlides: MutableList<Slide> = mxBoard.slidesManager.getSlidesByClone().toMutableList()

    override fun run() {
        checkPath(inputBean.pictureDir, "pictureDir不能为空！")
        if (mIsCanceled) {
            runOnUIMain {
                onTaskListener.onCancel()
                mOnCancelListener?.onCancel()
            }
            return
        }
        val slideIdList = ArrayList<String>()
        // `i` is the position in the request, while `value` is the slide index; `i` is used only
        // in the log.
        inputBean.slideIndexes.forEachIndexed { i, value ->
            if (mIsCanceled) {
                runOnUIMain {
                    onTaskListener.onCancel()
                    mOnCancelListener?.onCancel()
                }
                return
            }

            val index = value.toInt()
            // Out-of-range indexes are skipped silently and never reach `slideIdList`.
            if (index < 0 || index >= mSlides.size) {
                return@forEachIndexed
            }
            val slide = mSlides[index]
            val slideId = slide.id
            slideIdList.add(slideId)
            val slidesCacheFilePath = BusinessFileUtils.findFilePath(inputBean.cacheImageDir, slideId)
            // The index is one-based and zero-padded to two digits, e.g. index 4 with id "abc"
            // gives "05_abc.png", so files sort in slide order.
            val picFileName = "${String.format("%02d", index + 1)}_$slideId.png"
            val slideCachePicPath = "${inputBean.cacheImageDir}${File.separator}$picFileName"
            val picturePath = "${inputBean.pictureDir}${File.separator}$picFileName"
            NLog.d(TAG, "isForce: ${inputBean.isForce}, getSlideChange($index): ${slide.isNeedSavePicturePair.value}")
            if (mIsCanceled) {
                runOnUIMain {
                    onTaskListener.onCancel()
                    mOnCancelListener?.onCancel()
                }
                return
            }
            // The flag is cleared before rendering; both failure paths below set it back to true.
            runOnUIMain {
                onTaskListener.setNeedSave(slideId, false)
            }

            // Gray rendering needs both the request flag and a per-slide check by
            // `GrayPictureHelper`; if the flag is off, the result is false.
            val isGrayStyle = if (inputBean.isGrayStyle) {
                GrayPictureHelper.shouldConvertGrayStyle(slide)
            } else {
                inputBean.isGrayStyle
            }
            NLog.d(TAG, "isGrayStyle: ${inputBean.isGrayStyle}, grayStyle: $isGrayStyle, oldFilePath: $slidesCacheFilePath, cachePicturePath: $slideCachePicPath, picturePath: $picturePath")
            val bitmap = mxBoard.slidesManager.getSlideBitmap(mSlides[index], null, true, isGrayStyle)
            var result = BitmapUtils.saveImageFile(bitmap, Bitmap.CompressFormat.PNG, slideCachePicPath)
            if (!result) {
                runOnUIMain {
                    onTaskListener.setNeedSave(slideId, true)
                    onTaskListener.onFailure()
                }
                return
            }
            // Re-decode from the cached file when the requested size differs, otherwise copy it as is
            result = if (inputBean.width > 0 && inputBean.height > 0 && (inputBean.width != bitmap.width || inputBean.height != bitmap.height)) {
                NLog.d(TAG, "缓存和需要的大小不一致，新生成${inputBean.width} * ${inputBean.height}")
                val cacheFileBitmap = BitmapUtils.decodeSampledBitmap(slideCachePicPath, Bitmap.Config.ARGB_4444, inputBean.width, inputBean.height)
                BitmapUtils.saveImageFile(cacheFileBitmap, Bitmap.CompressFormat.PNG, picturePath)
            } else {
                NLog.d(TAG, "缓存和需要的大小一致，直接拷贝")
                FileUtils.copyFile(slideCachePicPath, picturePath)
            }

            if (!result) {
                runOnUIMain {
                    onTaskListener.setNeedSave(slideId, true)
                    onTaskListener.onFailure()
                }
                return
            }

            runOnUIMain {
                NLog.d(TAG, "onCacheFile ==========> index: $i, slideId: $slideId, cachePicturePath: $slideCachePicPath, picturePath: $picturePath")
                onTaskListener.onCacheFile(slideId, slideCachePicPath)
            }
            runOnUIMain {
                // Progress is the slide's own one-based index over the total slide count, not over
                // the number requested, e.g. only index 3 of 10 slides reports 4/10.
                onTaskListener.onProgress(index + 1, mSlides.size)
            }
        }

        // On a cancel seen after the loop, every processed slide id is marked as needing a save
        // again before `onCancel` is delivered.
        if (mIsCanceled) {
            runOnUIMain {
                slideIdList.forEach {
                    onTaskListener.setNeedSave(it, true)
                }
                onTaskListener.onCancel()
                mOnCancelListener?.onCancel()
            }
            return
        }
        runOnUIMain {
            onTaskListener.onSuccess(inputBean.pictureDir)
        }
    }
}
