package com.evrebex.dss.util

import android.graphics.BitmapFactory

object BitmapUtil {

    /** Largest power of two that keeps both sides at least as big as asked; 1 for no size asked. */
    fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        var inSampleSize = 1
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize
        }
        while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2
        }
        return inSampleSize
    }
}
