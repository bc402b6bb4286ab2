/*
 * Decodes image files into one shared Bitmap that is reused across calls to limit allocations. The
 * first getBitmap creates the buffer, sized from setResumeBitmapConfig or a 1920×1080 fallback.
 * Each later decode erases that buffer and reuses it through inBitmap. The config must therefore
 * be set before the first getBitmap to take effect.
 */
package com.jalnovo.cyderia.menu.v5.filebrowser.adapter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import com.evrebex.dss.util.BitmapUtil
import com.evrebex.synevel.log.NLog

object SingleBitmapResume {
    private const val TAG = "BitmapResume"

    /**
     * Created lazily by the first getBitmap and kept for the object's lifetime.
     */
    private var mBitmap: Bitmap? = null

    private var mResumeWidth = 0
    private var mResumeHeight = 0

    /**
     * Only read by initBitmap, so values set after the first getBitmap do not change the buffer
     * size.
     */
    fun setResumeBitmapConfig(width: Int, height: Int) {
        mResumeWidth = width
        mResumeHeight = height
    }

    private fun getDefaultResumeBitmapSize(): Pair<Int, Int> {
        val width = 1920
        val height = 1080
        return Pair(width,height)
    }

    fun getBitmap(filePath: String, reqWidth: Int, reqHeight: Int, quality: Bitmap.Config = Bitmap.Config.ARGB_8888): Bitmap? {
        if (mBitmap == null) {
            mBitmap = initBitmap(quality)
        }

        val options = BitmapFactory.Options()
        // This pass only reads the image's dimensions into options so a sample size can be derived
        // before the real decode.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(filePath, options)

        options.inSampleSize = BitmapUtil.calculateInSampleSize(options, reqWidth, reqHeight)
        options.inPreferredConfig = quality
        options.inJustDecodeBounds = false
        // When the decode reuses mBitmap, the returned Bitmap is that same shared object. The next
        // call erases and overwrites it, so callers must finish with it first.
        options.inMutable = true
        // Config the inBitmap
        mBitmap?.let {
            it.eraseColor(Color.TRANSPARENT)
            options.inBitmap = mBitmap
        }

        val bitmap = BitmapFactory.decodeFile(filePath, options)
        if(bitmap != null) {
            NLog.d(TAG, "mBitmap: $mBitmap == w: ${mBitmap?.width} h: ${mBitmap?.height}")
            NLog.d(TAG, "bitmap: $bitmap == w: ${bitmap.width} h: ${bitmap.height}")
        }
        return bitmap
    }

    private fun initBitmap(quality: Bitmap.Config): Bitmap {
        // A width or height left at 0 falls back to 1920 or 1080 respectively.
        val width = if (mResumeWidth == 0) getDefaultResumeBitmapSize().first else mResumeWidth
        val height = if (mResumeHeight == 0) getDefaultResumeBitmapSize().second else mResumeHeight
        return Bitmap.createBitmap(width, height, quality)

    }
}
