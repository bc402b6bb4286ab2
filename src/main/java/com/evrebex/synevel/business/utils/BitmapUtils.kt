/*
 * Bitmap file helpers. saveImageFile replaces any file at a path with a bitmap compressed in the
 * given format. decodeSampledBitmap first reads only an image file's stored size, then decodes the
 * pixels at a reduced sample size chosen from that size and the requested size. zoomBitmap returns
 * a filtered copy of a bitmap scaled by a matrix.
 */
package com.evrebex.synevel.business.utils

import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.graphics.Bitmap.Config
import android.graphics.BitmapFactory
import android.graphics.BitmapFactory.Options
import android.graphics.Matrix
import android.util.Log
import com.evrebex.synevel.log.NLog
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class BitmapUtils {

    companion object {
        private const val TAG = "BitmapUtils"

        /**
         * Both formats are written at quality 100. PNG is lossless, so the quality value has no
         * effect on it.
         */
        const val CACHE_PNG_IMAGE_QUALITY = 100

        const val CACHE_JPG_IMAGE_QUALITY = 100

        /**
         * 保存图片到指定目录
         */
        @Throws(IOException::class)
        fun saveImageFile(
            bitmap: Bitmap,
            format: CompressFormat,
            targetPath: String
        ): Boolean {
            // A missing file gets its parent directories created, and an existing file is deleted
            // first. Failing either step logs the error and returns false before anything is
            // written.
            val imageFile = File(targetPath)
            if (!imageFile.exists()) {
                val dirFile = imageFile.parentFile
                if (!dirFile.exists()) {
                    if (!dirFile.mkdirs()) {
                        Log.e(TAG, "saveImageFile: mkdirs fail----${dirFile.path}")
                        return false
                    }
                }
            } else {
                if (!imageFile.delete()) {
                    Log.e(TAG, "saveImageFile: delete file fail----${imageFile.path}")
                    return false
                }
            }
            var jpgOutputStream: BufferedOutputStream? = null
            // The result is true when compress reports success and flush completes without throwing.
            return try {
                jpgOutputStream = BufferedOutputStream(FileOutputStream(imageFile))
                val compressed = if (CompressFormat.PNG == format) {
                    bitmap.compress(
                        format,
                        CACHE_PNG_IMAGE_QUALITY,
                        jpgOutputStream
                    )
                } else {
                    bitmap.compress(
                        format,
                        CACHE_JPG_IMAGE_QUALITY,
                        jpgOutputStream
                    )
                }
                jpgOutputStream.flush()
                compressed
            } catch (e: Exception) {
                // Exceptions from opening or compressing are logged and turned into false. close
                // in the finally block is not caught, which is why IOException can still escape
                // the method.
                NLog.e(TAG, "saveImageFile: fail! straceStack = ${Log.getStackTraceString(e)}")
                false
            } finally {
                jpgOutputStream?.close()
            }
        }

        @Suppress("SameParameterValue")
        private fun zoomBitmap(source: Bitmap, scaleWidth: Float, scaleHeight: Float): Bitmap {
            val matrix = Matrix()
            // For example, 0.5 and 0.5 halve each side. Passing true as the last argument to
            // createBitmap filters the scaled pixels.
            matrix.postScale(scaleWidth, scaleHeight)
            return Bitmap.createBitmap(
                source, 0, 0, source.width,
                source.height, matrix, true
            )
        }

        /**
         * bitmap缩放，避免OOM
         */
        fun decodeSampledBitmap(
            filePath: String,
            quality: Config,
            reqWidth: Int,
            reqHeight: Int
        ): Bitmap {
            val options = Options()
            // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and
            // returns no pixels.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(filePath, options)
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
            options.inJustDecodeBounds = false
            options.inPreferredConfig = quality
            return BitmapFactory.decodeFile(filePath, options)
        }

        private fun calculateInSampleSize(
            options: Options,
            reqWidth: Int,
            reqHeight: Int
        ): Int {
            val height = options.outHeight
            val width = options.outWidth
            var inSampleSize = 1
            // Only images larger than the request in some dimension are subsampled. Otherwise the
            // sample size stays at 1, which means full size.
            if (height > reqHeight || width > reqWidth) {
                // The ratios are rounded to the nearest whole number and the larger one is used.
                // For example, a 3000x2000 image with a 1000x1000 request gives ratios 3 and 2, so
                // 3. The decoder may round a sample size that is not a power of two down to one,
                // here 2.
                val heightRatio = Math.round((1.0f * height / reqHeight))
                val widthRatio = Math.round((1.0f * width / reqWidth))
                inSampleSize = Math.max(heightRatio, widthRatio)
            }
            return inSampleSize
        }
    }
}
