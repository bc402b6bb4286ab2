/*
 * Scales bitmaps to a target size. When the size already matches, the source is returned
 * unchanged. RGBA_F16 bitmaps on API 26 and up go through a filtered Matrix copy. All other
 * bitmaps are drawn by the native library into a new bitmap with the source's config.
 */
package com.evrebex.synevel.image.scale

import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Build
import com.evrebex.synevel.log.NLog

object BitmapScaleHelper {

    private const val TAG = "BitmapScaleHelper"

    init {
        System.loadLibrary("bitmapscale");
    }

    /**
     * Each algorithm is one distinct bit, passed to the native call as its algo flag.
     */
    enum class Algo(val flag: Int) {
        FAST_BILINEAR(1 shl 0),
        BILINEAR(1 shl 1),
        POINT(1 shl 4),
        AREA(1 shl 5),
        BICUBLIN(1 shl 6),
        SINC(1 shl 8),
        SPLINE(1 shl 10),
    }

    enum class AlgoParametrized1(val flag: Int) {
        GAUSS(1 shl 7),
        LANCZOS(1 shl 9),
    }

    enum class AlgoParametrized2(val flag: Int) {
        BICUBIC(1 shl 2),
    }


    /**
     * When the sizes already match, the caller gets src itself rather than a copy.
     */
    fun bitmapScale(src: Bitmap, dstWidth: Int, dstHeight: Int, algo: Algo): Bitmap {
        if (src.width == dstWidth && src.height == dstHeight) {
            NLog.d(TAG, "not need to scale")
            return src;
        }
        // The version check comes first because RGBA_F16 only exists from API 26, and configs are
        // then compared by name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && src.config.name == Bitmap.Config.RGBA_F16.name){
            NLog.d(TAG, "libswscale.so 暂不支持RGBA_F16");
            val matrix = Matrix()
            // Each axis uses target size over source size; for example, 200x100 to 100x50 gives
            // factors of 0.5 and 0.5.
            matrix.postScale(dstWidth.toFloat() / src.width, dstHeight.toFloat() / src.height)
            return Bitmap.createBitmap(src, 0, 0, src.width, src.height, matrix, true)
        }
        val dst = Bitmap.createBitmap(dstWidth, dstHeight, src.config)
        // Both parametrized values are passed as 0.0, and the bitmap returned by the native call
        // is returned.
        return nativeBitmapScale(src, dst, algo.flag, 0.0, 0.0)
    }


    private external fun nativeBitmapScale(
        src: Bitmap,
        dst: Bitmap,
        algo: Int,
        algoParametrized1: Double,
        algoParametrized2: Double
    ): Bitmap
}
